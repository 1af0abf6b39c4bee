/*
 * Supplies the address for a web view screen titled 游戏: a game page link carrying the stored app
 * token.
 */
package org.peltaren.zzzfun.ui.mine.game

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class GameActivity: BaseWebViewActivity() {
    override fun loadUrl(): String {
        // Falls back to Constant.BASE_URL when no API base is stored; the path is appended with no
        // separator.
        return if (StringUtils.isEmpty(MMKVUtils.getApi())) Constant.BASE_URL + "h5/game?apptoken=" + MMKVUtils.getAppToken() else MMKVUtils.getApi() + "h5/game?apptoken=" + MMKVUtils.getAppToken()
    }

    override fun initData() {
    }

    override fun getActivityTitle(): String {
        return "游戏"
    }
}

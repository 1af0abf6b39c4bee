/*
 * Shows a web page whose address is the stored API base, or Constant.BASE_URL when that is empty,
 * followed by the astore/about path, under the title 关于帮助.
 */
package org.peltaren.zzzfun.ui.mine.setting.about

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class AboutUsActivity : BaseWebViewActivity() {
    override fun loadUrl(): String {
        return if (StringUtils.isEmpty(MMKVUtils.getApi())) {
            Constant.BASE_URL + "astore/about"
        } else {
            MMKVUtils.getApi() + "astore/about"
        }
    }

    override fun getActivityTitle(): String {
        return "关于帮助"
    }

    override fun initData() {

    }
}

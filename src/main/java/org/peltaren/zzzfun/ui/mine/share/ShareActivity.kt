/*
 * Shows a web share page whose address is the stored API base, or Constant.BASE_URL when that is
 * empty, plus h5/share with the stored app token as the apptoken query parameter.
 */
package org.peltaren.zzzfun.ui.mine.share

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class ShareActivity : BaseWebViewActivity() {

    override fun loadUrl(): String {
        return if (StringUtils.isEmpty(MMKVUtils.getApi())) {
            Constant.BASE_URL + "h5/share?apptoken=" + MMKVUtils.getAppToken()
        } else {
            MMKVUtils.getApi() + "h5/share?apptoken=" + MMKVUtils.getAppToken()
        }
    }

    override fun getActivityTitle(): String {
        return "分享"
    }

    override fun initData() {

    }
}

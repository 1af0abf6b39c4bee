/*
 * Shows the user agreement in the base web view under a fixed title, resolving its address from
 * the saved API root.
 */
package org.peltaren.zzzfun.ui.visitor

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class AgreementActivity : BaseWebViewActivity() {
    override fun loadUrl(): String {
        // An empty saved root falls back to Constant.BASE_URL; either root gets the same h5/xieyi
        // path appended.
        return if (StringUtils.isEmpty(MMKVUtils.getApi())){
            Constant.BASE_URL + "h5/xieyi"
        }else{
            MMKVUtils.getApi() + "h5/xieyi"
        }
    }

    override fun getActivityTitle(): String {
        return "用户协议"
    }

    override fun initData() {
    }
}

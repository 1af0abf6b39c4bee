/*
 * Web screen that loads the address passed in the "recharge_url" intent extra and shows a fixed
 * title.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import org.peltaren.zzzfun.base.BaseWebViewActivity

class RechargeWebActivity : BaseWebViewActivity() {

    private var rechargeUrl = ""

    override fun initData() {
        intent?.run {
            if(hasExtra("recharge_url")){
                rechargeUrl = getStringExtra("recharge_url")
            }
        }
    }

    override fun loadUrl(): String = rechargeUrl

    override fun getActivityTitle(): String {
        return "捐赠"
    }


}

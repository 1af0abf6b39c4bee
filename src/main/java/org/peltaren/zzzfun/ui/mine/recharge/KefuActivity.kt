/*
 * Points the shared web view screen at the customer-service page, built on the stored api address
 * or on Constant.BASE_URL. Unlike the shop and activity pages, no app token is sent.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class KefuActivity : BaseWebViewActivity(){
    override fun initData() {

    }

    override fun getActivityTitle(): String {
        return "客服"
    }

    override fun loadUrl(): String {
        return if(StringUtils.isEmpty(MMKVUtils.getApi())) { //如果api字段为空,那就使用baseUrl
            "${Constant.BASE_URL}h5/kefu"
        } else {
            "${MMKVUtils.getApi()}h5/kefu" //如果有,接口使用api地址
        }
    }
}

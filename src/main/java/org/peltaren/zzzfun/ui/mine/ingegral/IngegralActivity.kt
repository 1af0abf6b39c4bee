/*
 * Gives the shared web view screen its points-shop title and URL. The URL starts with the stored
 * api address when one is set, else with Constant.BASE_URL, and carries the app token.
 */
package org.peltaren.zzzfun.ui.mine.ingegral

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class IngegralActivity : BaseWebViewActivity(){
    override fun initData() {

    }

    override fun getActivityTitle(): String {
        return "积分商城"
    }

    override fun loadUrl(): String {
        // The path follows either prefix with no separator, so the prefix must end with a slash.
        return if(StringUtils.isEmpty(MMKVUtils.getApi())) { //如果api字段为空,那就使用baseUrl
            "${Constant.BASE_URL}h5/shop?apptoken=${MMKVUtils.getAppToken()}"
        } else {
            "${MMKVUtils.getApi()}h5/shop?apptoken=${MMKVUtils.getAppToken()}" //如果有,接口使用api地址
        }
    }

}

/*
 * Feeds the shared web view screen the activity page: a fixed title and the h5/open URL carrying
 * the app token, built on the stored api address or, when that is empty, on Constant.BASE_URL.
 */
package org.peltaren.zzzfun.ui.mine.promotion

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class PromotionActivity : BaseWebViewActivity(){
    override fun initData() {

    }

    override fun getActivityTitle(): String {
        return "活动"
    }

    override fun loadUrl(): String {
        return if(StringUtils.isEmpty(MMKVUtils.getApi())){ //如果api为空,那么加载的时候使用baseUrl
            "${Constant.BASE_URL}h5/open?apptoken=${MMKVUtils.getAppToken()}"
        }else { //如果是api地址被初始化了,那么加载网页的时候使用api地址
            "${MMKVUtils.getApi()}h5/open?apptoken=${MMKVUtils.getAppToken()}"
        }
    }
}

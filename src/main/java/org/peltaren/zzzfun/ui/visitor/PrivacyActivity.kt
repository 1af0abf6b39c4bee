/*
 * Shows the privacy page in the shared web view screen, under a fixed title.
 */
package org.peltaren.zzzfun.ui.visitor

import org.peltaren.zzzfun.base.BaseWebViewActivity
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils

class PrivacyActivity:BaseWebViewActivity() {
    override fun loadUrl(): String {
        // Uses the API base saved in MMKV when it is present, else Constant.BASE_URL, and appends
        // the same page path to either.
        if (StringUtils.isEmpty(MMKVUtils.getApi())){
            return Constant.BASE_URL + "h5/yinsi"
        }else{
            return MMKVUtils.getApi() + "h5/yinsi"
        }
    }

    override fun getActivityTitle(): String {
        return "隐私政策"
    }

    /**
     * Empty override with no super call, so the base class's initData is not run.
     */
    override fun initData() {
    }
}

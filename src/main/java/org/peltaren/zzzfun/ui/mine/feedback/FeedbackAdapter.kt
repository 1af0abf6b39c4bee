/*
 * Binds each FeedbackModule to a row: the time, the content, a check icon shown only when the
 * entry's isVisible flag is set and drawn selected or not by isChecked, and a reply line.
 */
package org.peltaren.zzzfun.ui.mine.feedback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.FeedbackModule
import org.peltaren.zzzfun.util.StringUtils

class FeedbackAdapter : BaseQuickAdapter<FeedbackModule, BaseViewHolder>(R.layout.item_feed_back, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: FeedbackModule) {
        if (item.isVisible) {
            // setGone's flag means visible: true shows the icon, false removes it from the layout.
            helper.setGone(R.id.iv_check, true)
        } else {
            helper.setGone(R.id.iv_check, false)
        }
        if (item.isChecked) {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_selected_button)
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_unselected_button)
        }
        helper.setText(R.id.tv_time, item.time)
                .setText(R.id.tv_content, item.conten)
        // The reply line is hidden when repcontent is empty and filled in otherwise.
        if (StringUtils.isEmpty(item.repcontent)) {
            helper.setGone(R.id.tv_req_content, false)
        } else {
            helper.setGone(R.id.tv_req_content, true)
            helper.setText(R.id.tv_req_content, item.repcontent)
        }
    }
}

/*
 * Binds each history record to a row showing its cover, name, type and, when a watched episode is
 * stored, a 观看至第N集 line. The row is registered as a child-click target, so the screen handles taps
 * through the adapter's child-click listener.
 */
package org.peltaren.zzzfun.ui.mine.history

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.HistoryModule
import org.peltaren.zzzfun.extensions.load
import org.peltaren.zzzfun.util.StringUtils

/**
 * Starts with an empty list. A tap on a row is reported as a child click of ll_history_item.
 */
class HistoryRecordAdapter :
    BaseQuickAdapter<HistoryModule, BaseViewHolder>(R.layout.item_history_record, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: HistoryModule) {
        helper.itemView.findViewById<ImageView>(R.id.iv_video_img).load(item.videoImg)
        // An empty history leaves the line blank instead of showing 观看至第集; for example, history
        // "5" shows 观看至第5集.
        helper.setText(R.id.tv_video_name, item.videoName)
            .setText(R.id.tv_video_type, item.videoType)
            .setText(R.id.tv_video_history, if (StringUtils.isEmpty(item.history)) "" else "观看至第${item.history}集")
            .addOnClickListener(R.id.ll_history_item)
    }
}

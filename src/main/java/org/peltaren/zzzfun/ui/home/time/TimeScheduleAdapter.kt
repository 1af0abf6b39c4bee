/*
 * Binds each schedule entry to one row of item_time_schedule: the name, time and ji fields fill
 * three text views, and Glide loads the image address into the row's image view.
 */
package org.peltaren.zzzfun.ui.home.time

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TimeScheduleModule

class TimeScheduleAdapter : BaseQuickAdapter<TimeScheduleModule, BaseViewHolder>(R.layout.item_time_schedule, mutableListOf()) {


    override fun convert(helper: BaseViewHolder, item: TimeScheduleModule) {
        helper.setText(R.id.tv_video_name,item.videoName)
            .setText(R.id.tv_video_time,item.time)
            .setText(R.id.tv_video_number,item.ji)

        // Glide ties the load to the adapter's context and replaces any earlier load on the
        // recycled row's image.
        Glide.with(mContext).load(item.videoImg).into(helper.itemView.findViewById<ImageView>(R.id.iv_video_img))

    }
}

/*
 * Binds each collected video to a list row. It loads the image, shows the check icon according to
 * the row's isVisible flag, picks the selected or unselected icon from isChecked, and fills the
 * name, time and remarks texts. The activity changes these flags and then asks the adapter to
 * redraw.
 */
package org.peltaren.zzzfun.ui.mine.collect

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.VideoCollectModule
import org.peltaren.zzzfun.extensions.load

class VideoCollectAdapter :
    BaseQuickAdapter<VideoCollectModule, BaseViewHolder>(R.layout.item_video_collect, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: VideoCollectModule) {
        helper.itemView.findViewById<ImageView>(R.id.iv_video_img).load(item.videoImg)
        // isVisible is passed through setGone to decide whether the check icon is laid out.
        if (item.isVisible){
            helper.setGone(R.id.iv_check,true)
        }else{
            helper.setGone(R.id.iv_check,false)
        }
        if (item.isChecked){
            helper.setImageResource(R.id.iv_check,R.mipmap.ic_selected_button)
        }else{
            helper.setImageResource(R.id.iv_check,R.mipmap.ic_unselected_button)
        }
        helper.setText(R.id.tv_video_name, item.videoName)
            .setText(R.id.tv_video_time,item.time)
            .setText(R.id.tv_video_remarks,item.videoremarks)
    }
}

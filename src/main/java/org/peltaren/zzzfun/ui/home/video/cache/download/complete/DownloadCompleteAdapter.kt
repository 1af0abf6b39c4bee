/*
 * Fills list rows for cached-video groups with a cover, name, episode count, class and remarks. It
 * also sets a check icon whose visibility and image follow the item's batch-edit flags. A second
 * map from video id to row position is kept apart from the list data. putPosition writes to it and
 * indexItem reads from it, so callers can find the row that belongs to a video.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.complete

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.concurrent.ConcurrentHashMap
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.VideoTaskChildModule
import org.peltaren.zzzfun.extensions.load

class DownloadCompleteAdapter :
    BaseQuickAdapter<VideoTaskChildModule, BaseViewHolder>(R.layout.item_video_download, ArrayList()) {
    private val mPositions = ConcurrentHashMap<String, Int>()

    fun getMPositions(): ConcurrentHashMap<String, Int> {
        return mPositions
    }

    /**
     * The count text is the prefix plus item.list.size, so a group with 3 entries shows "已缓存3集".
     */
    override fun convert(helper: BaseViewHolder, item: VideoTaskChildModule) {
        helper.itemView.findViewById<ImageView>(R.id.iv_video_pic)
            .load(item.module.videopic)
        helper.setText(
            R.id.tv_video_name,
            item.module.videoname
        ).setText(
            R.id.tv_download_number,
            "已缓存" + item.list.size + "集"
        ).setText(
            R.id.tv_video_class,
            item.module.videoClass
        ).setText(
            R.id.tv_video_remarks,
            item.module.videoremarks
        )
        //批量编辑状态
        if(item.isVisible){
            helper.setGone(R.id.iv_check, true)
        }else{
            helper.setGone(R.id.iv_check, false)
        }
        //批量编辑是否选中
        if(item.isChecked){
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_selected_button)
        }else{
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_unselected_button)
        }
    }

    fun putPosition(videoId: String, position: Int) {
        mPositions[videoId] = position
    }

    @Synchronized
    fun indexItem(videoId: String): Int {
        mPositions.keys.forEach {
            if (it == videoId) {
                return mPositions[it]!!
            }
        }
        return -1
    }
}

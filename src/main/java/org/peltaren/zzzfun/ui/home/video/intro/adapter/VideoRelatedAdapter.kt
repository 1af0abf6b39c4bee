/*
 * Binds each RelatedVideoModule to an item_video_related card, filling the image from videoImg
 * with the project's load extension and the two text views from videoremarks and videoName.
 */
package org.peltaren.zzzfun.ui.home.video.intro.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.RelatedVideoModule
import org.peltaren.zzzfun.extensions.load

class VideoRelatedAdapter : BaseQuickAdapter<RelatedVideoModule,BaseViewHolder>(R.layout.item_video_related,ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: RelatedVideoModule) {
        val ivVideoImg = helper.itemView.findViewById<ImageView>(R.id.iv_videoImg)
        ivVideoImg.load(item.videoImg)
        // setText returns the holder, so the second call chains on the same row.
        helper.setText(R.id.tv_video_latest_news, item.videoremarks)
            .setText(R.id.tv_videoName, item.videoName)
    }
}

/*
 * Binds each VideoSetModule to an item_video_chunk cell, showing its ji text and tinting it by the
 * isSelected flag that ChunkSelectedActivity sets.
 */
package org.peltaren.zzzfun.ui.home.video.intro.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.VideoSetModule

class VideoChunkAdapter : BaseQuickAdapter<VideoSetModule,BaseViewHolder>(R.layout.item_video_chunk,ArrayList()){
    override fun convert(helper: BaseViewHolder, item: VideoSetModule) {
        helper.setText(R.id.tv_video_chunk,item.ji)
        // Both branches set a color because recycled holders keep the previous item's color, so
        // the theme tint would otherwise stay on cells that are no longer selected.
        if(item.isSelected){
            helper.setTextColor(R.id.tv_video_chunk, mContext.resources.getColor(R.color.color_theme))
        }else{
            helper.setTextColor(R.id.tv_video_chunk, mContext.resources.getColor(R.color.color_00))
        }
    }
}

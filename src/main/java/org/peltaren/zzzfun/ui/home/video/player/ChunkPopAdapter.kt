/*
 * Binds each VideoSetModule to one item_video_chunk_pop row, showing its ji text and colouring it
 * by selection; the list starts empty, so rows appear only once data is supplied.
 */
package org.peltaren.zzzfun.ui.home.video.player

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.VideoSetModule

class ChunkPopAdapter : BaseQuickAdapter<VideoSetModule, BaseViewHolder>(
    R.layout.item_video_chunk_pop,
    arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: VideoSetModule) {
        helper.setText(R.id.tv_video_chunk, item.ji)
        // Both branches set a colour so a reused row never keeps the colour of its previous item.
        if (item.isSelected) {
            helper.setTextColor(
                R.id.tv_video_chunk,
                mContext.resources.getColor(R.color.color_theme)
            )
        } else {
            helper.setTextColor(
                R.id.tv_video_chunk,
                mContext.resources.getColor(R.color.white)
            )
        }
    }
}

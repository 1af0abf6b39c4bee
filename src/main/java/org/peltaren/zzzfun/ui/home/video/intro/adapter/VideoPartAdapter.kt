/*
 * Binds each PartModule to an item_video_part row, showing its load text and mirroring isSelected
 * onto the view.
 */
package org.peltaren.zzzfun.ui.home.video.intro.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.PartModule

class VideoPartAdapter : BaseQuickAdapter<PartModule,BaseViewHolder>(R.layout.item_video_part,ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PartModule) {
        helper.setText(R.id.tv_video_part, item.load)
         val tvPartLoad = helper.itemView.findViewById<TextView>(R.id.tv_video_part)
         // This sets the view's selected state, not a color, so any state-dependent styling on
         // that TextView decides how a selected part looks.
         tvPartLoad.isSelected = item.isSelected
    }
}

/*
 * Binds each recent-video row in ranking style. The badge shows the one-based position, with its
 * own background for the first three rows, and the name, blurb, remarks and cover image come from
 * the item.
 */
package org.peltaren.zzzfun.ui.recent

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.RecentlyModule

class RecentlyAdapter(): BaseQuickAdapter<RecentlyModule, BaseViewHolder>(R.layout.item_rank, ArrayList()){
    override fun convert(helper: BaseViewHolder, item: RecentlyModule) {
        // Every branch sets a background, so a recycled holder never keeps a top-three style when
        // it is rebound lower down; for example, position 5 gets bg_rank_normal.
        when(helper.adapterPosition){
            0 ->{
                helper.setBackgroundRes(R.id.tv_ranking,R.drawable.bg_rank_first)
            }
            1 ->{
                helper.setBackgroundRes(R.id.tv_ranking,R.drawable.bg_rank_second)
            }
            2 ->{
                helper.setBackgroundRes(R.id.tv_ranking,R.drawable.bg_rank_third)
            }
            else ->{
                helper.setBackgroundRes(R.id.tv_ranking,R.drawable.bg_rank_normal)
            }
        }

        // Position 0 shows "1" and position 2 shows "3".
        helper.setText(R.id.tv_ranking,(helper.adapterPosition+1).toString())
            .setText(R.id.tv_video_name,item.videoName)
            .setText(R.id.tv_video_number,item.videoblurb)
        helper.setText(R.id.tv_video_details,item.videoremarks)
        val picImg = helper.itemView.findViewById<ImageView>(R.id.iv_video_cover)
        Glide.with(picImg.context)
            .load(item.videoImg).into(picImg)
    }
}

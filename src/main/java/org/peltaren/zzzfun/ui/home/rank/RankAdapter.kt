/*
 * Binds each ranking entry to an item_rank row. The row's position alone decides the rank badge
 * style and its number, while the entry supplies the name, class, a details line and a cover image
 * loaded by Glide.
 */
package org.peltaren.zzzfun.ui.home.rank

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.RankModule
import org.peltaren.zzzfun.util.StringUtils

class RankAdapter : BaseQuickAdapter<RankModule, BaseViewHolder>(R.layout.item_rank, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: RankModule) {
        // Rows 0, 1 and 2 get the first, second and third badge backgrounds, and every later row
        // gets the normal one.
        when (helper.adapterPosition) {
            0 -> {
                helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_rank_first)
            }
            1 -> {
                helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_rank_second)
            }
            2 -> {
                helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_rank_third)
            }
            else -> {
                helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_rank_normal)
            }
        }
        // The shown rank is one-based, so position 0 reads 1 and position 9 reads 10.
        helper.setText(R.id.tv_ranking, (helper.adapterPosition + 1).toString())
            .setText(R.id.tv_video_name, item.videoName)
            .setText(R.id.tv_video_number, item.videoClass)

        // Details fall back in order: remarks if not empty, else serial if not empty, else total
        // as it is.
        if (!StringUtils.isEmpty(item.videoremarks)) {
            helper.setText(R.id.tv_video_details, item.videoremarks)
        } else if (!StringUtils.isEmpty(item.videoserial)) {
            helper.setText(R.id.tv_video_details, item.videoserial)
        } else {
            helper.setText(R.id.tv_video_details, item.videototal)
        }

        val ivAvatar = helper.itemView.findViewById<ImageView>(R.id.iv_video_cover)
        Glide.with(ivAvatar.context).load(item.videoImg).into(ivAvatar)
    }

}

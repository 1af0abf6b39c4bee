/*
 * Binds the home screen's sectioned list: title rows get a header text and two clickable areas,
 * content rows get a Glide-loaded cover, a name and a remark line. Content rows at adapter
 * position 1 get 50dp margins, and every other content row is reset to zero so recycled views
 * don't keep them.
 */
package org.peltaren.zzzfun.ui.home

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.HomeDataSection
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils

/**
 * Title rows inflate item_section_title and content rows inflate item_section_content; the list
 * starts empty and is filled later through setNewData.
 */
class HomeAdapter :
    BaseSectionQuickAdapter<HomeDataSection, BaseViewHolder>(R.layout.item_section_content, R.layout.item_section_title, mutableListOf()){
    /**
     * An empty or missing header shows a fixed placeholder text instead of a blank title.
     */
    override fun convertHead(helper: BaseViewHolder, item: HomeDataSection) {
        if (StringUtils.isEmpty(item.header)) {
            helper.setText(R.id.tv_title, "暂无")
        } else {
            helper.setText(R.id.tv_title, item.header)
        }
        // Registering these child views is what lets the host's onItemChildClick receive taps on
        // tv_more and ll_title.
        helper.addOnClickListener(R.id.tv_more)
            .addOnClickListener(R.id.ll_title)
    }
    override fun convert(helper: BaseViewHolder, item: HomeDataSection) {
        val t = item.t
        val ivCover: ImageView = helper.itemView.findViewById(R.id.iv_videoImg)
        Glide.with(mContext).load(t.videoImg).into(ivCover)
        helper.setText(R.id.tv_videoName,t.videoName)
            .setText(R.id.tv_video_latest_news,t.videoremarks)
        //位置为 1 的条目四周加 50dp 外边距
        if(helper.adapterPosition == 1) {
            val llContent: LinearLayout = helper.itemView.findViewById(R.id.ll_content)
            // Fresh params replace the old ones, so the width becomes match_parent and the height
            // wrap_content whatever the layout file set.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(SystemUtils.dip2px(mContext,50f),
                SystemUtils.dip2px(mContext,50f),
                SystemUtils.dip2px(mContext,50f),
                SystemUtils.dip2px(mContext,50f))
            llContent.layoutParams = layoutParams
        } else {
            // A recycled row that was bound at position 1 gets its margins taken off again.
            val llContent: LinearLayout = helper.itemView.findViewById(R.id.ll_content)
            llContent.layoutParams =
                (llContent.layoutParams as LinearLayout.LayoutParams).apply { setMargins(0, 0, 0, 0) }
        }
    }
}

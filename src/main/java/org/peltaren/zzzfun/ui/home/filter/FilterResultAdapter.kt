/*
 * Renders each FilterResultModule as a row with name, class and remarks text plus a cover image,
 * starting from an empty mutable list.
 */
package org.peltaren.zzzfun.ui.home.filter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.FilterResultModule

class FilterResultAdapter :
    BaseQuickAdapter<FilterResultModule, BaseViewHolder>(R.layout.item_filter_result, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: FilterResultModule) {
        helper.setText(R.id.tv_drama_name, item.videoName)
            .setText(R.id.tv_type_description, item.videoClass)
            .setText(R.id.tv_series, item.videoremarks)
        // Glide loads videoImg into the row's ImageView, bound to the adapter's mContext.
        Glide.with(mContext).load(item.videoImg).into(helper.itemView.findViewById<ImageView>(R.id.iv_drama_pic))
    }
}

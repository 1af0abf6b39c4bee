/*
 * Binds each search result to one row of item_search_result: the name, class and remarks fields
 * fill three text views, and Glide loads the image address into the row's image view.
 */
package org.peltaren.zzzfun.ui.home.search.result

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.SearchResultModule

class SearchResultAdapter : BaseQuickAdapter<SearchResultModule, BaseViewHolder>(R.layout.item_search_result, mutableListOf()) {


    override fun convert(helper: BaseViewHolder, item: SearchResultModule) {
        helper.setText(R.id.tv_video_name,item.videoName)
            .setText(R.id.tv_video_class,item.videoClass)
            .setText(R.id.tv_video_number,item.videoremarks)

        // Glide ties the load to the adapter's context and replaces any earlier load on the
        // recycled row's image.
        Glide.with(mContext).load(item.videoImg).into(helper.itemView.findViewById<ImageView>(R.id.iv_video_img))

    }
}

/*
 * Supplies data-binding adapters that let layout attributes under the bind: prefix set a
 * RecyclerView adapter, load an image URL through Glide, and drive a SmartRefreshLayout's refresh
 * state, load-more state and listeners. Each adapter is a top-level function that the binding
 * framework calls whenever its bound expression changes.
 */
package org.peltaren.zzzfun

import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@BindingAdapter("bind:adapter")
fun setAdapter(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) {
    recyclerView.adapter = adapter
}

@BindingAdapter("bind:imageUrl")
fun loadImageView(
    imageView: ImageView,
    imageUrl:String
) {
    // Glide ties the request to the view's context lifecycle and replaces any earlier load into
    // the same view.
    Glide.with(imageView.context).load(imageUrl).into(imageView)
}

@BindingAdapter("bind:isNoMoreData")
fun setNoMoreData(
    refreshLayout: SmartRefreshLayout,
    isNoMoreData: Boolean
) {
    refreshLayout.setNoMoreData(isNoMoreData)
}

@BindingAdapter("bind:isLoadMoreComplete")
fun setLoadMoreComplete(
    refreshLayout: SmartRefreshLayout,
    isLoadMoreComplete: Boolean
) {
    // True ends the load-more and marks the list as having no more data, while false ends only the
    // current load-more and leaves paging enabled.
    if (isLoadMoreComplete){
        refreshLayout.finishLoadMoreWithNoMoreData()
    }else{
        refreshLayout.finishLoadMore()
    }
}

@BindingAdapter("bind:isRefreshed")
fun setRefreshState(
    refreshLayout: SmartRefreshLayout,
    isRefreshed: Boolean
) {
    // False does nothing, so a running refresh animation continues until true arrives.
    if (isRefreshed) {
        refreshLayout.finishRefresh()
    }
}

@BindingAdapter("bind:onRefreshListener")
fun setRefreshListener(
    refreshLayout: SmartRefreshLayout,
    refreshListener: OnRefreshListener
) {
    refreshLayout.setOnRefreshListener(refreshListener)
}

@BindingAdapter("bind:onLoadMoreListener")
fun setOnLoadMoreListener(
    refreshLayout: SmartRefreshLayout,
    loadMoreListener: OnLoadMoreListener
){
    refreshLayout.setOnLoadMoreListener(loadMoreListener)
}

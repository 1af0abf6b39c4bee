/*
 * Loads recent videos of type TYPE_ANIM: the first page on initialisation, page 1 again on
 * pull-to-refresh, and the next page on each load-more while hasNextPage holds.
 */
package org.peltaren.zzzfun.ui.recent.anim

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.recent.BaseRecentlyFragment

class AnimFragment: BaseRecentlyFragment() {

    override fun initData() {
        super.initData()

        //首次请求网络拉取数据
        viewModel?.getRecentlyVideo(page,TYPE_ANIM)
        //设置下拉刷新和加载更多监听事件
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // A refresh starts again from page 1, so load-more works again after the end.
            page = 1
            hasNextPage = true
            viewModel?.getRecentlyVideo(page,TYPE_ANIM,true)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // From page 1, a load-more requests page 2; once hasNextPage is false, the footer is
            // marked as having no more data instead.
            if (hasNextPage){
                page +=1
                viewModel?.getRecentlyVideo(page,TYPE_ANIM,true)
            }else{
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
            }
        }
    }
}

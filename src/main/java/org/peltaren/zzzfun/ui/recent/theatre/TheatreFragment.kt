package org.peltaren.zzzfun.ui.recent.theatre

import android.os.Bundle

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.recent.BaseRecentlyFragment

/**
 * 描述：剧场
 */
class TheatreFragment : BaseRecentlyFragment() {
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // Initial load uses the current page. Refresh and load-more pass the same TYPE_THEATRE, so every
        // page comes from one list.
        viewModel?.getRecentlyVideo(page, TYPE_THEATRE)

        requireView()
            .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                // A refresh starts again from page 1, so load-more works again after the end.
                page = 1
                hasNextPage = true
                viewModel?.getRecentlyVideo(page, TYPE_THEATRE,true)
            }
        requireView()
            .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // Once hasNextPage is false, a pull only ends the footer and page stays unchanged,
                // so nothing past the last page is requested.
                if (hasNextPage) {
                    page++
                    viewModel?.getRecentlyVideo(page, TYPE_THEATRE,true)
                } else {
                    requireView()
                        .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMoreWithNoMoreData()
                }
            }
    }
}

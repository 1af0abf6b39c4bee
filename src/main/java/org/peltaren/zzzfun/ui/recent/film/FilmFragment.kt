package org.peltaren.zzzfun.ui.recent.film

import android.os.Bundle

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.recent.BaseRecentlyFragment

/**
 * 描述：电影
 */
class FilmFragment : BaseRecentlyFragment() {
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // Initial load uses the current page. Refresh and load-more pass the same TYPE_FILM, so every
        // page comes from one list.
        viewModel?.getRecentlyVideo(page, TYPE_FILM)

        requireView()
            .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                // A refresh starts again from page 1, so load-more works again after the end.
                page = 1
                hasNextPage = true
                viewModel?.getRecentlyVideo(page, TYPE_FILM,true)
            }
        requireView()
            .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // Once hasNextPage is false, a pull only ends the footer and page stays unchanged,
                // so nothing past the last page is requested.
                if (hasNextPage) {
                    page++
                    viewModel?.getRecentlyVideo(page, TYPE_FILM,true)
                } else {
                    requireView()
                        .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMoreWithNoMoreData()
                }
            }
    }
}

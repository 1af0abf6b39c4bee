/*
 * Shows the results of one search. The key arrives as an intent extra, the view model is asked for
 * matching videos, and its LiveData fills a list whose rows open a video detail screen. initData
 * reads the key and builds the list and its listeners, and initViewModel starts the request and
 * observes the result. Pull to refresh repeats the request with the same key. mAdapter is only set
 * in initData, so no result may be delivered before initData has run.
 */
package org.peltaren.zzzfun.ui.home.search.result

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_search_result.*
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.SearchResultModule
import org.peltaren.zzzfun.databinding.ActivitySearchResultBinding
import org.peltaren.zzzfun.ui.home.search.SearchViewModel
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

class SearchResultActivity : BaseActivity<SearchViewModel>() {

    private var searchKey: String = ""
    private lateinit var mAdapter: SearchResultAdapter

    /**
     * The layout is inflated and set as content on first access, which happens in initDatabinding;
     * the synthetic view references used below need it set first.
     */
    private val bindingViews by lazy {
        DataBindingUtil.setContentView<ActivitySearchResultBinding>(
            this,
            R.layout.activity_search_result
        )
    }

    override fun initViewModel() {
        // Uses searchKey as it is when this runs; until initData reads the extra it is still
        // empty.
        viewModel?.getSearchResult(searchKey)
        viewModel?.searchResultLiveData?.observe(this, Observer {
            // The spinner is closed only after a pull to refresh, so a first load leaves the
            // refresh state alone.
            if (refresh_layout.state == RefreshState.Refreshing) {
                refresh_layout.finishRefresh()
            }
            // Replaces the whole list; an empty list shows the empty view set up in initData.
            mAdapter.setNewData(it)
        })
    }

    override fun createViewModel(): SearchViewModel {
        return ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    override fun initDatabinding() {
        bindingViews.viewModel = viewModel
    }

    override fun initData() {
        super.initData()

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B) //状态栏颜色
            .statusBarDarkFont(false)
            .statusBarView(R.id.top_view)
            .init()

        intent?.run {
            if (hasExtra("key_search")) {
                searchKey = getStringExtra("key_search")
                tv_search.text = searchKey
            }
        }

        ll_back.setOnClickListener { finish() }

        tv_search.setOnClickListener { finish() }

        mAdapter = SearchResultAdapter()

        refresh_view.layoutManager = LinearLayoutManager(this)
        refresh_view.adapter = mAdapter

        refresh_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Rows come from mAdapter, so each item is a SearchResultModule; only its videoId
                // is passed on.
                val searchResultModule = adapter.data[position] as SearchResultModule
                startActivity(Intent(this@SearchResultActivity,VideoDetailsActivity::class.java).apply {
                    putExtra("video_id", searchResultModule.videoId)
                })
            }
        })

        // The empty layout is inflated into the list's parent and shown while the list has no
        // items.
        mAdapter.setEmptyView(R.layout.empty_list, refresh_view.parent as ViewGroup)
        refresh_layout.setOnRefreshListener {
            viewModel?.getSearchResult(searchKey,true)
        }
    }

}

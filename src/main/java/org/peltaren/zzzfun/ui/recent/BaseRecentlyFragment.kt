/*
 * Shows RecentlyModule items from the view model in a pull-to-refresh list with load-more, and
 * opens the details screen for a tapped item. The BaseFragment hooks create the view model, bind
 * the layout, observe its video and toast LiveData, and build the adapter. Video results are
 * merged into the adapter according to page. Any toast emission ends a pending refresh or
 * load-more. The refresh layout is looked up from the view on each use, so the observers need the
 * fragment's view to exist whenever they fire.
 */
package org.peltaren.zzzfun.ui.recent

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.RecentlyModule
import org.peltaren.zzzfun.databinding.FragmentBaseRecentlyBinding
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

/**
 * Pages through a list shared by its subclasses. page == 1 replaces the list, and any higher page
 * appends to it. hasNextPage becomes false on the first empty later page,
 * and the subclasses' refresh sets it back to true.
 */
open class BaseRecentlyFragment :
    BaseFragment<RecentViewModel>() {
    var hasNextPage = true
    private lateinit var mAdapter: RecentlyAdapter
    override fun createLayout(): Int {
        return R.layout.fragment_base_recently
    }

    private lateinit var dataBinding: FragmentBaseRecentlyBinding
    override fun createViewModel(): RecentViewModel {
        return RecentViewModel()
    }

    override fun initDatabinding(view: View) {
        dataBinding = FragmentBaseRecentlyBinding.bind(view)
        dataBinding.viewModel = viewModel

    }

    /**
     * Current page number: 1 means the next video result replaces the list. In this class it
     * changes only through the step-back in the toast observer.
     */
    var page = 1
    override fun initViewModel() {
        viewModel?.videoLiveData?.observe(this, Observer {
            // The spinner is ended for any page, so a refresh result that is appended still stops
            // it.
            if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            if (page == 1) {
                // mAdapter is lateinit and set only in initData, so a video emission that came
                // before initData would throw.
                mAdapter.setNewData(it)
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            } else {
                // An empty later page ends paging. For example, page 4 returning [] sets
                // hasNextPage false and shows the no-more-data footer. Page 1 returning [] instead
                // shows the empty view set up in initData.
                if (it.isEmpty()) {
                    hasNextPage = false
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.addData(it)
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }
            }

        })
        viewModel?.toastLiveData?.observe(this, Observer {
            if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            }
            // Page is stepped back only while a load-more is pending and paging has not ended. For
            // example, a toast arriving while page 3 is loading leaves page at 2.
            if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Loading) {
                if (hasNextPage) {
                    page--
                }
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            }
        })
    }

    override fun initData() {
        super.initData()
        mAdapter = RecentlyAdapter()
        view!!.findViewById<RecyclerView>(R.id.refresh_view).layoutManager =
            LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        view!!.findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast means every item in the adapter's data must be a RecentlyModule.
                val recentlyModule = adapter.data[position] as RecentlyModule

                val intent = Intent(requireContext(), VideoDetailsActivity::class.java)
                intent.putExtra("video_id", recentlyModule.videoId)
                startActivity(intent)
            }
        })
        // The empty view is inflated into the recycler view's parent and appears while the adapter
        // holds no items.
        mAdapter.setEmptyView(
            R.layout.empty_list,
            view!!.findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup
        )
    }


    companion object {
        const val TYPE_ANIM = "1"
        const val TYPE_THEATRE = "3"
        const val TYPE_FILM = "4"
    }
}

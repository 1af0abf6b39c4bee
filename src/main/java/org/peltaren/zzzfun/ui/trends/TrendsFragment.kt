/*
 * Shows the paged trends feed and keeps it in step with results from TrendsViewModel and events
 * from the shared view model. onLazyInitView asks for the first page, and the refresh and
 * load-more listeners set page, isRefresh and hasNextPage before each request. The trendsLiveData
 * observer reads those same fields when the result comes back to choose between replacing and
 * appending. toastLiveData handles the failure path by closing the header or footer and undoing a
 * page step. The observers use mAdapter, which initData creates, so no result may be delivered
 * before initData has run.
 */
package org.peltaren.zzzfun.ui.trends

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TrendsModule
import org.peltaren.zzzfun.databinding.FragmentTrendBinding
import org.peltaren.zzzfun.ui.trends.details.TrendsDetailsActivity
import org.peltaren.zzzfun.ui.trends.publish.TrendsPublishActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.TitleBar
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration

class TrendsFragment : BaseFragment<TrendsViewModel>() {

    /**
     * Number of the last requested page: reset to 1 on refresh or publish, raised by load-more,
     * and lowered again when a load-more fails.
     */
    private var page = 1
    /**
     * Set by onSimpleItemClick and read by the replyCountLiveData observer.
     */
    private var replyPos = -1 // 回复的位置
    /**
     * Stays true for the first load, because onLazyInitView does not change it, so the first page
     * replaces the list.
     */
    private var isRefresh = true  // 下拉刷新时设为true
    /**
     * Cleared only when a load-more page comes back empty, and set again by refresh or publish.
     */
    private var hasNextPage = true  // false时禁止加载更多
    private lateinit var mAdapter: TrendsAdapter
    private lateinit var dataBinding: FragmentTrendBinding

    override fun createLayout(): Int {
        return R.layout.fragment_trend
    }

    override fun createViewModel(): TrendsViewModel {
        return TrendsViewModel()
    }
    override fun initDatabinding(view: View) {
        dataBinding = FragmentTrendBinding.bind(view)
        dataBinding.viewModel = viewModel
    }
    override fun initViewModel() {
        viewModel?.run {
            trendsLiveData.observe(this@TrendsFragment, Observer {
                // The header is closed only when it is refreshing, so a load-more result leaves it
                // as it is.
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (isRefresh) {
                    // A refresh result replaces the whole list. Refresh and publish set
                    // hasNextPage true before asking, so this normally ends with finishLoadMore.
                    // An empty first page does not clear hasNextPage.
                    mAdapter.setNewData(it)
                    if (hasNextPage) requireView().findViewById<SmartRefreshLayout>(
                        R.id.refresh_layout
                    ).finishLoadMore() else requireView()
                        .findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                } else {
                    // An empty page marks the end. page stays at the empty page's number, and
                    // further load-mores make no request.
                    if (it.isEmpty()) {
                        hasNextPage = false
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        mAdapter.addData(it)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .finishLoadMore()
                    }
                }
            })
            // Failure path. Example: a load-more raised page from 2 to 3 and failed, so page goes
            // back to 2 and the next load-more asks for 3 again. The check on hasNextPage matches
            // the listener, which only raises page while it is true.
            toastLiveData.observe(this@TrendsFragment, Observer {
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Loading) {
                    if (hasNextPage) page--
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        .finishLoadMore()
                }
            })
        }
        // A newly published trend reloads the list from page 1 and replaces the rows.
        sharedViewModel.publishTrendsLiveData.observe(this, Observer {
            page = 1
            isRefresh = true
            hasNextPage = true
            viewModel?.getTrendsList(page)
        })
        sharedViewModel.replyCountLiveData.observe(this, Observer {
            // replyPos is the row last opened in onSimpleItemClick. The reply count coming back
            // from the details screen is written into that row only; none was opened here (-1)
            // when the details came from 我的动态.
            if (replyPos < 0) return@Observer
            mAdapter.data[replyPos].artnum = it
            // Rebinds only that row through convert, so tv_onlookers shows the new count.
            mAdapter.notifyItemChanged(replyPos)
        })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first page is requested here with false as the second argument, while the listeners
        // call the one-argument form.
        viewModel?.getTrendsList(page,false)
    }

    override fun initData() {
        super.initData()
        // The title bar's right image opens the publish screen for a logged-in user and the login
        // screen otherwise.
        requireView().findViewById<TitleBar>(R.id.titleBar)
            .setOnTitleBarChildViewClickListener(object : TitleBar.OnTitleBarChildViewClickListener{
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.titleBar_rightImg_id  -> {
                            //判断当前用户是否登录
                            if (MMKVUtils.isLogin()) {
                                val intent =Intent(requireContext(), TrendsPublishActivity::class.java)
                                //跳转TrendsPublishActivity页面
                                startActivity(intent)
                            } else {
                                //否，跳转登录页面
                                startActivity(Intent(requireContext(), LoginActivity::class.java))
                            }
                        }
                    }
                }

            })
        // mAdapter is created here, before any result can reach the observers that use it.
        mAdapter = TrendsAdapter()
        requireView().findViewById<RecyclerView>(R.id.refresh_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        // The spacing is 7dp converted to pixels for the current screen.
        requireView().findViewById<RecyclerView>(R.id.refresh_view).addItemDecoration(SpacesItemDecoration(0, SystemUtils.dip2px(requireContext(), 7f)))
        //添加监听点击事件onItemChildClick、onSimpleItemClick
        requireView().findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object : OnItemClickListener(){
            // Child clicks come only from views registered with addOnClickListener, which in the
            // adapter is iv_trends_img on image rows. The type check keeps other rows out.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.data[position] as TrendsModule
                if (item.itemType == TrendsModule.TYPE_IMAGE) {
                    // The preview gets a one-picture list. It can be closed by dragging up or down
                    // and has no download button.
                    val urls: MutableList<String> = ArrayList()
                    urls.add(item.artimg)
                    ImagePreview
                        .getInstance()
                        .setContext(requireContext())
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setShowDownButton(false)
                        .setImageList(urls)
                        .start()
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position is remembered so the reply count sent back from the details screen
                // lands on this row.
                replyPos = position
                val item = adapter.data[position] as TrendsModule
                val intent = Intent(requireContext(), TrendsDetailsActivity::class.java)
                intent.putExtra("trends_id", item.artid)
                intent.putExtra("trends_reply_count", item.artnum)
                // The jump extras are sent only when jumpname is non-empty, so otherwise the
                // details screen receives neither of them.
                if (!StringUtils.isEmpty(item.jumpname)) {
                    intent.putExtra("trends_jump_name", item.jumpname)
                    intent.putExtra("trends_jump_video_id", item.jumpid)
                }
                startActivity(intent)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                // A refresh restarts from page 1 and replaces the list, which also re-enables
                // load-more after the end was reached.
                page = 1
                isRefresh = true
                hasNextPage = true

                viewModel?.getTrendsList(page)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                if (hasNextPage) {
                    // isRefresh is set false so the observer appends this page instead of
                    // replacing the list.
                    page++
                    isRefresh = false
                    viewModel?.getTrendsList(page)
                } else {
                    // Once the end is known, the footer is closed at once without sending a
                    // request.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                }
            }
    }
}

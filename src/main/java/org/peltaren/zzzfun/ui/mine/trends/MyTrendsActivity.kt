/*
 * Pages trend items from the view model into a pull-to-refresh RecyclerView, opens the details or
 * publish screen, and offers an edit mode for deleting several items at once. The refresh and
 * load-more listeners set page, isRefresh and hasNextPage, then call getMyTrendsList. The
 * trendsListLiveData observer reads those same flags to decide whether to replace or append the
 * rows. Shared view model events either reload the list after a publish or patch one row's reply
 * count in place. For deletion, tv_delete records the checked adapter indices and joins their ids,
 * and the deleteTrendsLiveData observer later drops those indices.
 */
package org.peltaren.zzzfun.ui.mine.trends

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

import kotlinx.android.synthetic.main.activity_my_trends.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.MyTrendsModule
import org.peltaren.zzzfun.databinding.ActivityMyTrendsBinding
import org.peltaren.zzzfun.ui.trends.details.TrendsDetailsActivity
import org.peltaren.zzzfun.ui.trends.publish.TrendsPublishActivity
import org.peltaren.zzzfun.util.StringUtils

class MyTrendsActivity : BaseActivity<MyTrendsViewModel>() {
    override fun createViewModel(): MyTrendsViewModel {
        return ViewModelProviders.of(this).get(MyTrendsViewModel::class.java)
    }

    /**
     * The content view is set on the first access to this property, which happens in
     * initDatabinding. The synthetic view references used below resolve against this layout, so it
     * must be in place before they are touched.
     */
    private val dataBinding: ActivityMyTrendsBinding by lazy {
        DataBindingUtil.setContentView<ActivityMyTrendsBinding>(this, R.layout.activity_my_trends)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    /**
     * Mirrors the check-all icon. Item taps, the check-all button and leaving edit mode all update
     * it, and it is reset to false whenever a page arrives while in edit mode.
     */
    private var isAllChecked = false//是否全部选中；false-未全部选中，true-已全部选中
    private var isEditMode =
        false//是否为编辑模式；false-非编辑模式，需显示编辑图标；true-编辑模式，需显示“取消”
    private var isRefresh = false//是否是刷新 false-加载更多
    private lateinit var mAdapter: MyTrendsAdapter
    /**
     * The number of the page most recently requested. Load-more increments it before the request,
     * and a load-more error decrements it again.
     */
    private var page = 1
    private var hasNextPage = true//是否还有下一页
    /**
     * Set when a row opens the details screen. The replyCountLiveData observer writes the new
     * count into the row at this position.
     */
    private var replyPos = -1//回复的item下标
    /**
     * Holds positions captured when delete is tapped. The deletion observer removes rows by these
     * positions, so it relies on the list keeping the same order until the response arrives.
     */
    private var deleteIdList = ArrayList<Int>()//存放删除的item的下标，在删除成功时使用
    override fun initViewModel() {
        viewModel?.run {
            getMyTrendsList(page)
            // When isRefresh is true the rows are replaced, otherwise they are appended. The first
            // load runs with isRefresh false, so page 1 goes through the append branch, and an
            // empty first page sets hasNextPage to false.
            trendsListLiveData.observe(this@MyTrendsActivity, Observer {
                if (refresh_layout.state == RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                }
                if (isRefresh) {
                    if (isEditMode) {//编辑模式下，刷新列表后需要使全部item处于未选中状态，全选按钮处于未选中状态
                        isAllChecked = false
                        iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                        // Marks the incoming rows as selectable so that newly loaded items can be
                        // checked while in edit mode.
                        for (item in it) {
                            item.isVisible = true
                        }
                    }
                    mAdapter.setNewData(it)
                    // Both refresh paths set hasNextPage to true before requesting, so this
                    // normally finishes with more data still available.
                    if (hasNextPage) {
                        refresh_layout.finishLoadMore()
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // An empty page is taken as the end of the list.
                    if (it.isEmpty()) {
                        hasNextPage = false
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    } else {

                        if (isEditMode) {//编辑模式下，刷新列表后需要使全部item处于未选中状态，全选按钮处于未选中状态
                            isAllChecked = false
                            iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                            for (item in it) {
                                item.isVisible = true
                            }
                        }

                        mAdapter.addData(it)
                        refresh_layout.finishLoadMore()
                    }
                }
            })
            toastLiveData.observe(this@MyTrendsActivity, Observer {
                if (refresh_layout.state == RefreshState.Refreshing) {//下拉刷新失败
                    refresh_layout.finishRefresh()
                }
                if (refresh_layout.state == RefreshState.Loading) {//加载更多出错
                    if (hasNextPage) {
                        // Loading only starts from the load-more listener after it has incremented
                        // page. Stepping back restores the previous number, so the next pull asks
                        // for the same page again.
                        page--
                    }

                    // A load-more error ends loading without the no-more-data state, so a later
                    // pull can retry.
                    refresh_layout.finishLoadMore()
                }
            })
            // Keeps every row whose position is not in deleteIdList. For example, with 4 rows and
            // deleteIdList [1, 3], rows 0 and 2 remain.
            deleteTrendsLiveData.observe(this@MyTrendsActivity, Observer {
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                var tempList = ArrayList<MyTrendsModule>()
                for (i in mAdapter.data.indices) {
                    if (!deleteIdList.contains(i)) {
                        tempList.add(mAdapter.data[i])
                    }
                }
                mAdapter.setNewData(tempList)
            })
            shareViewModel.run {
                publishTrendsLiveData.observe(this@MyTrendsActivity, Observer {
                    //发表动态成功后，需要重新请求一次列表数据
                    page = 1
                    isRefresh = true
                    hasNextPage = true
                    viewModel?.run {
                        getMyTrendsList(page, true)
                    }
                })

                replyCountLiveData.observe(this@MyTrendsActivity, Observer {
                    // Updates the row in place so its reply count changes without reloading the
                    // list.
                    var replyItem = mAdapter.data[replyPos]
                    replyItem.artnum = it
                    mAdapter.notifyItemChanged(replyPos)
                })
            }
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        ll_back.setOnClickListener {
            finish()
        }
        titleBar.setOnTitleBarChildViewClickListener {
            if(it.id==R.id.titleBar_rightImg_id){
                val intent = Intent(this@MyTrendsActivity, TrendsPublishActivity::class.java)
                startActivity(intent)
            }
        }
        tv_manager.setOnClickListener {
            // Entering edit mode shows the bottom bar and makes every row selectable. Leaving it
            // clears all checks and the check-all state.
            if (!isEditMode) {
                tv_manager.text = "取消"
                ll_bottom.visibility = View.VISIBLE
                for (item in mAdapter.data) {
                    item.isVisible = true
                }
                mAdapter.notifyDataSetChanged()
            } else {
                tv_manager.text = "管理"
                ll_bottom.visibility = View.GONE
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                isAllChecked = false
                for (item in mAdapter.data) {
                    item.isVisible = false
                    item.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            }
            // Flipped after the branches so that each branch tests the state from before the tap.
            isEditMode = !isEditMode
        }
        mAdapter = MyTrendsAdapter()
        refresh_view.run {
            layoutManager = LinearLayoutManager(this@MyTrendsActivity)
            adapter = mAdapter
            // Shown by the adapter whenever its data is empty, for example after every row has
            // been deleted.
            mAdapter.setEmptyView(R.layout.empty_trends, refresh_view.parent as ViewGroup)
        }
        refresh_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                var item = mAdapter.data[position]
                //非编辑模式
                if (!isEditMode) {
                    replyPos = position
                    val intent = Intent(this@MyTrendsActivity, TrendsDetailsActivity::class.java)
                    intent.putExtra("trends_id", item.artid)//动态id
                    intent.putExtra("trends_reply_count", item.artnum)//回复总数
                    startActivity(intent)
                } else {//编辑模式下才能选中删除
                    // Only rows marked selectable respond. Rows loaded while in edit mode are
                    // marked selectable by the list observer.
                    if (item.isVisible) {
                        item.isChecked = !item.isChecked
                        mAdapter.notifyItemChanged(position)
                        //循环判断是否全部处于选中状态
                        var checkedCount = 0
                        for (item in mAdapter.data) {
                            if (item.isChecked) {
                                checkedCount++
                            }
                        }
                        // For example, with 3 rows all checked the icon switches to selected, and
                        // unchecking any one of them switches it back.
                        if (checkedCount == mAdapter.data.size) {
                            isAllChecked = true
                            iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                        } else {
                            isAllChecked = false
                            iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                        }
                    }
                }
            }
        })


        //刷新
        refresh_layout.setOnRefreshListener {
            page = 1
            isRefresh = true
            hasNextPage = true
            viewModel?.run {
                getMyTrendsList(page, true)
            }
        }
        //加载更多
        refresh_layout.setOnLoadMoreListener {
            // Once the end has been reached, no request is made and the no-more-data footer is
            // kept.
            if (hasNextPage) {
                page++
                isRefresh = false
                viewModel?.run {
                    getMyTrendsList(page, true)
                }
            } else {
                refresh_layout.finishLoadMoreWithNoMoreData()
            }
        }
        ll_check.setOnClickListener {
            // Without this check, tapping check-all on an empty list would flip isAllChecked while
            // there are no rows to check.
            if (mAdapter.data.size == 0) return@setOnClickListener//如果列表没有数据，直接return
            if (isAllChecked) {//点击的时候始终是相反的，如果是true说明之前已全选，现在需要变成未选中状态
                iv_check_all.setImageResource(R.mipmap.ic_unselected_button)
                for (item in mAdapter.data) {
                    item.isChecked = false
                }
                mAdapter.notifyDataSetChanged()
            } else {//如果是false说明之前未全选，现在需要变成全选中状态
                iv_check_all.setImageResource(R.mipmap.ic_selected_button)
                for (item in mAdapter.data) {
                    item.isChecked = true
                }
                mAdapter.notifyDataSetChanged()
            }
            isAllChecked = !isAllChecked//更新状态
        }
        tv_delete.setOnClickListener {
            var selectIds = ""
            var selectIdList = ArrayList<String>()
            deleteIdList.clear()//只保留本次删除的下标
            for (i in mAdapter.data.indices) {
                var item = mAdapter.data[i]
                if (item.isChecked) {
                    deleteIdList.add(i)//添加下标
                    selectIdList.add(item.artid)//添加id
                }
            }
            // Tracing the loop with checked ids a, b, c: after a the string is "a,", after b it is
            // "b,a,", and the last id is appended to give "b,a,c". A single id is used on its own.
            for (i in selectIdList.indices) {
                val id = selectIdList[i]
                if (selectIdList.size == 1) {//只有一个动态被删除
                    selectIds = id
                } else {
                    selectIds = if (i == selectIdList.size - 1) {
                        //拼接最后一个id
                        "$selectIds$id"
                    } else {
                        //拼接list集合中记录被删除动态的id，并且用逗号分隔
                        "$id,$selectIds"
                    }
                }
            }
            // If no row is checked, the string stays empty and no delete request is sent.
            if (!StringUtils.isEmpty(selectIds)) {
                viewModel?.run {
                    deleteTrends(selectIds)//调用接口，删除被选中的动态
                }
            }
        }
    }
}

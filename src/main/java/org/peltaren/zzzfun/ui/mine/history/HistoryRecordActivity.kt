/*
 * Shows the user's history list one page at a time and opens the player for a tapped entry. The
 * first page is requested when the view model is set up. Pull-to-refresh resets to page 1, and
 * load-more raises the page number before asking the view model again. Results arrive through
 * historyLiveData, where the current page decides whether the list is replaced or appended, and an
 * empty later page ends paging. Failures arrive through toastLiveData, which closes any refresh or
 * load still running. The page and hasNextPage fields are shared by the listeners and the
 * observers.
 */
package org.peltaren.zzzfun.ui.mine.history

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityHistoryRecordBinding
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity
import org.peltaren.zzzfun.util.StringUtils

class HistoryRecordActivity: BaseActivity<HistoryViewModel>() {

    /**
     * Created in initData, but the observers also use it, so no result may be delivered before
     * initData has run.
     */
    private lateinit var mAdapter: HistoryRecordAdapter
    /**
     * Page of the latest request, starting at 1; the observers read it to choose between replacing
     * and appending.
     */
    private var page = 1
    private var hasNextPage = true
    /**
     * The first access calls setContentView, so findViewById finds nothing until dataBinding has
     * been read.
     */
    private val dataBinding: ActivityHistoryRecordBinding by lazy {
        DataBindingUtil.setContentView<ActivityHistoryRecordBinding>(this, R.layout.activity_history_record)
    }

    override fun createViewModel(): HistoryViewModel {
        return ViewModelProviders.of(this).get(HistoryViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        viewModel?.let {
            // The false argument is passed only here; refresh and load-more use the method's
            // default.
            it.getHistoryRecord(page, false)
            it.historyLiveData.observe(this, Observer { historyList ->
                if (page == 1){
                    // Page 1 covers both the first load and a refresh, so the spinner is closed
                    // only if a refresh is running.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    mAdapter.setNewData(historyList)
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }else{
                    // An empty later page ends paging: if pages 1–3 are filled and page 4 is
                    // empty, page stays 4 and hasNextPage becomes false.
                    if (historyList.isEmpty()) {
                        hasNextPage = false
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                    } else {
                        hasNextPage = true
                        mAdapter.addData(historyList)
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    }
                }
            })

            it.clearHistoryLiveData.observe(this, Observer {
                // Emptying the data brings up the empty_history view registered in initData.
                mAdapter.setNewData(ArrayList())
            })

            it.toastLiveData.observe(this, Observer {
                // Whichever of refresh or load-more is running is closed, so its spinner does not
                // hang after a failure.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Refreshing) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.Loading) {
                    if (hasNextPage) {
                        // step back so the failed page is requested again on the next load
                        page--
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    } else {
                        // Paging had already ended, so the footer returns to its no-more-data
                        // state.
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                    }
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(false)
            .statusBarView(R.id.top_view).init()

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        mAdapter = HistoryRecordAdapter()
        findViewById<RecyclerView>(R.id.refresh_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_history, findViewById<RecyclerView>(R.id.refresh_view).parent as ViewGroup)

        findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mAdapter.data[position].also {
                    val intent = Intent(this@HistoryRecordActivity, VideoPlayerActivity::class.java)
                    intent.putExtra("play_id", it.playid)
                    if (!StringUtils.isEmpty(it.history)) {
                        // The stored history value minus one is passed, so "3" becomes play_pos 2;
                        // a non-numeric value makes parseInt throw.
                        intent.putExtra("play_pos", Integer.parseInt(it.history) -1)
                    }
                    startActivity(intent)
                }
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // Resetting both fields lets paging start over even after an earlier empty page ended
            // it.
            page = 1
            hasNextPage = true
            viewModel?.getHistoryRecord(page)
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            if (hasNextPage) {
                // The page number goes up before the request, and the toast observer lowers it
                // again if the request fails.
                page++
                viewModel?.getHistoryRecord(page)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
            }
        }

        findViewById<TextView>(R.id.tv_clear_history).setOnClickListener {
            // The list is cleared only once clearHistoryLiveData fires.
            viewModel?.clearHistoryRecord()
        }
    }
}

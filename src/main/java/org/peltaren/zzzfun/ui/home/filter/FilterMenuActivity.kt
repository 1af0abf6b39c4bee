/*
 * Shows a grid of filtered results for one category, whose id comes from the intent's type_id
 * extra, with two drop-down popups that narrow the results by type and by year, plus
 * pull-to-refresh and pull-up paging. The activity keeps the current filters (defType, defYear)
 * and the paging state (defPage, isRefresh, hasNextPage) in its own fields, and every request
 * reads them. A single result observer uses isRefresh to decide whether to replace the list or
 * append to it. The view model's menu LiveData fill typeList and dateList, which are handed to
 * each popup whenever it opens, and tapping a result opens the details screen with its video id.
 */
package org.peltaren.zzzfun.ui.home.filter

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_filter_menu.*
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.FilterBean
import org.peltaren.zzzfun.data.module.FilterResultModule
import org.peltaren.zzzfun.databinding.ActivityFilterMenuBinding
import org.peltaren.zzzfun.ui.home.search.SearchActivity
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.widget.TitleBar
import org.peltaren.zzzfun.widget.pop.FilterDatePop
import org.peltaren.zzzfun.widget.pop.FilterTypePop

class FilterMenuActivity : BaseActivity<FilterMenuViewModel>() {

    /**
     * The binding is created lazily, so setContentView runs the first time dataBinding is read,
     * which here is in initDatabinding.
     */
    private val dataBinding: ActivityFilterMenuBinding by lazy {
        DataBindingUtil.setContentView<ActivityFilterMenuBinding>(
            this,
            R.layout.activity_filter_menu
        )
    }

    /**
     * Stays empty when the intent has no type_id extra, and is sent with every menu and result
     * request.
     */
    var typeId = ""
    private var typeName = ""

    var filterTypePop: FilterTypePop? = null
    var filterDatePop: FilterDatePop? = null

    private lateinit var mAdapter: FilterResultAdapter

    /**
     * An empty year or type means no filter, because picking "全部" in a popup stores "" here.
     * defPage is the page number, starting at 1, and is sent as a string.
     */
    var defYear = ""
    var defType = ""
    var defPage = 1

    /**
     * isRefresh true makes the next result replace the list, and false makes it append.
     * hasNextPage turns false once a load-more returns an empty page, and it is set back to true
     * by a refresh or a new filter.
     */
    var isRefresh = true
    var hasNextPage = true

    /**
     * These start empty and are filled by the menu observers below, so a popup opened before the
     * menu arrives shows no items.
     */
    var typeList = listOf<FilterBean>()
    var dateList = listOf<FilterBean>()

    override fun createViewModel(): FilterMenuViewModel {
        return ViewModelProviders.of(this).get(FilterMenuViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {

        viewModel?.let { mViewModel ->
            mViewModel.getFilterMenu(typeId)

            mViewModel.typeLiveData.observe(this, Observer {
                it?.let {
                    typeList = it
                }
            })

            mViewModel.timeLiveData.observe(this, Observer {
                it?.let {
                    dateList = it
                }
            })

            mViewModel.getFilterResult(typeId)
            mViewModel.filterResultLiveData.observe(this, Observer {
                // Only a running pull-down spinner is stopped here, because filter changes request
                // results without starting one.
                if (refresh_layout.state == RefreshState.Refreshing) {
                    refresh_layout.finishRefresh()
                }
                // Example: a refresh replaces the list with page 1, and a load-more appends page
                // 2. If page 3 comes back empty, hasNextPage becomes false and the footer shows no
                // more data. After that, the next pull-up ends at once in the load-more listener
                // without sending a request.
                if (isRefresh) {
                    mAdapter.setNewData(it)
                    // Every path that sets isRefresh to true also resets hasNextPage to true, so
                    // after a refresh the footer is normally re-armed rather than marked finished.
                    if (hasNextPage) {
                        refresh_layout.finishLoadMore()
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (it.isEmpty()) {
                        hasNextPage = false
                        refresh_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        mAdapter.addData(it)
                        refresh_layout.finishLoadMore()
                    }
                }
            })

            // A failed load-more undoes its page step, so the next pull-up asks for the same page
            // again. This only happens while hasNextPage is true, and it also stops whichever
            // spinner is still running.
            mViewModel.toastLiveData.observe(this, Observer {
                if (hasNextPage) {
                    if (!isRefresh) defPage--
                    if (refresh_layout.state == RefreshState.Refreshing) {
                        refresh_layout.finishRefresh()
                    } else if (refresh_layout.state == RefreshState.Loading) {
                        refresh_layout.finishLoadMore()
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
            .statusBarView(R.id.top_view)
            .init()

        ll_back.setOnClickListener {
            finish()
        }

        // Both extras are optional, and a missing one leaves the empty default in place.
        intent?.let {
            if (it.hasExtra("type_id")) {
                typeId = it.getStringExtra("type_id")
            }
            if (it.hasExtra("type_name")) {
                typeName = it.getStringExtra("type_name")
            }
        }

        titleBar.setCenterText(typeName)

        titleBar.setOnTitleBarChildViewClickListener(object : TitleBar.OnTitleBarChildViewClickListener {
            override fun onClick(v: View) {
                if (v.id == R.id.titleBar_rightImg_id) {
                    startActivity(Intent(this@FilterMenuActivity, SearchActivity::class.java))
                }
            }
        })

        tv_filter_type.setOnClickListener {
            // Only one tab shows as selected at a time. The popup is built on the first tap and
            // then reused.
            tv_filter_type.isSelected = true
            tv_filter_date.isSelected = false
            if (filterTypePop == null) {
                filterTypePop = FilterTypePop(this)

                // The popup slides down from one full height above its place, and slides back up
                // when dismissed.
                val inAnimation = createTranslateAnimation(0f, 0f, -1f, 0f)
                val outAnimation = createTranslateAnimation(0f, 0f, 0f, -1f)

                filterTypePop?.setBlurBackgroundEnable(false)
                filterTypePop?.setBackgroundColor(resources.getColor(R.color.transparent))
                filterTypePop?.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                // The width is taken from the decor view at the first tap and is not updated
                // afterwards.
                filterTypePop?.width = window.decorView.width
                filterTypePop?.setShowAnimation(inAnimation)
                filterTypePop?.setDismissAnimation(outAnimation)
                filterTypePop?.setOnFilterItemClickListener(object : FilterTypePop.OnFilterItemClickListener{
                    override fun onItemClick(item: String, position: Int) {
                        tv_filter_type.text = item
                        // A new type resets the list to page 1 in replace mode and keeps the
                        // current year filter. This call passes false as its last argument,
                        // whereas the pull actions pass true.
                        defPage = 1
                        isRefresh = true
                        hasNextPage = true
                        // The "全部" entry clears the type filter.
                        defType = if ("全部" == item) "" else item
                        viewModel?.getFilterResult(typeId, defPage.toString(), defYear, defType, false)
                        filterTypePop?.dismiss()
                    }
                })
            }
            // Given on every tap, so a menu that arrives after the first tap still shows.
            filterTypePop?.setFilterData(typeList)
            filterTypePop?.showPopupWindow(tv_filter_type)
        }

        tv_filter_date.setOnClickListener {
            tv_filter_type.isSelected = false
            tv_filter_date.isSelected = true
            if (filterDatePop == null) {
                filterDatePop = FilterDatePop(this)

                val inAnimation = createTranslateAnimation(0f, 0f, -1f, 0f)
                val outAnimation = createTranslateAnimation(0f, 0f, 0f, -1f)

                filterDatePop?.setBlurBackgroundEnable(false)
                filterDatePop?.setBackgroundColor(resources.getColor(R.color.transparent))
                filterDatePop?.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                filterDatePop?.width = window.decorView.width
                filterDatePop?.setShowAnimation(inAnimation)
                filterDatePop?.setDismissAnimation(outAnimation)
                filterDatePop?.setOnFilterItemClickListener(object : FilterDatePop.OnFilterItemClickListener{
                    override fun onItemClick(item: String, position: Int) {
                        tv_filter_date.text = item
                        defPage = 1
                        isRefresh = true
                        hasNextPage = true
                        // Mirrors the type popup, but sets the year and keeps the current type
                        // filter.
                        defYear = if ("全部" == item) "" else item
                        viewModel?.getFilterResult(typeId, defPage.toString(), defYear, defType, false)
                        filterDatePop?.dismiss()
                    }
                })
            }
            filterDatePop?.setFilterData(dateList)

            filterDatePop?.showPopupWindow(tv_filter_date)
        }

        mAdapter = FilterResultAdapter()
        // Results are laid out three per row.
        refresh_view.layoutManager = GridLayoutManager(this, 3)
        refresh_view.adapter = mAdapter
        refresh_view.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The tapped item is read from the adapter's data at the touched position, and
                // only its videoId is passed on.
                val result = adapter.data[position] as FilterResultModule
                startActivity(Intent(this@FilterMenuActivity, VideoDetailsActivity::class.java).apply {
                    putExtra("video_id", result.videoId)
                })
            }
        })
        // The empty layout is shown while the adapter holds no items. It is attached to the list's
        // parent view.
        mAdapter.setEmptyView(R.layout.empty_list, refresh_view.parent as ViewGroup)

        //下拉刷新
        refresh_layout.setOnRefreshListener {
            defPage = 1
            isRefresh = true
            hasNextPage = true
            getFilterResult()
        }

        //上拉加载
        refresh_layout.setOnLoadMoreListener {
            if (hasNextPage) {
                // Setting isRefresh to false makes the result observer append this page instead of
                // replacing the list.
                defPage++
                isRefresh = false
                getFilterResult()
            } else {
                refresh_layout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * The pull actions request results with the current category, page and filters, passing true
     * as the last argument.
     */
    private fun getFilterResult() {
        viewModel?.getFilterResult(typeId, defPage.toString(), defYear, defType, true)
    }

    /**
     * The values are fractions of the view's own size. For example, fromY -1 to toY 0 starts the
     * view one full height above its resting place and ends it there.
     */
    fun createTranslateAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float
    ): Animation {
        val tranAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            fromX,
            Animation.RELATIVE_TO_SELF,
            toX,
            Animation.RELATIVE_TO_SELF,
            fromY,
            Animation.RELATIVE_TO_SELF,
            toY
        ) //位移动画
        // Each slide lasts 500 ms and slows down toward its end.
        tranAnim.duration = 500
        tranAnim.interpolator = DecelerateInterpolator()
        return tranAnim
    }
}

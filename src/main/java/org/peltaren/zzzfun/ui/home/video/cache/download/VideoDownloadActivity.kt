/*
 * Shows cached videos on two swipeable pages: finished downloads and downloads in progress. A
 * sliding tab strip sits above the pages, and the screen opens on the in-progress page. initData
 * builds the page list, links tab clicks to the pager and the pager back to the tabs, then selects
 * index 1 on both. The layout is inflated lazily the first time dataBinding is read, which happens
 * when initDatabinding hands the binding the shared VideoCacheViewModel.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download

import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityVideoDownloadBinding
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheViewModel
import org.peltaren.zzzfun.ui.home.video.cache.download.complete.DownloadCompleteFragment
import org.peltaren.zzzfun.ui.home.video.cache.download.loading.DownloadingFragment

class VideoDownloadActivity : BaseActivity<VideoCacheViewModel>() {
    //标题
    private val tabTitles by lazy { arrayListOf("已缓存", "缓存中") }
    /**
     * The order must match tabTitles: index 0 is the finished page and index 1 is the in-progress
     * page, because getItem and getPageTitle read both lists with the same position.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Reading this value also sets the activity's content view, so the findViewById lookups in
     * initData only work after this property has been read.
     */
    private val dataBinding: ActivityVideoDownloadBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_video_download)
    }

    override fun createViewModel(): VideoCacheViewModel {
        return ViewModelProviders.of(this).get(VideoCacheViewModel::class.java)
    }

    override fun initViewModel() {
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initData() {
        super.initData()
        // 初始化状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(false)
            .statusBarView(R.id.top_view)
            .init()
        //返回上一层
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        // These are appended on every initData call, so their count equals the number of titles
        // only if initData runs once.
        fragments.add(DownloadCompleteFragment())
        fragments.add(DownloadingFragment())
        //tablayout
        findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(
            object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // This only covers tab-to-pager changes. Pager swipes reach the tabs through
                    // setViewPager below.
                    findViewById<ViewPager>(R.id.view_pager).currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }

            }
        )
        findViewById<ViewPager>(R.id.view_pager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return tabTitles[position]
                }
            }
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        // Tabs and pager are both set to 1, so the screen opens on DownloadingFragment under the
        // title "缓存中".
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 1
        findViewById<ViewPager>(R.id.view_pager).currentItem = 1
    }
}

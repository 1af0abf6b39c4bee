/*
 * Shows a weekly schedule as seven pages, one per day from Monday to Sunday, each a
 * TimeScheduleFragment built with its day code. A tab strip takes its labels from titles, and a
 * ViewPager holds the fragments. A listener in each direction keeps the two on the same index.
 * Both arrays are read by the same position, so they must keep the same length and order.
 */
package org.peltaren.zzzfun.ui.home.time

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_time_schedule.*
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityTimeScheduleBinding

class TimeScheduleActivity : BaseActivity<TimeScheduleModel>() {

    /**
     * Index of the day shown first; 0 is the Monday entry in both titles and fragments.
     */
    private var defPosition: Int = 0
    private var titles = arrayOf("一(月)", "二(火)", "三(水)", "四(木)", "五(金)", "六(土)", "日(日)")
    /**
     * Day codes "1" to "7" are the same values as DAY_MONDAY to DAY_SUNDAY, in the same order as
     * titles.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(
            TimeScheduleFragment.instance(DAY_MONDAY),
            TimeScheduleFragment.instance(DAY_TUESDAY),
            TimeScheduleFragment.instance(DAY_WEDNESDAY),
            TimeScheduleFragment.instance(DAY_THURSDAY),
            TimeScheduleFragment.instance(DAY_FRIDAY),
            TimeScheduleFragment.instance(DAY_SATURDAY),
            TimeScheduleFragment.instance(DAY_SUNDAY)
        )
    }

    private val bindingViews by lazy {
        DataBindingUtil.setContentView<ActivityTimeScheduleBinding>(
            this,
            R.layout.activity_time_schedule
        )
    }

    companion object {
        const val DAY_MONDAY = "1"
        const val DAY_TUESDAY = "2"
        const val DAY_WEDNESDAY = "3"
        const val DAY_THURSDAY = "4"
        const val DAY_FRIDAY = "5"
        const val DAY_SATURDAY = "6"
        const val DAY_SUNDAY = "7"
    }

    override fun initViewModel() {
    }

    override fun createViewModel(): TimeScheduleModel {
        return ViewModelProviders.of(this).get(TimeScheduleModel::class.java)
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

        ll_back.setOnClickListener { finish() }

        tab_layout.setTabData(titles)

        // Returns the prebuilt fragments by position, with getCount taken from fragments and page
        // titles from titles, so every index from 0 to 6 must exist in both.
        val mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        view_pager.adapter = mAdapter
        // A limit of 7 reaches every other page from any position, so each day's page stays loaded
        // once created rather than being torn down when it scrolls out of range.
        view_pager.offscreenPageLimit = titles.size

        // Tab and pager start on the same index so they agree before either listener is attached.
        tab_layout.currentTab = defPosition
        view_pager.currentItem = defPosition

        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // A tab tap moves the pager, and onPageSelected then sets the same tab again.
                view_pager.currentItem = position
            }
        })


        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe moves the highlighted tab to the page now shown.
                tab_layout.currentTab = position
            }
        })
    }
}

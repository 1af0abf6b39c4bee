/*
 * Hosts a three-page ranking screen in which a segmented tab bar and a ViewPager show the same
 * pages, each page one of three prebuilt fragments. Listeners in both directions keep the selected
 * tab and the shown page in step. The layout is set as content by the lazy binding when
 * initDatabinding first reads it, so the views that initData looks up by id exist only after that
 * read.
 */
package org.peltaren.zzzfun.ui.home.rank

import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivityRankBinding
import org.peltaren.zzzfun.ui.home.rank.anim.AnimFragment
import org.peltaren.zzzfun.ui.home.rank.film.FilmFragment
import org.peltaren.zzzfun.ui.home.rank.theatre.TheatreFragment

class RankActivity  : BaseActivity<RankViewModel>() {
    /**
     * Index of the tab and page shown first; 0 opens on the first entry of titles and fragments.
     */
    private var defPosition = 0

    /**
     * One label per entry in fragments, in the same order; getPageTitle indexes this array by
     * pager position up to fragments.size, so the two must stay the same length.
     */
    private var titles = arrayOf("动漫", "剧场", "其他")

    /**
     * Built once on first access, so getItem hands the pager the same three instances every time
     * it asks.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(AnimFragment(), TheatreFragment(), FilmFragment())
    }

    /**
     * Inflating through setContentView means the first read of this property also sets the
     * activity's layout.
     */
    private val dataBinding: ActivityRankBinding by lazy {
        DataBindingUtil.setContentView<ActivityRankBinding>( this,R.layout.activity_rank)
    }

    override fun createViewModel(): RankViewModel {
        return ViewModelProviders.of(this).get(RankViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel =viewModel
    }

    override fun initViewModel() {
    }

    override fun initData() {
        super.initData()

        // Gives the status bar a fixed colour with light icons and uses top_view as the view
        // behind the status bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(false)
            .statusBarView(R.id.top_view)
            .init()

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }


        findViewById<SegmentTabLayout>(R.id.tab_layout).setTabData(titles)

        val mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        findViewById<ViewPager>(R.id.view_pager).adapter = mAdapter
        // With three titles the limit is 3, which keeps every page loaded, so switching tabs does
        // not rebuild a page's views.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = titles.size
        // Tab and pager are both set to defPosition before the listeners are attached, so this
        // start position triggers neither listener.
        findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab = defPosition
        findViewById<ViewPager>(R.id.view_pager).currentItem = defPosition
        // A tapped tab moves the pager here, and a swiped page moves the tab in onPageSelected
        // below, so both stay on the same index.
        findViewById<SegmentTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = position
            }
            override fun onTabReselect(position: Int) {
            }
        })

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab = position
            }
        })
    }

}

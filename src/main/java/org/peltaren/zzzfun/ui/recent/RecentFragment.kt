/*
 * Hosts three child list fragments in a ViewPager under a segmented tab bar, keeping the selected
 * tab and the current page in step. initData sets the tab titles, installs a FragmentPagerAdapter
 * over the lazily built fragment list, and selects position 0 on both widgets. It then registers
 * two listeners: selecting a tab moves the pager, and selecting a page moves the tab. The titles
 * array and the fragment list are indexed by the same position, so they must keep the same length
 * and order.
 */
package org.peltaren.zzzfun.ui.recent

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.jd.tiktok.app.BaseFragment

import kotlinx.android.synthetic.main.fragment_recent.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.databinding.FragmentRecentBinding
import org.peltaren.zzzfun.ui.recent.anim.AnimFragment
import org.peltaren.zzzfun.ui.recent.film.FilmFragment
import org.peltaren.zzzfun.ui.recent.theatre.TheatreFragment

class RecentFragment : BaseFragment<RecentViewModel>() {
    private lateinit var dataBinding: FragmentRecentBinding
    override fun createLayout(): Int {
        return R.layout.fragment_recent
    }

    /**
     * Nothing is observed here. The view model is only handed to the binding.
     */
    override fun initViewModel() {
    }

    override fun createViewModel(): RecentViewModel {
        return RecentViewModel()
    }

    override fun initDatabinding(view: View) {
        dataBinding = FragmentRecentBinding.bind(view)
        dataBinding.viewModel = viewModel
    }

    private val defPosition = 0
    /**
     * Besides labelling the tabs, its size sets the pager's offscreen page limit.
     */
    private var titles = arrayOf("动漫", "剧场", "其他")

    /**
     * Built once on first access, so getItem always hands back the same three instances.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(
            AnimFragment(),TheatreFragment(),FilmFragment()
        )
    }

    override fun initData() {
        segment_tab.setTabData(titles)
        val fragmentPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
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
        view_pager.adapter = fragmentPagerAdapter
        // With a limit of 3 and only three pages, every child fragment stays alive while the user
        // swipes between them.
        view_pager.offscreenPageLimit = titles.size
        segment_tab.currentTab = defPosition
        // Both positions are set before the listeners are added, so this initial selection
        // triggers neither listener.
        view_pager.currentItem = defPosition

        segment_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_pager.currentItem = position
            }

            // Tapping the already selected tab does nothing.
            override fun onTabReselect(position: Int) {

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
                segment_tab.currentTab = position
            }

        })
    }

}

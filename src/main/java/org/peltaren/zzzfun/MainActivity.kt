/*
 * Hosts the main screen, where a bottom bar with four tabs switches among four root fragments kept
 * in one container and the status bar colour changes per tab. initData builds the tab entries from
 * three lists that share the same indexes. It then reuses fragments already restored by the
 * fragment manager or creates and loads new ones, and wires tab selection and reselection.
 * Selection shows the chosen fragment and hides the one recorded in prePosition. An announcement
 * dialog appears when the network is available and a stored flag equals 1, and leaving the screen
 * takes two back presses within two seconds.
 */
package org.peltaren.zzzfun

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.jd.tiktok.app.BaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager

import me.yokeyword.fragmentation.ISupportFragment

import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.base.UIState
import org.peltaren.zzzfun.databinding.ActivityMainBinding
import org.peltaren.zzzfun.ui.MainViewModel
import org.peltaren.zzzfun.ui.home.HomeFragment
import org.peltaren.zzzfun.ui.mine.MineFragment
import org.peltaren.zzzfun.ui.recent.RecentFragment
import org.peltaren.zzzfun.ui.trends.TrendsFragment
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.NetworkUtils
import org.peltaren.zzzfun.widget.dialog.AnnouncementDialog

import kotlin.system.exitProcess

class MainActivity : BaseActivity<MainViewModel>() {

    /**
     * Set only when the announcement conditions hold and stays null otherwise.
     */
    private var annouceDialog:AnnouncementDialog? = null
    /**
     * Lazy, so the layout is inflated and set as the content view on the first access to this
     * property, such as in initDatabinding.
     */
    private val dataBinding: ActivityMainBinding by lazy {
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
    }

    override fun createViewModel(): MainViewModel {
        return MainViewModel()
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
    }

    override fun initData() {

        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .statusBarColor(R.color.color_33405B)   //状态栏颜色
            .addTag("PicAndColor")
            .init()

        // The loop bound comes from tabImageNormal, so tabTitles and tabImageSelected must hold at
        // least as many entries for the getters to index them. Each anonymous entry captures its
        // own i.
        for (i in 0 until tabImageNormal.size) {
            tabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return tabTitles[i]
                }

                override fun getTabSelectedIcon(): Int {
                    return tabImageSelected[i]
                }

                override fun getTabUnselectedIcon(): Int {
                    return tabImageNormal[i]
                }
            })
        }
        findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(tabEntities)


        // A non-null HomeFragment means the fragments were restored with the activity and are
        // already attached, so they are looked up instead of being loaded again.
        val homeFragment = findFragment(HomeFragment::class.java)
        if (homeFragment == null) {
            mFragments[0] = HomeFragment()
            mFragments[1] = RecentFragment()
            mFragments[2] = MineFragment()
            mFragments[3] = TrendsFragment()
            // Loads all four fragments into fl_container with index 0 shown and the rest hidden,
            // which matches prePosition's starting value of 0.
            loadMultipleRootFragment(
                R.id.fl_container,
                0,
                mFragments[0],
                mFragments[1],
                mFragments[2],
                mFragments[3]
            )
        } else {
            mFragments[0] = homeFragment
            // Fragments are found by class, so each tab needs a distinct fragment class.
            mFragments[1] = findFragment(RecentFragment::class.java)
            mFragments[2] = findFragment(MineFragment::class.java)
            mFragments[3] = findFragment(TrendsFragment::class.java)
        }
        findViewById<CommonTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {

                // Example: switching from tab 0 to tab 2 shows mFragments[2] and hides
                // mFragments[0], then prePosition becomes 2 for the next switch.
                showHideFragment(mFragments[position], mFragments[prePosition])
                prePosition = position

                // Tab 0 uses color_33405B and tabs 1 and 2 use color_2C3340. Tab 3 has no branch,
                // so it keeps whatever colour was set last.
                when (position) {
                    0, 1, 2 ->
                        ImmersionBar.with(this@MainActivity)
                    .statusBarColor(if (position == 0) R.color.color_33405B else R.color.color_2C3340)
                    .statusBarDarkFont(false)   //状态栏字体是否为深色（黑色）
                    .init()
                }
            }

            override fun onTabReselect(position: Int) {
                // The cast expects every tab fragment to extend BaseFragment. Only a child back
                // stack with more than one entry is popped, down to the entry of the named class,
                // which is kept because of the false argument; TrendsFragment is left as is.
                val currentFragment = mFragments[position] as BaseFragment<*>
                val fragmentManager: FragmentManager = currentFragment.childFragmentManager
                if (fragmentManager.backStackEntryCount > 1){
                    when (currentFragment) {
                        is HomeFragment -> currentFragment.popToChild(HomeFragment::class.java,false)
                        is RecentFragment -> currentFragment.popToChild(RecentFragment::class.java,false)
                        is MineFragment -> currentFragment.popToChild(MineFragment::class.java,false)
                        else -> { }
                    }
                }
            }
        })
        //显示公告
        if (NetworkUtils.isNetworkAvailable(this) && MMKVUtils.getAnnounce() == 1) {
            // Content and link both come from MMKV storage.
            annouceDialog =  AnnouncementDialog(this,R.style.DialogStyle)
            annouceDialog?.apply {
                setContent(MMKVUtils.getAnnounceContent(),MMKVUtils.getAnnounceUrl())
                setOnDialogClickListener(object : AnnouncementDialog.DialogClickListener{
                    override fun onConfirm() {}

                    // Hands the announcement link to whatever app handles ACTION_VIEW for that
                    // URI.
                    override fun loadWebView(url: String) {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        this@MainActivity.startActivity(intent)
                    }

                })
                showDialog(this@MainActivity)
            }

        }
    }
    // 再按一下返回键事件
    private var lastBackPressDate = 0L

    /**
     * The first press only records the time and asks the view model for a toast, and a later press
     * within 2000 ms clears the GSY video cache and exits. Example: presses at t=1000 and t=2500
     * are 1500 apart, so the app exits, while presses at t=1000 and t=3500 are 2500 apart, so the
     * window restarts at 3500.
     */
    override fun onBackPressed() {
        if (lastBackPressDate == 0L) {
            lastBackPressDate = System.currentTimeMillis()
            viewModel?.updateViewState(UIState.STATE_TOAST, "再按一次退出")
        } else {
            val currTime = System.currentTimeMillis()
            if (currTime - lastBackPressDate <= 2000) {
                GSYVideoManager.instance().clearAllDefaultCache(this)
                // Ends the whole process instead of finishing the activity, so the cache clear has
                // to run before it.
                exitProcess(0)
            } else {
                // Past the window, the toast is shown directly rather than through the view model,
                // and the two-second window restarts from this press.
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show()
                lastBackPressDate = currTime
            }
        }
    }

    /**
     * Index of the tab currently shown, read as the fragment to hide on the next selection.
     */
    private var prePosition = 0
    /**
     * Index n of tabTitles, tabImageNormal and tabImageSelected describes tab n, in the same order
     * as mFragments.
     */
    private val tabTitles by lazy {
        arrayListOf("主页","最近更新","我的","动态")
    }
    private val tabImageNormal by lazy {
        arrayListOf(
            R.mipmap.ic_home_unselected,
            R.mipmap.ic_news_unselected,
            R.mipmap.ic_mine_unselected,
            R.mipmap.ic_trends_unselected
        )
    }
    private val tabImageSelected by lazy {
        arrayListOf(
            R.mipmap.ic_home_selected,
            R.mipmap.ic_news_selected,
            R.mipmap.ic_mine_selected,
            R.mipmap.ic_trends_selected
        )
    }

    // 底栏的 fragments
    private val mFragments = arrayOfNulls<ISupportFragment>(4)
    /**
     * Filled in initData by appending, so calling initData twice would double the tabs.
     */
    private var tabEntities = ArrayList<CustomTabEntity>()
}

/*
 * Drives the home screen of MainActivity against the stub server with finger gestures, checking
 * the feed's sections, pull-to-refresh, banner routing, login gating and the shortcut buttons.
 * Each test first calls openHome, which launches the activity, finds HomeFragment and waits until
 * the feed adapter holds data. The list and refresh getters look their views up on each read, so
 * they work once openHome has assigned home. Taps queue the intents they start on Robolectric's
 * shadow activity, and started() takes the next one off, so each check uses exactly one launch.
 */
package org.peltaren.zzzfun.ui.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.HomeDataSection
import org.peltaren.zzzfun.ui.BannerDetailsActivity
import org.peltaren.zzzfun.ui.home.classify.ClassifyActivity
import org.peltaren.zzzfun.ui.home.filter.FilterMenuActivity
import org.peltaren.zzzfun.ui.home.rank.RankActivity
import org.peltaren.zzzfun.ui.home.search.SearchActivity
import org.peltaren.zzzfun.ui.home.time.TimeScheduleActivity
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.ui.mine.history.HistoryRecordActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.HOME_AD_URL

class HomeFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    private val list get() = home.requireView().findViewById<RecyclerView>(R.id.refresh_view)
    private val refresh get() = home.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    private fun openHome() {
        main = launch(MainActivity::class.java)
        home = main.findFragment(HomeFragment::class.java)!!
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
    }

    /**
     * nextStartedActivity removes the intent it returns, so two calls read two different launches;
     * null means no activity was started since the last read.
     */
    private fun started(): Intent? = shadowOf(main).nextStartedActivity
    /**
     * Taps the view with this id in the home layout and returns the class name of the screen the
     * tap started; the !! fails if the tap started nothing.
     */
    private fun tapOpens(id: Int) = tap(home.requireView().findViewById(id)).let { started()!!.component!!.className }

    @Test
    fun feedShowsTitledSectionsRefreshesAndOpensVideos() {
        openHome()
        // Skips everything above the first 动漫 header, then expects the header, its more link and
        // two video rows, each with a title and an episode text, in feed order.
        assertEquals(listOf("动漫", "更多 >", "动漫12", "更新至第2集", "动漫11", "更新至第5集"),
            visibleTexts(list).dropWhile { it != "动漫" }.take(6))
        val rows = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as HomeDataSection }
        // Only header rows carry header text, and the three sections come in server order.
        assertEquals(listOf("动漫", "剧场", "其他"), rows.filter { it.isHeader }.map { it.header })

        // The name changes only on the server, so it can reach the screen only if the pull-down
        // drag really sends a new request.
        server.edit { video("1012")!!.name = "新番1012" }
        drag(list, 400f)
        waitUntil { "新番1012" in visibleTexts(list) }
        // Two calls to the feed endpoint, one from openHome and one from the refresh; state None
        // shows the spinner has ended.
        assertEquals(2, server.requestsTo("astore/a_tj.php").size)
        assertEquals(RefreshState.None, refresh.state)

        // Adapter position 1 is the 动漫 header with its more link, and position 2 is the first
        // video under it, whose id is 1012.
        tap(list.row(2))
        val video = started()!!
        assertEquals(VideoDetailsActivity::class.java.name to "1012", video.component!!.className to video.getStringExtra("video_id"))
        tap(list.row(1).findViewById(R.id.tv_more))
        val filter = started()!!
        assertEquals(FilterMenuActivity::class.java.name, filter.component!!.className)
        assertEquals("1" to "动漫", filter.getStringExtra("type_id") to filter.getStringExtra("type_name"))
    }

    @Test
    fun bannerOpensItsVideoAndTheAdFollowsTheAboutSetting() {
        openHome()
        val banner = home.requireView().findViewById<Banner>(R.id.banner)
        val pager = banner.getChildAt(0) as ViewPager
        waitUntil { pager.adapter?.count == 6 } // 3 videos and the ad, wrapped at both ends
        // The pager rests on the first real page, so the tap opens the first banner video, 1012.
        tap(banner)
        assertEquals("1012", started()!!.getStringExtra("video_id"))

        // Jumps without animation to page 4 and waits until the pager reports it, so the taps that
        // follow hit the ad page.
        pager.setCurrentItem(4, false) // the ad
        waitUntil { pager.currentItem == 4 }
        // Under "0" the ad URL opens in the in-app web view, under "1" it goes out as an
        // ACTION_VIEW intent, and under an empty value the tap starts nothing, so started()
        // returns null.
        MMKVUtils.saveAbout("0")
        tap(banner)
        val page = started()!!
        assertEquals(BannerDetailsActivity::class.java.name to HOME_AD_URL, page.component!!.className to page.getStringExtra("webview_url"))
        MMKVUtils.saveAbout("1")
        tap(banner)
        val outside = started()!!
        assertEquals(Intent.ACTION_VIEW to HOME_AD_URL, outside.action to outside.dataString)
        MMKVUtils.saveAbout("")
        tap(banner)
        assertNull(started())
    }

    @Test
    fun historyAndCacheAskForALoginFirst() {
        openHome()
        // Before loginAs, both entries lead to the login screen instead of their own screens.
        assertEquals(LoginActivity::class.java.name, tapOpens(R.id.ll_history))
        assertEquals(LoginActivity::class.java.name, tapOpens(R.id.ll_cache))
        loginAs()
        assertEquals(HistoryRecordActivity::class.java.name, tapOpens(R.id.ll_history))
        assertEquals(VideoDownloadActivity::class.java.name, tapOpens(R.id.ll_cache))
    }

    @Test
    fun searchBoxAndHeaderShortcutsOpenTheirScreens() {
        openHome()
        // Each tap uses up one started intent, so the two lists pair ids with screens by order.
        assertEquals(listOf(SearchActivity::class.java, RankActivity::class.java, TimeScheduleActivity::class.java, ClassifyActivity::class.java).map { it.name },
            listOf(R.id.tv_search, R.id.ll_rank, R.id.ll_time_schedule, R.id.ll_classify).map { tapOpens(it) })
    }

    @Test
    fun failedRefreshEndsTheSpinnerWithAToast() {
        openHome()
        // From here on, every call to the feed endpoint answers with a failure carrying this
        // message.
        server.api("astore/a_tj.php") { server.fail(1, "推荐加载失败") }
        drag(list, 400f)
        // Waiting for state None shows the spinner stops on failure too; the toast carries the
        // server's message, and row 2 still shows 动漫12, so the loaded rows stay.
        waitUntil { refresh.state == RefreshState.None }
        assertEquals("推荐加载失败", ShadowToast.getTextOfLatestToast())
        assertEquals("动漫12", visibleTexts(list.row(2))[0])
    }
}

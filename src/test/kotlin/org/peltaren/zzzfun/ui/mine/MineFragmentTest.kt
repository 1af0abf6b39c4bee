/*
 * Drives the Mine tab of MainActivity against the stub server: the user header, pull-to-refresh,
 * the daily check-in, the menu that changes with login state and server flags, and the screens
 * each entry or header tap starts. The top-level helpers open the tab, read header texts and menu
 * labels and pull the refresh layout; SystemSettingActivityTest imports several of them. Each test
 * first sets up login and server data with loginAs and server.edit, then waits for the fragment to
 * show the result. The fragment's sharedViewModel login LiveData is set by hand where a test
 * replays a login or logout the fragment must react to.
 */
package org.peltaren.zzzfun.ui.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.ui.home.video.frames
import org.peltaren.zzzfun.ui.mine.collect.VideoCollectActivity
import org.peltaren.zzzfun.ui.mine.feedback.FeedbackManagerActivity
import org.peltaren.zzzfun.ui.mine.game.GameActivity
import org.peltaren.zzzfun.ui.mine.history.HistoryRecordActivity
import org.peltaren.zzzfun.ui.mine.ingegral.IngegralActivity
import org.peltaren.zzzfun.ui.mine.promotion.PromotionActivity
import org.peltaren.zzzfun.ui.mine.recharge.RechargeActivity
import org.peltaren.zzzfun.ui.mine.setting.SystemSettingActivity
import org.peltaren.zzzfun.ui.mine.setting.info.EditUserInfoActivity
import org.peltaren.zzzfun.ui.mine.share.ShareActivity
import org.peltaren.zzzfun.ui.mine.trends.MyTrendsActivity
import org.peltaren.zzzfun.ui.mine.upgrade.UpgradeActivity
import org.peltaren.zzzfun.ui.visitor.AccountTest
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubData

/** Opens MainActivity on the Mine tab. */
fun AppTest.openMine(): MineFragment {
    // The tab layout's first child holds the tab views, and clicking the third of them switches to
    // the Mine tab the way a tap would.
    val main = launch(MainActivity::class.java)
    (main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
    // The !! fails the test right here if the click attached no MineFragment.
    val mine = main.findFragment(MineFragment::class.java)!!
    // The fragment can be found before it is shown; callers read its views only once it is
    // visible.
    waitUntil { mine.isVisible }
    return mine
}

/**
 * Returns the TextView's text as a plain String so assertions compare strings; requireView throws
 * if the fragment has no view yet.
 */
fun MineFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

/**
 * Reads the adapter's live data list, so labels and flags are what the fragment last set, whether
 * or not their rows are laid out.
 */
fun MineFragment.menu() = (requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter as MineMenuAdapter).data

/**
 * Pulls the list down as a finger would. The spinner reports the refresh when its settle animation
 * ends, which needs a drawn frame; that end is called here.
 */
fun AppTest.pull(mine: MineFragment) {
    val swipe = mine.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
    // A positive distance pulls downward; 1000 is far enough that the next line can require the
    // refresh to have started.
    pull(swipe, 1000f)
    assertTrue(swipe.isRefreshing)
    // The spinner is the one child with an animation attached; single fails on zero or several, so
    // a changed layout is noticed here.
    val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it.animation != null }
    // onAnimationEnd is not public on View, so it is made accessible and invoked by reflection to
    // deliver the end the KDoc describes.
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
}

/** The visitor state: the login button instead of the user, and the visitor menu. */
fun MineFragment.showsVisitor() = requireView().findViewById<View>(R.id.btn_login_view).isShown &&
    !requireView().findViewById<View>(R.id.cl_login_view).isShown &&
    menu().map { it.menuName } == listOf("我的追番", "系统设置", "签到兑换", "意见反馈")

/**
 * Each test starts logged out unless it calls loginAs, which is why
 * entriesOpenTheirScreensAndVisitorsGoToLogin sees the visitor state without any setup.
 */
class MineFragmentTest : AccountTest() {
    /** Glide is a static singleton: a fresh one, so no picture comes from an earlier test's caches. */
    @Before
    fun freshGlide() = Glide.tearDown()

    // The six entries a logged-in user gets when the server flags add nothing; tests compare
    // labels and order exactly.
    private val loggedInMenu = listOf("历史记录", "我的追番", "缓存管理", "系统设置", "签到兑换", "意见反馈")
    // Added after loggedInMenu when the user's h5 flag is "0"; with pay "1" the donation entry
    // follows, giving 6 + 5 + 1 = 12 entries.
    private val h5Entries = listOf("我的动态", "游戏", "积分商城", "分享APP", "活动")

    /** Taps the menu entry [label] and returns the screen it starts. */
    private fun MineFragment.open(label: String): String? {
        val list = requireView().findViewById<RecyclerView>(R.id.refresh_view)
        // Adapter positions are one ahead of the data list, so data index 5 is tapped at position
        // 6; an unknown label gives -1 + 1 = 0, the row before the menu.
        val position = menu().indexOfFirst { it.menuName == label } + 1
        // Rows off screen have no view holder, so the list is scrolled first and the test waits
        // until that row is bound.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        frames() // the scrolled list is laid out before the finger lands
        tapRow(list, position)
        // nextStartedActivity removes the intent it returns, so each call sees only what this tap
        // started, and null when it started nothing.
        return shadowOf(requireActivity()).nextStartedActivity?.component?.className
    }

    @Test
    fun headerShowsTheUserReloadsOnPullAndFollowsTheLoginState() {
        // The VIP account gives known values: a nickname, a due date, 888 points and a VIP badge.
        loginAs(StubData.VIP_ID)
        val mine = openMine()
        waitUntil { mine.text(R.id.tv_user_name) == "会员小樱" }
        assertEquals(listOf("2030-12-31", "888"), listOf(mine.text(R.id.tv_vip_due_date), mine.text(R.id.tv_integral)))
        assertTrue(mine.requireView().findViewById<View>(R.id.iv_vip).isShown)
        // Glide has been torn down before the test, so this request proves the avatar was fetched
        // from the server rather than from a cache.
        waitUntil { server.requestsTo("pic/avatar-vip.png").isNotEmpty() }

        // A blank nickname and 999 points on the server: once the pull reloads, the points change
        // and the name falls back to StubData.VIP_NAME.
        server.edit { user(StubData.VIP_ID)!!.apply { nickname = ""; points = "999" } }
        pull(mine)
        waitUntil { mine.text(R.id.tv_integral) == "999" }
        // The spinner must stop once the reload's data has arrived.
        assertFalse(mine.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing)
        assertEquals(StubData.VIP_NAME, mine.text(R.id.tv_user_name))

        MMKVUtils.quitLogin() // as the settings' log out does
        // The fragment observes this LiveData; setting false switches it to the visitor header and
        // menu at once, so the next line checks without waiting.
        mine.sharedViewModel.loginStateLiveData.value = false
        assertTrue(mine.showsVisitor())
        // A full login through the form with no LiveData set by the test; the header must update
        // from what the login screen does on success.
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_user_name, StubData.ORDINARY_NAME)
        login.type(R.id.et_pass_word, StubData.ORDINARY_PASSWORD)
        login.type(R.id.et_verification_code, shownCaptcha(login))
        login.findViewById<View>(R.id.tv_login).performClick()
        waitUntil { mine.text(R.id.tv_user_name) == "普通小明" }
        // An ordinary user gets no badge and only the base six entries.
        assertFalse(mine.requireView().findViewById<View>(R.id.iv_vip).isShown)
        assertEquals(loggedInMenu, mine.menu().map { it.menuName })
    }

    @Test
    fun anExpiredSessionLogsOut() {
        loginAs(StubData.VIP_ID)
        // The server now holds a different token from the one loginAs stored, so loading the Mine
        // tab must end in a local logout and the visitor state.
        server.edit { user(StubData.VIP_ID)!!.apptoken = "newer-token" }
        val mine = openMine()
        waitUntil { !MMKVUtils.isLogin() }
        assertTrue(mine.showsVisitor())
    }

    @Test
    fun signsInOnceADayAndShowsTheNewPoints() {
        loginAs(StubData.VIP_ID)
        val mine = openMine()
        waitUntil { mine.text(R.id.tv_integral) == "888" }
        mine.requireView().findViewById<View>(R.id.tv_check_in).performClick()
        // A check-in adds 10 points: 888 + 10 = 898.
        waitUntil { mine.text(R.id.tv_integral) == "898" }
        assertEquals("签到成功，积分+10", ShadowToast.getTextOfLatestToast())
        mine.requireView().findViewById<View>(R.id.tv_check_in).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "今天已经签到过了" }
        // The second tap on the same day only shows a toast; the server's points stay at 898.
        assertEquals("898", server.data.user(StubData.VIP_ID)!!.points)
    }

    @Test
    fun entriesOpenTheirScreensAndVisitorsGoToLogin() {
        val mine = openMine()
        assertTrue(mine.showsVisitor())
        // Settings is the only entry a visitor can open.
        assertEquals(SystemSettingActivity::class.java.name, mine.open("系统设置"))
        // The other three visitor entries all start LoginActivity, so distinct collapses the three
        // results to one.
        assertEquals(listOf(LoginActivity::class.java.name), listOf("我的追番", "签到兑换", "意见反馈").map { mine.open(it) }.distinct())
        mine.requireView().findViewById<View>(R.id.btn_login_view).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(mine.requireActivity()).nextStartedActivity.component!!.className)
        mine.requireView().findViewById<View>(R.id.iv_user_head).performClick()
        // A visitor's avatar tap starts nothing.
        assertNull(shadowOf(mine.requireActivity()).nextStartedActivity)

        // The seeded member has pay "1" and h5 "0": every entry is there.
        loginAs(StubData.VIP_ID)
        // loginAs alone does not refresh the fragment; setting the LiveData to true makes it
        // reload the user and the menu.
        mine.sharedViewModel.loginStateLiveData.value = true
        waitUntil { mine.menu().size == 12 }
        // One screen per menu entry, in menu order.
        val screens = listOf(
            HistoryRecordActivity::class.java, VideoCollectActivity::class.java, VideoDownloadActivity::class.java,
            SystemSettingActivity::class.java, UpgradeActivity::class.java, FeedbackManagerActivity::class.java,
            MyTrendsActivity::class.java, GameActivity::class.java, IngegralActivity::class.java,
            ShareActivity::class.java, PromotionActivity::class.java, RechargeActivity::class.java
        )
        assertEquals(loggedInMenu + h5Entries + "捐赠", mine.menu().map { it.menuName })
        // Opens every entry in turn; open consumes each started intent, so the results line up
        // with the entries.
        assertEquals(screens.map { it.name }, mine.menu().map { mine.open(it.menuName) })
        mine.requireView().findViewById<View>(R.id.iv_user_head).performClick()
        assertEquals(EditUserInfoActivity::class.java.name, shadowOf(mine.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theServersFlagsAddTheirEntriesAndNewRepliesMarkFeedback() {
        // The newrep flag is set before login so the first menu load already carries it.
        server.edit { user(StubData.ORDINARY_ID)!!.newrep = "1" }
        loginAs(StubData.ORDINARY_ID)
        val mine = openMine()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.refresh_view)
        waitUntil { mine.menu().any { it.isNewRep } }
        assertEquals(loggedInMenu, mine.menu().map { it.menuName })
        // Position 6 is the feedback entry, data index 5 plus the row before the menu; its
        // new-reply tip must be shown.
        waitUntil { list.findViewHolderForAdapterPosition(6) != null }
        assertTrue(list.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<View>(R.id.tv_msg_tip).isShown)

        // With h5 "0" the next reload appends the five H5 entries after the base six.
        server.edit { user(StubData.ORDINARY_ID)!!.h5 = "0" }
        pull(mine)
        waitUntil { mine.menu().size > 6 }
        assertEquals(loggedInMenu + h5Entries, mine.menu().map { it.menuName })
    }

    @Test
    fun theH5EntriesLoadTheServersPagesWithTheToken() {
        loginAs(StubData.VIP_ID)
        val pages = listOf(Triple(GameActivity::class.java, "h5/game", "游戏"), Triple(IngegralActivity::class.java, "h5/shop", "积分商城"),
            Triple(ShareActivity::class.java, "h5/share", "分享"), Triple(PromotionActivity::class.java, "h5/open", "活动"))
        for ((cls, path, title) in pages) {
            val page: Activity = launch(cls)
            val url = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
            // Each H5 page loads the server path with the logged-in user's token as the apptoken
            // query parameter.
            assertEquals("${Constant.BASE_URL}$path?apptoken=${StubData.VIP_TOKEN}", url)
            assertTrue(title in visibleTexts(page.window.decorView))
        }
    }
}

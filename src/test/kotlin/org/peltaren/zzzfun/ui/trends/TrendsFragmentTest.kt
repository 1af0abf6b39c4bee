/*
 * Tests the trends feed on the main screen's trends tab and provides the openTrendsTab, list and
 * adapter helpers that the details tests also use. The feed loads only when its tab is first
 * shown. The tests cover row content and badges, paging to the end, refresh, failed pages asked
 * again, opening details or a picture preview, the login gate on publishing, and the badge of a
 * rebound row.
 */
package org.peltaren.zzzfun.ui.trends

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreviewActivity
import com.flyco.tablayout.CommonTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TrendsModule
import org.peltaren.zzzfun.ui.home.labelsOnOneRow
import org.peltaren.zzzfun.ui.home.officialThenVipThenNone
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.trends.details.TrendsDetailsActivity
import org.peltaren.zzzfun.ui.trends.publish.TrendsPublishActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.TRENDS_PAGE
import stubserver.trendsStore

/** Starts the main screen, taps its 动态 tab and waits for the feed's first page. */
fun AppTest.openTrendsTab(): TrendsFragment {
    val main = launch(MainActivity::class.java)
    val trends = main.findFragment(TrendsFragment::class.java)!!
    assertTrue(server.requestsTo("gbook/gbooklist").isEmpty()) // loaded when first shown
    (main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
    waitUntil { trends.adapter().data.isNotEmpty() }
    return trends
}

/**
 * Both helpers need the fragment's view, so they work only after it has been created.
 */
fun TrendsFragment.list(): RecyclerView = requireView().findViewById(R.id.refresh_view)
fun TrendsFragment.adapter() = list().adapter as TrendsAdapter

/** A tall screen, so that a page of rows is laid out. */
@Config(qualifiers = "h2400dp")
class TrendsFragmentTest : AppTest() {
    private lateinit var trends: TrendsFragment
    /**
     * Re-read on each access, so waits see the current view and data.
     */
    private val refresh get() = trends.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val rows get() = trends.adapter().data
    /**
     * The pg value of each feed request in the order sent, which the paging checks compare.
     */
    private fun pages() = server.requestsTo("gbook/gbooklist").map { it.params["pg"] }

    @Test
    fun feedShowsTextAndPictureRowsPagesAndRefreshes() {
        trends = openTrendsTab()
        val list = trends.list()
        assertEquals(listOf("zzzFun官方", "2024-05-12 12:00", "zzzFun 动态上线啦，欢迎分享你的追番心得！", "回复 ", "2"),
            visibleTexts(list.row(0)))
        assertEquals(listOf(1, 0, 0, 1), rows.take(4).map { it.itemType }) // 12 and 9 have pictures
        // The official badge is identified by the resource its drawable was created from.
        assertEquals(R.mipmap.ic_official, shadowOf(list.row(0).findViewById<ImageView>(R.id.iv_user_label).drawable).createdFromResId)
        assertEquals(View.GONE, list.row(2).findViewById<View>(R.id.iv_user_label).visibility) // not a member

        pull(refresh, -1000f)
        // Two pages hold 12 trends in all.
        waitUntil { rows.size == 12 }
        pull(refresh, -1000f)
        waitUntil { pages().size == 3 && refresh.state == RefreshState.None }
        pull(refresh, -1000f) // past the end: no request
        // Page 3 was asked once, and the pull past the end added nothing.
        assertEquals(listOf("1", "2", "3"), pages())

        // The new post appears at the top after a positive pull, and the list holds a single page
        // of TRENDS_PAGE rows again.
        server.edit { trendsStore.post(user(StubData.ORDINARY_ID)!!, "刚发的", "", "", "") }
        pull(refresh, 1000f)
        waitUntil { rows.first().artconten == "刚发的" }
        assertEquals(TRENDS_PAGE, rows.size)
    }

    @Test
    fun aRowOpensItsDetailsAndAPictureItsPreview() {
        trends = openTrendsTab()
        val main = trends.requireActivity()
        // Row 1 is trend 11, which links to a video, so four extras are passed; row 2 has no
        // linked video and gets only two.
        tapRow(trends.list(), 1)
        val details = shadowOf(main).nextStartedActivity
        assertEquals(TrendsDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(listOf("11", "0", "动漫12", "1012"), listOf("trends_id", "trends_reply_count", "trends_jump_name",
            "trends_jump_video_id").map { details.getStringExtra(it) })
        tapRow(trends.list(), 2)
        assertEquals(setOf("trends_id", "trends_reply_count"), shadowOf(main).nextStartedActivity.extras!!.keySet()) // no video

        tap(trends.list().row(0).findViewById(R.id.iv_trends_img))
        val preview = shadowOf(main).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // The preview receives the picture URL list under the library's extra key.
        assertEquals(arrayListOf(server.data.pic("trend-12")), preview.getStringArrayListExtra("cc.shinichi.library.images"))
    }

    @Test
    fun publishOpensLoginWhenLoggedOut() {
        trends = openTrendsTab()
        val publish = trends.requireView().findViewById<View>(R.id.titleBar_rightImg_id)
        publish.performClick()
        // While logged out, the publish button opens the login screen instead.
        assertEquals(LoginActivity::class.java.name, shadowOf(trends.requireActivity()).nextStartedActivity.component!!.className)
        loginAs()
        publish.performClick()
        assertEquals(TrendsPublishActivity::class.java.name, shadowOf(trends.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedLoadMoreThenARefreshStartsAgain() {
        trends = openTrendsTab()
        // While this route is in place, feed requests fail with the toast text checked next.
        server.api("gbook/gbooklist") { server.fail(1, "动态加载失败") }
        pull(refresh, -1000f)
        waitUntil { ShadowToast.getTextOfLatestToast() == "动态加载失败" && refresh.state == RefreshState.None }
        server.resetRoutes()
        pull(refresh, 1000f)
        // The refresh asks page 1 again, making three requests: 1, the failed 2, then 1.
        waitUntil { pages().size == 3 && refresh.state == RefreshState.None }
        pull(refresh, -1000f)
        waitUntil { rows.size == 12 }
        assertEquals(listOf("1", "2", "1", "2"), pages()) // the failed page 2 is asked again
    }

    @Test
    fun aFailedLoadMoreIsAskedAgainByTheNextPull() {
        trends = openTrendsTab()
        server.api("gbook/gbooklist") { server.fail(1, "动态加载失败") }
        pull(refresh, -1000f)
        waitUntil { ShadowToast.getTextOfLatestToast() == "动态加载失败" && refresh.state == RefreshState.None }
        server.resetRoutes()
        pull(refresh, -1000f)
        waitUntil { rows.size == 12 }
        // Without a refresh in between, the next pull asks page 2 again.
        assertEquals(listOf("1", "2", "2"), pages())
    }

    @Test
    fun aReboundRowShowsItsOwnBadge() {
        // This adapter is not attached to any fragment; its data is set directly.
        val adapter = TrendsAdapter()
        for (type in 0..1) { // text and picture rows
            // Going by the assertion, the values "4", "3" and "" at this constructor position must
            // give the official badge, the VIP badge and no badge, each on its own row.
            adapter.setNewData(listOf("4", "3", "").map {
                TrendsModule("1", "内容", "", "0", "", "用户", "", it, "", "").apply { setItemType(type) }
            }.toMutableList())
            assertEquals(officialThenVipThenNone, labelsOnOneRow(adapter, FrameLayout(context), type))
        }
    }
}

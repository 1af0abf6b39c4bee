/*
 * Tests the recent-updates tab of the main screen, which holds three child page fragments; the
 * anim and theatre pages are examined. openRecentTab taps the tab and waits until all three
 * children exist. page finds a child by class, and listOf reads that page's adapter data. The
 * tests cover each type's first page, paging to the end, a refresh starting paging over, a failed
 * page asked again, and a row opening video details with the member's group in the request.
 */
package org.peltaren.zzzfun.ui.recent

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.RecentlyModule
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.recent.anim.AnimFragment
import org.peltaren.zzzfun.ui.recent.theatre.TheatreFragment
import org.robolectric.Shadows.shadowOf
import stubserver.StubData

class RecentFragmentTest : AppTest() {
    private fun openRecentTab(): MainActivity {
        val main = launch(MainActivity::class.java)
        ((main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        waitUntil { main.findFragment(RecentFragment::class.java)!!.childFragmentManager.fragments.size == 3 }
        return main
    }

    /**
     * Inside this class, this private listOf takes precedence over the standard one for a page
     * argument; the cast is unchecked because generic types are erased.
     */
    private fun listOf(page: BaseRecentlyFragment): List<RecentlyModule> {
        @Suppress("UNCHECKED_CAST")
        return (page.requireView().findViewById<RecyclerView>(R.id.refresh_view).adapter as BaseQuickAdapter<RecentlyModule, *>).data
    }

    private fun page(main: MainActivity, cls: Class<out BaseRecentlyFragment>) =
        main.findFragment(RecentFragment::class.java)!!.childFragmentManager.fragments.first { cls.isInstance(it) } as BaseRecentlyFragment

    @Test
    fun eachSubTabListsItsTypeAndPagesToTheEnd() {
        val main = openRecentTab()
        val anim = page(main, AnimFragment::class.java)
        val theatre = page(main, TheatreFragment::class.java)
        waitUntil { listOf(anim).isNotEmpty() && listOf(theatre).isNotEmpty() }
        // The anim page's first page holds the first ten type "1" videos in server order.
        assertEquals(server.data.videos.filter { it.type == "1" }.take(10).map { it.id }, listOf(anim).map { it.videoId })
        assertTrue(listOf(theatre).all { server.data.video(it.videoId)!!.type == "3" })

        val layout = anim.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        pull(layout, -1000f)
        // The second page adds two rows, so the list holds 12.
        waitUntil { listOf(anim).size == 12 }
        pull(layout, -1000f)
        // Page 3 comes back empty and hasNextPage turns false.
        waitUntil { server.requestsTo("astore/a_new").any { it.params["pg"] == "3" } && anim.hasNextPage.not() }
        assertEquals(12, listOf(anim).size)
        pull(layout, -1000f)
        // With no next page, a further pull sends no request, so page 3 of type "1" was asked
        // exactly once.
        assertEquals(1, server.requestsTo("astore/a_new").count { it.params["pg"] == "3" && it.params["type"] == "1" })

        server.edit { video("1012")!!.name = "改名了" }
        // A positive pull refreshes: the list returns to page one with the renamed video first and
        // 10 rows.
        pull(layout, 1000f)
        waitUntil { listOf(anim).first().videoName == "改名了" }
        assertEquals(10, listOf(anim).size)
        waitUntil { layout.state == RefreshState.None }
        pull(layout, -1000f)
        // After the refresh, paging starts again at page 2, so page 2 of type "1" has now been
        // asked twice.
        waitUntil { server.requestsTo("astore/a_new").count { it.params["pg"] == "2" && it.params["type"] == "1" } == 2 }
        waitUntil { listOf(anim).size == 12 }
    }

    @Test
    fun aFailedLoadMoreIsAskedAgainByTheNextPull() {
        val main = openRecentTab()
        val anim = page(main, AnimFragment::class.java)
        // Waiting for both pages lets the theatre page's own a_new requests finish before the
        // route fails.
        waitUntil { listOf(anim).isNotEmpty() && listOf(page(main, TheatreFragment::class.java)).isNotEmpty() }
        val layout = anim.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        server.api("astore/a_new") { server.fail(1, "服务器繁忙") }
        pull(layout, -1000f)
        waitUntil { server.requestsTo("astore/a_new").any { it.params["pg"] == "2" } && layout.state == RefreshState.None }
        server.resetRoutes()
        pull(layout, -1000f)
        waitUntil { listOf(anim).size == 12 }
        // The failed page 2 is asked again rather than skipped.
        assertEquals(2, server.requestsTo("astore/a_new").count { it.params["pg"] == "2" && it.params["type"] == "1" })
    }

    @Test
    fun aRowOpensTheVideoAndAVipGroupReachesTheRequest() {
        loginAs(StubData.VIP_ID)
        val main = openRecentTab()
        val anim = page(main, AnimFragment::class.java)
        waitUntil { listOf(anim).isNotEmpty() }
        // For the logged-in member, the request carries group=vip.
        assertEquals("vip", server.requestsTo("astore/a_new").last().params["group"])
        val list = anim.requireView().findViewById<RecyclerView>(R.id.refresh_view)
        tapRow(list, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(anim)[0].videoId, intent.getStringExtra("video_id"))
    }
}

/*
 * Tests the watch history list: paging with a page size of 10, refreshing, replaying a row in the
 * player, clearing everything, and asking again for a page that failed. watched() seeds the VIP
 * user's history on the stub server; each test logs in first and drives SmartRefreshLayout by
 * pulling it.
 */
package org.peltaren.zzzfun.ui.mine.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.StubWatch
import stubserver.historyOf

class HistoryRecordActivityTest : AppTest() {
    /** The user has watched episode 2 of the first [n] videos of the catalog, the first one last. */
    private fun watched(n: Int) = server.edit {
        // Each seeded entry is episode 2 of a catalog video, taken by the index 1 of its episodes
        // list.
        historyOf(StubData.VIP_ID).addAll(videos.take(n).map { StubWatch(it.id, it.episodes[1].playId, 2, 0) })
    }

    private fun HistoryRecordActivity.rows() =
        (findViewById<RecyclerView>(R.id.refresh_view).adapter as HistoryRecordAdapter).data.map { it.videoId }

    @Test
    fun pagesRefreshesReplaysARowAndClears() {
        loginAs(StubData.VIP_ID)
        watched(12)
        val screen = launch(HistoryRecordActivity::class.java)
        val ids = server.data.videos.take(12).map { it.id }
        // The first page holds 10 of the 12 entries.
        waitUntil { screen.rows() == ids.take(10) }
        val layout = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // A negative distance pulls upward, which loads the next page; page 2 brings the last 2
        // entries.
        pull(layout, -1000f)
        waitUntil { screen.rows() == ids }
        pull(layout, -1000f)
        // Page 3 comes back with nothing more; the test waits until the layout is idle again.
        waitUntil { server.requestsTo("user/history").any { it.params["pg"] == "3" } && layout.state == RefreshState.None }
        pull(layout, -1000f)
        // After the empty page a further pull sends no request, so the pages asked for stay 1, 2
        // and 3.
        assertEquals(listOf("1", "2", "3"), server.requestsTo("user/history").map { it.params["pg"] })
        waitUntil { layout.state == RefreshState.None }

        server.edit { historyOf(StubData.VIP_ID).removeAt(0) }
        pull(layout, 1000f)
        // A downward pull reloads from page 1, so after removing the first entry the rows are ids
        // 1 through 10.
        waitUntil { screen.rows() == ids.subList(1, 11) }

        val list = screen.findViewById<RecyclerView>(R.id.refresh_view)
        assertTrue("观看至第2集" in visibleTexts(list.getChildAt(0)))
        tapRow(list, 0)
        val play = nextStarted(screen)
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        // The player gets the video id joined to episode 2 as play_id and the 0-based position 1
        // as play_pos.
        assertEquals("${ids[1]}-2" to 1, play.getStringExtra("play_id") to play.getIntExtra("play_pos", -1))

        screen.findViewById<View>(R.id.tv_clear_history).performClick()
        waitUntil { screen.rows().isEmpty() }
        waitUntil { "暂无观看记录" in visibleTexts(list) }
        // Clearing empties the list and the server-side history.
        assertTrue(server.data.historyOf(StubData.VIP_ID).isEmpty())
    }

    @Test
    fun aFailedPageIsAskedForAgain() {
        loginAs(StubData.VIP_ID)
        watched(12)
        val screen = launch(HistoryRecordActivity::class.java)
        waitUntil { screen.rows().size == 10 }
        // The next history request fails with the given message, which the screen shows as a
        // toast.
        server.api("user/history") { server.fail(1, "服务器繁忙") }
        val layout = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        pull(layout, -1000f)
        waitUntil { ShadowToast.getTextOfLatestToast() == "服务器繁忙" }
        server.resetRoutes()
        pull(layout, -1000f)
        waitUntil { screen.rows().size == 12 }
        // The failed page 2 is asked for again, so it was not counted as loaded.
        assertEquals(listOf("1", "2", "2"), server.requestsTo("user/history").map { it.params["pg"] })
    }
}

/*
 * Covers the followed-videos list: opening a row, the manage mode with per-row and check-all
 * selection, and deleting through user/delcollect. open() logs in the VIP user, adds follows to
 * the stub server and waits for the rows; the helpers read the adapter's video ids, the list view
 * and the resource behind the check-all icon.
 */
package org.peltaren.zzzfun.ui.mine.collect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.tapRow as tap
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.robolectric.Shadows.shadowOf
import stubserver.StubData
import stubserver.videoStore

class VideoCollectActivityTest : AppTest() {
    private fun open(): VideoCollectActivity {
        loginAs(StubData.VIP_ID)
        // Only the three entries with the 10001 prefix become rows, in reverse order of insertion;
        // the 10002 entry stays on the server through every delete below.
        server.edit { videoStore.follows += listOf("10001/1012", "10001/3012", "10001/1011", "10002/1010") }
        val screen = launch(VideoCollectActivity::class.java)
        waitUntil { screen.rows() == listOf("1011", "3012", "1012") }
        return screen
    }

    private fun VideoCollectActivity.rows() =
        (findViewById<RecyclerView>(R.id.refresh_view).adapter as VideoCollectAdapter).data.map { it.videoId }

    private val VideoCollectActivity.list get() = findViewById<RecyclerView>(R.id.refresh_view)

    private fun VideoCollectActivity.checkAllIcon() =
        shadowOf(findViewById<ImageView>(R.id.iv_check_all).drawable).createdFromResId

    @Test
    fun listsOpensAndDeletesTheSelectedThenAll() {
        val screen = open()
        assertTrue(listOf("动漫11", "更新至第5集", "每周4 21:00更新").all { it in visibleTexts(screen.list.getChildAt(0)) })
        // Outside manage mode a tap opens the video's details with its id as the video_id extra.
        tap(screen.list, 1)
        assertEquals("3012", nextStarted(screen).getStringExtra("video_id"))

        screen.findViewById<View>(R.id.tv_manager).performClick()
        assertEquals("取消", screen.findViewById<TextView>(R.id.tv_manager).text.toString())
        assertTrue(screen.findViewById<View>(R.id.ll_bottom).isShown)
        tap(screen.list, 0)
        tap(screen.list, 2)
        // In manage mode taps only toggle the check, so no screen is started.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        screen.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { screen.rows() == listOf("3012") }
        // Both checked ids go in one request, comma-joined in row order: 1011 then 1012.
        assertEquals("1011,1012", server.requestsTo("user/delcollect").single().params["videoId"])
        assertEquals(setOf("10001/3012", "10002/1010"), server.data.videoStore.follows)

        // Checking all and deleting removes the one row left, and the empty-list text appears.
        screen.findViewById<View>(R.id.ll_check).performClick()
        screen.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { screen.rows().isEmpty() }
        assertTrue("还没有追番哦" in visibleTexts(screen.list))
        assertEquals(setOf("10002/1010"), server.data.videoStore.follows)
    }

    @Test
    fun checkAllFollowsTheRowsAndCancelClearsTheChecks() {
        val screen = open()
        screen.findViewById<View>(R.id.tv_manager).performClick()
        (0..2).forEach { tap(screen.list, it) }
        // With all three rows checked the check-all icon shows selected; unchecking one row turns
        // it back.
        assertEquals(R.mipmap.ic_selected_button, screen.checkAllIcon())
        tap(screen.list, 1)
        assertEquals(R.mipmap.ic_unselected_button, screen.checkAllIcon())

        // Leaving manage mode clears the checks, so deleting after re-entering has nothing to
        // send.
        screen.findViewById<View>(R.id.tv_manager).performClick()
        assertEquals("管理", screen.findViewById<TextView>(R.id.tv_manager).text.toString())
        screen.findViewById<View>(R.id.tv_manager).performClick()
        screen.findViewById<View>(R.id.tv_delete).performClick()
        // Gives any stray delete request time to reach the server before asserting there was none.
        Thread.sleep(300)
        assertTrue(server.requestsTo("user/delcollect").isEmpty())
    }
}

/*
 * Tests the user's own feedback list: rows with server replies, clearing the new-reply flag,
 * deleting the checked rows and then all, and opening the feedback form. The stub server is seeded
 * with feedback from two users and one reply before login, and the helper reads the adapter's
 * gbookid values.
 */
package org.peltaren.zzzfun.ui.mine.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.tapRow as tap
import org.peltaren.zzzfun.ui.home.video.feedback.VideoFeedbackActivity
import stubserver.StubData
import stubserver.StubFeedback
import stubserver.mineListStore
import stubserver.videoStore

class FeedbackManagerActivityTest : AppTest() {
    private fun FeedbackManagerActivity.rows() =
        (findViewById<RecyclerView>(R.id.refresh_view).adapter as FeedbackAdapter).data.map { it.gbookid }

    @Test
    fun showsMyFeedbackWithRepliesDeletesTheSelectedThenAllAndOpensTheForm() {
        // Entries 1 and 3 belong to the ordinary user and 2 to the VIP user; only entry 1 gets a
        // reply.
        server.edit {
            videoStore.feedback += listOf(
                StubFeedback("1", StubData.ORDINARY_ID, "", "首页打不开", "2024-05-01 10:00"),
                StubFeedback("2", StubData.VIP_ID, "", "会员的反馈", "2024-05-01 11:00"),
                StubFeedback("3", StubData.ORDINARY_ID, "动漫12", "第2集没有声音", "2024-05-02 10:00"))
            mineListStore.replies["1"] = "2024-05-01 12:00" to "已修复，请更新"
            user(StubData.ORDINARY_ID)!!.newrep = "1"
        }
        loginAs(StubData.ORDINARY_ID)
        val screen = launch(FeedbackManagerActivity::class.java)
        // Only the ordinary user's feedback is listed, newest first: 3 then 1.
        waitUntil { screen.rows() == listOf("3", "1") }
        val list = screen.findViewById<RecyclerView>(R.id.refresh_view)
        assertEquals(listOf("2024-05-02 10:00", "第2集没有声音"), visibleTexts(list.getChildAt(0)))
        // The reply text appears only under the row that has one.
        assertEquals(listOf("2024-05-01 10:00", "首页打不开", "已修复，请更新"), visibleTexts(list.getChildAt(1)))
        // Opening the list resets the user's new-reply flag on the server.
        assertEquals("0", server.data.user(StubData.ORDINARY_ID)!!.newrep)

        screen.findViewById<View>(R.id.tv_manager).performClick()
        tap(list, 0)
        screen.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { screen.rows() == listOf("1") }
        // first() is the single-row delete; the check-all delete below also calls this endpoint.
        assertEquals("3", server.requestsTo("gbook/delfeedback").first().params["gbookid"])
        // The VIP user's entry is never touched.
        assertEquals(listOf("1", "2"), server.data.videoStore.feedback.map { it.id })
        screen.findViewById<View>(R.id.ll_check).performClick()
        screen.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { "暂无反馈" in visibleTexts(list) }
        assertEquals(listOf("2"), server.data.videoStore.feedback.map { it.id })

        screen.findViewById<View>(R.id.titleBar_rightImg_id).performClick()
        val form = nextStarted(screen)
        assertEquals(VideoFeedbackActivity::class.java.name, form.component!!.className)
        // Opened from this list the form gets an empty video name.
        assertEquals("", form.getStringExtra("video_name"))
    }
}

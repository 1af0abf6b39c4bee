/*
 * Robolectric tests for the screen that sends a video error report. They check that empty text is
 * refused locally with a toast and no request. A sent report is stored by the stub server and
 * closes the screen. The counter and the 500-character cap hold for typing and for a paste. A
 * server refusal of blank text shows a single toast and keeps the screen open.
 */
package org.peltaren.zzzfun.ui.home.video.feedback

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.frames
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.videoStore

class VideoFeedbackActivityTest : AppTest() {
    @Test
    fun emptyTextIsRefusedAndSentFeedbackToastsAndCloses() {
        loginAs(StubData.ORDINARY_ID)
        val screen = launch(VideoFeedbackActivity::class.java,
            Intent(context, VideoFeedbackActivity::class.java).putExtra("video_name", "动漫12"))
        val send = screen.findViewById<View>(R.id.btn_feed_back)
        // Empty text is refused before any request is made, and the screen stays open.
        send.performClick()
        frames()
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requestsTo("gbook/sendfeedback").isEmpty())
        assertFalse(screen.isFinishing)

        val text = screen.findViewById<EditText>(R.id.et_feed_back)
        text.setText("第2集播放到一半卡住")
        // The counter reads length/500; the text typed is 10 characters.
        assertEquals("10/500", screen.findViewById<TextView>(R.id.tv_tip).text.toString())
        send.performClick()
        // A successful send finishes the screen, and the toast shows the server's answer.
        waitUntil { screen.isFinishing }
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
        assertEquals(mapOf("content" to "第2集播放到一半卡住", "userid" to StubData.ORDINARY_ID, "videoname" to "动漫12"),
            server.requestsTo("gbook/sendfeedback").single().params)
        assertEquals("第2集播放到一半卡住", server.data.videoStore.feedback.single().content)
    }

    @Test
    fun textPastFiveHundredIsCutBackAndAServerRefusalKeepsTheScreen() {
        loginAs(StubData.ORDINARY_ID)
        val screen = launch(VideoFeedbackActivity::class.java)
        val text = screen.findViewById<EditText>(R.id.et_feed_back)
        text.setText("卡".repeat(500))
        text.setSelection(500)
        // One character past 500 is dropped, leaving the length at 500.
        text.text.append("顿")
        assertEquals(500, text.text.length)
        assertEquals("500/500", screen.findViewById<TextView>(R.id.tv_tip).text.toString())
        // a paste far past the limit is cut back to it in one go, the cursor at its end
        text.setText("卡".repeat(400))
        text.setSelection(400)
        // 400 + 150 characters are cut to 400 + 100, keeping the start of the paste.
        text.text.append("顿".repeat(150))
        assertEquals("卡".repeat(400) + "顿".repeat(100), text.text.toString())
        assertEquals(500, text.selectionStart)
        assertEquals("500/500", screen.findViewById<TextView>(R.id.tv_tip).text.toString())

        // only blanks: the server refuses, the app shows its message once and stays
        text.setText("   ")
        screen.findViewById<View>(R.id.btn_feed_back).performClick()
        // Waits for both the request and its toast, since blank text passes the local empty check.
        waitUntil { server.requestsTo("gbook/sendfeedback").isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        frames()
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
        // Only one toast is shown, so the refusal is not reported twice.
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(screen.isFinishing)
    }
}

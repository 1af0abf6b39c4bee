/*
 * Robolectric tests for the intro tab of the video details screen. They check the info text, the
 * line and episode lists and the related videos. Switching lines changes the episodes and their
 * play ids, and episodes open the player. The full episode picker is covered, as are collecting
 * and uncollecting, the report confirmation, the error and download screens, and login redirects
 * when logged out. open() fills details and page, which the list, text, click and started helpers
 * read, and a test may call it again to reopen.
 */
package org.peltaren.zzzfun.ui.home.video.intro

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.cache.VideoCacheActivity
import org.peltaren.zzzfun.ui.home.video.feedback.VideoFeedbackActivity
import org.peltaren.zzzfun.ui.home.video.frames
import org.peltaren.zzzfun.ui.home.video.intro.chunk.ChunkSelectedActivity
import org.peltaren.zzzfun.ui.home.video.openDetails
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity
import org.peltaren.zzzfun.ui.home.video.tapRow
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.lineTwoPlayId
import stubserver.videoStore

class IntroFragmentTest : AppTest() {
    private lateinit var details: VideoDetailsActivity
    private lateinit var page: View

    /**
     * Defaults to video 1012, which has two lines and two episodes.
     */
    private fun open(videoId: String = "1012") {
        details = openDetails(videoId)
        page = details.supportFragmentManager.fragments.filterIsInstance<IntroFragment>().single().requireView()
    }

    /**
     * Each helper looks its view up again on every call.
     */
    private fun list(id: Int) = page.findViewById<RecyclerView>(id)

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = page.findViewById<View>(id).performClick()

    /** The class and, for the player, the play extras of the screen started last. */
    private fun started() = shadowOf(details).nextStartedActivity.let {
        // play_pos reads -1 when absent; the play extras are null for screens other than the
        // player.
        listOf(it.component!!.className, it.getStringExtra("play_id"), it.getIntExtra("play_pos", -1), it.getStringExtra("play_ji"))
    }

    /**
     * Identifies the collect icon by the mipmap resource it was set from.
     */
    private fun collectIcon() = shadowOf(page.findViewById<ImageView>(R.id.iv_video_collect).drawable).createdFromResId

    @Test
    fun showsInfoLinesEpisodesAndRelatedVideosThatOpenTheirDetails() {
        open()
        // Waits for the six related rows, which load in a separate request.
        waitUntil { list(R.id.video_related_recycler).adapter!!.itemCount == 6 }
        frames()
        // (the two-line fold needs real text measuring, which these tests run without)
        assertEquals(server.data.video("1012")!!.blurb, text(R.id.tv_video_introduction_content))
        assertEquals("更新至第2集", text(R.id.video_remarks))
        assertEquals(listOf("线路一", "线路二"), visibleTexts(list(R.id.part_recycler)))
        assertEquals(listOf("第1集", "第2集"), visibleTexts(list(R.id.video_set_recycler)))
        // Related rows show their remark above their name, so the first two rows give four texts.
        assertEquals(listOf("更新至第5集", "动漫11", "更新至第4集", "动漫10"), visibleTexts(list(R.id.video_related_recycler)).take(4))
        // Row 1 is the related video 1010, and tapping it opens its own details screen.
        tapRow(list(R.id.video_related_recycler), 1)
        val next = shadowOf(details).nextStartedActivity
        assertEquals(VideoDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1010", next.getStringExtra("video_id"))
    }

    @Test
    fun switchingTheLineSwapsEpisodesAndAnEpisodeOpensThePlayer() {
        open()
        tapRow(list(R.id.video_set_recycler), 0)
        // Episode 0 of line one opens the player with play id 1012-1, position 0 and its title.
        assertEquals(listOf(VideoPlayerActivity::class.java.name, "1012-1", 0, "第1集"), started())

        // Switching to line two toasts the line name, swaps the remark text and marks that line
        // selected.
        tapRow(list(R.id.part_recycler), 1)
        assertEquals("切换到线路线路二", ShadowToast.getTextOfLatestToast())
        assertEquals("更新至2话", text(R.id.video_remarks))
        assertTrue(list(R.id.part_recycler).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_video_part).isSelected)
        tapRow(list(R.id.video_set_recycler), 1)
        // The same episode position now carries line two's play id.
        assertEquals(listOf(VideoPlayerActivity::class.java.name, lineTwoPlayId("1012-2"), 1, "第2集"), started())
    }

    @Test
    fun theEpisodeHeaderOpensTheFullPickerWhichOpensThePlayer() {
        // Video 3010 is used because its picker shows four episodes.
        open("3010")
        click(R.id.ll_video_remarks)
        // The picker is run as its own activity with the intent the remarks header started.
        val picker = launch(ChunkSelectedActivity::class.java, shadowOf(details).nextStartedActivity)
        frames()
        val grid = picker.findViewById<RecyclerView>(R.id.part_group_recycler)
        assertEquals(listOf("第1集", "第2集", "第3集", "第4集"), visibleTexts(grid))
        // Picks line two in the picker, then its fourth episode (index 3).
        tapRow(picker.findViewById(R.id.part_recycler), 1)
        tapRow(grid, 3)
        val play = shadowOf(picker).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(lineTwoPlayId("3010-4"), play.getStringExtra("play_id"))
        assertEquals(3, play.getIntExtra("play_pos", -1))
        picker.findViewById<View>(R.id.ll_close).performClick()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun collectingToastsTheAnswerAndFlipsTheIconBothWays() {
        loginAs(StubData.ORDINARY_ID)
        // The stub server keys follows as "userid/videoId".
        val collected = "${StubData.ORDINARY_ID}/1012"
        open()
        assertEquals(R.mipmap.ic_video_uncollect, collectIcon())
        click(R.id.ll_video_collect)
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals(R.mipmap.ic_video_collected, collectIcon())
        assertEquals(mapOf("userid" to StubData.ORDINARY_ID, "videoId" to "1012"), server.requestsTo("video/follow").last().params)
        assertTrue(collected in server.data.videoStore.follows)

        // a collected video opens with the collected icon, and a second tap uncollects it
        open()
        assertEquals(R.mipmap.ic_video_collected, collectIcon())
        click(R.id.ll_video_collect)
        waitUntil { ShadowToast.getTextOfLatestToast() == "已取消收藏" }
        assertEquals(R.mipmap.ic_video_uncollect, collectIcon())
        assertTrue(collected !in server.data.videoStore.follows)
    }

    @Test
    fun reportAsksFirstThenToastsAndErrorAndDownloadOpenTheirScreens() {
        // Any logged-in user will do for reporting, error and download.
        loginAs()
        open()
        click(R.id.ll_share)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("是否需要举报该信息？", shadowOf(ask).message.toString())
        // Declining the confirmation shows no toast.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        frames()
        assertNull(ShadowToast.getTextOfLatestToast())
        click(R.id.ll_share)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frames()
        assertEquals("我们已经收到您的举报,将会尽快处理", ShadowToast.getTextOfLatestToast())

        click(R.id.ll_video_error)
        val feedback = shadowOf(details).nextStartedActivity
        assertEquals(VideoFeedbackActivity::class.java.name, feedback.component!!.className)
        // The error screen is told the video's name.
        assertEquals(server.data.video("1012")!!.name, feedback.getStringExtra("video_name"))
        click(R.id.ll_video_download)
        val cache = shadowOf(details).nextStartedActivity
        assertEquals(VideoCacheActivity::class.java.name, cache.component!!.className)
        assertEquals("1012", cache.getStringExtra("video_id"))
    }

    @Test
    fun loggedOutCollectReportErrorAndDownloadOpenLogin() {
        open()
        // Each of the four actions, tapped logged out, starts login; started()[0] is the class
        // name.
        for (id in listOf(R.id.ll_video_collect, R.id.ll_share, R.id.ll_video_error, R.id.ll_video_download)) {
            click(id)
            assertEquals(LoginActivity::class.java.name, started()[0])
        }
        frames()
        // No follow request and no report dialog result from the logged-out taps.
        assertTrue(server.requestsTo("video/follow").isEmpty())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}

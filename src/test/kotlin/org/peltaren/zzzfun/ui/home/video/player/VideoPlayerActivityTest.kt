/*
 * Robolectric tests for the video player screen against the stub server. They drive Robolectric's
 * MediaPlayer with registered media info. Areas covered include play requests and saved positions,
 * the mobile-data prompt, play errors, downloaded files, next episode and the picker, playback
 * speed and auto-next, and danmaku display and sending. Also covered are the pause advert,
 * VIP-only casting, the Exo/Ijk choice and line-two episodes. Every run goes through open(), which
 * replaces controller; activity and player always read the current controller, so a later play()
 * switches the test to a new screen.
 */
package org.peltaren.zzzfun.ui.home.video.player

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
import com.suke.widget.SwitchButton
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.cling.ThrowingScreenActivity
import org.peltaren.zzzfun.ui.home.video.frames
import org.peltaren.zzzfun.ui.home.video.tapRow
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.widget.VideoPlayer
import org.peltaren.zzzfun.widget.dialog.AdvertDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubserver.StubData
import stubserver.historyOf
import stubserver.lineTwoPlayId
import stubserver.playSign
import stubserver.playerStore
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class VideoPlayerActivityTest : AppTest() {
    /**
     * Replaced by each open(); the getters below always follow the latest screen.
     */
    private lateinit var controller: ActivityController<VideoPlayerActivity>
    private val activity get() = controller.get()
    private val player get() = activity.findViewById<VideoPlayer>(R.id.video_player)

    /**
     * The address the stub server serves an episode's file from.
     */
    private fun url(playId: String) = "${server.data.base}play/$playId.mp4"

    /** Lets MediaPlayer prepare [source] as a video of [ms] (Robolectric's player does not decode). */
    private fun playable(source: String, ms: Int = 1_200_000) = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(context, Uri.parse(source)), ShadowMediaPlayer.MediaInfo(ms, 0))

    /**
     * Sets the active network to a connected one of the given type (Wi-Fi or mobile), which the
     * player checks before playing.
     */
    private fun network(type: Int) = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true))

    /**
     * setup() takes the activity through create, start and resume before the test acts.
     */
    private fun open(extras: Intent.() -> Unit) {
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent(context, VideoPlayerActivity::class.java).apply(extras)).setup()
    }

    /** Opens episode [pos] of video [videoId] (every episode playable, [ms] long) on Wi-Fi and waits until it plays. */
    private fun play(videoId: String = "1010", pos: Int = 0, ms: Int = 1_200_000) {
        // Registers every episode of the video, so moving to another episode also plays.
        server.data.video(videoId)!!.episodes.forEach { playable(url(it.playId), ms) }
        network(ConnectivityManager.TYPE_WIFI)
        // Play ids are "videoId-(pos + 1)": pos 1 of 1010 gives "1010-2", titled "第2集".
        open { putExtra("play_id", "$videoId-${pos + 1}"); putExtra("play_pos", pos); putExtra("play_ji", "第${pos + 1}集") }
        waitPlaying()
    }

    private fun waitPlaying() = waitUntil { player.currentState == CURRENT_STATE_PLAYING }

    private fun click(id: Int) = player.findViewById<View>(id).performClick()

    /**
     * The playid of each play request, oldest first; the tests use it to tell which episodes were
     * asked for.
     */
    private fun playIds() = server.requestsTo("astore/a_115play").map { it.params["playid"] }

    /** The danmaku texts the overlay draws now. */
    private fun danmakus(): List<String> {
        // Draws the overlay onto an 800x400 bitmap and reads back the texts the shadow canvas
        // recorded. distinct() drops repeats, since a text can be drawn more than once.
        val canvas = Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888))
        player.barrageView.draw(canvas)
        val drawn = shadowOf(canvas)
        return (0 until drawn.textHistoryCount).map { drawn.getDrawnTextEvent(it).text.toString() }.distinct()
    }

    /**
     * The saved positions are a JSON list of single-entry maps from play id to milliseconds.
     */
    private fun savedPositions(): List<Map<String, Long>> =
        Gson().fromJson(MMKVUtils.getPlayPositionList(), object : TypeToken<List<Map<String, Long>>>() {}.type)

    @Test
    fun playsAnEpisodeOffersTheSavedPositionAndKeepsItFirstOnExit() {
        loginAs(StubData.ORDINARY_ID)
        // One hundred other entries, "other-n" at n * 1000 ms.
        val older = (1..100).map { mapOf("other-$it" to it * 1000L) }
        // The entry for 1010-2 (65 000 ms) is put in the middle, making 101 in all.
        MMKVUtils.savePlayPositionList(Gson().toJson(older.take(50) + mapOf("1010-2" to 65_000L) + older.drop(50)))
        play(pos = 1)
        val sent = server.requestsTo("astore/a_115play").single().params
        // The sing parameter must equal playSign of the map parameter sent with the same request.
        assertEquals(listOf("1010-2", StubData.ORDINARY_ID, StubData.ORDINARY_TOKEN, playSign(sent["map"]!!)),
            listOf(sent["playid"], sent["userid"], sent["apptoken"], sent["sing"]))
        assertEquals("1010-2", server.data.historyOf(StubData.ORDINARY_ID).single().playId)
        assertEquals("动漫10 第2集", player.findViewById<TextView>(R.id.title).text.toString())
        // the other episodes of the list hold their play ids
        assertEquals(listOf("1010-1", "1010-3", "1010-4"), player.mUriList.map { it.url }.filterIndexed { i, _ -> i != 1 })

        // 65 000 ms shows as 01:05 in the resume offer.
        assertTrue(visibleTexts(player).contains("上次观看到 01:05"))
        click(R.id.tv_jump)
        frames()
        // The jump lands on the saved position, allowing 500 ms for playback since.
        assertTrue(player.gsyVideoManager.currentPosition in 65_000L..65_500L)
        // Plays 5 s more, so the position saved on exit differs from the old one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val position = player.gsyVideoManager.currentPosition
        controller.pause().stop().destroy()
        val saved = savedPositions()
        // The entry moves to the front and the list keeps 100: 1 + the first 99 older ones, so the
        // last older entry drops.
        assertEquals(100, saved.size)
        assertEquals(mapOf("1010-2" to position), saved.first())
        assertEquals(older.dropLast(1), saved.drop(1))
    }

    @Test
    fun onMobileDataTheDialogAsksBeforePlayingOnlineOrLocalAndIsRemembered() {
        val file = File(context.filesDir, "1010-1.mp4").apply { writeText("video") }
        playable(url("1010-1"))
        playable(file.path)
        network(ConnectivityManager.TYPE_MOBILE)
        // The same flow runs online and for a local file; the flag is reset before each run.
        for (extras in listOf<Intent.() -> Unit>({ putExtra("play_id", "1010-1"); putExtra("play_pos", 0) },
                { putExtra("play_id", "d1010-1"); putExtra("play_pos", 0); putExtra("video_path", file.path) })) {
            MMKVUtils.savePlayBy4G(false)
            open(extras)
            waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val ask = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("是否允许4G网络下播放视频", shadowOf(ask).message.toString())
            frames()
            // Nothing plays until the question is answered.
            assertFalse(player.currentState == CURRENT_STATE_PLAYING)
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitPlaying()
            assertTrue(MMKVUtils.isEnablePlayby4G())
            // Clears the dialog record so the next round's getLatestAlertDialog sees only its own
            // dialog.
            ShadowAlertDialog.reset()
        }
        // once allowed, it plays at once
        open { putExtra("play_id", "1010-1"); putExtra("play_pos", 0) }
        waitPlaying()
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun aPlayErrorOnlineOrLocalShowsTheErrorDialogWhichClosesThePlayer() {
        network(ConnectivityManager.TYPE_WIFI)
        // no media info for either: MediaPlayer fails
        for (extras in listOf<Intent.() -> Unit>({ putExtra("play_id", "1010-1"); putExtra("play_pos", 0) },
                { putExtra("play_id", "d1010-1"); putExtra("play_pos", 0); putExtra("video_path", "/sdcard/Download/gone.mp4") })) {
            // Clears shown dialogs so the wait sees only this round's error dialog.
            ShadowDialog.reset()
            open(extras)
            // The error dialog is recognised by its btn_confirm2 view.
            waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.btn_confirm2) != null } }
            shownDialog(R.id.btn_confirm2).findViewById<View>(R.id.btn_confirm2).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aDownloadedFilePlaysWithoutARequestOrEpisodeButtons() {
        val file = File(context.filesDir, "d1010-1.mp4").apply { writeText("video") }
        playable(file.path)
        network(ConnectivityManager.TYPE_WIFI)
        open { putExtra("play_id", "d1010-1"); putExtra("play_pos", 0); putExtra("video_path", file.path) }
        waitPlaying()
        // Allows time for any request; a downloaded file makes none at all.
        frames(500)
        assertTrue(server.requests().isEmpty())
        assertEquals(View.GONE, player.btnNextPlay.visibility)
        assertEquals(View.GONE, player.viewChunk.visibility)
    }

    @Test
    fun nextEpisodeThePickerAndTheSpeedWhichCarriesOn() {
        play()
        click(R.id.tv_speed)
        // The second speed option sets 1.5.
        activity.speedPop!!.findViewById<View>(R.id.tv_second).performClick()
        assertEquals(1.5f, player.speed)

        click(R.id.btn_next_play)
        // Next sends a play request for 1010-2.
        waitUntil { playIds() == listOf("1010-1", "1010-2") }
        waitPlaying()
        assertEquals("动漫10 第2集", player.findViewById<TextView>(R.id.title).text.toString())
        // The chosen speed carries over to the next episode.
        assertEquals(1.5f, player.speed)

        click(R.id.view_chunk)
        frames()
        val grid = activity.chunkPop!!.findViewById<RecyclerView>(R.id.chunk_recycler)
        assertEquals(listOf("第1集", "第2集", "第3集", "第4集"), visibleTexts(grid))
        tapRow(grid, 1) // the current one: nothing happens
        frames()
        // Tapping the current episode adds no request; the count stays at two.
        assertEquals(2, playIds().size)
        tapRow(grid, 3)
        waitUntil { playIds().last() == "1010-4" }
        waitPlaying()
        assertEquals("动漫10 第4集", player.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theEndOfAnEpisodePlaysTheNextUnlessAutoNextIsOff() {
        // Five-second episodes, so 6 s of idling passes the end.
        play(ms = 5_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitUntil { playIds().size == 2 }
        waitPlaying()
        click(R.id.btn_setting)
        // With auto-next off, another 6 s past the end sends no third play request.
        activity.settingPop!!.findViewById<SwitchButton>(R.id.sb_auto_next).toggle(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        frames(1000)
        assertEquals(listOf("1010-1", "1010-2"), playIds())
    }

    @Test
    fun danmakuIsFetchedShownAndSetUp() {
        play()
        // Idles 3 s so all three danmaku times have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        waitUntil { danmakus().size == 3 }
        assertEquals(listOf("前排", "OP好听", "名场面"), danmakus())

        click(R.id.btn_setting)
        frames()
        val pop = activity.settingPop!!
        // Progress 40 of the settings seek bar gives overlay alpha 0.4.
        pop.findViewById<SeekBar>(com.shuyu.gsyvideoplayer.lib.R.id.progress).progress = 40
        assertEquals(0.4f, player.barrageView.alpha)
        pop.findViewById<View>(R.id.tv_dan_top).performClick()
        // After the top-mode button only "OP好听" is drawn; after the bottom-mode button only "名场面"
        // is drawn.
        assertEquals(listOf("OP好听"), danmakus())
        pop.findViewById<View>(R.id.tv_dan_bottom).performClick()
        assertEquals(listOf("名场面"), danmakus())
        // Colour row 3 sets danmuColor to "#f42818".
        tapRow(pop.findViewById(R.id.chunk_recycler), 3)
        assertEquals("#f42818", activity.danmuColor)

        // fg_barrage off hides the overlay
        MMKVUtils.saveOpenBarrage(false)
        play()
        assertEquals(View.GONE, player.barrageView.visibility)
    }

    @Test
    fun sendingADanmakuNeedsALoginThenPostsItShowsItAndTheFileKeepsIt() {
        play()
        // Logged out, the danmaku button opens login.
        click(R.id.tv_barrage)
        assertEquals(LoginActivity::class.java.name, nextStarted(activity).component!!.className)

        loginAs(StubData.ORDINARY_ID)
        play()
        // Plays 4 s first, so the time sent is not at the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        click(R.id.tv_barrage)
        val dialog = shownDialog(R.id.et_barrage_input)
        dialog.findViewById<EditText>(R.id.et_barrage_input).setText("好看")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "弹幕发送成功" }
        val sent = server.requestsTo("video/send").single().params
        // The time parameter is compared separately below, since it depends on the position.
        assertEquals(mapOf("color" to "#FFFFFF", "mode" to "1", "message" to "好看", "userid" to StubData.ORDINARY_ID,
            "playid" to "1010-1"), sent - "time")
        // The sent time is in seconds and within 1 s of the player's position.
        assertEquals(player.gsyVideoManager.currentPosition / 1000f, sent["time"]!!.toFloat(), 1f)
        assertTrue("好看" in danmakus())
        // The stub server's store for 1010-1 ends with the new danmaku.
        assertEquals("好看", server.data.playerStore.danmakus("1010-1").last().text)
    }

    @Test
    fun pausingShowsTheAdvertToOrdinaryUsersOnlyAndItsLinkOpensOutside() {
        loginAs(StubData.ORDINARY_ID)
        play()
        click(R.id.start)
        assertEquals(CURRENT_STATE_PAUSE, player.currentState)
        // Pausing as an ordinary user shows the advert dialog, requested with the user's token.
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.iv_advert) != null } }
        assertEquals(StubData.ORDINARY_TOKEN, server.requestsTo("video/adplay").single().params["apptoken"])
        // leaving and coming back keeps the video paused under the advert
        controller.pause().resume()
        assertEquals(CURRENT_STATE_PAUSE, player.currentState)
        shownDialog(R.id.iv_advert).findViewById<View>(R.id.iv_advert).performClick()
        val link = nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW, link.action)
        // Tapping the advert opens its adurl in an outside ACTION_VIEW intent.
        assertEquals(server.data.playerStore.advert["adurl"], link.dataString)

        ShadowDialog.reset()
        loginAs(StubData.VIP_ID)
        play()
        click(R.id.start)
        frames(1000)
        // A VIP pause sends no further advert request and shows no AdvertDialog.
        assertEquals(1, server.requestsTo("video/adplay").size)
        assertTrue(ShadowDialog.getShownDialogs().none { it is AdvertDialog })
    }

    @Test
    fun castingIsForVipsOnlyAndSendsTheEpisodePlaying() {
        loginAs(StubData.ORDINARY_ID)
        play()
        click(R.id.btn_tv)
        // An ordinary user only gets a toast.
        assertEquals("您不是会员，不能使用此功能", ShadowToast.getTextOfLatestToast())

        loginAs(StubData.VIP_ID)
        play(pos = 1)
        click(R.id.btn_tv)
        val cast = nextStarted(activity)
        assertEquals(ThrowingScreenActivity::class.java.name, cast.component!!.className)
        // A VIP's cast intent carries the playing episode's file address as video_tou.
        assertEquals(url("1010-2"), cast.getStringExtra("video_tou"))

        click(R.id.btn_next_play)
        waitUntil { playIds().last() == "1010-3" }
        waitPlaying()
        click(R.id.btn_tv)
        // After next, casting sends the new episode's address.
        assertEquals(url("1010-3"), nextStarted(activity).getStringExtra("video_tou"))
    }

    @Test
    fun fgExoplayPicksExoAndItsAbsenceIjk() {
        // The stored flag picks the player manager on each play; the second play reads it again.
        MMKVUtils.saveexoplay(true)
        play()
        assertTrue(PlayerFactory.getPlayManager() is Exo2PlayerManager)
        MMKVUtils.saveexoplay(false)
        play()
        assertTrue(PlayerFactory.getPlayManager() is IjkPlayerManager)
    }

    @Test
    fun aLineTwoEpisodePlaysWithItsLinesEpisodesAndNoDanmaku() {
        val id = lineTwoPlayId("1010-1")
        playable(url(id))
        network(ConnectivityManager.TYPE_WIFI)
        open { putExtra("play_id", id); putExtra("play_pos", 0) }
        waitPlaying()
        // The episode list holds line-two ids, here for the second episode.
        assertEquals(lineTwoPlayId("1010-2"), player.mUriList[1].url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        frames(1000)
        // After 4 s of play, nothing is drawn on the overlay and no .xml path is requested.
        assertTrue(danmakus().isEmpty())
        assertTrue(server.requests().none { it.path.endsWith(".xml") })
    }
}

/*
 * Casts a video to the stub renderer and drives its control screen. castToTv picks the TV on the
 * casting screen and opens the controls with the intent that screen started. Transport states
 * arrive as broadcasts whose actions carry ClingPlayControl's prefix; reported() strips it and
 * nextReported() waits for one more. The tests cover play and pause toggling, the volume bar,
 * stopping the TV on back, and the failure toast once the TV has gone.
 */
package org.peltaren.zzzfun.ui.home.video.cling

import android.app.Application
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import org.jupnp.support.model.TransportState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.home.video.touch
import org.peltaren.zzzfun.widget.cling.control.ClingPlayControl
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class ClingControlActivityTest : CastTest() {
    private lateinit var controller: ActivityController<ClingControlActivity>
    /**
     * A getter, so it reads the controller castToTv assigns; using it earlier throws because the
     * controller is lateinit.
     */
    private val control get() = controller.get()
    private val playButton get() = control.findViewById<ImageView>(R.id.btn_play)

    /** Chooses the TV on the casting screen and opens the controls as that screen asks. */
    private fun castToTv() {
        val screen = tvFound()
        // The TV's row is found by name, as other renderers may also be listed.
        tapRow(screen.findViewById<RecyclerView>(R.id.recycler_view), rows(screen).indexOf(tv.name))
        controller = open(ClingControlActivity::class.java, nextStarted(screen))
    }

    /** The transport states broadcast so far (the actions the control screen listens for). */
    private fun reported() = shadowOf(context as Application).broadcastIntents
        .mapNotNull { it.action?.removePrefix(ClingPlayControl.ACTION_PREFIX) }

    /** Waits for the next transport state the renderer reports. */
    private fun nextReported(): String {
        // The count is taken before waiting so only a broadcast newer than it is returned.
        val count = reported().size
        waitUntil { reported().size > count }
        return reported().last()
    }

    /**
     * The resource id the play button's drawable was created from.
     */
    private fun icon() = shadowOf(playButton.drawable).createdFromResId

    @Test
    fun castsThePlayButtonPausesAndResumesTheBarSetsTheVolumeAndBackStops() {
        castToTv()
        waitUntil { reported().isNotEmpty() }
        // The first cast produces exactly one broadcast, "playing".
        assertEquals(listOf("playing"), reported())
        assertEquals(video, tv.uri)
        assertEquals(TransportState.PLAYING, tv.state)
        // the screen's receiver shows the state after the broadcast, on the main thread
        waitUntil { ShadowToast.showedToast("正在投放") && icon() == R.mipmap.ic_cling_stop }

        tap(playButton)
        // Pausing is reported as "paused_playback" and the TV's state agrees.
        assertEquals("paused_playback", nextReported())
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.state)
        waitUntil { icon() == R.mipmap.ic_cling_play }
        ShadowToast.reset()
        tap(playButton)
        assertEquals("playing", nextReported())
        assertEquals(TransportState.PLAYING, tv.state)
        waitUntil { ShadowToast.showedToast("正在投放") && icon() == R.mipmap.ic_cling_stop }

        val bar = control.findViewById<SeekBar>(R.id.progress)
        // A touch at three quarters of the bar's width must leave its progress above 50.
        touch(bar, bar.width * 0.75f, bar.height / 2f, bar.height / 2f)
        assertTrue(bar.progress > 50)
        // The TV's volume follows the bar's progress.
        waitUntil { tv.volume == bar.progress }

        tap(control.findViewById(R.id.ll_back))
        // Back finishes the screen; destroying it then stops the TV.
        assertTrue(control.isFinishing)
        close(controller)
        waitUntil { tv.state == TransportState.STOPPED }
    }

    @Test
    fun playingOnATvThatHasGoneAwayFails() {
        castToTv()
        waitUntil { reported().isNotEmpty() }
        tap(playButton)
        assertEquals("paused_playback", nextReported())
        // The TV is stopped while paused, so the next play tap has nothing to reach.
        tv.stop()
        tap(playButton)
        waitUntil { ShadowToast.showedToast("投放失败") }
    }
}

/*
 * Tests the casting screen's device search: it announces the search, lists a renderer once it
 * appears and drops it when it leaves, shows renderers the service found before the screen opened
 * only after the refresh button or a pull, and choosing one names it and starts the controls with
 * the video address.
 */
package org.peltaren.zzzfun.ui.home.video.cling

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.tap
import org.robolectric.shadows.ShadowToast

/** Only VIPs reach this screen: the player's check, VideoPlayerActivityTest.castingIsForVipsOnly. */
class ThrowingScreenActivityTest : CastTest() {
    /**
     * Pulls [swipe] down. It tells the refresh when its spinner's settle animation ends, which needs
     * a drawn frame; that end is called here (as in MineFragmentTest).
     */
    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        // Pulling 600 pixels must start refreshing before the spinner's end is triggered.
        pull(swipe, 600f)
        assertTrue(swipe.isRefreshing)
        // The spinner is the only child with an animation set; single() fails otherwise.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it.animation != null }
        // View's onAnimationEnd is not public, so it is made accessible and invoked by reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun openingSearchesListsTheRenderersFoundAndDropsOneThatLeaves() {
        startService()
        val screen = openCasting()
        assertTrue(ShadowToast.showedToast("正在搜索设备...请耐心等待一会"))
        tv.start()
        waitUntil { tv.name in rows(screen) }
        // Once the TV is listed, the found toast has been shown.
        assertTrue(ShadowToast.showedToast("已找到"))

        tv.stop()
        waitUntil { tv.name !in rows(screen) }
    }

    @Test
    fun searchesForRenderersAndRefreshOrPullListsTheOnesTheServiceKnewBeforeTheScreen() {
        // The TV starts before the service, so the service knows it before any screen opens.
        tv.start()
        startService()
        waitUntil { tv.name in knownRenderers() }
        listOf<(Activity) -> Unit>(
            { tap(it.findViewById(R.id.ll_refresh)) },
            { pullToRefresh(it.findViewById(R.id.refresh_layout)) }
        ).forEach { refresh ->
            tv.searches.clear()
            // Each pass opens a fresh screen, first refreshing by button, then by pull.
            val controller = open(ThrowingScreenActivity::class.java)
            // Its search reaches the TV but only refreshes what the service knows: no row comes of it.
            waitUntil { "urn:schemas-upnp-org:device:MediaRenderer:1" in tv.searches }
            // Before the refresh the known TV is not listed yet.
            assertFalse(tv.name in rows(controller.get()))
            refresh(controller.get())
            waitUntil { tv.name in rows(controller.get()) }
            // Each screen is closed so the next pass starts from a new one.
            close(controller)
        }
    }

    @Test
    fun choosingARendererNamesItAndOpensItsControlsWithTheVideo() {
        val screen = tvFound()
        tapRow(screen.findViewById<RecyclerView>(R.id.recycler_view), rows(screen).indexOf(tv.name))
        // Choosing a row names the TV in the selection text.
        assertEquals("已选择设备：${tv.name}", screen.findViewById<TextView>(R.id.tv_selected).text.toString())
        val control = nextStarted(screen)
        assertEquals(ClingControlActivity::class.java.name, control.component!!.className)
        // The video address is passed on to the controls unchanged.
        assertEquals(video, control.getStringExtra("video_tou"))
    }
}

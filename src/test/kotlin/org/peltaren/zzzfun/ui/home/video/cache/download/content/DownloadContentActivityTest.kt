/*
 * Tests the per-video episode screen reached from the downloaded tab. It is launched with the
 * intent the manager started, after a round trip through a Parcel as a real delivery would do;
 * playing an episode starts the player with the local path, id and position, and deleting episodes
 * updates this screen and the manager's group list, including after a whole group has already been
 * deleted.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download.content

import android.content.Intent
import android.os.Parcel
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.cache.cache
import org.peltaren.zzzfun.ui.home.video.cache.downloads
import org.peltaren.zzzfun.ui.home.video.cache.list
import org.peltaren.zzzfun.ui.home.video.cache.openManager
import org.peltaren.zzzfun.ui.home.video.cache.phone
import org.peltaren.zzzfun.ui.home.video.frames
import org.peltaren.zzzfun.ui.home.video.player.VideoPlayerActivity
import org.peltaren.zzzfun.widget.TitleBar
import org.robolectric.Shadows.shadowOf

class DownloadContentActivityTest : AppTest() {
    /** The intent as the started screen gets it on a phone: written to a parcel and read back. */
    private fun delivered(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // The parcel must be rewound to 0 after writing, or createFromParcel would read from its
        // end.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun theEpisodesOfAVideoPlayLocallyAndDeletingThemEmptiesItsGroup() {
        loginAs()
        phone()
        cache("1008", 0, 1)
        cache("1011", 0)
        val (manager, page) = openManager(0)
        tapRow(page.list(), 0)
        // The screen is launched with the intent the manager tried to start on the tap.
        val screen = launch(DownloadContentActivity::class.java, delivered(shadowOf(manager).nextStartedActivity))
        frames()
        val episodes = screen.findViewById<View>(android.R.id.content).list()
        assertEquals(listOf("动漫08"), visibleTexts(screen.findViewById<TitleBar>(R.id.titleBar)))
        // Each episode shows its number and its size.
        assertEquals(listOf("第 1 话", "384.00kb", "第 2 话", "384.00kb"), visibleTexts(episodes))

        tapRow(episodes, 1)
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        // play_pos is the tapped row's index, 1 for episode 2; the -1 default would show a missing
        // extra.
        assertEquals(listOf(File(downloads, "动漫08_第2集.mp4").path, "d1008-2", 1),
            listOf(play.getStringExtra("video_path"), play.getStringExtra("play_id"), play.getIntExtra("play_pos", -1)))

        // deleting one episode removes its file and updates the group; deleting the last removes the group
        screen.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        tapRow(episodes, 0)
        screen.findViewById<View>(R.id.tv_delete).performClick()
        frames()
        assertEquals(listOf("第 2 话", "384.00kb"), visibleTexts(episodes))
        // The manager's page shares the change: 动漫08 drops to one cached episode.
        assertEquals(listOf("动漫08", "已缓存1集"), visibleTexts(page.list()).take(2))
        // The file is removed asynchronously, so its absence is waited for.
        waitUntil { !File(downloads, "动漫08_第1集.mp4").exists() }
        // Select-all then delete removes the last episode of the video.
        screen.findViewById<View>(R.id.ll_check).performClick()
        screen.findViewById<View>(R.id.tv_delete).performClick()
        frames()
        // With no episodes left, the 动漫08 group is gone from the manager.
        assertEquals(listOf("动漫11", "已缓存1集", "日本动漫", "更新至第5集"), visibleTexts(page.list()))
        waitUntil { downloads.list()!!.toList() == listOf("动漫11_第1集.mp4") }
    }

    @Test
    fun afterAVideoIsDeletedTheNextOnesEpisodesCanStillBeDeleted() {
        loginAs()
        phone()
        cache("1008", 0)
        cache("1011", 0, 1)
        val (manager, page) = openManager(0)
        page.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        tapRow(page.list(), 0)
        // The 动漫08 group is deleted, then manage mode is left before opening the next group.
        page.findViewById<View>(R.id.tv_delete).performClick()
        page.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        // 动漫11 now sits at position 0 with two episodes.
        assertEquals(listOf("动漫11", "已缓存2集"), visibleTexts(page.list()).take(2))

        tapRow(page.list(), 0)
        val screen = launch(DownloadContentActivity::class.java, delivered(shadowOf(manager).nextStartedActivity))
        frames()
        screen.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        tapRow(screen.findViewById<View>(android.R.id.content).list(), 0)
        screen.findViewById<View>(R.id.tv_delete).performClick()
        frames()
        // Deleting here must update the group that moved to position 0, not the deleted one.
        assertEquals(listOf("动漫11", "已缓存1集"), visibleTexts(page.list()).take(2))
    }
}

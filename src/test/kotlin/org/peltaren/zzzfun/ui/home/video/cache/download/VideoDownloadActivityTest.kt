/*
 * Exercises the download manager's two tabs: tasks in progress, with progress, speed, per-task
 * pause and resume, pause-all and start-all, selection and deletion, and finished videos grouped
 * by show. Tasks are started from the cache screen, usually with the stub server throttled so they
 * are still running when the manager opens; setting the rate to 0 afterwards lets them finish.
 * Assertions combine visible texts, icon resource ids, toasts, Aria's task states and the files in
 * the downloads folder.
 */
package org.peltaren.zzzfun.ui.home.video.cache.download

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.cache.answer
import org.peltaren.zzzfun.ui.home.video.cache.cache
import org.peltaren.zzzfun.ui.home.video.cache.completed
import org.peltaren.zzzfun.ui.home.video.cache.downloads
import org.peltaren.zzzfun.ui.home.video.cache.icon
import org.peltaren.zzzfun.ui.home.video.cache.list
import org.peltaren.zzzfun.ui.home.video.cache.openManager
import org.peltaren.zzzfun.ui.home.video.cache.phone
import org.peltaren.zzzfun.ui.home.video.cache.tap
import org.peltaren.zzzfun.ui.home.video.frames
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.downloadStore
import stubserver.fileBytes

class VideoDownloadActivityTest : AppTest() {
    /**
     * Rows are found through their view holders; !! fails if the row at that position is not
     * bound.
     */
    private fun row(page: View, position: Int) = page.list().findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Starts caching episodes of 动漫11 on a slow line, so they are still downloading when the manager opens. */
    private fun slowDownloads(vararg positions: Int) {
        loginAs()
        phone()
        // A rate of 8 * 1024 keeps the downloads slow; later steps set it to 0 to let them finish.
        server.edit { downloadStore.rate = 8 * 1024 }
        // wait = false returns right after the taps instead of waiting for completion.
        cache("1011", *positions, wait = false)
        // the manager shows 全部暂停 only if every task is running as it opens
        waitUntil(20_000) { Aria.download(context).taskList.orEmpty().count { it.state == IEntity.STATE_RUNNING } == positions.size }
    }

    @Test
    fun eachTaskShowsProgressAndSpeedAndPausesAndStartsAgain() {
        slowDownloads(0)
        val (screen, page) = openManager()
        assertEquals(listOf("已缓存", "缓存中"), visibleTexts(screen.findViewById(R.id.tab_layout)))
        // With the task running, the all button offers to pause.
        assertEquals("全部暂停", text(page, R.id.tv_all_start))
        // Frames are drawn until the speed shows a value whose first digit is 1 to 9, which rules
        // out "0kb/s".
        waitUntil { frames(); text(row(page, 0), R.id.tv_download_speed).matches(Regex("[1-9][0-9.]*kb/s")) }
        assertEquals("动漫11_第1集.mp4", text(row(page, 0), R.id.tv_video_name))
        // Size reads downloaded/total: a non-zero amount over 384.00kb.
        assertTrue(text(row(page, 0), R.id.tv_download_size).matches(Regex("[1-9][0-9.]*kb/384.00kb")))
        // A running task shows the pause icon; after pausing it shows the start icon.
        assertEquals(R.mipmap.ic_video_download_pause, row(page, 0).icon(R.id.btn_download_status))

        tap(row(page, 0).findViewById(R.id.btn_download_status))
        waitUntil { ShadowToast.getTextOfLatestToast() == "动漫11_第1集.mp4 暂停下载" }
        frames()
        assertEquals(R.mipmap.ic_video_download_start, row(page, 0).icon(R.id.btn_download_status))

        // started again on mobile data after asking; it goes on from where it stopped
        server.edit { downloadStore.rate = 0 }
        tap(row(page, 0).findViewById(R.id.btn_download_status))
        // Resuming on mobile data raises the prompt, which is answered here.
        answer()
        waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "动漫11_第1集.mp4 下载完成" }
        frames()
        // A finished task leaves the in-progress list, which then shows only the empty notice.
        assertEquals(listOf("暂无缓存"), visibleTexts(page.list()))
        // The file matches byte for byte even though it was paused midway.
        assertArrayEquals(fileBytes("d1011-1.mp4"), File(downloads, "动漫11_第1集.mp4").readBytes())
        // and it joins the downloaded tab
        val downloaded = screen.supportFragmentManager.fragments.mapNotNull { it.view }.single { it != page }
        // The finished video now heads the downloaded tab with its count of one episode.
        assertEquals(listOf("动漫11", "已缓存1集"), visibleTexts(downloaded.list()).take(2))
    }

    @Test
    fun pauseAllStopsEveryTaskAndStartAllFinishesThem() {
        slowDownloads(0, 1)
        val (_, page) = openManager()
        page.findViewById<View>(R.id.tv_all_start).performClick()
        // The label flips to 全部开始 at once, before the tasks report their new state.
        assertEquals("全部开始", text(page, R.id.tv_all_start))
        // Frames keep being drawn while waiting, so the row icons are current when checked next.
        waitUntil { frames(); Aria.download(context).taskList.all { it.state == 2 } }
        assertEquals(List(2) { R.mipmap.ic_video_download_start }, List(2) { row(page, it).icon(R.id.btn_download_status) })

        server.edit { downloadStore.rate = 0 }
        Thread.sleep(500) // Aria ignores an all-tasks command within 500 ms of the last one
        page.findViewById<View>(R.id.tv_all_start).performClick()
        waitUntil(20_000) { completed().size == 2 }
        // Both files must be complete once start-all resumes them.
        for (n in 1..2) assertArrayEquals(fileBytes("d1011-$n.mp4"), File(downloads, "动漫11_第${n}集.mp4").readBytes())
    }

    @Test
    fun startAllStartsTasksThatFailedBeforeTheScreenOpened() {
        loginAs()
        phone()
        // Both addresses are made unavailable so the tasks fail before the manager opens.
        server.edit { downloadStore.unavailable += listOf("d1011-1", "d1011-2") }
        cache("1011", 0, 1, wait = false)
        // Up to 30 seconds for both tasks to report state 0.
        waitUntil(30_000) { Aria.download(context).taskList.orEmpty().count { it.state == 0 } == 2 }
        // The addresses are served again before start-all so the retried tasks can finish.
        server.edit { downloadStore.unavailable.clear() }
        val (_, page) = openManager()
        // With no task running as the manager opens, the button offers start-all.
        assertEquals("全部开始", text(page, R.id.tv_all_start))
        page.findViewById<View>(R.id.tv_all_start).performClick()
        // After start-all the label switches to pause.
        assertEquals("全部暂停", text(page, R.id.tv_all_start))
        waitUntil(20_000) { completed().size == 2 }
        frames()
        assertEquals(listOf("暂无缓存"), visibleTexts(page.list()))
    }

    @Test
    fun managingSelectsAllAndDeletesTheTasks() {
        slowDownloads(0, 1)
        val (_, page) = openManager()
        // Manage mode: the label becomes 取消 and the bottom bar appears.
        page.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        assertEquals("取消", text(page, R.id.tv_manager))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_bottom).visibility)
        // ll_check selects everything, so both rows and the select-all icon show selected.
        page.findViewById<View>(R.id.ll_check).performClick()
        frames()
        assertEquals(listOf(R.mipmap.ic_selected_button, R.mipmap.ic_selected_button, R.mipmap.ic_selected_button),
            listOf(row(page, 0).icon(R.id.iv_check), row(page, 1).icon(R.id.iv_check), page.icon(R.id.iv_check_all)))
        page.findViewById<View>(R.id.tv_delete).performClick()
        frames()
        assertEquals(listOf("暂无缓存"), visibleTexts(page.list()))
        waitUntil { Aria.download(context).taskList.isNullOrEmpty() }
        // Deleting tasks also removes their partial files from the downloads folder.
        assertTrue(downloads.list()!!.none { it.startsWith("动漫11") })
    }

    @Test
    fun deletingTheFirstTaskLeavesTheNextOneShownAndUpdating() {
        slowDownloads(0, 1)
        val (_, page) = openManager()
        page.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        // Only the first task is selected before deleting.
        tapRow(page.list(), 0)
        page.findViewById<View>(R.id.tv_delete).performClick()
        frames()
        waitUntil { Aria.download(context).taskList.orEmpty().size == 1 }
        // The surviving task moves up to the first row.
        assertEquals("动漫11_第2集.mp4", visibleTexts(page.list()).first())
        val size = text(row(page, 0), R.id.tv_download_size)
        // Its size text must keep changing, showing that the row at the shifted position still
        // receives progress.
        waitUntil { frames(); text(row(page, 0), R.id.tv_download_size) != size }
    }

    @Test
    fun downloadedVideosAreGroupedAndManagedSelectedAndDeleted() {
        loginAs()
        phone()
        // Three episodes over two shows: two of 动漫08 and one of 动漫11.
        cache("1008", 0, 1)
        cache("1011", 0)
        val (_, page) = openManager(0)
        // Each group shows the name, cached count, category and latest episode.
        assertEquals(listOf("动漫08", "已缓存2集", "日本动漫", "更新至第2集", "动漫11", "已缓存1集", "日本动漫", "更新至第5集"),
            visibleTexts(page.list()))
        page.findViewById<View>(R.id.tv_manager).performClick()
        frames()
        tapRow(page.list(), 0)
        // Selecting one group of two leaves select-all unselected.
        assertEquals(listOf(R.mipmap.ic_selected_button, R.mipmap.ic_unselected_button, R.mipmap.ic_unselected_button),
            listOf(row(page, 0).icon(R.id.iv_check), row(page, 1).icon(R.id.iv_check), page.icon(R.id.iv_check_all)))
        page.findViewById<View>(R.id.ll_check).performClick()
        frames()
        // ll_check selects all; a second click below clears everything again.
        assertEquals(List(3) { R.mipmap.ic_selected_button },
            listOf(row(page, 0).icon(R.id.iv_check), row(page, 1).icon(R.id.iv_check), page.icon(R.id.iv_check_all)))
        page.findViewById<View>(R.id.ll_check).performClick()
        frames()
        // Only the first group, 动漫08, is selected and deleted.
        tapRow(page.list(), 0)
        page.findViewById<View>(R.id.tv_delete).performClick()
        frames()
        assertEquals(listOf("动漫11", "已缓存1集", "日本动漫", "更新至第5集"), visibleTexts(page.list()))
        waitUntil { completed().size == 1 }
        // Only 动漫11's file remains on disk.
        assertEquals(listOf("动漫11_第1集.mp4"), downloads.list()!!.toList())
    }
}

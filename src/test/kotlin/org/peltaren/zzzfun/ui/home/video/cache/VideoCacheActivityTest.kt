/*
 * Drives the episode-cache screen end to end against the stub server: a logged-in member picks an
 * episode, the app fetches its download address, and the file is written to the downloads folder
 * with its cell marked as cached. The tests cover the request's signature, the mobile-data prompt
 * that is remembered once allowed, two taps whose addresses arrive late, m3u8 segments merged into
 * one file, the members-only gate, refused addresses, and how storage permission and network type
 * decide whether a download starts. Assertions read visible texts, toasts, dialogs, Aria's task
 * list and the bytes on disk.
 */
package org.peltaren.zzzfun.ui.home.video.cache

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.arialyy.aria.core.Aria
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.DownloadModule
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.ui.home.video.frames
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.downloadStore
import stubserver.fileBytes
import stubserver.md5
import stubserver.segments

class VideoCacheActivityTest : AppTest() {
    /** The grid's cells as "n" or "n 已缓存". */
    private fun cells(screen: VideoCacheActivity) = (0 until screen.grid().childCount).map {
        // Each cell's visible texts are joined with a space, so a cached cell reads "1 已缓存" and an
        // uncached one just "1".
        visibleTexts(screen.grid().getChildAt(it)).joinToString(" ")
    }

    @Test
    fun aMemberCachesAnEpisodeIntoDownloadAndSeesItMarked() {
        loginAs()
        phone()
        val screen = cache("1008", 0)
        // The first cache on mobile data raises the 4G prompt, and it is still the latest dialog
        // here.
        assertEquals("是否允许4G网络下下载视频", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertArrayEquals(fileBytes("d1008-1.mp4"), File(downloads, "动漫08_第1集.mp4").readBytes())
        // single() fails unless exactly one download-address request went out.
        val asked = server.requestsTo("astore/a_115download").single().params
        // The sing value must be the md5 of a fixed prefix followed by the request's own map
        // parameter, so the expected value is rebuilt from what was actually sent.
        assertEquals(listOf("d1008-1", "1", StubData.VIP_TOKEN, StubData.VIP_ID, md5("zan115drdddzz" + asked["map"])),
            listOf("downid", "ji", "apptoken", "userid", "sing").map { asked[it] })
        // Only episode 1 is marked; episode 2 keeps its bare number.
        assertEquals(listOf("1 已缓存", "2"), cells(screen))

        // opened again, the cached episode is marked; mobile data, once allowed, is not asked again
        val again = openCache("1008")
        // The reopened grid fills asynchronously, so both cells must exist before they are read.
        waitUntil { again.grid().childCount == 2 }
        assertEquals(listOf("1 已缓存", "2"), cells(again))
        // The current latest dialog is kept so that an identity check later can prove no new
        // prompt appeared.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        tapRow(again.grid(), 1)
        // Two completions: episode 1 from the first screen and episode 2 from this tap.
        waitUntil(20_000) { completed().size == 2 }
        // A second 4G prompt would replace the latest dialog, so === holding shows the earlier
        // consent was reused.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === dialog)
        assertArrayEquals(fileBytes("d1008-2.mp4"), File(downloads, "动漫08_第2集.mp4").readBytes())

        // The check_cache button must open the download manager.
        again.findViewById<View>(R.id.check_cache).performClick()
        assertEquals(VideoDownloadActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun twoEpisodesTappedBeforeEitherAddressArrivesAreEachSavedAsThemselves() {
        loginAs()
        phone()
        // Mobile data is allowed up front so no prompt interrupts the two taps.
        MMKVUtils.saveDownloadBy4G(true)
        val screen = openCache("1008")
        waitUntil { screen.grid().childCount == 2 }
        // the server answers neither until both are tapped
        server.edit { tapRow(screen.grid(), 0); tapRow(screen.grid(), 1) }
        waitUntil(20_000) { completed().size == 2 }
        val saved = completed().map { Gson().fromJson(it.str, DownloadModule::class.java) }
            .map { listOf(it.childname, it.ji, it.downid, it.downloadPos) }.sortedBy { it[0] as String }
        // downloadPos is the tapped cell's index: 0 for episode 1, 1 for episode 2.
        assertEquals(listOf(listOf("动漫08_第1集.mp4", "1", "d1008-1", 0), listOf("动漫08_第2集.mp4", "2", "d1008-2", 1)), saved)
    }

    @Test
    fun anM3u8AddressIsDownloadedSegmentBySegmentAndMerged() {
        loginAs()
        phone()
        cache("3012", 1)
        // The expected file is every segment's bytes concatenated in order; reduce needs at least
        // one segment.
        val merged = segments("d3012-2").map { fileBytes(it) }.reduce { a, b -> a + b }
        assertArrayEquals(merged, File(downloads, "剧场12_第2集.mp4").readBytes())
    }

    @Test
    fun someoneWhoIsNotAMemberSeesNoEpisodesAndNoCacheButton() {
        loginAs(StubData.ORDINARY_ID)
        val screen = openCache("1008")
        // Frames are run only after the list request, so the empty state is what gets drawn.
        server.awaitRequest("astore/a_downlist")
        frames()
        assertEquals(listOf("缓存视频仅对会员开放"), visibleTexts(screen.grid().parent as View))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.check_cache).visibility)
    }

    @Test
    fun badAddressesAreRefusedWithTheirMessage() {
        loginAs()
        phone()
        MMKVUtils.saveDownloadBy4G(true)
        // Three refused forms: an empty address, a non-http scheme, and an http address without
        // slashes.
        server.edit { downloadStore.addresses.putAll(mapOf("d1010-1" to "", "d1010-2" to "rtmp://cdn.example/a.mp4", "d1010-3" to "http:cdn.example/a.mp4")) }
        val screen = openCache("1010")
        // 动漫10 has four episodes; only the first three get bad addresses.
        waitUntil { screen.grid().childCount == 4 }
        // (the empty address gets 不合法: that check comes last and overrides 无效)
        for ((cell, message) in listOf(0 to "下载地址不合法", 1 to "下载地址错误", 2 to "下载地址不合法")) {
            tapRow(screen.grid(), cell)
            waitUntil { ShadowToast.getTextOfLatestToast() == message }
            // Resetting stops the next wait from matching the previous toast.
            ShadowToast.reset()
        }
        // No refused address may leave an Aria task behind.
        assertTrue(Aria.download(context).taskList.isNullOrEmpty())
    }

    @Test
    fun storagePermissionAndNetworkDecideWhetherAndHowADownloadStarts() {
        loginAs()
        phone(storage = false)
        val screen = openCache("1010")
        waitUntil { screen.grid().childCount == 4 }
        tapRow(screen.grid(), 0)
        // Tapping without storage permission makes the screen request it.
        waitUntil { shadowOf(screen).lastRequestedPermission != null }
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in asked.requestedPermissions)
        // Denial is simulated by sending the result back with the request code the screen used.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { ShadowToast.getTextOfLatestToast() == "没有文件读写权限" }

        phone()
        val network = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // With no active network the tap must show the network toast and create no task.
        network.setActiveNetworkInfo(null)
        tapRow(screen.grid(), 1)
        waitUntil { ShadowToast.getTextOfLatestToast() == "请检查您的网络配置" }
        assertTrue(Aria.download(context).taskList.isNullOrEmpty())

        // on Wi-Fi it starts without asking about mobile data
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Cell 2 is episode 3, started here on Wi-Fi.
        tapRow(screen.grid(), 2)
        waitUntil(20_000) { completed().size == 1 }
        // Null means no dialog was shown at all during this test, so Wi-Fi skipped the mobile-data
        // prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(File(downloads, "动漫10_第3集.mp4").isFile)
    }
}

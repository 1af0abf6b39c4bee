package org.peltaren.zzzfun.ui.home.video.cache

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.Aria
import java.io.File
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.video.cache.download.VideoDownloadActivity
import org.peltaren.zzzfun.ui.home.video.frames
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowStatFs

/** The phone's shared Download folder. */
val downloads: File get() = File(Environment.getExternalStorageDirectory(), "Download")

/**
 * A phone with no downloads yet (Aria keeps its tasks from test to test), storage as on a phone
 * (a Download folder, free space), INTERNET (granted on install) and, when [storage], the storage
 * permission the user granted.
 */
fun AppTest.phone(storage: Boolean = true) {
    // Aria ignores an all-tasks command (this removal, 全部开始, 全部暂停) given within 500 ms of the last one
    Thread.sleep(500)
    Aria.download(context).removeAllTask(true)
    waitUntil { Aria.download(context).taskList.isNullOrEmpty() }
    Thread.sleep(500)
    downloads.mkdirs()
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
    val app = shadowOf(context as Application)
    app.grantPermissions(Manifest.permission.INTERNET)
    if (storage) app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
}

fun AppTest.openCache(videoId: String): VideoCacheActivity = launch(VideoCacheActivity::class.java,
    Intent(context, VideoCacheActivity::class.java).putExtra("video_id", videoId)).also { frames() }

fun VideoCacheActivity.grid(): RecyclerView = findViewById(R.id.refresh_view)

/** Allows mobile data in the latest dialog. */
fun answer() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    frames()
}

/** Downloads finished by Aria. */
fun AppTest.completed() = Aria.download(context).allCompleteTask.orEmpty()

/**
 * Caches the episodes at [positions] of [videoId] from its cache screen, allowing mobile data the
 * first time it is asked, and, unless the server is slowed down, waits until they are downloaded.
 */
fun AppTest.cache(videoId: String, vararg positions: Int, wait: Boolean = true): VideoCacheActivity {
    val screen = openCache(videoId)
    waitUntil { screen.grid().childCount > positions.maxOf { it } }
    val before = completed().size
    for (p in positions) {
        val asked = ShadowAlertDialog.getLatestAlertDialog()
        tapRow(screen.grid(), p)
        waitUntil { Aria.download(context).taskList.orEmpty().any { it.str.contains("\"downloadPos\":$p,") } ||
            ShadowAlertDialog.getLatestAlertDialog() !== asked }
        if (ShadowAlertDialog.getLatestAlertDialog() !== asked) answer()
    }
    if (wait) waitUntil(20_000) { completed().size == before + positions.size }
    return screen
}

/** A finger tap on the middle of [view], given to its window as the screen sees it. */
fun tap(view: View) {
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    frames()
}

/** The downloads manager, open on [tab] (0 downloaded, 1 downloading), with that page's view. */
fun AppTest.openManager(tab: Int = 1): Pair<VideoDownloadActivity, View> {
    val screen = launch(VideoDownloadActivity::class.java)
    screen.findViewById<ViewPager>(R.id.view_pager).currentItem = tab
    frames()
    val page = screen.supportFragmentManager.fragments.mapNotNull { it.view }
        .single { it.findViewById<View>(if (tab == 1) R.id.tv_all_start else R.id.refresh_layout) != null }
    return screen to page
}

fun View.list(): RecyclerView = findViewById(R.id.refresh_view)

/** The resource an ImageView shows. */
fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

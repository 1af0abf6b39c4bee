package org.peltaren.zzzfun.ui.home.video

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.widget.TitleBar
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs the main looper's clock on, so layout passes, animations and short delays happen. */
fun frames(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Opens the details of [videoId] and waits until its info is shown. The stub answers only once the
 * first frame has built the pages, as on a phone: they miss info that comes before they observe.
 */
fun AppTest.openDetails(videoId: String): VideoDetailsActivity {
    val details = synchronized(server.data) {
        launch(VideoDetailsActivity::class.java,
            Intent(context, VideoDetailsActivity::class.java).putExtra("video_id", videoId)).also { frames() }
    }
    waitUntil { details.findViewById<TextView>(R.id.tv_up).text.isNotEmpty() }
    frames()
    return details
}

/** Taps the row at [position] of [list] with a finger (down and up), as its touch listeners see it. */
fun tapRow(list: RecyclerView, position: Int) {
    list.scrollToPosition(position)
    frames()
    val row = list.layoutManager!!.findViewByPosition(position)!!
    touch(list, row.left + row.width / 2f, row.top + row.height / 2f, row.top + row.height / 2f)
}

/** A finger going down on [view] at ([x], [fromY]) and lifted at [toY] after moving there in two steps. */
fun touch(view: View, x: Float, fromY: Float, toY: Float) {
    val t = SystemClock.uptimeMillis()
    val steps = if (fromY == toY) listOf() else listOf(fromY + (toY - fromY) / 10, toY)
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0))
    steps.forEachIndexed { i, y -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * (i + 1), MotionEvent.ACTION_MOVE, x, y, 0)) }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, toY, 0))
    frames()
}

class VideoDetailsActivityTest : AppTest() {
    @Test
    fun showsTitleUploaderAndCoversAndSwitchesTabs() {
        val details = openDetails("1012")
        val video = server.data.video("1012")!!
        assertEquals(listOf(video.name), visibleTexts(details.findViewById<TitleBar>(R.id.titleBar)))
        assertEquals("UP | zzzFun字幕组", details.findViewById<TextView>(R.id.tv_up).text.toString())
        assertEquals("", server.requestsTo("astore/a_list_ios").single().params["userid"])
        waitUntil {
            details.findViewById<ImageView>(R.id.iv_cover).drawable != null &&
                details.findViewById<ImageView>(R.id.iv_video_img).drawable != null
        }

        val tabs = details.findViewById<CommonTabLayout>(R.id.tab_layout)
        val pager = details.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("简介", "讨论"), visibleTexts(tabs))
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        pager.currentItem = 0
        assertEquals(0, tabs.currentTab)
        // the pages sit below the header, not pushed off the screen by it
        assertTrue(pager.height > 0)
    }

    @Test
    fun anUnknownVideoToastsTheServersMessageOnce() {
        val details = launch(VideoDetailsActivity::class.java,
            Intent(context, VideoDetailsActivity::class.java).putExtra("video_id", "999"))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        frames()
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("", details.findViewById<TextView>(R.id.tv_up).text.toString())
    }
}

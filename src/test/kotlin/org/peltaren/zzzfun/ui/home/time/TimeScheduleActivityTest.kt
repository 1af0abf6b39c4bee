/*
 * Opens the schedule screen, which asks the week endpoint once for each day 1 to 7 in any order.
 * It then switches to the third tab and checks that the fragment for that day lists six videos in
 * server order and opens video 1003 on a tap.
 */
package org.peltaren.zzzfun.ui.home.time

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.SegmentTabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TimeScheduleModule
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.settle
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

class TimeScheduleActivityTest : AppTest() {
    @Test
    fun eachDayTabListsThatDaysVideosAndARowOpensTheVideo() {
        val activity = launch(TimeScheduleActivity::class.java)
        waitUntil { server.requestsTo("astore/a_week").size == 7 }
        assertEquals((1..7).map { "$it" }.toSet(), server.requestsTo("astore/a_week").map { it.params["day"] }.toSet())
        val tabs = activity.findViewById<SegmentTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
        // Tab index 2 is the third day, whose fragment has time_day "3"; settle finishes the pager
        // scroll.
        tabs.getChildAt(2).performClick()
        settle(activity.findViewById(R.id.view_pager))
        // Several day fragments exist at once, so the day-3 fragment is found by its argument, not
        // by its position.
        val wednesday = activity.supportFragmentManager.fragments.filterIsInstance<TimeScheduleFragment>()
            .single { it.arguments!!.getString("time_day") == "3" }
        val list = wednesday.requireView().findViewById<RecyclerView>(R.id.refresh_view)
        waitUntil { wednesday.isVisible && list.adapter!!.itemCount == 6 }
        // Each row shows title, air time and episode text.
        assertEquals(listOf("动漫03", "13:00", "第5集"), visibleTexts(list.row(0)))
        assertEquals(listOf("动漫03", "剧场03", "其他03", "动漫10", "剧场10", "其他10"),
            (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as TimeScheduleModule).videoName })
        tap(list.row(0))
        val intent = nextStarted(activity)
        assertEquals(VideoDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("1003", intent.getStringExtra("video_id"))
    }
}

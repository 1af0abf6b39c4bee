/*
 * Opens the rank screen and checks one request per type (1, 3 and 4). It then switches to the
 * second tab and checks that the theatre list is ordered by plays, each row showing rank, title,
 * type and episode text, and that tapping the top row opens that video.
 */
package org.peltaren.zzzfun.ui.home.rank

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.rank.theatre.TheatreFragment
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.settle
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity

class RankActivityTest : AppTest() {
    @Test
    fun eachTabRanksItsTypeByPlaysAndARowOpensTheVideo() {
        // With 5000 plays, video 3001, shown as 剧场01, becomes the first row, ahead of 剧场12.
        server.edit { video("3001")!!.playCount = 5000 }
        val activity = launch(RankActivity::class.java)
        waitUntil { server.requestsTo("astore/a_top").size == 3 }
        assertEquals(setOf("1", "3", "4"), server.requestsTo("astore/a_top").map { it.params["type"] }.toSet())
        val tabs = activity.findViewById<SegmentTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        // settle finishes the pager scroll that the tab click started, so the theatre page becomes
        // the visible one.
        settle(activity.findViewById(R.id.view_pager))
        val theatre = activity.supportFragmentManager.fragments.filterIsInstance<TheatreFragment>().single()
        val list = theatre.requireView().findViewById<RecyclerView>(R.id.refresh_view)
        waitUntil { theatre.isVisible && list.adapter!!.itemCount == 10 }
        assertEquals(listOf("1", "剧场01", "剧场版", "更新至第3集", "2", "剧场12", "剧场版", "更新至第2集"),
            visibleTexts(list).take(8))
        tap(list.row(0))
        val intent = nextStarted(activity)
        assertEquals(VideoDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("3001", intent.getStringExtra("video_id"))
    }
}

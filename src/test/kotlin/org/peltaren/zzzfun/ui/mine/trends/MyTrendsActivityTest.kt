/*
 * Tests the member's own trends list: paging by upward pulls, retrying a failed page, a reply
 * count rising on a row, and a manage mode that selects and deletes rows. open logs in, launches
 * the screen and waits for the first page. rows re-reads the adapter's data on each access, so
 * every wait sees the latest list. The tall-screen qualifier lets enough rows be laid out for
 * tapRow and row to reach the later positions.
 */
package org.peltaren.zzzfun.ui.mine.trends

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.video.comment.add.AddCommentActivity
import org.peltaren.zzzfun.ui.trends.details.TrendsDetailsActivity
import org.peltaren.zzzfun.ui.trends.publish.TrendsPublishActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubData
import stubserver.TRENDS_PAGE
import stubserver.trendsStore

@Config(qualifiers = "h2400dp")
class MyTrendsActivityTest : AppTest() {
    private lateinit var screen: MyTrendsActivity
    private val list get() = screen.findViewById<RecyclerView>(R.id.refresh_view)
    private val rows get() = (list.adapter as MyTrendsAdapter).data

    /** Opens 我的动态 of the member, who has posted trends 11, 8, 6, 4 and 2. */
    private fun open(shown: Int = 5) {
        loginAs(StubData.VIP_ID)
        screen = launch(MyTrendsActivity::class.java)
        // The default of 5 is the member's five seeded trends on one page; tests that add posts
        // pass TRENDS_PAGE, the size of a full first page.
        waitUntil { rows.size == shown }
    }

    @Test
    fun listsMyTrendsPagedAndOpensThemOrTheEditor() {
        // Eight new posts plus the five seeded ones make 13 trends; the new posts list before the
        // seeded ones.
        server.edit { repeat(8) { trendsStore.post(user(StubData.VIP_ID)!!, "我的第${it + 1}条", "", "", "") } }
        open(TRENDS_PAGE)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // A negative pull drags upward and triggers load-more; a positive pull refreshes.
        pull(refresh, -1000f)
        waitUntil { rows.size == 13 }
        // Row 12, the last of 13, is the member's oldest trend.
        assertEquals(listOf("2024-05-02 12:00", "第2条动态", "回复 ", "0"), visibleTexts(list.row(12)))
        pull(refresh, -1000f)
        waitUntil { "没有更多数据了" in visibleTexts(refresh) }
        // Page 3 comes back empty, which ends paging and shows the no-more-data footer.
        assertEquals(listOf("1", "2", "3"), server.requestsTo("gbook/mygbook").map { it.params["pg"] })
        assertEquals(StubData.VIP_ID, server.requestsTo("gbook/mygbook").first().params["userid"])

        // Row 8 is trend 11, the first after the eight new posts at rows 0 to 7.
        tapRow(list, 8)
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(TrendsDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("11", details.getStringExtra("trends_id"))
        screen.findViewById<View>(R.id.titleBar_rightImg_id).performClick()
        assertEquals(TrendsPublishActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedLoadMoreIsAskedAgainByTheNextPull() {
        server.edit { repeat(8) { trendsStore.post(user(StubData.VIP_ID)!!, "我的第${it + 1}条", "", "", "") } }
        open(TRENDS_PAGE)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // While this route is in place, the load of page 2 fails.
        server.api("gbook/mygbook") { server.fail(1, "服务器繁忙") }
        pull(refresh, -1000f)
        // State None means the layout has finished the failed load-more and accepts another pull.
        waitUntil { server.requestsTo("gbook/mygbook").size == 2 && refresh.state == RefreshState.None }
        server.resetRoutes()
        pull(refresh, -1000f)
        waitUntil { rows.size == 13 }
        // The failed page 2 is asked again rather than skipped to page 3.
        assertEquals(listOf("1", "2", "2"), server.requestsTo("gbook/mygbook").map { it.params["pg"] })
    }

    /** The main screen, below, holds the feed, which hears the reply count too. */
    @Test
    fun aReplyToOneOfMyTrendsIsCountedOnItsRow() {
        launch(MainActivity::class.java)
        open()
        // Row 1 is trend 8, the second of 11, 8, 6, 4 and 2.
        tapRow(list, 1)
        val details = launch(TrendsDetailsActivity::class.java, shadowOf(screen).nextStartedActivity)
        details.findViewById<View>(R.id.tv_comment).performClick()
        val add = launch(AddCommentActivity::class.java, shadowOf(details).nextStartedActivity)
        add.findViewById<EditText>(R.id.et_comment).setText("自己顶一下")
        add.findViewById<View>(R.id.card_view).performClick()
        // The row's reply count goes from "0" to "1" after the reply is sent from the comment
        // screen.
        waitUntil { rows[1].artnum == "1" }
        assertEquals("8", server.requestsTo("gbook/sendrep").single().params["artid"])
    }

    @Test
    fun managingSelectsRowsAndDeletesTheChosenOnes() {
        open()
        val manager = screen.findViewById<TextView>(R.id.tv_manager)
        val delete = screen.findViewById<View>(R.id.tv_delete)
        // In manage mode the button reads cancel and the bottom bar appears.
        manager.performClick()
        assertEquals("取消" to View.VISIBLE, manager.text.toString() to screen.findViewById<View>(R.id.ll_bottom).visibility)
        // Idling the main looper lets the mode change settle before rows are tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tapRow(list, 1)
        tapRow(list, 3)
        assertNull(shadowOf(screen).nextStartedActivity) // rows are chosen, not opened
        // Rows 1 and 3 are trends 8 and 4; the request joins their ids with commas.
        delete.performClick()
        waitUntil { rows.size == 3 }
        assertEquals("8,4", server.requestsTo("gbook/delmygbook").single().params["artid"])
        assertEquals(listOf("11", "6", "2"), rows.map { it.artid })

        screen.findViewById<View>(R.id.ll_check).performClick() // all
        delete.performClick()
        waitUntil { rows.isEmpty() }
        // The ids are sent in the order the screen collects them, which here differs from the row
        // order 11, 6, 2.
        assertEquals("6,11,2", server.requestsTo("gbook/delmygbook").last().params["artid"])
        // server.edit returns the block's value here, the member's trends still stored.
        assertEquals(0, server.edit { trendsStore.trends.count { it.userId == StubData.VIP_ID } })
        waitUntil { "暂无动态" in visibleTexts(list) }
    }
}

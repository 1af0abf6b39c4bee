/*
 * Tests the filter results screen for category 1: paging with pull-up, refreshing with pull-down,
 * the year and type pop-ups, and how failures affect paging. open() launches with the type extras
 * and waits for the first page. pullUp scrolls to the last row, waits until the list can scroll no
 * further down and drags upward. pages() reads the pg parameter of each list request in the order
 * sent, which shows the page each gesture asked for. names reads the adapter's data, so it also
 * counts rows that are not laid out.
 */
package org.peltaren.zzzfun.ui.home.filter

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.FilterResultModule
import org.peltaren.zzzfun.ui.home.drag
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.search.SearchActivity
import org.peltaren.zzzfun.ui.home.tap
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.withText
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FilterMenuActivityTest : AppTest() {
    private lateinit var activity: FilterMenuActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.refresh_view)
    private val layout get() = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val names get() = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as FilterResultModule).videoName }
    private fun pages() = server.requestsTo("astore/a_typelist").map { it.params["pg"] }

    private fun open() {
        activity = launch(FilterMenuActivity::class.java,
            Intent(context, FilterMenuActivity::class.java).putExtra("type_id", "1").putExtra("type_name", "动漫"))
        waitUntil { names.isNotEmpty() }
    }

    private fun pullUp() {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // With the list already at its bottom, the upward drag reaches the load-more footer
        // instead of only scrolling rows.
        waitUntil { !list.canScrollVertically(1) }
        drag(list, -400f)
    }

    @Test
    fun pagesResultsUntilAnEmptyPageAndOpensOne() {
        open()
        assertTrue("动漫" in visibleTexts(activity.findViewById(R.id.titleBar)))
        // The first page holds nine titles, 动漫12 down to 动漫04, each number padded to two digits.
        assertEquals((12 downTo 4).map { "动漫%02d".format(it) }, names)
        pullUp()
        // The second page brings the total to 12, so it held three rows.
        waitUntil { names.size == 12 }
        pullUp()
        // The third pull asks for page 3, which comes back empty: the count stays at 12 and the
        // footer shows the no-more-data text.
        waitUntil { pages().size == 3 }
        waitUntil { layout.state == RefreshState.None }
        assertEquals(listOf("1", "2", "3"), pages())
        assertEquals(12, names.size)
        assertTrue("没有更多数据了" in visibleTexts(layout))
        pullUp()
        // Once the footer says there is no more data, a further pull sends no request.
        assertEquals(3, pages().size)

        list.scrollToPosition(0)
        waitUntil { !list.canScrollVertically(-1) }
        // A refresh from the top reloads page 1 only, replacing the 12 rows with its nine.
        drag(list, 400f)
        waitUntil { names.size == 9 }
        assertEquals("1", pages().last())

        // Row 0 is 动漫12, id 1012; the title bar's right image then opens search.
        tap(list.row(0))
        val intent = nextStarted(activity)
        assertEquals(VideoDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("1012", intent.getStringExtra("video_id"))
        tap(activity.findViewById(R.id.titleBar_rightImg_id))
        assertEquals(SearchActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun yearAndTypePopsFilterFromPageOne() {
        open()
        // The year pop-up is filled from dateList, so the tap waits until that list has arrived.
        waitUntil { activity.dateList.isNotEmpty() }
        tap(activity.findViewById(R.id.tv_filter_date))
        val years = activity.filterDatePop!!.findViewById<RecyclerView>(R.id.type_recycler)
        waitUntil { years.adapter!!.itemCount == 13 }
        tap(years.withText("2015")!!)
        // Picking 2015 reloads to a single match and puts the year in place of the filter label.
        waitUntil { names == listOf("动漫05") }
        assertEquals("2015", activity.findViewById<TextView>(R.id.tv_filter_date).text.toString())

        tap(activity.findViewById(R.id.tv_filter_type))
        val types = activity.filterTypePop!!.findViewById<RecyclerView>(R.id.type_recycler)
        waitUntil { types.adapter!!.itemCount == 2 }
        assertEquals(listOf("全部", "日本动漫"), visibleTexts(types))
        tap(types.withText("日本动漫")!!)
        // Choosing a type sends the third list request; its parameters show that both filters are
        // sent together and that paging restarts at pg 1.
        waitUntil { server.requestsTo("astore/a_typelist").size == 3 }
        assertEquals(mapOf("typeid" to "1", "pg" to "1", "year" to "2015", "leixing" to "日本动漫"),
            server.requestsTo("astore/a_typelist").last().params)

        tap(activity.findViewById(R.id.tv_filter_date))
        // Choosing 全部 for the year sends an empty year but keeps the type, and the results return
        // to nine.
        tap(years.withText("全部")!!)
        waitUntil { names.size == 9 }
        assertEquals("" to "日本动漫", server.requestsTo("astore/a_typelist").last().params.let { it["year"] to it["leixing"] })
    }

    @Test
    fun aTypePopOpenedBeforeTheMenuArrivesListsItOnTheNextTap() {
        // Holding the server's data lock keeps the stub from answering while the screen launches
        // and the type pop-up opens, so the pop-up opens before the menu exists.
        synchronized(server.data) {
            activity = launch(FilterMenuActivity::class.java,
                Intent(context, FilterMenuActivity::class.java).putExtra("type_id", "1").putExtra("type_name", "动漫"))
            tap(activity.findViewById(R.id.tv_filter_type))
        }
        val types = activity.filterTypePop!!.findViewById<RecyclerView>(R.id.type_recycler)
        // The pop-up opened empty; after the type list arrives it is dismissed and reopened, and
        // the second tap shows both entries.
        assertEquals(0, types.adapter!!.itemCount)
        waitUntil { activity.typeList.isNotEmpty() }
        activity.filterTypePop!!.dismiss(false)
        tap(activity.findViewById(R.id.tv_filter_type))
        waitUntil { types.adapter!!.itemCount == 2 }
        assertEquals(listOf("全部", "日本动漫"), visibleTexts(types))
    }

    @Test
    fun failedRefreshOrLoadMoreLeavesTheNextPageToAsk() {
        open()
        // From here on, every list request fails with this message.
        server.api("astore/a_typelist") { server.fail(1, "加载失败") }
        drag(list, 400f)
        waitUntil { pages().size == 2 && layout.state == RefreshState.None }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
        pullUp()
        waitUntil { pages().size == 3 && layout.state == RefreshState.None }
        server.resetRoutes()
        pullUp()
        waitUntil { names.size == 12 }
        // Pages trace as: 1 at launch, 1 on the failed refresh, 2 on the failed load more, then 2
        // again once routes reset. A failure does not move the page on.
        assertEquals(listOf("1", "1", "2", "2"), pages())
    }
}

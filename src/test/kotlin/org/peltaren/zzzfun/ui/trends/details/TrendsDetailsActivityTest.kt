/*
 * Tests the trend details screen: the post with its badge, picture preview and linked video;
 * replies paged by pulls; a refresh after the end; a rebound reply's badge; and replying through
 * the comment screen, with the count reaching the feed row. open builds the intent the feed would
 * send, then waits until the header text and the expected number of replies show. replies reads
 * the reply texts from the adapter. addReplies puts replies at the front of trend 12 on the stub
 * server.
 */
package org.peltaren.zzzfun.ui.trends.details

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreviewActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.TrendsCommentModule
import org.peltaren.zzzfun.ui.home.labelsOnOneRow
import org.peltaren.zzzfun.ui.home.officialThenVipThenNone
import org.peltaren.zzzfun.ui.home.row
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.comment.add.AddCommentActivity
import org.peltaren.zzzfun.ui.trends.adapter
import org.peltaren.zzzfun.ui.trends.list
import org.peltaren.zzzfun.ui.trends.openTrendsTab
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubData
import stubserver.StubTrendReply
import stubserver.TRENDS_PAGE
import stubserver.trendsStore
import stubserver.videoStore

@Config(qualifiers = "h2400dp")
class TrendsDetailsActivityTest : AppTest() {
    /** Opens trend [id] with the feed's extras and waits for its text and [shown] replies. */
    private fun open(id: String, shown: Int, vararg extras: Pair<String, String>): TrendsDetailsActivity {
        // The reply count extra is always "0" here; any other extras come from the caller.
        val intent = Intent(context, TrendsDetailsActivity::class.java).putExtra("trends_id", id).putExtra("trends_reply_count", "0")
        extras.forEach { intent.putExtra(it.first, it.second) }
        // Waits for both a non-empty header and exactly shown replies.
        return launch(TrendsDetailsActivity::class.java, intent).also { d -> waitUntil { header(d) != "" && replies(d).size == shown } }
    }

    private fun list(d: TrendsDetailsActivity) = d.findViewById<RecyclerView>(R.id.refresh_view)
    /**
     * Gives "" while the header view is absent, which is what open waits past.
     */
    private fun header(d: TrendsDetailsActivity) = d.findViewById<TextView>(R.id.tv_dynamic_content)?.text?.toString() ?: ""
    private fun replies(d: TrendsDetailsActivity) = (list(d).adapter as ItemTrendsAdapter).data.map { it.repconten }
    private fun addReplies(n: Int) = server.edit {
        val by = videoStore.commenter(user(StubData.ORDINARY_ID)!!)
        // Inserting at index 0 puts the new replies before trend 12's two existing ones.
        repeat(n) { trendsStore.trend("12")!!.replies.add(0, StubTrendReply(by, "回复$it", "2024-06-01 12:00")) }
    }
    /**
     * The badge is identified by the resource its drawable was created from.
     */
    private fun badge(d: TrendsDetailsActivity) = shadowOf(d.findViewById<ImageView>(R.id.iv_user_label).drawable).createdFromResId

    @Test
    fun showsThePostWithBadgePictureAndRepliesAndItsLinkedVideo() {
        // Trend 12 has two replies; the post is row 0 of the list and the replies follow it.
        val official = open("12", 2)
        assertEquals(listOf("zzzFun官方", "2024-05-12 12:00", "zzzFun 动态上线啦，欢迎分享你的追番心得！"),
            visibleTexts(list(official).row(0)).take(3))
        assertEquals(listOf("会员小樱", "支持！", "2024-05-12 12:30"), visibleTexts(list(official).row(2)))
        assertEquals(R.mipmap.ic_official, badge(official))
        official.findViewById<View>(R.id.card_view).performClick()
        val preview = shadowOf(official).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(arrayListOf(server.data.pic("trend-12")), preview.getStringArrayListExtra("cc.shinichi.library.images"))
        // Without the jump extras, the linked-video row is hidden.
        assertEquals(View.GONE, official.findViewById<View>(R.id.ll_share_video).visibility)

        // Trend 11 has no picture and no replies; its jump extras make the share row open video
        // 1012.
        val member = open("11", 0, "trends_jump_name" to "动漫12", "trends_jump_video_id" to "1012")
        assertEquals(R.mipmap.ic_vip, badge(member))
        assertEquals(View.GONE, member.findViewById<View>(R.id.card_view).visibility)
        assertTrue("暂无评论" in visibleTexts(list(member)))
        member.findViewById<View>(R.id.ll_share_video).performClick()
        val video = shadowOf(member).nextStartedActivity
        assertEquals(VideoDetailsActivity::class.java.name to "1012", video.component!!.className to video.getStringExtra("video_id"))
    }

    @Test
    fun repliesPageUntilAnEmptyPage() {
        server.edit {
            val by = videoStore.commenter(user(StubData.ORDINARY_ID)!!)
            repeat(TRENDS_PAGE) { trendsStore.trend("12")!!.replies.add(0, StubTrendReply(by, "回复$it", "2024-06-01 12:00")) }
        }
        // TRENDS_PAGE new replies and the two existing ones: page 1 is full and page 2 holds the
        // last 2.
        val d = open("12", TRENDS_PAGE)
        val refresh = d.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        pull(refresh, -1000f)
        waitUntil { replies(d).size == TRENDS_PAGE + 2 }
        pull(refresh, -1000f)
        waitUntil { "没有更多数据了" in visibleTexts(refresh) }
        // Page 3 comes back empty and ends paging.
        assertEquals(listOf("1", "2", "3"), server.requestsTo("gbook/neirongrep").map { it.params["pg"] })
    }

    @Test
    fun aRefreshAfterTheEndLetsNewRepliesPageIn() {
        val d = open("12", 2)
        val refresh = d.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        pull(refresh, -1000f)
        // Two replies fit on one page, so the first load-more already reaches the end.
        waitUntil { "没有更多数据了" in visibleTexts(refresh) }
        addReplies(TRENDS_PAGE)
        pull(refresh, 1000f)
        // The refresh loads a full first page and allows load-more again, so the next pull brings
        // in the other 2.
        waitUntil { replies(d).size == TRENDS_PAGE && refresh.state == RefreshState.None }
        pull(refresh, -1000f)
        waitUntil { replies(d).size == TRENDS_PAGE + 2 }
    }

    @Test
    fun aReboundReplyShowsItsOwnBadge() {
        val adapter = ItemTrendsAdapter()
        adapter.setNewData(listOf("4", "3", "").map { TrendsCommentModule("回复", "", "用户", "", it, "", "12") }.toMutableList())
        // The same rebound-badge check as the feed's, applied to reply rows.
        assertEquals(officialThenVipThenNone, labelsOnOneRow(adapter, FrameLayout(context)))
    }

    @Test
    fun aReplyThroughTheCommentScreenIsListedAndCountedOnTheFeedRow() {
        val trends = openTrendsTab()
        // Row 2 of the feed is trend 10, as the sent artid shows.
        tapRow(trends.list(), 2)
        val d = launch(TrendsDetailsActivity::class.java, shadowOf(trends.requireActivity()).nextStartedActivity)
        waitUntil { header(d) == "今天补完了剧场01" }

        d.findViewById<View>(R.id.tv_comment).performClick()
        // While logged out, the comment button opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
        loginAs(StubData.ORDINARY_ID)
        for ((n, text) in listOf("补得好快", "剧场01真不错").withIndex()) {
            d.findViewById<View>(R.id.tv_comment).performClick()
            val add = launch(AddCommentActivity::class.java, shadowOf(d).nextStartedActivity)
            add.findViewById<EditText>(R.id.et_comment).setText(text)
            add.findViewById<View>(R.id.card_view).performClick()
            // Each new reply appears first in the list.
            waitUntil { replies(d).firstOrNull() == text }
            assertEquals("${n + 1}", trends.adapter().data[2].artnum) // the count adds up
        }
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast())
        // The first reply request carries the trend id, the user and the first text.
        assertEquals(mapOf("artid" to "10", "userid" to StubData.ORDINARY_ID, "content" to "补得好快"),
            server.requestsTo("gbook/sendrep").first().params)
        // The feed row's last visible text is its reply count, now 2.
        assertEquals("2", visibleTexts(trends.list().row(2)).last())
    }
}

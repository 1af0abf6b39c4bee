/*
 * Robolectric tests for the comment tab of the video details screen, run against the stub server.
 * They cover the list with its first replies and user labels, paging on pull-up and refresh on
 * pull-down, and posting comments and replies through the input screens. They also cover the
 * check-all reply screen and sending logged-out users to login. Every test except the cap check
 * calls open() first. open() fills details and page, which the helpers items(), row(), comments()
 * and started() all read. Server data is seeded with server.edit before open() and checked
 * afterwards through server.requestsTo.
 */
package org.peltaren.zzzfun.ui.home.video.comment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.ReplyModule
import org.peltaren.zzzfun.data.module.VideoCommentModule
import org.peltaren.zzzfun.ui.home.video.VideoDetailsActivity
import org.peltaren.zzzfun.ui.home.video.comment.add.AddCommentActivity
import org.peltaren.zzzfun.ui.home.video.comment.check.CheckAllCommentActivity
import org.peltaren.zzzfun.ui.home.video.comment.check.CheckCommentChildAdapter
import org.peltaren.zzzfun.ui.home.video.comment.reply.ReplyCommentActivity
import org.peltaren.zzzfun.ui.home.labelsOnOneRow
import org.peltaren.zzzfun.ui.home.officialThenVipThenNone
import org.peltaren.zzzfun.ui.home.video.frames
import org.peltaren.zzzfun.ui.home.video.openDetails
import org.peltaren.zzzfun.ui.home.video.touch
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.COMMENT_PAGE
import stubserver.StubData
import stubserver.videoStore

/** A tall screen, so that every row of a page is laid out. */
@Config(qualifiers = "h1400dp")
class VideoCommentFragmentTest : AppTest() {
    /**
     * Set by open(); being lateinit, any helper called before open() throws.
     */
    private lateinit var details: VideoDetailsActivity
    private lateinit var page: View
    /**
     * Looked up again on every read, so it always reflects the current page view.
     */
    private val list get() = page.findViewById<RecyclerView>(R.id.refresh_view)

    /**
     * single() throws unless exactly one VideoCommentFragment is attached. The wait lets the first
     * list request come back. frames() then lays the rows out so row() can find their view
     * holders.
     */
    private fun open() {
        details = openDetails("1012")
        page = details.supportFragmentManager.fragments.filterIsInstance<VideoCommentFragment>().single().requireView()
        waitUntil { items().isNotEmpty() }
        frames()
    }

    /**
     * The adapter's list mixes comment items (VideoCommentModule) and reply items (ReplyModule),
     * so positions count both.
     */
    private fun items() = (list.adapter as MultiTypeAdapter).items

    /**
     * Throws on !! when the position has no laid-out holder; the tall screen config keeps a whole
     * page laid out.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Only top-level comments' text, in list order; reply items are skipped, so sizes here count
     * comments, not rows.
     */
    private fun comments() = items().filterIsInstance<VideoCommentModule>().map { it.commContent }

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one started screen
     * and a second call sees the next.
     */
    private fun started() = shadowOf(details).nextStartedActivity

    /** Types [text] into the input screen opened with [intent] and sends it. */
    private fun send(intent: Intent, text: String) {
        // Runs the input screen as its own activity with the intent the tab started. Clicking
        // card_view sends, and a successful send finishes the screen.
        val add = launch(AddCommentActivity::class.java, intent)
        add.findViewById<EditText>(R.id.et_comment).setText(text)
        add.findViewById<View>(R.id.card_view).performClick()
        assertTrue(add.isFinishing)
    }

    @Test
    fun listsCommentsNewestFirstWithTheirFirstRepliesAndLabels() {
        open()
        // Nobody is logged in here, and the list request's userid parameter matches that.
        assertEquals("", server.requestsTo("comm/comm").last().params["userid"])
        // Newest comment first. Each comment is followed by its reply rows, and every reply row
        // carries its own "check all replies" link.
        assertEquals(listOf(
            "会员小樱", "2024-05-02 20:00", "动漫12太好看了！",
            "普通小明：", "同感，每周都在追", "查看全部回复 >", "zzzFun官方：", "感谢支持", "查看全部回复 >",
            "zzzFun官方", "2024-05-01 12:00", "欢迎来到《动漫12》讨论区，请文明发言。"
        ), visibleTexts(list))
        // Positions 0 and 4 hold the two comments, from the VIP member and from the official
        // account.
        val labels = listOf(0, 4).map { row(it).findViewById<ImageView>(R.id.iv_user_label) }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), labels.map { it.visibility })
        // createdFromResId tells which mipmap the label ImageView was set from.
        assertEquals(listOf(R.mipmap.ic_vip, R.mipmap.ic_official), labels.map { shadowOf(it.drawable).createdFromResId })
    }

    @Test
    fun loadsMorePagesUntilAnEmptyOneAndRefreshStartsOver() {
        // Adds COMMENT_PAGE comments by the ordinary user. With the two existing ones there are
        // COMMENT_PAGE + 2, so page one holds only seeded comments.
        server.edit { repeat(COMMENT_PAGE) { videoStore.post("1012", user(StubData.ORDINARY_ID)!!, "第${it + 1}条") } }
        open()
        // Newest first: the last one posted ("第COMMENT_PAGE条") leads and "第1条" closes page one.
        assertEquals((COMMENT_PAGE downTo 1).map { "第${it}条" }, comments())
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Every drag starts at the vertical middle of the refresh layout.
        val middle = refresh.height / 2f
        // Scrolls to the last or first item so the layout is at the edge that allows load-more or
        // refresh. It then drags 400 px: upward (middle to middle - 400) for load-more, downward
        // for refresh.
        fun pull(up: Boolean) {
            list.scrollToPosition(if (up) items().size - 1 else 0)
            frames()
            touch(refresh, refresh.width / 2f, middle, middle + if (up) -400 else 400)
        }
        // The pg parameter of each list request, oldest first.
        fun asked() = server.requestsTo("comm/comm").map { it.params["pg"] }

        pull(up = true)
        // Page two brings the two older comments, ending with the welcome comment.
        waitUntil { comments().size == COMMENT_PAGE + 2 }
        assertEquals("欢迎来到《动漫12》讨论区，请文明发言。", comments().last())
        pull(up = true)
        // Page three comes back empty, and the footer then shows the no-more-data text.
        waitUntil { visibleTexts(refresh).contains("没有更多数据了") }
        assertEquals(listOf("2", "3"), asked().takeLast(2))
        // Once there is no more data, a further pull sends no request, so the last page asked
        // stays "3".
        pull(up = true)
        assertEquals("3", asked().last())

        // Refresh asks for page one again and replaces the list, leaving exactly COMMENT_PAGE
        // comments.
        pull(up = false)
        waitUntil { asked().last() == "1" && comments().size == COMMENT_PAGE }
    }

    @Test
    fun aPostedCommentIsListedFirst() {
        loginAs(StubData.ORDINARY_ID)
        open()
        // The substitute text view opens the input screen; send() consumes that intent.
        page.findViewById<View>(R.id.tv_comment_substitute).performClick()
        send(started(), "画面真不错")
        waitUntil { comments().first() == "画面真不错" }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        // The send request carries exactly these three parameters.
        assertEquals(mapOf("userid" to StubData.ORDINARY_ID, "videoId" to "1012", "content" to "画面真不错"),
            server.requestsTo("comm/send").single().params)
        // The name shown comes back from the server as the logged-in user's.
        assertEquals("普通小明", (items()[0] as VideoCommentModule).commName)
    }

    @Test
    fun aRowOffersReportAndReplyAndTheReplyGoesUnderIt() {
        loginAs(StubData.ORDINARY_ID)
        open()
        // Tapping a comment row opens a dialog whose item 0 reports and whose item 1 replies.
        row(4).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals("我们已经收到您的举报,将会尽快处理", ShadowToast.getTextOfLatestToast())

        row(4).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // The reply input is the same AddCommentActivity, told whom it answers through
        // reply_user_name.
        val reply = started()
        assertEquals(AddCommentActivity::class.java.name, reply.component!!.className)
        assertEquals("zzzFun官方", reply.getStringExtra("reply_user_name"))
        send(reply, "收到")
        // The list grows from 6 to 7 items: one reply row inserted.
        waitUntil { items().size == 7 }
        frames()
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast())
        assertEquals(mapOf("userid" to StubData.ORDINARY_ID, "videoId" to "1012", "commId" to "1012-c1", "content" to "收到"),
            server.requestsTo("comm/sendrep").single().params)
        // The new reply sits at position 5, directly under the comment it answers at position 4.
        assertEquals(listOf("${StubData.ORDINARY_NAME}：", "收到", "查看全部回复 >"), visibleTexts(row(5)))
        // server.edit returns its block's value, here the single reply stored under comment
        // 1012-c1.
        assertEquals("收到", server.edit { videoStore.comment("1012-c1")!!.replies.single().content })
    }

    @Test
    fun checkAllShowsEveryReplyAndAReplyThereComesBackToTheList() {
        loginAs(StubData.ORDINARY_ID)
        open()
        // Position 2 is the last reply row of the newest comment, 1012-c2.
        row(2).findViewById<View>(R.id.tv_comment_other_all).performClick()
        val intent = started()
        // The check-all intent carries the comment id and the video id.
        assertEquals(listOf(CheckAllCommentActivity::class.java.name, "1012-c2", "1012"),
            listOf(intent.component!!.className, intent.getStringExtra("commId"), intent.getStringExtra("video_id")))
        val all = launch(CheckAllCommentActivity::class.java, intent)
        val replies = all.findViewById<RecyclerView>(R.id.recycler_view)
        // The check-all list holds 8 items, covering the comment's own text and every reply,
        // including ones the details list does not show.
        waitUntil { replies.adapter!!.itemCount == 8 }
        frames()
        assertTrue(visibleTexts(replies).containsAll(listOf("动漫12太好看了！", "同感，每周都在追", "感谢支持", "第二集最精彩")))
        // findViewsWithText collects every view under the first row whose text matches; single()
        // requires exactly one report control.
        val report = ArrayList<View>().also { replies.getChildAt(0).findViewsWithText(it, "举报", View.FIND_VIEWS_WITH_TEXT) }
        report.single().performClick()
        assertEquals("我们已经收到您的举报,将会尽快处理", ShadowToast.getTextOfLatestToast())

        // On this screen the substitute opens ReplyCommentActivity, addressed to the comment's
        // author.
        all.findViewById<View>(R.id.tv_comment_substitute).performClick()
        val next = shadowOf(all).nextStartedActivity
        assertEquals(ReplyCommentActivity::class.java.name, next.component!!.className)
        assertEquals("会员小樱", next.getStringExtra("reply_user_name"))
        val input = launch(ReplyCommentActivity::class.java, next)
        input.findViewById<EditText>(R.id.et_comment).setText("我也觉得")
        // The counter reads length/200; "我也觉得" is 4 characters.
        assertEquals("4/200", input.findViewById<TextView>(R.id.tv_tip).text.toString())
        input.findViewById<View>(R.id.card_view).performClick()
        assertTrue(input.isFinishing)
        // The reply raises the check-all count from 8 to 10.
        waitUntil { replies.adapter!!.itemCount == 10 }
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1012-c2", server.requestsTo("comm/sendrep").single().params["commId"])
        // the details list shows the new reply in the row whose "check all" was tapped
        assertEquals("我也觉得", (items()[2] as ReplyModule).repContent)
        all.findViewById<View>(R.id.ll_close).performClick()
        assertTrue(all.isFinishing)
    }

    @Test
    fun aCommentSentAfterLoadingMoreListsPageOneAgain() {
        // Same seeding as the paging test: COMMENT_PAGE seeded comments plus the two existing
        // ones.
        server.edit { repeat(COMMENT_PAGE) { videoStore.post("1012", user(StubData.ORDINARY_ID)!!, "第${it + 1}条") } }
        loginAs(StubData.ORDINARY_ID)
        open()
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        list.scrollToPosition(items().size - 1)
        frames()
        touch(refresh, refresh.width / 2f, refresh.height / 2f, refresh.height / 2f - 400)
        waitUntil { comments().size == COMMENT_PAGE + 2 }
        page.findViewById<View>(R.id.tv_comment_substitute).performClick()
        send(started(), "画面真不错")
        // Stops on either outcome. If the list only grew instead of reloading, the asserts below
        // fail with a clear message rather than a timeout.
        waitUntil { "画面真不错" in comments() || comments().size > COMMENT_PAGE + 2 }
        // After a send, page one is asked for again even though two pages were loaded.
        assertEquals("1", server.requestsTo("comm/comm").last().params["pg"])
        // A page holds COMMENT_PAGE comments, so the new one pushes "第1条" off. The page reads the
        // new one followed by COMMENT_PAGE down to 2.
        assertEquals(listOf("画面真不错") + (COMMENT_PAGE downTo 2).map { "第${it}条" }, comments())
    }

    @Test
    fun aReplyPastedFarPastTwoHundredIsCutBackToTwoHundred() {
        // The screen runs without the comment tab; only the name extra is supplied.
        val input = launch(ReplyCommentActivity::class.java,
            Intent(context, ReplyCommentActivity::class.java).putExtra("reply_user_name", "会员小樱"))
        val text = input.findViewById<EditText>(R.id.et_comment)
        text.setText("我也觉得")
        text.setSelection(4)
        // 4 + 250 = 254 characters are cut to 200, keeping the first 196 appended ones, with the
        // cursor at the end.
        text.text.append("好".repeat(250))
        assertEquals("我也觉得" + "好".repeat(196), text.text.toString())
        assertEquals(200, text.selectionStart)
        assertEquals("200/200", input.findViewById<TextView>(R.id.tv_tip).text.toString())
    }

    @Test
    fun aRecycledCommentRowShowsOnlyItsOwnLabel() {
        open()
        // A standalone adapter using the same row binder as the comment list, bound against the
        // open list as parent.
        val comments = MultiTypeAdapter().apply { register(VideoCommentModule::class.java, ParentCommentAdapter()) }
        // The only field that varies between the items is the vip value.
        fun comment(vip: String) = VideoCommentModule("甲", "好看", "2024-05-03 10:00", "c9", "", "", vip, mutableListOf())
        // The vip values "4", "3" and "" are expected to give the official label, the VIP label
        // and no label, in that order, even when one row view is reused.
        comments.items = listOf(comment("4"), comment("3"), comment(""))
        assertEquals(officialThenVipThenNone, labelsOnOneRow(comments, list))
    }

    @Test
    fun aRecycledCheckAllReplyRowShowsOnlyItsOwnLabel() {
        open()
        val replies = MultiTypeAdapter().apply { register(ReplyModule::class.java, CheckCommentChildAdapter()) }
        fun reply(vip: String) = ReplyModule("乙", "同感", "c9", "2024-05-03 11:00", vip, "")
        replies.items = listOf(reply("4"), reply("3"), reply(""))
        assertEquals(officialThenVipThenNone, labelsOnOneRow(replies, list))
    }

    @Test
    fun loggedOutCommentRowAndCheckAllOpenLogin() {
        open()
        // Logged out, the substitute opens login instead of the input screen.
        page.findViewById<View>(R.id.tv_comment_substitute).performClick()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        row(0).performClick()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        // A logged-out row tap opens login and shows no report/reply dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        row(1).findViewById<View>(R.id.tv_comment_other_all).performClick()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }
}

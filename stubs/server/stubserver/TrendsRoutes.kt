// Stand-in for the zzzFun app's remote API server (not the real server): the trends (动态) feed,
// a trend with its replies, publishing and replying, and the user's own trends, answered from the
// posts kept below.
package stubserver

import java.util.WeakHashMap

class StubTrendReply(val user: StubCommenter, val content: String, val time: String)

/** A posted trend; [userId] is "" for the official posts, [jumpId] the linked video ("" none). */
class StubTrend(
    val id: String, val userId: String, val user: StubCommenter, val content: String, val img: String,
    val time: String, val jumpName: String = "", val jumpId: String = "",
    val replies: MutableList<StubTrendReply> = mutableListOf()
)

/** The trends, newest first: a seed of 12 (official, member and ordinary users; some pictures, one video). */
class TrendsStore(private val data: StubData) {
    val trends = mutableListOf<StubTrend>()
    private var seq = 0

    fun reset() {
        trends.clear()
        val official = StubCommenter("zzzFun官方", data.pic("avatar-official"), "4")
        val vip = data.user(StubData.VIP_ID)!!
        val ordinary = data.user(StubData.ORDINARY_ID)!!
        for (n in 1..9) {
            val user = if (n % 2 == 0) vip else ordinary
            trends.add(0, StubTrend("$n", user.id, data.videoStore.commenter(user), "第${n}条动态",
                if (n % 3 == 0) data.pic("trend-$n") else "", "2024-05-%02d 12:00".format(n)))
        }
        val video = data.video("1012")!!
        trends.add(0, StubTrend("10", ordinary.id, data.videoStore.commenter(ordinary), "今天补完了剧场01", "", "2024-05-10 12:00"))
        trends.add(0, StubTrend("11", vip.id, data.videoStore.commenter(vip), "推荐《${video.name}》，第二集超燃！", "",
            "2024-05-11 12:00", video.name, video.id))
        trends.add(0, StubTrend("12", "", official, "zzzFun 动态上线啦，欢迎分享你的追番心得！", data.pic("trend-12"),
            "2024-05-12 12:00", replies = mutableListOf(
                StubTrendReply(data.videoStore.commenter(ordinary), "沙发", "2024-05-12 13:00"),
                StubTrendReply(data.videoStore.commenter(vip), "支持！", "2024-05-12 12:30"))))
        seq = 12
    }

    fun trend(id: String) = trends.firstOrNull { it.id == id }

    fun post(user: StubUser, content: String, img: String, jumpName: String, jumpId: String) =
        StubTrend("${++seq}", user.id, data.videoStore.commenter(user), content, img, data.videoStore.now(), jumpName, jumpId)
            .also { trends.add(0, it) }
}

private val stores = WeakHashMap<StubData, TrendsStore>()

val StubData.trendsStore: TrendsStore get() = synchronized(stores) { stores.getOrPut(this) { TrendsStore(this) } }

const val TRENDS_PAGE = 10

/** Page [pg] (from 1) of [list]; past the end an empty page, null for a page that is no number. */
private fun <T> page(list: List<T>, pg: String, size: Int) =
    pg.toIntOrNull()?.takeIf { it > 0 }?.let { list.drop((it - 1) * size).take(size) }

internal fun StubServer.trendsRoutes() {
    val store = data.trendsStore

    // pg: a page of every trend, newest first.
    api("gbook/gbooklist") { req ->
        val rows = page(store.trends, req.param("pg"), TRENDS_PAGE) ?: return@api fail(1, "页码错误")
        ok(rows.map {
            linkedMapOf("artid" to it.id, "artconten" to it.content, "artimg" to it.img, "artnum" to "${it.replies.size}",
                "time" to it.time, "username" to it.user.name, "userpic" to it.user.pic, "vip" to it.user.label,
                "jumpname" to it.jumpName, "jumpid" to it.jumpId)
        })
    }

    // artid
    api("gbook/neirong") { req ->
        val t = store.trend(req.param("artid")) ?: return@api fail(1, "动态不存在")
        ok(linkedMapOf("artconten" to t.content, "artimg" to t.img, "time" to t.time, "username" to t.user.name,
            "userpic" to t.user.pic, "vip" to t.user.label))
    }

    // artid, pg: a page of its replies, newest first.
    api("gbook/neirongrep") { req ->
        val t = store.trend(req.param("artid")) ?: return@api fail(1, "动态不存在")
        val rows = page(t.replies, req.param("pg"), TRENDS_PAGE) ?: return@api fail(1, "页码错误")
        ok(rows.map {
            linkedMapOf("repconten" to it.content, "time" to it.time, "username" to it.user.name, "userpic" to it.user.pic,
                "vip" to it.user.label, "artconten" to t.content, "artid" to t.id)
        })
    }

    // artid, userid, content
    api("gbook/sendrep") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val t = store.trend(req.param("artid")) ?: return@api fail(1, "动态不存在")
        val content = req.param("content").trim()
        if (content.isEmpty()) return@api fail(1, "回复内容不能为空")
        t.replies.add(0, StubTrendReply(data.videoStore.commenter(user), content, data.videoStore.now()))
        ok("回复成功")
    }

    // userid, content, pic (an uploaded picture's URL or ""), type, jumpname, jumpid
    api("gbook/sendmsg") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val content = req.param("content").trim()
        if (content.isEmpty()) return@api fail(1, "发布的内容不能为空")
        store.post(user, content, req.param("pic"), req.param("jumpname"), req.param("jumpid"))
        ok("发布成功")
    }

    // pg, userid: a page of the user's own trends, newest first.
    api("gbook/mygbook") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val rows = page(store.trends.filter { it.userId == user.id }, req.param("pg"), TRENDS_PAGE)
            ?: return@api fail(1, "页码错误")
        ok(rows.map {
            linkedMapOf("userpic" to it.user.pic, "artconten" to it.content, "time" to it.time, "artimg" to it.img,
                "artid" to it.id, "artnum" to "${it.replies.size}")
        })
    }

    // artid (ids joined with ","), userid: deletes those of the user's trends; none of theirs fails.
    api("gbook/delmygbook") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val ids = req.param("artid").split(",").map { it.trim() }.toSet()
        if (!store.trends.removeAll { it.userId == user.id && it.id in ids }) return@api fail(1, "动态不存在")
        ok("删除成功")
    }
}

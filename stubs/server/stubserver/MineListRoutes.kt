// Stand-in for the zzzFun app's remote API server (not the real server): the Mine tab's lists
// (watch history from the player's record, followed videos and feedback from the video details'
// store), points to VIP, and the donation channels with a pay page that never takes money.
package stubserver

import java.time.LocalDate
import java.util.WeakHashMap

/** Replies to feedback by feedback id (time, text): the staff's side, set from tests. */
class MineListStore {
    val replies = HashMap<String, Pair<String, String>>()

    fun reset() = replies.clear()
}

private val stores = WeakHashMap<StubData, MineListStore>()

val StubData.mineListStore: MineListStore get() = synchronized(stores) { stores.getOrPut(this) { MineListStore() } }

const val HISTORY_PAGE = 10
const val MONTH_POINTS = 500
const val YEAR_POINTS = 5000

/** Donation channels: name, store and pay types. */
val PAY_CHANNELS = listOf(
    Triple("支付宝", "ali", listOf("alipay")),
    Triple("微信", "wx", listOf("wxpay")),
    Triple("聚合支付", "mix", listOf("alipay", "wxpay"))
)

internal fun StubServer.mineListRoutes() {
    val videos = data.videoStore
    val store = data.mineListStore

    // pg (from 1), userid: a page of the user's history, newest first.
    api("user/history") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val page = req.param("pg").toIntOrNull()?.takeIf { it > 0 } ?: return@api fail(1, "页码错误")
        ok(data.historyOf(user.id).drop((page - 1) * HISTORY_PAGE).take(HISTORY_PAGE).mapNotNull { w ->
            data.video(w.videoId)?.let {
                linkedMapOf("videoId" to it.id, "videoImg" to it.img, "videoName" to it.name, "history" to "${w.episode}",
                    "playid" to w.playId, "videoType" to it.cls, "isChecked" to false, "isVisible" to false)
            }
        })
    }

    api("user/delhistory") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        data.historyOf(user.id).clear()
        ok("清空成功")
    }

    // userid: the followed videos, latest first.
    api("user/collect") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        ok(videos.follows.filter { it.startsWith("${user.id}/") }.reversed().mapNotNull { data.video(it.substringAfter('/')) }.map {
            linkedMapOf("videoId" to it.id, "videoName" to it.name, "videoImg" to it.img, "time" to "每周${it.day} ${it.time}更新",
                "videoremarks" to it.remarks, "isChecked" to false, "isVisible" to false)
        })
    }

    // videoId (ids joined with ","), userid
    api("user/delcollect") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val keys = req.param("videoId").split(',').filter { it.isNotEmpty() }.map { "${user.id}/$it" }
        if (keys.isEmpty() || !videos.follows.removeAll(keys.toSet())) return@api fail(1, "没有要删除的追番")
        ok("删除成功")
    }

    // userid: the user's feedback with the replies, newest first; reading them clears "new replies".
    api("gbook/feedback") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        user.newrep = "0"
        ok(videos.feedback.filter { it.userId == user.id }.reversed().map {
            val reply = store.replies[it.id]
            linkedMapOf("gbookid" to it.id, "username" to user.nickname, "time" to it.time, "conten" to it.content,
                "reptime" to (reply?.first ?: ""), "repcontent" to (reply?.second ?: ""), "isChecked" to false, "isVisible" to false)
        })
    }

    // gbookid (ids joined with ","), userid: deletes the user's own feedback among them.
    api("gbook/delfeedback") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val ids = req.param("gbookid").split(',')
        val gone = videos.feedback.filter { it.userId == user.id && it.id in ids }
        if (gone.isEmpty()) return@api fail(1, "没有要删除的反馈")
        videos.feedback.removeAll(gone)
        ok(gone.map { it.id })
    }

    // userid: the points prices of a month and a year of VIP, and the user's points.
    api("astore/a_uplist") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        ok(linkedMapOf("tip" to "每日签到得积分，积分可兑换会员", "month" to "$MONTH_POINTS", "year" to "$YEAR_POINTS", "userjifen" to user.points))
    }

    // jifen (a price of a_uplist), userid: spends the points and extends the membership.
    api("pay/upup") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val cost = req.param("jifen").toIntOrNull()
        if (cost != MONTH_POINTS && cost != YEAR_POINTS) return@api fail(1, "请选择兑换套餐")
        if (user.points.toInt() < cost) return@api fail(1, "积分不足")
        val term = runCatching { LocalDate.parse(user.memberTerm) }.getOrNull()?.takeIf { user.group == "vip" && it.isAfter(LocalDate.now()) }
        val from = term ?: LocalDate.now()
        user.memberTerm = "${if (cost == MONTH_POINTS) from.plusMonths(1) else from.plusYears(1)}"
        user.points = "${user.points.toInt() - cost}"
        user.group = "vip"
        ok("兑换成功")
    }

    api("pay/list") {
        ok(linkedMapOf("tip" to "捐赠用于服务器开销，感谢支持", "tongdao" to PAY_CHANNELS.map { (name, st, types) ->
            linkedMapOf("name" to name, "store" to st,
                "data" to types.map { linkedMapOf("type" to it, "pic" to data.pic("pay-$it"), "isChecked" to false) })
        }))
    }

    // type, money, store, userid: the pay page. Payment is not available here: it always answers unpaid.
    api("pay/pay") { req ->
        val channel = PAY_CHANNELS.firstOrNull { it.second == req.param("store") }
        val money = req.param("money").toDoubleOrNull()
        when {
            data.user(req.param("userid")) == null -> html("捐赠", "请先登录")
            channel == null || req.param("type") !in channel.third -> html("捐赠", "支付方式不存在")
            money == null || money < 10 -> html("捐赠", "捐赠金额不能小于10元")
            else -> html("捐赠", "${channel.first}捐赠 $money 元：支付暂不可用，未支付")
        }
    }
}

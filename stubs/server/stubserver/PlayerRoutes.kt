// Stand-in for the zzzFun app's remote API server (not the real server): the video player's play
// info (signed, recording the logged-in user's watch history), the episode files, the danmaku
// XML and sending danmakus, and the advert shown on pause.
package stubserver

import java.security.MessageDigest
import java.util.WeakHashMap

/** One danmaku: [time] in seconds, [mode] 1 scroll / 4 bottom / 5 top, [color] as 0xRRGGBB. */
class StubDanmaku(val time: Float, val mode: Int, val color: Int, val text: String)

/** One watched video of a user: the episode last played and its number in the line (from 1). */
class StubWatch(val videoId: String, val playId: String, val episode: Int, val time: Long)

/** Danmakus by play id (line one's episodes come with three) and each user's history, newest first. */
class PlayerStore(private val data: StubData) {
    private val danmakus = HashMap<String, MutableList<StubDanmaku>>()
    private val history = HashMap<String, MutableList<StubWatch>>()
    var advert = linkedMapOf<String, String>()

    fun reset() {
        danmakus.clear(); history.clear()
        advert = linkedMapOf("bannerId" to "ad", "bannerImg" to data.pic("ad-pause"), "bannerUrl" to "https://ads.example/pause",
            "adpic" to data.pic("ad-pause"), "adurl" to "https://ads.example/pause")
    }

    fun danmakus(playId: String): MutableList<StubDanmaku> = danmakus.getOrPut(playId) {
        if (playId.startsWith(lineTwoPlayId(""))) mutableListOf() else mutableListOf(
            StubDanmaku(1f, 1, 0xFFFFFF, "前排"), StubDanmaku(2f, 5, 0xFDFB33, "OP好听"), StubDanmaku(3f, 4, 0xF42818, "名场面")
        )
    }

    fun historyOf(userId: String): MutableList<StubWatch> = history.getOrPut(userId) { mutableListOf() }
}

private val stores = WeakHashMap<StubData, PlayerStore>()

val StubData.playerStore: PlayerStore get() = synchronized(stores) { stores.getOrPut(this) { PlayerStore(this) } }

/** The videos [userId] has played, newest first (one entry a video). */
fun StubData.historyOf(userId: String) = playerStore.historyOf(userId)

fun playSign(map: String) =
    MessageDigest.getInstance("MD5").digest("zan115drdddzz$map".toByteArray()).joinToString("") { "%02x".format(it) }

/** The video, the episode's index and the play ids of its line, for a play id of either line. */
private fun StubData.play(playId: String): Triple<StubVideo, Int, List<String>>? {
    val lineTwo = playId.startsWith(lineTwoPlayId(""))
    val (video, episode) = episode(playId.removePrefix(lineTwoPlayId(""))) ?: return null
    val ids = video.episodes.map { if (lineTwo) lineTwoPlayId(it.playId) else it.playId }
    return Triple(video, video.episodes.indexOf(episode), ids)
}

private fun xmlEscape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

internal fun StubServer.playerRoutes() {
    val store = data.playerStore
    val files = StubServer.API_ROOT + "play/"

    // playid, sing = md5("zan115drdddzz" + map), userid, apptoken, map: the episode's file, its
    // line's episodes and its danmaku file ("" when it has none).
    api("astore/a_115play") { req ->
        if (req.param("sing") != playSign(req.param("map"))) return@api fail(1, "签名错误")
        val playId = req.param("playid")
        val (video, index, ids) = data.play(playId) ?: return@api fail(1, "视频不存在")
        data.userByToken(req.param("userid"), req.param("apptoken"))?.let { user ->
            store.historyOf(user.id).run {
                removeAll { it.videoId == video.id }
                add(0, StubWatch(video.id, playId, index + 1, System.currentTimeMillis()))
            }
        }
        ok(linkedMapOf(
            "videoplayurl" to "${data.base}play/$playId.mp4", "touping" to "${data.base}play/$playId.mp4",
            "videoname" to "${video.name} ${video.episodes[index].ji}", "now" to video.episodes[index].ji,
            "next" to ids.getOrElse(index + 1) { "" },
            "videoxml" to if (store.danmakus(playId).isEmpty()) "" else "${data.base}play/$playId.xml",
            "videoSets" to video.episodes.mapIndexed { i, e -> linkedMapOf("playid" to ids[i], "ji" to e.ji, "isSelected" to (i == index)) }
        ))
    }

    // play/<playid>.mp4 (a few bytes: the decoder is not rebuilt) and play/<playid>.xml.
    prefix(files) { req ->
        val name = req.path.removePrefix(files)
        val playId = name.substringBeforeLast('.')
        if (data.play(playId) == null) return@prefix notFound()
        when (name.substringAfterLast('.')) {
            "mp4" -> StubResponse(200, "video/mp4", "zzzFun $playId".toByteArray())
            "xml" -> StubResponse(200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i>" +
                store.danmakus(playId).withIndex().joinToString("") { (i, d) ->
                    "<d p=\"${d.time},${d.mode},25,${d.color},0,0,0,$i\">${xmlEscape(d.text)}</d>"
                } + "</i>").toByteArray())
            else -> notFound()
        }
    }

    // color (#rrggbb), time (seconds), mode, message, userid, playid
    api("video/send") { req ->
        data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        if (data.play(req.param("playid")) == null) return@api fail(1, "视频不存在")
        val message = req.param("message").trim()
        if (message.isEmpty()) return@api fail(1, "弹幕内容不能为空")
        val time = req.param("time").toFloatOrNull() ?: return@api fail(1, "时间错误")
        val color = req.param("color").removePrefix("#").toIntOrNull(16) ?: 0xFFFFFF
        store.danmakus(req.param("playid")) += StubDanmaku(time, req.param("mode").toIntOrNull() ?: 1, color, message)
        ok("弹幕发送成功")
    }

    // apptoken: the advert shown on pause.
    api("video/adplay") { ok(store.advert) }
}

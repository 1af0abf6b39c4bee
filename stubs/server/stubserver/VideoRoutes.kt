// Stand-in for the zzzFun app's remote API server (not the real server): the video details
// screen (info with its lines, related videos, collecting), its comments and replies, and the
// playback-error feedback, answered from the catalog in StubData and the state kept below.
package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

class StubReply(val user: StubCommenter, val content: String, val time: String)

/** Who wrote a comment or reply: name, picture and label ("3" member, "4" official, "0" none). */
class StubCommenter(val name: String, val pic: String, val label: String)

class StubComment(
    val id: String, val videoId: String, val user: StubCommenter, val content: String, val time: String,
    val replies: MutableList<StubReply> = mutableListOf()
)

class StubFeedback(val id: String, val userId: String, val videoName: String, val content: String, val time: String)

/** Comments (newest first, seeded per video on first use), collected videos and feedback. */
class VideoStore(private val data: StubData) {
    private val comments = HashMap<String, MutableList<StubComment>>()
    private val commentSeq = HashMap<String, Int>()
    /** "userId/videoId" of every collected video. */
    val follows = mutableSetOf<String>()
    val feedback = mutableListOf<StubFeedback>()

    fun reset() {
        comments.clear(); commentSeq.clear(); follows.clear(); feedback.clear()
    }

    fun comments(videoId: String): MutableList<StubComment> = comments.getOrPut(videoId) {
        val v = data.video(videoId)!!
        val official = StubCommenter("zzzFun官方", data.pic("avatar-official"), "4")
        val vip = commenter(data.user(StubData.VIP_ID)!!)
        val ordinary = commenter(data.user(StubData.ORDINARY_ID)!!)
        mutableListOf(
            StubComment("$videoId-c2", videoId, vip, "${v.name}太好看了！", "2024-05-02 20:00", mutableListOf(
                StubReply(ordinary, "同感，每周都在追", "2024-05-02 21:00"),
                StubReply(official, "感谢支持", "2024-05-03 09:00"),
                StubReply(ordinary, "第二集最精彩", "2024-05-03 10:00")
            )),
            StubComment("$videoId-c1", videoId, official, "欢迎来到《${v.name}》讨论区，请文明发言。", "2024-05-01 12:00")
        ).also { commentSeq[videoId] = 2 }
    }

    fun comment(commId: String): StubComment? {
        val videoId = commId.substringBefore("-c")
        return if (data.video(videoId) == null) null else comments(videoId).firstOrNull { it.id == commId }
    }

    fun post(videoId: String, user: StubUser, content: String): StubComment {
        val list = comments(videoId)
        val seq = commentSeq.getValue(videoId) + 1
        commentSeq[videoId] = seq
        return StubComment("$videoId-c$seq", videoId, commenter(user), content, now()).also { list.add(0, it) }
    }

    fun commenter(user: StubUser) = StubCommenter(user.nickname, user.profilePicture, if (user.group == "vip") "3" else "0")

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
}

private val stores = WeakHashMap<StubData, VideoStore>()

val StubData.videoStore: VideoStore get() = synchronized(stores) { stores.getOrPut(this) { VideoStore(this) } }

/** The play id of an episode on the second line (线路二). */
fun lineTwoPlayId(playId: String) = "L2-$playId"

/** How many replies a comment shows in the list; comm/commrep gives them all. */
const val LISTED_REPLIES = 2
const val COMMENT_PAGE = 10

internal fun StubServer.videoRoutes() {
    val store = data.videoStore

    fun commentJson(c: StubComment, replies: List<StubReply>) = linkedMapOf(
        "commName" to c.user.name, "commContent" to c.content, "time" to c.time, "commId" to c.id,
        "commPic" to c.user.pic, "commvip" to if (c.user.label == "4") "4" else "", "vip" to c.user.label,
        "rep" to replies.map {
            linkedMapOf(
                "repName" to it.user.name, "repContent" to it.content, "commId" to c.id, "time" to it.time,
                "vip" to it.user.label, "repvip" to if (it.user.label == "4") "4" else ""
            )
        }
    )

    // videoId, userid ("" logged out): the video with its two lines and the user's collect state.
    api("astore/a_list_ios") { req ->
        val v = data.video(req.param("videoId")) ?: return@api fail(1, "视频不存在")
        val user = data.user(req.param("userid"))
        val lines = listOf("线路一", "线路二").mapIndexed { line, load ->
            linkedMapOf("load" to load, "list" to v.episodes.map {
                linkedMapOf("playid" to if (line == 0) it.playId else lineTwoPlayId(it.playId), "ji" to it.ji)
            })
        }
        ok(linkedMapOf(
            "videoId" to v.id, "videoDoc" to v.blurb, "videoImg" to v.img, "videoPlayCount" to "${v.playCount}",
            "videoName" to v.name, "videoType" to v.type, "videoClass" to v.cls, "up" to "zzzFun字幕组",
            "videoremarks" to v.remarks,
            "zhuifan" to when {
                user == null -> ""
                "${user.id}/${v.id}" in store.follows -> "2"
                else -> "1"
            },
            "shenhe" to "1",
            "ad" to linkedMapOf(
                "bannerId" to "ad", "bannerImg" to data.pic("ad-video"), "bannerUrl" to "https://ads.example/video",
                "adpic" to data.pic("ad-video"), "adurl" to "https://ads.example/video"
            ),
            "videoSets" to lines
        ))
    }

    // videoId: up to six other videos of the same type (none for an unknown video).
    api("astore/a_with") { req ->
        val v = data.video(req.param("videoId")) ?: return@api ok(listOf<Any>())
        ok(data.videos.filter { it.type == v.type && it.id != v.id }.take(6).map {
            linkedMapOf("videoId" to it.id, "videoName" to it.name, "videoImg" to it.img, "videoremarks" to it.remarks)
        })
    }

    // userid, videoId: collects the video, or uncollects it when it already is.
    api("video/follow") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val v = data.video(req.param("videoId")) ?: return@api fail(1, "视频不存在")
        val key = "${user.id}/${v.id}"
        if (store.follows.remove(key)) ok("已取消收藏") else ok("收藏成功").also { store.follows += key }
    }

    // pg (from 1), videoId, userid: a page of comments, newest first; past the end (or for an
    // unknown video) an empty page.
    api("comm/comm") { req ->
        val v = data.video(req.param("videoId")) ?: return@api ok(listOf<Any>())
        val page = req.param("pg").toIntOrNull()?.takeIf { it > 0 } ?: return@api fail(1, "页码错误")
        ok(store.comments(v.id).drop((page - 1) * COMMENT_PAGE).take(COMMENT_PAGE).map {
            commentJson(it, it.replies.take(LISTED_REPLIES))
        })
    }

    // commId: the comment with all its replies.
    api("comm/commrep") { req ->
        val c = store.comment(req.param("commId")) ?: return@api fail(1, "评论不存在")
        ok(commentJson(c, c.replies))
    }

    // userid, videoId, content
    api("comm/send") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val v = data.video(req.param("videoId")) ?: return@api fail(1, "视频不存在")
        val content = req.param("content").trim()
        if (content.isEmpty()) return@api fail(1, "评论内容不能为空")
        store.post(v.id, user, content)
        ok("评论成功")
    }

    // userid, videoId, commId, content
    api("comm/sendrep") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val c = store.comment(req.param("commId"))
        if (c == null || c.videoId != req.param("videoId")) return@api fail(1, "评论不存在")
        val content = req.param("content").trim()
        if (content.isEmpty()) return@api fail(1, "回复内容不能为空")
        c.replies += StubReply(store.commenter(user), content, store.now())
        ok("回复成功")
    }

    // content, userid, videoname
    api("gbook/sendfeedback") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "请先登录")
        val content = req.param("content").trim()
        if (content.isEmpty()) return@api fail(1, "反馈内容不能为空")
        store.feedback += StubFeedback("${(store.feedback.maxOfOrNull { it.id.toInt() } ?: 0) + 1}", user.id, req.param("videoname"), content, store.now())
        ok("反馈成功")
    }
}

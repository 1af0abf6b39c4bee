// Stand-in for the zzzFun app's remote API server (not the real server): caching episodes. The
// episodes a member may cache (astore/a_downlist), their signed download addresses
// (astore/a_115download), and the download host behind those addresses: an .mp4 for most videos,
// an .m3u8 playlist of .ts segments for the 剧场 (type "3") ones.
package stubserver

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.WeakHashMap
import kotlin.concurrent.thread

/** What the download routes keep beside the catalog. */
class DownloadStore {
    /** downId -> the address a_115download hands out in place of the file's. */
    val addresses = HashMap<String, String>()
    /** downIds whose files are not ready on the server yet (they answer 503). */
    val unavailable = mutableSetOf<String>()
    /** Bytes per second the files are sent at; 0 = as fast as the line goes. */
    var rate = 0

    fun reset() {
        addresses.clear(); unavailable.clear(); rate = 0
    }
}

private val stores = WeakHashMap<StubData, DownloadStore>()
private val hosts = WeakHashMap<StubData, FileHost>()

val StubData.downloadStore: DownloadStore get() = synchronized(stores) { stores.getOrPut(this) { DownloadStore() } }

val StubData.fileHost: FileHost get() = synchronized(hosts) { hosts.getOrPut(this) { FileHost(this) } }

const val TS_SEGMENTS = 4

/** The episode with [downId] and its video. */
fun StubData.download(downId: String) =
    videos.firstNotNullOfOrNull { v -> v.episodes.firstOrNull { it.downId == downId }?.let { v to it } }

/** Where the file of an episode is served: a playlist for 剧场 videos, an .mp4 otherwise. */
fun StubData.fileUrl(downId: String) = fileHost.base + downId + if (download(downId)?.first?.type == "3") ".m3u8" else ".mp4"

/** The bytes of an episode's file (an .mp4), or of one .ts segment of it: made up but fixed per name. */
fun fileBytes(name: String, size: Int = if (name.endsWith(".ts")) 48 * 1024 else 384 * 1024) =
    ByteArray(size) { i -> (name.hashCode() * 31 + i * 7 + i / 251).toByte() }

/** A playlist's segment names, in order. */
fun segments(downId: String) = (1..TS_SEGMENTS).map { "$downId-$it.ts" }

fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

internal fun StubServer.downloadRoutes() {
    val store = data.downloadStore

    // videoId, userid: the episodes of the video by number; members only (anyone else gets none).
    api("astore/a_downlist") { req ->
        val v = data.video(req.param("videoId")) ?: return@api fail(1, "视频不存在")
        if (data.user(req.param("userid"))?.group != "vip") return@api ok(listOf<Any>())
        ok(v.episodes.mapIndexed { i, ep -> linkedMapOf("ji" to "${i + 1}", "downid" to ep.downId, "childid" to ep.playId) })
    }

    // downid, ji, sing = md5("zan115drdddzz" + map), apptoken, userid, map (ms): a member's
    // download address for the episode, with its video's header.
    api("astore/a_115download") { req ->
        if (req.param("sing") != md5("zan115drdddzz" + req.param("map"))) return@api fail(1, "签名错误")
        val user = data.userByToken(req.param("userid"), req.param("apptoken")) ?: return@api fail(1, "请先登录")
        if (user.group != "vip") return@api fail(1, "缓存视频仅对会员开放")
        val (v, ep) = data.download(req.param("downid")) ?: return@api fail(1, "剧集不存在")
        ok(linkedMapOf(
            "videoid" to v.id, "videoname" to v.name, "videopic" to v.img, "videoClass" to v.cls,
            "videoremarks" to v.remarks,
            "childlist" to linkedMapOf(
                "downurl" to (store.addresses[ep.downId] ?: data.fileUrl(ep.downId)),
                "childname" to "${v.name}_${ep.ji}.mp4", "childid" to ep.playId
            )
        ))
    }
}

/**
 * The download host: the files behind the download addresses, on a socket of its own (127.0.0.1,
 * a free port), answering GET with or without a Range (206) as a file host does. The JDK's
 * HttpServer writes header names as "Content-length"; Android's HttpURLConnection finds a header
 * in any case, the JVM's does not, and Aria looks Content-Length up by its exact name. So this
 * host writes its own headers.
 */
class FileHost(private val data: StubData) {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val base = "http://127.0.0.1:${socket.localPort}/dl/"

    init {
        thread(isDaemon = true, name = "stub-files") {
            while (true) socket.accept().let { s -> thread(isDaemon = true) { runCatching { s.use { serve(it) } } } }
        }
    }

    /** dl/<downId>.mp4, dl/<downId>.m3u8 (absolute segment addresses), dl/<downId>-<n>.ts */
    private fun file(name: String): StubResponse {
        val store = data.downloadStore
        val downId = name.substringBefore('.').let { if (name.endsWith(".ts")) it.substringBeforeLast('-') else it }
        val file = data.fileUrl(downId).substringAfterLast('/')
        return when {
            data.download(downId) == null || name != file && !(file.endsWith(".m3u8") && name in segments(downId)) ->
                StubResponse(404, "text/plain", "not found".toByteArray())
            downId in store.unavailable -> StubResponse(503, "text/plain", "file not ready".toByteArray())
            name.endsWith(".m3u8") -> StubResponse(200, "application/vnd.apple.mpegurl",
                (listOf("#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:10") +
                    segments(downId).flatMap { listOf("#EXTINF:10.0,", base + it) } +
                    "#EXT-X-ENDLIST").joinToString("\n").toByteArray())
            else -> StubResponse(200, if (name.endsWith(".ts")) "video/mp2t" else "video/mp4", fileBytes(name))
        }
    }

    private fun serve(s: Socket) {
        val input = s.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val name = input.readLine()?.split(" ")?.getOrNull(1)?.substringBefore('?')?.substringAfterLast('/') ?: return
        val range = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
            .firstOrNull { it.startsWith("range:", ignoreCase = true) }?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) }
        val (resp, rate) = synchronized(data) { file(name) to data.downloadStore.rate }
        var body = resp.body
        var head = "HTTP/1.1 ${resp.status} ${if (resp.status == 200) "OK" else "Error"}"
        if (range != null && resp.status == 200) {
            val from = range.groupValues[1].toInt()
            val to = minOf(range.groupValues[2].toIntOrNull() ?: body.size - 1, body.size - 1)
            head = "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes $from-$to/${body.size}"
            body = body.copyOfRange(from, to + 1)
        }
        val out = s.getOutputStream()
        out.write("$head\r\nContent-Type: ${resp.contentType}\r\nContent-Length: ${body.size}\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n".toByteArray())
        // at the store's rate, in tenths of a second
        val step = if (rate > 0) maxOf(rate / 10, 1) else maxOf(body.size, 1)
        for (at in body.indices step step) {
            out.write(body, at, minOf(step, body.size - at))
            out.flush()
            if (rate > 0) Thread.sleep(100)
        }
    }
}

// Stand-in for the zzzFun app's remote API server (not the real server): the Mine tab's daily
// sign-in, password change and profile edit, and picture uploads, kept in memory and served back.
package stubserver

import java.net.URLConnection
import java.time.LocalDate
import java.util.WeakHashMap

/** Uploaded pictures by file name (content type, bytes) and the day each user last signed in. */
class MineStore {
    val uploads = HashMap<String, Pair<String, ByteArray>>()
    val signedIn = HashMap<String, LocalDate>()

    fun reset() {
        uploads.clear(); signedIn.clear()
    }
}

private val stores = WeakHashMap<StubData, MineStore>()

val StubData.mineStore: MineStore get() = synchronized(stores) { stores.getOrPut(this) { MineStore() } }

const val SIGN_IN_POINTS = 10

/** The multipart part [name] of [req]: its file name, content type and bytes, or null. */
fun multipartPart(req: StubRequest, name: String): Triple<String, String, ByteArray>? {
    val boundary = req.contentType.substringAfter("boundary=", "").trim('"')
    if (!req.contentType.startsWith("multipart/") || boundary.isEmpty()) return null
    val body = String(req.body, Charsets.ISO_8859_1) // one char per byte, so the bytes come back unchanged
    for (part in body.split("--$boundary")) {
        val head = part.substringBefore("\r\n\r\n", "")
        if ("name=\"$name\"" !in head) continue
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
        val type = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        return Triple(file, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
    return null
}

internal fun StubServer.mineRoutes() {
    val store = data.mineStore

    // userid: once a day, adds SIGN_IN_POINTS to the user's points.
    api("user/qiandao") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "用户不存在")
        if (store.signedIn[user.id] == LocalDate.now()) return@api fail(1, "今天已经签到过了")
        store.signedIn[user.id] = LocalDate.now()
        user.points = "${user.points.toInt() + SIGN_IN_POINTS}"
        ok("签到成功，积分+$SIGN_IN_POINTS")
    }

    // nowpwd, newpwd, userid
    api("user/changepass") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "用户不存在")
        when {
            user.password != req.param("nowpwd") -> fail(1, "原密码错误")
            req.param("newpwd").isEmpty() -> fail(1, "新密码不能为空")
            else -> ok("修改成功").also { user.password = req.param("newpwd") }
        }
    }

    // userid and the fields that change: any of profilePicture, nickname, email.
    api("user/management") { req ->
        val user = data.user(req.param("userid")) ?: return@api fail(1, "用户不存在")
        val email = req.params["email"]
        when {
            listOf("profilePicture", "nickname", "email").none { it in req.params } -> fail(1, "没有要修改的资料")
            email != null && data.users.any { it !== user && it.email == email } -> fail(1, "该邮箱已被使用")
            else -> {
                req.params["profilePicture"]?.let { user.profilePicture = it }
                req.params["nickname"]?.let { user.nickname = it }
                email?.let { user.email = it }
                ok("修改成功")
            }
        }
    }

    // multipart part "pic": keeps the picture and answers the address it is served at.
    api("gbook/sendpic") { req ->
        val (file, type, bytes) = multipartPart(req, "pic") ?: return@api fail(1, "没有收到图片")
        if (bytes.isEmpty()) return@api fail(1, "没有收到图片")
        val name = "${store.uploads.size + 1}.${file.substringAfterLast('.', "jpg")}"
        store.uploads[name] = (URLConnection.guessContentTypeFromName(name) ?: type) to bytes
        ok("${data.base}upload/$name")
    }
    prefix(StubServer.API_ROOT + "upload/") { req ->
        store.uploads[req.path.substringAfterLast('/')]?.let { StubResponse(200, it.first, it.second) } ?: notFound()
    }
}

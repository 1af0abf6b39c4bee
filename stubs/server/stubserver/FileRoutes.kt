// Stand-in for the zzzFun app's remote API server (not the real server): the API base file
// (/android.txt), the H5 pages the app opens in a WebView, and generated pictures.
package stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** H5 pages under the API root: path -> (title, line of text). */
private val PAGES = linkedMapOf(
    "h5/xieyi" to ("用户协议" to "使用本应用即表示您同意本用户协议。"),
    "h5/yinsi" to ("隐私政策" to "我们只收集提供服务所必需的信息。"),
    "astore/about" to ("关于我们" to "zzzFun 是一款动漫视频应用。"),
    "h5/kefu" to ("在线客服" to "客服工作时间：每天 9:00-21:00。"),
    "h5/share" to ("分享推广" to "邀请好友注册即可获得积分。"),
    "h5/game" to ("游戏中心" to "精彩游戏即将上线。"),
    "h5/shop" to ("积分商城" to "用积分兑换会员天数。"),
    "h5/open" to ("推广赚积分" to "推广链接每带来一位新用户奖励积分。"),
    "h5/gonggao" to ("公告" to "本周新增多部番剧，欢迎观看。")
)

internal fun StubServer.fileRoutes() {
    route("/android.txt") {
        if (data.apiTextStatus == 200) text(data.apiText) else text("android.txt unavailable", data.apiTextStatus)
    }
    for ((path, page) in PAGES) {
        api(path) { req ->
            val user = data.userByToken(req.param("apptoken"))
            html(page.first, page.second + if (user != null) "（当前用户：${user.nickname}）" else "")
        }
    }
    prefix(StubServer.API_ROOT + "pic/") { req ->
        val name = req.path.removePrefix(StubServer.API_ROOT + "pic/")
        if (name.endsWith(".png") && name.length > 4 && '/' !in name) png(name.removeSuffix(".png")) else notFound()
    }
}

private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

fun html(title: String, line: String) = StubResponse(
    200, "text/html; charset=utf-8",
    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
        "<title>${escape(title)}</title></head><body><h1>${escape(title)}</h1>" +
        "<p>${escape(line)}</p></body></html>").toByteArray()
)

/** A 64x64 PNG in one colour picked from the name, so different names look different. */
fun png(name: String): StubResponse {
    val rgb = Color.HSBtoRGB((name.hashCode() and 0xffff) / 65536f, 0.55f, 0.9f)
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until 64) for (x in 0 until 64) image.setRGB(x, y, rgb)
    val out = ByteArrayOutputStream()
    ImageIO.write(image, "png", out)
    return StubResponse(200, "image/png", out.toByteArray())
}

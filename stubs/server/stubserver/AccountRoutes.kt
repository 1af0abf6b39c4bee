// Stand-in for the zzzFun app's remote API server (not the real server): the image captcha,
// registering and the forgotten-password e-mail code. It sends no mail: each e-mail code is kept
// for its address, where tests read it (AccountCodes).
package stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.random.Random

/** The captcha code kept per device uid and the e-mail code per address. */
object AccountCodes {
    val captcha = HashMap<String, String>()
    val mail = HashMap<String, String>()

    fun clear() {
        captcha.clear()
        mail.clear()
    }
}

/** True when [code] is the captcha last issued for [uid]. */
internal fun captchaMatches(uid: String, code: String) = code.isNotEmpty() && AccountCodes.captcha[uid] == code

internal fun StubServer.accountRoutes() {
    // A new 4-digit code for the device; the answer is the address of its image.
    api("other/pica") { req ->
        val uid = req.param("uid")
        AccountCodes.captcha[uid] = "%04d".format(Random.nextInt(10000))
        ok("${data.base}other/captcha.png?uid=$uid")
    }
    api("other/captcha.png") { req ->
        AccountCodes.captcha[req.param("uid")]?.let { captchaPng(it) } ?: notFound()
    }

    // username, password, email, code (captcha), uid
    api("user/reg") { req ->
        val name = req.param("username")
        val email = req.param("email")
        when {
            !captchaMatches(req.param("uid"), req.param("code")) -> fail(1, "验证码错误")
            data.userByName(name) != null -> fail(1, "用户名已存在")
            data.users.any { it.email == email } -> fail(1, "该邮箱已注册")
            else -> {
                val id = "${data.users.maxOf { it.id.toInt() } + 1}"
                data.users += StubUser(id, name, req.param("password"), email, "", "ordinary", "0", "", name, data.pic("avatar-$id"))
                ok("注册成功")
            }
        }
    }

    // email, code (captcha), uid: keeps a new 6-digit e-mail code for the address.
    api("user/findpass") { req ->
        val email = req.param("email")
        when {
            !captchaMatches(req.param("uid"), req.param("code")) -> fail(1, "验证码错误")
            data.users.none { it.email == email } -> fail(1, "该邮箱未注册")
            else -> {
                AccountCodes.mail[email] = "%06d".format(Random.nextInt(1000000))
                ok("验证码已发送至邮箱")
            }
        }
    }

    // email, code (the e-mail code, used once), newpass
    api("user/respass") { req ->
        val email = req.param("email")
        val user = data.users.firstOrNull { it.email == email }
        if (user == null || AccountCodes.mail[email] != req.param("code")) fail(1, "邮箱验证码错误") else {
            AccountCodes.mail.remove(email)
            user.password = req.param("newpass")
            ok("密码重置成功")
        }
    }
}

/** Seven-segment strokes (a..g) of each digit, bit 0 = a. */
private val SEGMENTS = intArrayOf(0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f)

/** A 100x40 PNG with the code's digits drawn as seven-segment figures. */
fun captchaPng(code: String): StubResponse {
    val image = BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color(0xF4F4F4)
    g.fillRect(0, 0, 100, 40)
    g.color = Color(0x33405B)
    code.forEachIndexed { i, c ->
        val x = 10 + i * 22
        val on = SEGMENTS[c - '0']
        // a, b, c, d, e, f, g as (x, y, w, h) around a 14x28 cell at (x, 6)
        val bars = listOf(
            intArrayOf(x, 6, 14, 3), intArrayOf(x + 11, 6, 3, 14), intArrayOf(x + 11, 20, 3, 14),
            intArrayOf(x, 31, 14, 3), intArrayOf(x, 20, 3, 14), intArrayOf(x, 6, 3, 14), intArrayOf(x, 19, 14, 3)
        )
        bars.forEachIndexed { s, r -> if (on shr s and 1 == 1) g.fillRect(r[0], r[1], r[2], r[3]) }
    }
    g.dispose()
    val out = ByteArrayOutputStream()
    ImageIO.write(image, "png", out)
    return StubResponse(200, "image/png", out.toByteArray())
}

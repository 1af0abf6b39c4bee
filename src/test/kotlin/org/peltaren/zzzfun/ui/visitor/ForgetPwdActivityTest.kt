/*
 * Exercises the password reset screen. The first test follows the forgot-password link from login
 * and requests a mail code using the email and the captcha. It reads that code from the stub's
 * AccountCodes, sets a new password, and hands the reset screen's result back to login, which
 * fills in the email. After that, the old password is refused and the new one logs in. The second
 * test walks the refusal toasts in the order the screen checks them and confirms the stored
 * password is unchanged.
 */
package org.peltaren.zzzfun.ui.visitor

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import stubserver.AccountCodes
import stubserver.StubData

class ForgetPwdActivityTest : AccountTest() {
    /**
     * Read from the stub's data on every access, so the typed email always matches the ordinary
     * user's record.
     */
    private val email get() = server.data.user(StubData.ORDINARY_ID)!!.email

    @Test
    fun resetsWithTheMailedCodeThenOnlyTheNewPasswordLogsIn() {
        val login = launch(LoginActivity::class.java)
        shownCaptcha(login)
        login.findViewById<View>(R.id.tv_forget_password).performClick()
        // This started intent is kept only to route the reset screen's result back to login later.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(ForgetPwdActivity::class.java.name, started.intent.component!!.className)
        val screen = launch(ForgetPwdActivity::class.java)
        screen.type(R.id.et_user_name, email)
        screen.type(R.id.et_verification_code, shownCaptcha(screen))
        assertEquals("验证码已发送至邮箱", tapForToast(screen, R.id.tv_send_code))
        // The mail code comes from the stub's AccountCodes, keyed by the email.
        screen.type(R.id.et_email_code, server.edit { AccountCodes.mail[email]!! })
        screen.type(R.id.et_pass_word, "fresh789")
        assertEquals("密码重置成功", tapForToast(screen, R.id.tv_submit))
        assertTrue(screen.isFinishing)
        // Login receives the reset screen's own result intent; the next line shows it puts the
        // email into the name field.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals(email, login.findViewById<EditText>(R.id.et_user_name).text.toString())
        // captcha() returns the device's latest code, which the reset screen fetched last. Both
        // screens send the same uid, and the login below is not refused for its captcha.
        login.type(R.id.et_verification_code, captcha())
        login.type(R.id.et_pass_word, StubData.ORDINARY_PASSWORD)
        // The old password now gets the wrong-credentials toast.
        assertEquals("用户名或密码错误", tapForToast(login, R.id.tv_login))
        login.type(R.id.et_pass_word, "fresh789")
        assertEquals("登录成功", tapForToast(login, R.id.tv_login))
        assertEquals(StubData.ORDINARY_ID, MMKVUtils.getUserId())
    }

    @Test
    fun refusesMissingFieldsAndAWrongCode() {
        val screen = launch(ForgetPwdActivity::class.java)
        val code = shownCaptcha(screen)
        // Tapping the captcha image with no email shows the same toast as sending the code.
        assertEquals("邮箱不能为空", tapForToast(screen, R.id.iv_verification_code))
        assertEquals("邮箱不能为空", tapForToast(screen, R.id.tv_send_code))
        screen.type(R.id.et_user_name, email)
        assertEquals("验证码不能为空", tapForToast(screen, R.id.tv_send_code))
        // The x prefix makes a captcha that is wrong but not empty.
        screen.type(R.id.et_verification_code, "x$code")
        assertEquals("验证码错误", tapForToast(screen, R.id.tv_send_code))
        // Submit checks the email code, then the password, and only then asks the server, which
        // refuses 000000.
        assertEquals("邮箱验证码不能为空", tapForToast(screen, R.id.tv_submit))
        screen.type(R.id.et_email_code, "000000")
        assertEquals("密码不能为空", tapForToast(screen, R.id.tv_submit))
        screen.type(R.id.et_pass_word, "fresh789")
        assertEquals("邮箱验证码错误", tapForToast(screen, R.id.tv_submit))
        assertFalse(screen.isFinishing)
        // After the failed submit, the stub still holds the original password.
        assertEquals(StubData.ORDINARY_PASSWORD, server.data.user(StubData.ORDINARY_ID)!!.password)
        refreshesTheCaptchaOncePerMinute(screen)
    }
}

/*
 * Exercises registration. In the first test, the login screen's register button starts
 * RegisterActivity for a result. A filled form with a matching repeated password and the current
 * captcha creates the account in the stub. The screen's result then fills the new name into both
 * login's field and its view model. The second test taps register after each fill and expects the
 * refusal toasts in the code's order, with no user/reg request.
 */
package org.peltaren.zzzfun.ui.visitor

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.R
import org.robolectric.Shadows.shadowOf

class RegisterActivityTest : AccountTest() {
    @Test
    fun registersAndReturnsToLoginWithTheAccountFilledIn() {
        val login = launch(LoginActivity::class.java)
        shownCaptcha(login)
        login.findViewById<View>(R.id.btn_register).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(RegisterActivity::class.java.name, started.intent.component!!.className)
        val screen = launch(RegisterActivity::class.java)
        screen.type(R.id.et_user_name, "newbie")
        screen.type(R.id.et_pass_word, "secret1")
        screen.type(R.id.et_pass_word_repeat, "secret1")
        screen.type(R.id.et_mailbox, "newbie@example.com")
        screen.type(R.id.et_verification_code, shownCaptcha(screen))
        assertEquals("注册成功", tapForToast(screen, R.id.tv_registered))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals("newbie", login.findViewById<EditText>(R.id.et_user_name).text.toString())
        // The name reaches the login view model's etAccount as well as the text field.
        assertEquals("newbie", login.viewModel!!.etAccount.value)
        val user = server.data.userByName("newbie")!!
        // The stub stored the password and email exactly as typed.
        assertEquals(listOf("secret1", "newbie@example.com"), listOf(user.password, user.email))
    }

    @Test
    fun refusesEachEmptyOrMismatchedFieldInTheCodesOrder() {
        val screen = launch(RegisterActivity::class.java)
        shownCaptcha(screen)
        // Each tap comes before fill i, so fill i clears refusal i. Filling secret2 makes tap 3
        // expect the mismatch toast before secret1 is typed. Tap 5 has no fill, and it ends on the
        // empty-captcha toast.
        val fills = listOf(R.id.et_user_name to "newbie", R.id.et_pass_word to "secret1",
            R.id.et_pass_word_repeat to "secret2", R.id.et_pass_word_repeat to "secret1", R.id.et_mailbox to "n@example.com")
        val refusals = listOf("用户名不能为空", "密码不能为空", "确认密码不能为空", "两次密码输入不一致", "邮箱不能为空", "验证码不能为空")
        refusals.forEachIndexed { i, message ->
            assertEquals(message, tapForToast(screen, R.id.tv_registered))
            fills.getOrNull(i)?.let { (id, text) -> screen.type(id, text) }
        }
        // None of the six taps reached the server.
        assertTrue(server.requestsTo("user/reg").isEmpty())
        refreshesTheCaptchaOncePerMinute(screen)
    }
}

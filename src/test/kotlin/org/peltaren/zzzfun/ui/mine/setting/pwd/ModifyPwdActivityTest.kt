/*
 * Tests the change-password screen. The first test walks the client-side refusals in the order the
 * screen checks its fields, then gets a server refusal for a wrong old password. The second test
 * changes the password and proves the change by logging in with the new one on the login screen.
 */
package org.peltaren.zzzfun.ui.mine.setting.pwd

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.visitor.AccountTest
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import stubserver.StubData

class ModifyPwdActivityTest : AccountTest() {
    @Test
    fun refusesEachEmptyOrMismatchedFieldAndAWrongPassword() {
        loginAs(StubData.ORDINARY_ID)
        val screen = launch(ModifyPwdActivity::class.java)
        // Each field is filled only after its empty-field toast, so each tap reaches the next
        // check: old password, new, confirm, then match.
        assertEquals("原密码不能为空", tapForToast(screen, R.id.btn_confirm))
        screen.type(R.id.et_origin_pwd, "wrong")
        assertEquals("新密码不能为空", tapForToast(screen, R.id.btn_confirm))
        screen.type(R.id.et_new_pwd, "new123456")
        assertEquals("确认密码不能为空", tapForToast(screen, R.id.btn_confirm))
        screen.type(R.id.et_confirm_pwd, "new1234567")
        assertEquals("新密码与确认密码不一致", tapForToast(screen, R.id.btn_confirm))
        // None of the four refusals so far has sent a request; only the matching pair in the next
        // step reaches the server.
        assertTrue(server.requestsTo("user/changepass").isEmpty())
        screen.type(R.id.et_confirm_pwd, "new123456")
        assertEquals("原密码错误", tapForToast(screen, R.id.btn_confirm))
        assertFalse(screen.isFinishing)
        // A wrong old password leaves the password stored on the server as it was.
        assertEquals(StubData.ORDINARY_PASSWORD, server.data.user(StubData.ORDINARY_ID)!!.password)
    }

    @Test
    fun changesThePasswordAndTheNewOneLogsIn() {
        loginAs(StubData.ORDINARY_ID)
        val screen = launch(ModifyPwdActivity::class.java)
        screen.type(R.id.et_origin_pwd, StubData.ORDINARY_PASSWORD)
        screen.type(R.id.et_new_pwd, "new123456")
        screen.type(R.id.et_confirm_pwd, "new123456")
        assertEquals("修改成功", tapForToast(screen, R.id.btn_confirm))
        assertTrue(screen.isFinishing)
        assertEquals(mapOf("nowpwd" to StubData.ORDINARY_PASSWORD, "newpwd" to "new123456", "userid" to StubData.ORDINARY_ID),
            server.requestsTo("user/changepass").single().params)

        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_user_name, StubData.ORDINARY_NAME)
        login.type(R.id.et_pass_word, "new123456")
        // The captcha shown on the login screen is read back and typed, so only the password
        // decides the result.
        login.type(R.id.et_verification_code, shownCaptcha(login))
        assertEquals("登录成功", tapForToast(login, R.id.tv_login))
    }
}

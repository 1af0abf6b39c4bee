/*
 * Exercises the login screen. It covers the captcha and its once-per-minute refresh, and a full
 * login that stores the session in MMKV, sets the shared login state and opens MainActivity when
 * to_main is true. It also covers refusals for empty fields, a wrong password and a wrong captcha.
 * Finally, it checks that destroying the screen while the captcha request is pending leaves the
 * network state at success.
 */
package org.peltaren.zzzfun.ui.visitor

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.NetworkStateManager
import org.peltaren.zzzfun.data.module.NetState
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LoginActivityTest : AccountTest() {
    /**
     * The to_main extra decides whether a successful login starts MainActivity; it is false unless
     * passed.
     */
    private fun login(toMain: Boolean = false) =
        launch(LoginActivity::class.java, Intent(context, LoginActivity::class.java).putExtra("to_main", toMain))

    @Test
    fun showsTheCaptchaAndRefreshesItOncePerMinute() {
        val screen = login()
        shownCaptcha(screen)
        // Refreshing the captcha with no user name shows the empty-name toast, so a name is typed
        // before the refresh check.
        assertEquals("用户名不能为空", tapForToast(screen, R.id.iv_verification_code))
        screen.type(R.id.et_user_name, StubData.VIP_NAME)
        refreshesTheCaptchaOncePerMinute(screen)
    }

    @Test
    fun logsInStoresTheSessionTellsEveryScreenAndGoesToMain() {
        val screen = login(toMain = true)
        screen.type(R.id.et_user_name, StubData.VIP_NAME)
        screen.type(R.id.et_pass_word, StubData.VIP_PASSWORD)
        screen.type(R.id.et_verification_code, shownCaptcha(screen))
        assertEquals("登录成功", tapForToast(screen, R.id.tv_login))
        // With to_main true, MainActivity is the next activity started, and the login screen
        // finishes.
        assertEquals(MainActivity::class.java.name, nextStarted(screen).component!!.className)
        assertTrue(screen.isFinishing)
        val user = server.data.user(StubData.VIP_ID)!!
        // Seven session values in MMKV, checked in this order, match the VIP user's record, and
        // the group is stored as vip.
        assertEquals(listOf(user.apptoken, "vip", StubData.VIP_NAME, StubData.VIP_ID, user.email, user.profilePicture, user.nickname),
            listOf(MMKVUtils.getAppToken(), MMKVUtils.getUserGroup(), MMKVUtils.getUserName(), MMKVUtils.getUserId(),
                MMKVUtils.getUserEmail(), MMKVUtils.getUserHead(), MMKVUtils.getUserNickName()))
        assertEquals(true, screen.shareViewModel.loginStateLiveData.value)
    }

    @Test
    fun refusesEmptyFieldsShowsTheServersMessageAndWithoutToMainOnlyCloses() {
        val screen = login()
        val code = shownCaptcha(screen)
        assertEquals("用户名不能为空", tapForToast(screen, R.id.tv_login))
        screen.type(R.id.et_user_name, StubData.ORDINARY_NAME)
        assertEquals("密码不能为空", tapForToast(screen, R.id.tv_login))
        // Both empty-field refusals happen before any a_login request is sent.
        assertTrue(server.requestsTo("astore/a_login").isEmpty())
        screen.type(R.id.et_pass_word, "wrong")
        screen.type(R.id.et_verification_code, code)
        // A wrong password with the right captcha gets the server's message.
        assertEquals("用户名或密码错误", tapForToast(screen, R.id.tv_login))
        screen.type(R.id.et_pass_word, StubData.ORDINARY_PASSWORD)
        screen.type(R.id.et_verification_code, "x$code")
        // A wrong captcha with the right password is refused as well, and the screen stays open.
        assertEquals("验证码错误", tapForToast(screen, R.id.tv_login))
        assertFalse(screen.isFinishing)
        screen.type(R.id.et_verification_code, code)
        assertEquals("登录成功", tapForToast(screen, R.id.tv_login))
        assertTrue(screen.isFinishing)
        // Without to_main, success finishes the screen and starts nothing.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(StubData.ORDINARY_ID, MMKVUtils.getUserId())
    }

    @Test
    fun leavingWhileTheCaptchaLoadsReportsNoFailure() {
        val gate = CountDownLatch(1)
        // The stub holds the pica answer on the latch for up to five seconds, then answers with a
        // failure.
        server.api("other/pica") { gate.await(5, TimeUnit.SECONDS); server.fail(1, "too late") }
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Waits until the request reaches the stub, so it is in flight when the screen is torn
        // down.
        server.awaitRequest("other/pica")
        val netState = NetworkStateManager.getInstance().mNetworkStateCallback
        // Success is set first, so a failure reported late would show up as a change.
        netState.value = NetState(true, "")
        controller.pause().stop().destroy()
        // The failure is released only after the activity is destroyed.
        gate.countDown()
        val end = System.currentTimeMillis() + 1_000
        // A full second gives the late failure time to arrive.
        waitUntil { System.currentTimeMillis() > end }
        assertTrue(netState.value!!.isSuccess)
    }
}

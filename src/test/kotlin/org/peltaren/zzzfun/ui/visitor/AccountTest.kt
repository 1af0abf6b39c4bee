package org.peltaren.zzzfun.ui.visitor

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.robolectric.shadows.ShadowToast
import stubserver.AccountCodes

/** The account screens on a device with a known id, which they send as the captcha uid. */
abstract class AccountTest : AppTest() {
    @Before
    fun deviceId() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
    }

    /** Waits until [screen] shows the captcha image the stub drew for this device; returns its code. */
    fun shownCaptcha(screen: Activity): String {
        val image = screen.findViewById<ImageView>(R.id.iv_verification_code)
        waitUntil { image.drawable != null }
        assertEquals(DEVICE, server.requestsTo("other/pica").last().params["uid"])
        assertEquals(DEVICE, server.requestsTo("other/captcha.png").last().params["uid"])
        return captcha()
    }

    fun captcha() = server.edit { AccountCodes.captcha[DEVICE]!! }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Clicks [id] on [screen] and returns the toast that answers it. */
    fun tapForToast(screen: Activity, id: Int): String {
        ShadowToast.reset()
        screen.findViewById<View>(id).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Taps the captcha once (a new image is fetched), then again (refused). */
    fun refreshesTheCaptchaOncePerMinute(screen: Activity) {
        val fetched = server.requestsTo("other/captcha.png").size
        screen.findViewById<View>(R.id.iv_verification_code).performClick()
        waitUntil { server.requestsTo("other/captcha.png").size == fetched + 1 }
        assertEquals("验证码60s获取一次", tapForToast(screen, R.id.iv_verification_code))
        assertEquals(fetched + 1, server.requestsTo("other/pica").size)
    }

    companion object {
        const val DEVICE = "device-0009"
    }
}

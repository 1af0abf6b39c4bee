/*
 * Checks BannerDetailsActivity under Robolectric. It verifies that the URL passed as webview_url
 * is loaded into the WebView. It also verifies that the back button or back key either just closes
 * the screen or, when it was opened from the splash screen, goes on to the login or main screen as
 * the flags direct.
 */
package org.peltaren.zzzfun.ui

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.robolectric.Shadows.shadowOf

class BannerDetailsActivityTest : AppTest() {
    /**
     * Each flag pair becomes a boolean extra, for example "is_splash" to true, while the URL extra
     * is the same on every call.
     */
    private fun open(vararg flags: Pair<String, Boolean>): BannerDetailsActivity {
        val intent = Intent(context, BannerDetailsActivity::class.java).putExtra("webview_url", "https://ads.example/page")
        flags.forEach { intent.putExtra(it.first, it.second) }
        return launch(BannerDetailsActivity::class.java, intent)
    }

    @Test
    fun loadsTheLinkAndBackJustCloses() {
        val activity = open()
        assertEquals("https://ads.example/page", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        activity.findViewById<android.view.View>(R.id.ll_back).performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backFromTheSplashGoesToLoginOrMain() {
        // is_splash together with is_open leads to LoginActivity, which also receives is_open; the
        // banner screen itself finishes.
        val toLogin = open("is_splash" to true, "is_open" to true)
        toLogin.findViewById<android.view.View>(R.id.ll_back).performClick()
        val login = shadowOf(toLogin).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("is_open", false) && toLogin.isFinishing)

        val viaBackKey = open("is_splash" to true, "is_open" to true)
        viaBackKey.onBackPressed()
        // The back key takes the same route, and the login intent also carries to_main set to
        // true.
        assertTrue(shadowOf(viaBackKey).nextStartedActivity.getBooleanExtra("to_main", false))

        // Without is_open, back in the splash case goes straight to MainActivity.
        val toMain = open("is_splash" to true)
        toMain.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(toMain).nextStartedActivity.component!!.className)
        assertTrue(toMain.isFinishing)
    }
}

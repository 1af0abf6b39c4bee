/*
 * Covers SplashActivity's start-up flow against the stub server: reading the API base from
 * /android.txt, asking for privacy consent on first launch, and loading splash data for the ad and
 * the notice. It also covers the countdown, after which MainActivity or LoginActivity is started.
 * Most tests write the consent preference directly so that the dialog is skipped. All waits go
 * through waitUntil, which moves the main looper along with real time so the countdown and server
 * replies can complete.
 */
package org.peltaren.zzzfun.ui

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.MainActivity
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.databinding.ActivitySplashBinding
import org.peltaren.zzzfun.ui.visitor.AgreementActivity
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.ui.visitor.PrivacyActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubData

class SplashActivityTest : AppTest() {
    /**
     * Writes the value that tapping agree stores, and commit writes it synchronously before the
     * launch, so the splash screen skips its privacy dialog.
     */
    private fun consentGiven() {
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("dierci", "false").commit()
    }

    private fun launchSplash(): SplashActivity = launch(SplashActivity::class.java)

    /**
     * The privacy dialog is the last shown dialog that contains R.id.tv_sure.
     */
    private fun privacyDialog() = shownDialog(R.id.tv_sure)

    @Test
    fun storesTheApiBaseFromTheFileThenCountsDownToMain() {
        consentGiven()
        // The old stored base must be replaced by DEFAULT_BASE, which the server's /android.txt
        // returns, and the file must be requested exactly once.
        MMKVUtils.saveApi("https://old.example/android/")
        val splash = launchSplash()
        val next = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(StubData.DEFAULT_BASE, MMKVUtils.getApi())
        assertEquals(1, server.requestsTo("/android.txt").size)
        assertTrue(splash.isFinishing)

        // With an http base in both the file and MMKV, the following astore/a_kp request must
        // arrive over plain http, which shows that requests follow the stored base.
        server.edit { apiText = "http://files.example/android/" }
        MMKVUtils.saveApi("http://files.example/android/")
        server.clearRequests()
        assertEquals(MainActivity::class.java.name, nextStarted(launchSplash()).component!!.className)
        assertFalse(server.awaitRequest("astore/a_kp").https)
    }

    @Test
    fun goesStraightOnWhenTheApiFileFails() {
        consentGiven()
        // A 500 for the API file leaves no base stored and skips the astore/a_kp request, yet
        // MainActivity still starts within 3 s.
        server.edit { apiTextStatus = 500 }
        val next = nextStarted(launchSplash(), 3_000)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("", MMKVUtils.getApi())
        assertTrue(server.requestsTo("astore/a_kp").isEmpty())
    }

    /** Runs the main looper for [ms] of real time. */
    private fun runFor(ms: Long) {
        // ms must stay below waitUntil's default 10 s limit, because its check fails otherwise.
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun aFailedApiFileBeforeConsentWaitsForAgreement() {
        server.edit { apiTextStatus = 500 }
        val splash = launchSplash()
        // Waiting for the failed request and then a further second shows that nothing starts while
        // consent is pending; agreeing then moves on to main.
        server.awaitRequest("/android.txt")
        runFor(1_000)
        assertNull(shadowOf(splash).nextStartedActivity)
        privacyDialog().findViewById<TextView>(R.id.tv_sure).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun backDuringTheCountdownOpensNothing() {
        consentGiven()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        // tv_jump becomes visible once the countdown is running; back is pressed at that point,
        // and the activity is then destroyed through the controller.
        waitUntil { splash.findViewById<View>(R.id.tv_jump).visibility == View.VISIBLE }
        splash.onBackPressed()
        controller.pause().stop().destroy()
        // Three seconds of looper time give any countdown still running the chance to fire, so a
        // null next activity shows it was stopped.
        runFor(3_000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun firstLaunchAsksForConsentAndDeclineCloses() {
        val splash = launchSplash()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(R.id.tv_message).text as Spanned
        // The message holds two clickable spans in order, the agreement first and the privacy page
        // second.
        val links = message.getSpans(0, message.length, ClickableSpan::class.java)
        links[0].onClick(dialog.findViewById(R.id.tv_message))
        assertEquals(AgreementActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        links[1].onClick(dialog.findViewById(R.id.tv_message))
        assertEquals(PrivacyActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Cancel closes both the dialog and the splash screen.
        dialog.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun agreeingStoresConsentAndGoesOn() {
        val splash = launchSplash()
        privacyDialog().findViewById<TextView>(R.id.tv_sure).performClick()
        // Agreeing stores "false" under dierci in the "user" preferences.
        assertEquals("false", context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("dierci", null))
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun splashDataBindsTheAdAndSavesTheNoticeAndSkipJumpsAtOnce() {
        consentGiven()
        val splash = launchSplash()
        // adUrl becomes non-empty once the splash data reply has been applied.
        waitUntil { splash.adUrl.isNotEmpty() }
        val binding = DataBindingUtil.findBinding<ActivitySplashBinding>(splash.findViewById(R.id.iv_splash))!!
        // The image bound through data binding is the server's splash-ad picture; the announce
        // flag, content and URL are saved to MMKV, where MainActivity reads them for its notice
        // dialog.
        assertEquals(server.data.pic("splash-ad"), binding.imageUrl)
        assertEquals(1, MMKVUtils.getAnnounce())
        assertEquals(server.data.splash.content, MMKVUtils.getAnnounceContent())
        assertEquals(server.data.splash.ggurl, MMKVUtils.getAnnounceUrl())
        // Skip starts main at once, without waiting for the countdown.
        splash.findViewById<View>(R.id.ll_jump).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun openModeRefreshesAStoredLoginAndSendsTheOthersToLogin() {
        consentGiven()
        // In "open" login mode with a stored login, the splash screen calls astore/a_refresh with
        // the stored token; the group is cleared locally first, so isVip being true afterwards
        // shows that the refresh stored it again.
        server.edit { splash.login = "open"; user(StubData.VIP_ID)!!.points = "999" }
        loginAs(StubData.VIP_ID)
        MMKVUtils.saveGroup("")
        assertEquals(MainActivity::class.java.name, nextStarted(launchSplash()).component!!.className)
        assertEquals(StubData.VIP_TOKEN, server.requestsTo("astore/a_refresh").last().params["apptoken"])
        assertTrue(MMKVUtils.isVip())

        // After logging out in the same mode, the splash screen sends the user to LoginActivity
        // with to_main set.
        MMKVUtils.quitLogin()
        val next = nextStarted(launchSplash())
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("to_main", false))
    }

    @Test
    fun tappingTheAdFollowsTheAboutValue() {
        consentGiven()
        var screen = launchSplash()
        waitUntil { screen.adUrl.isNotEmpty() }
        // With the default about value, tapping the ad opens BannerDetailsActivity with the ad
        // link.
        screen.findViewById<View>(R.id.iv_splash).performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(BannerDetailsActivity::class.java.name, page.component!!.className)
        assertEquals(server.data.splash.adurl, page.getStringExtra("webview_url"))

        // With adout set to "1", the tap instead starts an ACTION_VIEW intent for the ad link,
        // then starts MainActivity, and the splash screen finishes.
        server.edit { splash.adout = "1" }
        screen = launchSplash()
        waitUntil { screen.adUrl.isNotEmpty() }
        screen.findViewById<View>(R.id.iv_splash).performClick()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(server.data.splash.adurl, link.dataString)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}

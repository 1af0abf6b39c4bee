/*
 * Checks MainActivity under Robolectric against the stub server. It verifies that the three root
 * fragments are shown one at a time as tabs are clicked. It verifies that a notice stored in MMKV
 * appears as a dialog with a clickable link. It also verifies that a second back press ends the
 * process.
 */
package org.peltaren.zzzfun

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.ui.home.HomeFragment
import org.peltaren.zzzfun.ui.mine.MineFragment
import org.peltaren.zzzfun.ui.recent.RecentFragment
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.Permission

class MainActivityTest : AppTest() {
    @Test
    fun tabsSwitchTheRootFragments() {
        val main = launch(MainActivity::class.java)
        // All three root fragments exist right after launch, with only home visible; the other two
        // are hidden rather than absent.
        val home = main.findFragment(HomeFragment::class.java)!!
        val recent = main.findFragment(RecentFragment::class.java)!!
        val mine = main.findFragment(MineFragment::class.java)!!
        assertFalse(home.isHidden)
        assertTrue(recent.isHidden && mine.isHidden)
        val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
        // Tabs are clicked by index, 2 for MineFragment and 1 for RecentFragment; waitUntil lets
        // the fragment transaction run on the main looper.
        tabs.getChildAt(2).performClick()
        waitUntil { mine.isVisible }
        assertTrue(home.isHidden && recent.isHidden)
        tabs.getChildAt(1).performClick()
        waitUntil { recent.isVisible }
        assertTrue(mine.isHidden)
    }

    @Test
    fun showsTheNoticeTurnedOnBySplashData() {
        // An announce flag of 1, together with stored content and URL, makes MainActivity show the
        // notice on launch; the placeholder ggurl in the content is replaced by the URL, so
        // "第2期更新：ggurl" becomes "第2期更新：" followed by the link.
        MMKVUtils.saveAnnounce(1)
        val link = "https://files.example/android/h5/gonggao?issue=2"
        MMKVUtils.saveAnnounceContent("第2期更新：ggurl")
        MMKVUtils.saveAnnounceUrl(link)
        val main = launch(MainActivity::class.java)
        val dialog = shownDialog(R.id.tv_announcement)
        assertTrue(dialog.isShowing)
        val notice = dialog.findViewById<TextView>(R.id.tv_announcement)
        val text = notice.text as Spanned
        assertEquals("第2期更新：$link", text.toString())
        // Exactly one ClickableSpan must cover exactly the substituted link, and clicking it
        // starts an activity whose data string is that URL.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(link, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        span.onClick(notice)
        assertEquals(link, shadowOf(main).nextStartedActivity.dataString)

        // Content without the ggurl placeholder is shown unchanged, and a second launch reads the
        // notice from MMKV again.
        MMKVUtils.saveAnnounceContent("第3期更新：周五停服")
        launch(MainActivity::class.java)
        assertEquals("第3期更新：周五停服", shownDialog(R.id.tv_announcement).findViewById<TextView>(R.id.tv_announcement).text.toString())
    }

    @Test
    fun secondBackPressWithinTwoSecondsExits() {
        val main = launch(MainActivity::class.java)
        main.onBackPressed()
        // The first press only shows this toast and does not exit.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        val previous = System.getSecurityManager()
        // A SecurityManager that throws in checkExit turns the process exit on the second press
        // into an exception the test can assert, instead of ending the JVM; checkPermission is
        // overridden to allow everything else.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            assertThrows(SecurityException::class.java) { main.onBackPressed() }
        } finally {
            System.setSecurityManager(previous)
        }
    }
}

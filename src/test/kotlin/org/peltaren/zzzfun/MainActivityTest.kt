package org.peltaren.zzzfun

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
import org.robolectric.shadows.ShadowToast
import java.security.Permission

class MainActivityTest : AppTest() {
    @Test
    fun tabsSwitchTheRootFragments() {
        val main = launch(MainActivity::class.java)
        val home = main.findFragment(HomeFragment::class.java)!!
        val recent = main.findFragment(RecentFragment::class.java)!!
        val mine = main.findFragment(MineFragment::class.java)!!
        assertFalse(home.isHidden)
        assertTrue(recent.isHidden && mine.isHidden)
        val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
        tabs.getChildAt(2).performClick()
        waitUntil { mine.isVisible }
        assertTrue(home.isHidden && recent.isHidden)
        tabs.getChildAt(1).performClick()
        waitUntil { recent.isVisible }
        assertTrue(mine.isHidden)
    }

    @Test
    fun showsTheNoticeTurnedOnBySplashData() {
        MMKVUtils.saveAnnounce(1)
        MMKVUtils.saveAnnounceContent("本周更新：ggurl")
        MMKVUtils.saveAnnounceUrl("https://files.example/android/h5/gonggao")
        launch(MainActivity::class.java)
        val dialog = shownDialog(R.id.tv_announcement)
        assertTrue(dialog.isShowing)
        assertEquals("本周更新：https://files.example/android/h5/gonggao",
            dialog.findViewById<TextView>(R.id.tv_announcement).text.toString())
    }

    @Test
    fun secondBackPressWithinTwoSecondsExits() {
        val main = launch(MainActivity::class.java)
        main.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        val previous = System.getSecurityManager()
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

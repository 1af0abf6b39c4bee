/*
 * Tests the settings screen: the four switches and their saved values, cache clearing and logout
 * behind confirmation dialogs, the version text, the account entries that need login, the about
 * page, and the data binding's view lookups. tap() sends real touch events, confirm() clicks an
 * entry and answers its AlertDialog, and results are read back from MMKVUtils, the toasts and the
 * started intents.
 */
package org.peltaren.zzzfun.ui.mine.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.suke.widget.SwitchButton
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.config.Constant
import org.peltaren.zzzfun.databinding.ActivitySystemSettingBinding
import org.peltaren.zzzfun.ui.mine.openMine
import org.peltaren.zzzfun.ui.mine.setting.about.AboutUsActivity
import org.peltaren.zzzfun.ui.mine.setting.info.EditUserInfoActivity
import org.peltaren.zzzfun.ui.mine.setting.pwd.ModifyPwdActivity
import org.peltaren.zzzfun.ui.mine.showsVisitor
import org.peltaren.zzzfun.ui.mine.text
import org.peltaren.zzzfun.ui.visitor.LoginActivity
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubData

class SystemSettingActivityTest : AppTest() {
    /**
     * In order these match MMKVUtils.isEnablePlayby4G, isEnableDownloadBy4G, isOpenBarrage and
     * isexoplay, as compared below.
     */
    private val switches = listOf(R.id.sb_play, R.id.sb_download, R.id.sb_barrage, R.id.sb_exoplay)

    private fun SystemSettingActivity.checked() = switches.map { findViewById<SwitchButton>(it).isChecked }

    private fun tap(view: View) {
        // Down and up share one timestamp and hit the view's centre, so the switch receives a
        // touch gesture rather than a performClick.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0)
            view.dispatchTouchEvent(event)
            // Each obtained event is returned to the pool after dispatch.
            event.recycle()
        }
    }

    /** Clicks [id] and answers the confirmation titled [title] with [button]. */
    private fun SystemSettingActivity.confirm(id: Int, title: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        findViewById<View>(id).performClick()
        // The cast fails the test if the latest dialog is not an android.app.AlertDialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(title, shadowOf(dialog).title)
        dialog.getButton(button).performClick()
        // The dialog must close after the answer before the caller checks its effect.
        waitUntil { !dialog.isShowing }
    }

    @Test
    fun theFourSwitchesPersist() {
        val screen = launch(SystemSettingActivity::class.java)
        // By default only the barrage switch is on.
        assertEquals(listOf(false, false, true, false), screen.checked())
        switches.forEach { tap(screen.findViewById(it)) }
        // The exoplay switch is toggled last, so waiting for its saved value covers the other
        // three.
        waitUntil { MMKVUtils.isexoplay() }
        assertEquals(listOf(true, true, false, true),
            listOf(MMKVUtils.isEnablePlayby4G(), MMKVUtils.isEnableDownloadBy4G(), MMKVUtils.isOpenBarrage(), MMKVUtils.isexoplay()))
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
        // A newly launched screen reads the saved values back, so every switch shows its new
        // state.
        assertEquals(listOf(true, true, false, true), launch(SystemSettingActivity::class.java).checked())
    }

    @Test
    fun clearingTheCacheAndLoggingOutAskFirst() {
        // A file in the video cache directory, so clearing the cache can be checked on disk.
        val cached = File(context.cacheDir, "video-cache/a.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        loginAs(StubData.VIP_ID)
        val mine = openMine()
        // The Mine tab is opened with a user shown, so the logout below can be seen to reach it.
        waitUntil { mine.text(R.id.tv_user_name) == "会员小樱" }
        val screen = launch(SystemSettingActivity::class.java)
        screen.confirm(R.id.btn_clear_cache, "清除缓存")
        assertFalse(cached.exists())
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())

        screen.confirm(R.id.btn_quit, "退出登录", DialogInterface.BUTTON_NEGATIVE)
        // Answering no keeps the login and the screen.
        assertTrue(MMKVUtils.isLogin() && !screen.isFinishing)
        screen.confirm(R.id.btn_quit, "退出登录")
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        // Logout clears the login flag and leaves the stored id and name as empty strings.
        assertEquals(listOf(false, "", ""), listOf(MMKVUtils.isLogin(), MMKVUtils.getUserId(), MMKVUtils.getUserName()))
        // The Mine fragment opened earlier has switched to the visitor state without being
        // touched.
        assertTrue(mine.showsVisitor())
    }

    @Test
    fun showsTheVersionAndOpensAboutAndTheAccountPagesBehindLogin() {
        val screen = launch(SystemSettingActivity::class.java)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        // The version line shows the package's versionCode after its prefix.
        assertEquals("当前版本:$version", screen.findViewById<TextView>(R.id.btn_update_name).text.toString())
        fun open(id: Int): String {
            screen.findViewById<View>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each call reports only the
            // activity this click started.
            return shadowOf(screen).nextStartedActivity.component!!.className
        }
        assertEquals(AboutUsActivity::class.java.name, open(R.id.ll_about_us))
        // Logged out, both account entries start LoginActivity.
        assertEquals(listOf(LoginActivity::class.java.name), listOf(open(R.id.ll_modify_info), open(R.id.ll_modify_pwd)).distinct())
        loginAs(StubData.VIP_ID)
        assertEquals(listOf(EditUserInfoActivity::class.java.name, ModifyPwdActivity::class.java.name),
            listOf(open(R.id.ll_modify_info), open(R.id.ll_modify_pwd)))

        val about = launch(AboutUsActivity::class.java)
        // The about page loads the server's astore/about path.
        assertEquals("${Constant.BASE_URL}astore/about", shadowOf(about.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue("关于帮助" in visibleTexts(about.window.decorView))
    }

    @Test
    fun theBindingFindsItsViewsByTheirPinnedIds() {
        val screen = launch(SystemSettingActivity::class.java)
        // The binding is looked up from top_view, which the test takes to be the layout's root.
        val binding = DataBindingUtil.findBinding<ActivitySystemSettingBinding>(screen.findViewById(R.id.top_view))!!
        val bound = listOf(binding.llModifyInfo, binding.llModifyPwd, binding.sbPlay, binding.sbDownload, binding.sbBarrage,
            binding.sbExoplay, binding.btnClearCache, binding.llAboutUs, binding.btnUpdateName, binding.btnQuit)
        val ids = listOf(R.id.ll_modify_info, R.id.ll_modify_pwd, R.id.sb_play, R.id.sb_download, R.id.sb_barrage,
            R.id.sb_exoplay, R.id.btn_clear_cache, R.id.ll_about_us, R.id.btn_update_name, R.id.btn_quit)
        // Each binding field must be the same view that findViewById returns for its id.
        assertEquals(ids.map { screen.findViewById<View>(it) }, bound)
    }
}

/*
 * Runs the app from its launcher activity under Robolectric and prints the visible text of each
 * screen it reaches. It first starts a StubRenderer that presents itself as a UPnP MediaRenderer,
 * so the casting screen has a device to find. It then launches the splash screen and accepts the
 * consent dialog if one is showing. Next it builds the activity named in the intent the splash
 * screen starts and dismisses any notice dialog. Finally it clicks the main screen's tabs in turn
 * and draws the main screen into a PNG.
 */
package org.peltaren.zzzfun

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import java.io.File
import org.junit.Test
import org.peltaren.zzzfun.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubrenderer.StubRenderer

/**
 * The start command (see README), not a test: launches the launcher activity as a phone would,
 * against the stub server, follows the flow to the main screen and prints what each screen shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    private fun show(title: String, view: View) {
        println("---- $title ----")
        visibleTexts(view).forEach { println("  $it") }
    }

    @Test
    fun start() {
        // The TV the casting screen finds, on this machine.
        val tv = StubRenderer("客厅电视").start()
        // The shutdown hook stops the renderer when the JVM exits, because the run leaves it
        // running until then.
        Runtime.getRuntime().addShutdownHook(Thread { tv.stop() })
        println("---- stand-in TV \"${tv.name}\" (UPnP MediaRenderer) on this machine")
        val splash = launch(SplashActivity::class.java)
        show("SplashActivity", splash.window.decorView)
        // The consent dialog is recognised by containing R.id.tv_sure and is handled only while it
        // is showing; when consent was already stored, no dialog appears and the tap is skipped.
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_sure) != null }?.let {
            show("privacy dialog", it.window!!.decorView)
            println("  (tapping 同意)")
            it.findViewById<TextView>(R.id.tv_sure).performClick()
        }
        // Blocks until the splash screen starts its next activity; the splash screen is then
        // printed again to show what its data filled in.
        val next = nextStarted(splash)
        show("SplashActivity with splash data", splash.window.decorView)
        // The activity class named in the recorded intent is built by reflection, so the run
        // follows whichever screen the splash screen chose and receives that intent's extras.
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        // The sleep lets background work progress in real time; waitUntil with a condition that is
        // always true then idles the main looper once, so the posted results reach the views.
        Thread.sleep(1500)
        waitUntil { true }
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_announcement) != null }?.let {
            show("notice dialog", it.window!!.decorView)
            it.dismiss()
        }
        if (main is MainActivity) {
            show("MainActivity: 主页", main.window.decorView)
            screenshot(main.window.decorView, File("target/main-screen.png"))
            // The first child of the CommonTabLayout holds one view per tab; index 0 is the home
            // tab already shown, so only tabs 1 and 2 are clicked.
            val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
            listOf(1 to "最近更新", 2 to "我的").forEach { (index, name) ->
                tabs.getChildAt(index).performClick()
                Thread.sleep(1000)
                waitUntil { true }
                show("MainActivity: $name", main.window.decorView)
            }
        } else {
            show(main.javaClass.simpleName, main.window.decorView)
        }
    }

    private fun screenshot(view: View, file: File) {
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("---- main screen saved as ${file.absolutePath}")
        } catch (e: Throwable) {
            println("---- no PNG of the main screen: $e")
        }
    }
}

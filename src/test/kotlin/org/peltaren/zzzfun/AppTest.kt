package org.peltaren.zzzfun

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Before
import org.junit.runner.RunWith
import org.peltaren.zzzfun.util.MMKVUtils
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubData
import stubserver.StubServer

/** One stub API server for the whole test run. */
object Stub {
    val server: StubServer by lazy {
        StubServer().start().also { Runtime.getRuntime().addShutdownHook(Thread { it.stop() }) }
    }
}

/**
 * Base of the app tests: the app under Robolectric against the stub server, whose data and log
 * start afresh for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server: StubServer get() = Stub.server
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetServer() {
        server.resetRoutes()
        server.edit { reset() }
        server.clearRequests()
    }

    /**
     * Runs the main looper, its clock moving along with real time, until [condition] holds, for
     * at most [timeoutMs].
     */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(context, cls)).setup().get()

    /** Waits for the activity to start another one and returns that intent. */
    fun nextStarted(activity: Activity, timeoutMs: Long = 10_000): Intent {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The last dialog shown whose content has a view with [id]. */
    fun shownDialog(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(id) != null }

    /**
     * Pulls [view] by [dy] pixels as a finger would: down to pull-refresh, up (< 0) to load more,
     * after scrolling its list to that end as a user would.
     */
    fun pull(view: View, dy: Float) {
        if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }
            .filterIsInstance<RecyclerView>().forEach { list ->
                list.scrollToPosition(if (dy < 0) list.adapter!!.itemCount - 1 else 0)
                waitUntil { !list.canScrollVertically(if (dy < 0) 1 else -1) }
            }
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y + dy / 2,
            MotionEvent.ACTION_MOVE to y + dy, MotionEvent.ACTION_UP to y + dy).forEach { (action, at) ->
            val event = MotionEvent.obtain(time, time, action, view.width / 2f, at, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Taps the row at [position] of [list] as a finger would (the adapters' item click listeners). */
    fun tapRow(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, row.x + row.width / 2f, row.y + row.height / 2f, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stores the seeded user's session as a login would. */
    fun loginAs(id: String = StubData.VIP_ID) {
        val user = server.data.user(id)!!
        MMKVUtils.saveUserId(user.id)
        MMKVUtils.saveAppToken(user.apptoken)
        MMKVUtils.saveGroup(user.group)
        MMKVUtils.saveUserName(user.username)
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

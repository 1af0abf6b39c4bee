package org.peltaren.zzzfun.ui.home

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.peltaren.zzzfun.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Finger gestures sent through the window's root view, as the touch screen sends them. */
private fun touch(view: View, vararg moves: Pair<Int, Float>) {
    val shown = Rect()
    check(view.getGlobalVisibleRect(shown)) { "$view is not on screen" }
    val t = SystemClock.uptimeMillis()
    for ((action, dy) in moves) {
        val ev = MotionEvent.obtain(t, t, action, shown.exactCenterX(), shown.exactCenterY() + dy, 0)
        view.rootView.dispatchTouchEvent(ev)
        ev.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A tap in the middle of the part of [view] that is on screen. */
fun tap(view: View) = touch(view, MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to 0f)

/** A drag from the middle of [view] by [dy] pixels (positive is down), in ten steps. */
fun drag(view: View, dy: Float) = touch(view, MotionEvent.ACTION_DOWN to 0f,
    *(1..10).map { MotionEvent.ACTION_MOVE to dy * it / 10 }.toTypedArray(), MotionEvent.ACTION_UP to dy)

/** Ends a pager's smooth scroll, whose steps are driven by drawing, which Robolectric does not do. */
fun settle(pager: ViewPager) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    pager.computeScroll()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The item view at adapter [position] (headers count). */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/**
 * Binds one holder of [adapter] to each of its rows in turn, as a recycled row is; the user label's
 * visibility after each, with its picture while shown.
 */
fun <VH : RecyclerView.ViewHolder> labelsOnOneRow(adapter: RecyclerView.Adapter<VH>, parent: ViewGroup,
                                                  type: Int = adapter.getItemViewType(0)): List<Pair<Int, Int?>> {
    val holder = adapter.createViewHolder(parent, type)
    val label = holder.itemView.findViewById<ImageView>(R.id.iv_user_label)
    return (0 until adapter.itemCount).map {
        adapter.bindViewHolder(holder, it)
        label.visibility to if (label.visibility == View.VISIBLE) shadowOf(label.drawable).createdFromResId else null
    }
}

/** [labelsOnOneRow] for rows of vip "4", "3" and "" in that order. */
val officialThenVipThenNone = listOf(View.VISIBLE to R.mipmap.ic_official, View.VISIBLE to R.mipmap.ic_vip, View.GONE to null)

/** The first shown TextView under this group whose text is [text]. */
fun ViewGroup.withText(text: String): View? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && child.text.toString() == text && child.isShown) return child
        if (child is ViewGroup) child.withText(text)?.let { return it }
    }
    return null
}

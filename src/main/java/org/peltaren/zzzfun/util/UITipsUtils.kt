/*
 * Shows and dismisses one loading dialog per activity, kept in a WeakHashMap so that an entry can
 * go once its activity is collected.
 */
package org.peltaren.zzzfun.util

import android.app.Activity
import java.util.WeakHashMap
import org.peltaren.zzzfun.widget.dialog.LoadingDialog

/**
 * One loading dialog per activity, created on first use.
 */
object UITipsUtils {
    private val dialogs = WeakHashMap<Activity, LoadingDialog>()

    fun showDialog(activity: Activity) {
        if (activity.isFinishing) return
        val dialog = dialogs.getOrPut(activity) { LoadingDialog(activity) }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissDialog(activity: Activity) {
        // Removing the entry means the next showDialog creates a new dialog.
        dialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }
}

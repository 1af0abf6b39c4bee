package org.peltaren.zzzfun.util

import android.util.Log

/**
 * Logs only when Utils was initialised in debug mode.
 */
object LogUtils {
    private const val TAG = "zzzFun"

    fun e(msg: String) {
        if (Utils.isDebug()) Log.e(TAG, msg)
    }

    fun i(msg: String) {
        if (Utils.isDebug()) Log.i(TAG, msg)
    }
}

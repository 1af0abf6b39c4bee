package org.peltaren.zzzfun.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.provider.Settings

object SystemUtils {
    fun dip2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /** The app's versionCode from its manifest. */
    fun getVersionCode(): Int {
        val context = Utils.getContext()
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /** ANDROID_ID, which stays the same for this app on this device. */
    @SuppressLint("HardwareIds")
    fun getDeviceUniqueCode(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** Free bytes on the external storage. */
    fun getPhoneAvailableSize(): Long {
        return StatFs(Environment.getExternalStorageDirectory().path).availableBytes
    }
}

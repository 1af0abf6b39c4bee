/*
 * Finds which of the given runtime permissions are missing and, if any are, asks for them through
 * a headless fragment added to the activity. The caller is answered through onGranted or onDenied.
 * The fragment gets its callback and permission list before being added, requests them in
 * onCreate, and removes itself before answering.
 */
package org.peltaren.zzzfun.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions and reports the outcome through ApplyPermissionCallback.
 */
object PermissionUtils {
    private const val TAG = "permission_request_fragment"

    fun applyPermission(activity: Activity, callback: ApplyPermissionCallback, vararg permissions: String) {
        // Only missing permissions are requested; for example, with the camera granted and storage
        // not, only the two storage permissions go to the fragment.
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            callback.onGranted()
            return
        }
        // The result comes back to a headless fragment, so the activity needs no result override.
        if (activity !is FragmentActivity) {
            // A plain Activity cannot host the fragment, so missing permissions are reported as
            // denied without asking.
            callback.onDenied()
            return
        }
        val fragment = PermissionFragment()
        fragment.callback = callback
        fragment.permissions = denied.toTypedArray()
        // commitAllowingStateLoss lets the request start even after the activity's state was
        // saved, but then the fragment may be lost if that state is restored.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    class PermissionFragment : Fragment() {
        var callback: ApplyPermissionCallback? = null
        var permissions: Array<String> = arrayOf()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored without its callback has no one to answer.
            if (callback == null || permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            // Request code 1 is not checked in the result, since this fragment makes only one
            // request.
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // An empty result array, which the system gives when a request is interrupted, counts
            // as denied; otherwise every permission must be granted.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // Removing itself first means a later applyPermission adds a fresh fragment under the
            // same tag.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (granted) callback?.onGranted() else callback?.onDenied()
            // Clearing the callback drops the reference to the caller once it has been answered.
            callback = null
        }
    }
}

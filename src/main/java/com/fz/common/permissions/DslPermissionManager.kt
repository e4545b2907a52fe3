/*
 * Requests only the permissions not yet held. When none are missing, or on Android below M,
 * granted runs at once. Otherwise a headless PermissionRequestFragment is committed; it asks the
 * system in onStart, then sorts the results into granted, denied, or denied for good, and removes
 * itself. callbacks.context is set first so that showMessage can show a toast.
 */
package com.fz.common.permissions

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions and reports the outcome to a PermissionCallbacksDSL. The request
 * runs through a fragment without a view that the activity hosts while the system dialog is up.
 */
object DslPermissionManager {
    private const val TAG = "dsl_permission_request"

    /** Reports granted at once when every permission is held, else asks for them. */
    @JvmStatic
    fun checkPermissions(activity: FragmentActivity, callbacks: PermissionCallbacksDSL, vararg permissions: String) {
        // Forwards unchanged; the check for permissions already held happens in
        // requestPermissions.
        requestPermissions(activity, callbacks, *permissions)
    }

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, callbacks: PermissionCallbacksDSL, vararg permissions: String) {
        callbacks.context = activity
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Runtime permissions start at Android M; below it the request is reported as granted even
        // if a check failed.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callbacks.grantedBlock?.invoke()
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.callbacks = callbacks
        fragment.permissions = missing.toTypedArray()
        // The fragment is added synchronously, and allowing state loss lets the commit run even
        // after the activity has saved its state.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    class PermissionRequestFragment : Fragment() {
        internal var callbacks: PermissionCallbacksDSL? = null
        internal var permissions: Array<String> = emptyArray()

        override fun onStart() {
            super.onStart()
            // Cleared after asking, so a later onStart, such as returning from another screen,
            // does not ask again.
            if (permissions.isNotEmpty()) {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, 1)
                permissions = emptyArray()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // A missing grant result counts as denied, so a result array shorter than the
            // permissions never reads as granted.
            val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            val result = callbacks
            // callbacks is read into result before the fragment removes itself and before the
            // callback is invoked.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (result == null) return
            // An empty grantResults never counts as granted and falls through to the denied path.
            if (denied.isEmpty() && grantResults.isNotEmpty()) {
                result.grantedBlock?.invoke()
                return
            }
            // A denied permission with no rationale to show is taken as "don't ask again". Those
            // go to foreverBlock when it is set; otherwise the full denied list goes to
            // deniedBlock.
            val forever = denied.filter { !shouldShowRequestPermissionRationale(it) }
            val foreverBlock = result.foreverBlock
            if (forever.isNotEmpty() && foreverBlock != null) foreverBlock(forever) else result.deniedBlock?.invoke(denied)
        }
    }
}

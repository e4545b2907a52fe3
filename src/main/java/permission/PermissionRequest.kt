/*
 * Collects permission names through chained calls, then asks for them in one batch through
 * DslPermissionManager. Its granted or denied callback becomes a single RequestCallback result.
 * The fragment entry point looks up the host activity at creation, so that fragment must already
 * be attached.
 */
package permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fz.common.permissions.DslPermissionManager
import com.fz.common.permissions.PermissionCallbacksDSL

/**
 * Asks for runtime permissions for a screen and reports whether all were granted, with the granted
 * and the denied ones: PermissionRequest.with(this).permission(CAMERA).request { all, granted, denied -> }.
 */
class PermissionRequest private constructor(private val activity: FragmentActivity) {
    /**
     * Names add up across calls in call order, and duplicates are kept.
     */
    private val permissions = mutableListOf<String>()

    fun permissions(list: List<String>): PermissionRequest = apply { permissions.addAll(list) }

    fun permission(vararg permission: String): PermissionRequest = apply { permissions.addAll(permission) }

    fun request(callback: RequestCallback) {
        // The copy keeps names added to the builder after this call out of the lists this request
        // reports.
        val asked = permissions.toList()
        val callbacks = PermissionCallbacksDSL().apply {
            onGranted { callback.onResult(true, asked, emptyList()) }
            // Granted is asked minus every denied name, so asking for [CAMERA, RECORD_AUDIO] with
            // RECORD_AUDIO denied reports false, [CAMERA], [RECORD_AUDIO].
            onDenied { denied -> callback.onResult(false, asked - denied.toSet(), denied) }
        }
        DslPermissionManager.requestPermissions(activity, callbacks, *asked.toTypedArray())
    }

    fun interface RequestCallback {
        fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): PermissionRequest = PermissionRequest(fragment.requireActivity())

        @JvmStatic
        fun with(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)
    }
}

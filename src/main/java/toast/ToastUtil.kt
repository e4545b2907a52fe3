/*
 * Entry point for showing toasts from any UI object. It resolves a Context from the object, checks
 * that an activity context is not finishing or destroyed, and builds a ToastCompat.
 */
package toast

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import compat.ContextState

object ToastUtil {

    /**
     * Must be assigned before contextOf receives an unrecognised object while no activity is
     * bound, or lateinit access throws.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var mContext: Context

    @SuppressLint("StaticFieldLeak")
    val handler = ToastHandler()

    /**
     * Fragment.context is null when the fragment is detached; other unrecognised objects fall back
     * to the handler's activity, then to mContext.
     */
    fun contextOf(any: Any?): Context? =
        when (any) {
            is Activity -> any
            is View -> any.context
            is Fragment -> any.context
            is Dialog -> any.context
            else -> handler.getActivity() ?: mContext
        }

    fun isAlive(context: Context?) = when {
        context == null -> false
        context is Activity -> !context.isFinishing && !context.isDestroyed
        else -> true
    }

    fun isValid(anyobj: Any?, context: Context?) = context != null && ContextState.of(context).isActive()

    /**
     * showResId forces Toast.LENGTH_LONG; showMessage leaves the duration as ToastCompat sets it.
     */
    fun showResId(anyobj: Any?, resId: Int) {
        val context = contextOf(anyobj)
        if (isAlive(context))
            ToastCompat.makeText(context)
                .setText(resId)
                .setDuration(Toast.LENGTH_LONG)
                .show()
    }

    fun showMessage(anyobj: Any?, message: CharSequence) {
        val context = contextOf(anyobj)
        if (isAlive(context))
            ToastCompat.makeText(context)
                .setText(message)
                .show()
    }
}

/** Shows [message] in a toast bound to this activity, fragment, view or dialog. */
fun Any?.showMessage(message: CharSequence) = ToastUtil.showMessage(this, message)

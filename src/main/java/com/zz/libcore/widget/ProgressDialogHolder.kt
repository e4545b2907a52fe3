/*
 * Keeps one progress dialog fragment in a companion object shared by all callers, and shows or
 * dismisses it from a FragmentActivity. showCancelable creates the fragment once, skips the call
 * while its dialog is showing, then hands it to showDialog, which drops an earlier attachment
 * before showing it again. dismiss acts on the same instance, which stays stored for later shows.
 */
package com.zz.libcore.widget

import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * 封装ProgressDialogFragment
 * 单例
 *
 */
class ProgressDialogHolder {
    companion object {
        private var dialogFragment: ProgressDialogFragment? = null

        private fun setDialogFragment(dialogFragment: ProgressDialogFragment) {
            Companion.dialogFragment = dialogFragment
        }

        fun getDialogFragment(): ProgressDialogFragment? {
            return Companion.dialogFragment
        }

        fun show(context: FragmentActivity) {
            showCancelable(context, false)
        }

        fun showCancelable(context: FragmentActivity, cancelable: Boolean) {
            // A destroyed activity cannot host the dialog, so the call is dropped.
            if (context.isDestroyed) return
            if (getDialogFragment() == null) {
                setDialogFragment(ProgressDialogFragment())
            }
            getDialogFragment()?.let {
                // This prevents a second show while the dialog is up; in that case cancelable is
                // not updated.
                if (it.dialog?.isShowing == true) {
                    return
                }
                it.isCancelable = cancelable
                // Kept through a rotation, so that dismiss reaches the dialog the new activity shows.
                it.retainInstance = true
                showDialog(context.supportFragmentManager, it, "show")
            }

        }

        private fun showDialog(
            manager: FragmentManager?,
            fragment: DialogFragment,
            tag: String
        ) {
            try {
                if (manager != null) {
                    val ft: FragmentTransaction? = manager.beginTransaction()
                    // Only an added fragment is removed: removing one that isn't would undo its retainInstance.
                    if (ft != null && fragment.isAdded) {
                        val prev: FragmentTransaction? = ft.remove(fragment)
                        prev?.commit()
                    }
                }
                // With a null manager the !! throws, and the catch below only prints the trace, so
                // nothing is shown.
                fragment.show(manager!!, tag)
                val dialog = fragment.dialog
                val activity = dialog?.window
                // This acts only when the dialog and its window already exist; otherwise the safe
                // calls skip it.
                activity?.requestFeature(Window.FEATURE_NO_TITLE)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        fun dismiss() {
            try {
                // The fragment is kept, so the next show reuses it; failures are only printed.
                getDialogFragment()?.dismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}

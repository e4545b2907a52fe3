/*
 * Shows the same notification prompt as a full-width dialog fragment, built through DialogBuilder.
 * Creating the fragment records the show time. The open button sets returnedFromSettings and
 * requests the permission, and the dialog is dismissed either by the grant callback or by onResume
 * once the flag is set and the system reports notifications enabled. The later button only
 * dismisses. Every dismissal uses dismissAllowingStateLoss, so a dismissal that arrives after the
 * host has saved its state does not throw.
 */
package com.ralravo.view.activity.system

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.MyApplication
import com.ralravo.utils.PreferenceUtils2
import com.ralravo.utils.requestNotificationPermission
import com.fz.common.view.utils.setSafeClickListener
import com.im.sdk.ui.BaseDialogFragment
import com.valvato.app.ralravo.R
import dialog.BaseDialogBuilder
import androidx.core.app.NotificationManagerCompat
import app.binding.DialogNotificationPaySuccessBinding

class NotificationGuideDialog : BaseDialogFragment() {
    private val binding: DialogNotificationPaySuccessBinding by viewBinding(DialogNotificationPaySuccessBinding::bind)
    /**
     * Set by the open tap and cleared by any onResume where the notifications check fails, so only
     * the first resume after the tap can dismiss the dialog through this flag.
     */
    private var returnedFromSettings = false

    companion object {
        /**
         * Accepts only a FragmentActivity, whose support fragment manager hosts the dialog. Any
         * other Context, such as the application context, throws IllegalArgumentException.
         */
        fun createForActivity(context: Context): DialogBuilder {
            return when (context) {
                is FragmentActivity -> createBuilder(context, context.supportFragmentManager)
                else -> throw IllegalArgumentException("Context must be extends FragmentActivity")
            }
        }

        fun createBuilder(context: Context, fragmentManager: FragmentManager): DialogBuilder {
            return DialogBuilder(context, fragmentManager, NotificationGuideDialog::class.java)
        }
    }

    class DialogBuilder(context: Context, fragmentManager: FragmentManager, clazz: Class<NotificationGuideDialog>) : BaseDialogBuilder<NotificationGuideDialog, DialogBuilder>(context, fragmentManager, clazz) {

        /**
         * The dialog reads no arguments, so the builder supplies an empty Bundle.
         */
        override fun createArguments(): Bundle {
            val args = Bundle()
            return args
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_notification_pay_success, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, including recreation after a configuration change, so
        // the stored time is refreshed then as well.
        PreferenceUtils2.putLong("showNotificationGuideTime", System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOpen.setSafeClickListener {
            onEnableClick(it)
        }
        binding.tvLater.setOnClickListener {
            onLaterClick(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            // The width is changed on the window's attributes, which are then assigned back so the
            // window applies them. With zero decor padding and a transparent background, the
            // dialog spans the screen width without the default dialog frame.
            val wlp = window.attributes
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.horizontalMargin = 0f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = wlp
        }
        return dialog
    }

    private fun onEnableClick(v: View) {
        // Set before the request so onResume, which runs on return from the permission or settings
        // screen, can dismiss the dialog when the notifications-enabled check passes.
        returnedFromSettings = true
        requestNotificationPermission { isGranted ->
            if (isGranted) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onLaterClick(v: View) {
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        if (returnedFromSettings && NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()) {
            // we've just come back from settings & the user has enabled notifications
            dismissAllowingStateLoss()
            return
        }
        // Clearing the flag here stops a later resume, such as when the app comes back from the
        // background, from dismissing the dialog.
        returnedFromSettings = false
    }
}

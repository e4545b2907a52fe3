/*
 * Shows a full-screen prompt asking the user to turn on notifications and records when it was
 * shown. The "yep" tap sets returnedFromSettings and starts the permission request. The screen
 * then closes either from the request callback when it reports a grant, or from onResume when the
 * flag is set and the system reports notifications enabled. Tapping the note text closes the
 * screen without asking.
 */
package com.ralravo.view.activity.system

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.MyApplication
import com.ralravo.utils.PreferenceUtils2
import com.ralravo.utils.requestNotificationPermission
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import androidx.core.app.NotificationManagerCompat
import app.binding.ActivityNotificationGuideBinding

class NotificationGuideActivity : ZBaseActivity() {
    private val binding: ActivityNotificationGuideBinding by viewBinding(ActivityNotificationGuideBinding::bind)

    /**
     * Set only by the "yep" tap. onResume clears it on any resume where the notifications-enabled check fails, so a
     * later, unrelated resume cannot close this screen.
     */
    private var returnedFromSettings = false
    /**
     * The flag is set before requesting, so the onResume check also applies when control comes
     * back from the request.
     */
    private fun openNotificationSettings(v: View) {
        returnedFromSettings = true

        requestNotificationPermission { isGranted ->
            if (isGranted) {
                finish()
            }
        }
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_guide)
        this.window?.apply {
            // The light-status-bar flag exists only from API 23, so older versions get just the
            // stable fullscreen layout. Together with the transparent status bar color, the layout
            // draws under the status bar.
            decorView.systemUiVisibility = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            })
            statusBarColor = Color.TRANSPARENT
        }
        // Stores the current time in milliseconds under showNotificationGuideTime each time the
        // activity is created, including when it is recreated.
        PreferenceUtils2.putLong("showNotificationGuideTime", System.currentTimeMillis())

        binding.yepLayout.setSafeClickListener {
            openNotificationSettings(it)
        }

        binding.noteText.setSafeClickListener {
            onCloseClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (returnedFromSettings && NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()) {
            // we've just come back from settings & the user has enabled notifications
            finish()
            return
        }
        returnedFromSettings = false
    }
}

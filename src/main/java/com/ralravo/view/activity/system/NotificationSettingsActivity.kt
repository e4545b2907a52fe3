/*
 * Shows whether the system allows this app's notifications: a switch is visible while they are
 * off, and an enabled label is visible while they are on. Tapping the switch requests the
 * permission only when notifications are off. The views are refreshed from the system setting both
 * in the request callback and on every onStart, so changes made in system settings appear when the
 * user comes back.
 */
package com.ralravo.view.activity.system

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ralravo.MyApplication
import com.ralravo.utils.requestNotificationPermission
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import androidx.core.app.NotificationManagerCompat
import app.binding.ActivityNotificationSettingsBinding

class NotificationSettingsActivity : ZBaseActivity() {
    private val binding: ActivityNotificationSettingsBinding by viewBinding(ActivityNotificationSettingsBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_settings
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isNoticeEnabled = NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()
        binding.tvNotificationSettings.visibility = if (isNoticeEnabled) View.GONE else View.VISIBLE
        binding.tvEnabled.visibility = if (isNoticeEnabled) View.VISIBLE else View.GONE
        binding.tvNotificationSettings.isChecked = isNoticeEnabled
        binding.tvNotificationSettings.setSafeClickListener {
            onSwitchClick(it)
        }
        binding.toolbar.setTitle(R.string.text_notification_settings);
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }

    }

    override fun onStart() {
        super.onStart()

        updateViews()
    }

    /**
     * When notifications are already on, the tap does nothing; the switch is hidden in that state
     * anyway.
     */
    private fun onSwitchClick(v: View) {
        val isNoticeEnabled = NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()
        if (!isNoticeEnabled) {
            requestNotificationPermission {
                updateViews()
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }
    private fun updateViews() {
        val isNoticeEnabled = NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()
        binding.tvNotificationSettings.visibility = if (isNoticeEnabled) View.GONE else View.VISIBLE
        binding.tvEnabled.visibility = if (isNoticeEnabled) View.VISIBLE else View.GONE
        // The switch is only visible while notifications are off, so here it is always shown
        // unchecked.
        binding.tvNotificationSettings.isChecked = false
    }
}

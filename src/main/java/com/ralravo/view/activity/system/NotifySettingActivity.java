/*
 * Shows whether the app's notifications are on and lets the user jump to the system notification
 * settings. The status label is refreshed when the screen is created and again on every resume, so
 * returning from settings shows the new state. While notifications are enabled the label is grey
 * and disabled; when they are off it is black and clickable, and a click opens the settings
 * through NotificationUtils.
 */
package com.ralravo.view.activity.system;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralravo.receiver.NotificationUtils;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

public class NotifySettingActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.system_settings_notify_tips));
        // The toolbar's navigation arrow simply finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This lookup must come before the first updateNotificationState call, which writes to the
        // label.
        statusText = (TextView) findViewById(R.id.tv_notify_state);

        // 检测通知状态给出提示
        updateNotificationState();

        statusText.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Light status-bar icons need API 23, so the white bar with dark icons is applied only
        // from that level on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            //Make sure that the system bar is cleared up
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Set window to draw a system bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // To set the status bar to a global color
            window.setStatusBarColor(Color.WHITE);
            // Set the system UI changes to mark the status bar as drawn dark
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up a change made in system settings while this screen was in the
        // background.
        updateNotificationState();
    }

    public final void updateNotificationState() {
        if (NotificationUtils.areNotificationsEnabled(this)) {
            statusText.setText("Enable");
            statusText.setTextColor(getResources().getColor(R.color.color_999999));
            // Disabling the label while notifications are on stops further clicks from opening the
            // settings.
            statusText.setEnabled(false);
        } else {
            statusText.setText("OFF");
            statusText.setEnabled(true);
            statusText.setTextColor(getResources().getColor(R.color.color_000000));
        }
    }

    @Override
    public void onClick(View view) {
        // The toast appears only when NotificationUtils reports through the callback that the
        // permission is enabled.
        NotificationUtils.openNotificationSetting(this, new NotificationUtils.PermissionCallback() {
            @Override
            public void onEnabled() {
                ToastUtils.showLongToastText("已开启通知权限");
            }
        });
    }

}

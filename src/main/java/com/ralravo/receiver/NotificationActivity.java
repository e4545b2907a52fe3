/*
 * Invisible 1x1 trampoline for a tapped push. When MainActivity is not open it hands the intent to
 * SplashActivity; otherwise ShareLinkHelper handles the intent, the intent's data URI is cleared
 * and the Branch session is restarted. The activity finishes straight away on either path.
 */
package com.ralravo.receiver;

import android.content.Intent;
import android.os.Bundle;

import com.ralravo.utils.ActivityStack;
import com.ralravo.view.activity.base.BaseActivity;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.kt_system.SplashActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.net.api.ConfigManager;
import app.deeplink.ShareLinkHelper;

import io.branch.referral.Branch;

public class NotificationActivity extends BaseActivity {
    public ShareLinkHelper pushHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1x1 窗口，仅用于转发推送跳转
        getWindow().setLayout(1, 1);
        if (!ActivityStack.isActivityOpen(MainActivity.class)) {
            SplashActivity.start(this, getIntent());
        } else {
            pushHandler = new ShareLinkHelper();
            pushHandler.handleIntent(this, getIntent());
            if (getIntent() != null) {
                // Clearing the data after the helper has read it leaves the intent without the
                // push link.
                getIntent().setData(null);
            }
            Branch.getInstance().reInitSession(this, ConfigManager.getInstance().getInitListener(this));
        }
        finish();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // pushHandler is assigned only when onCreate found MainActivity already open.
        pushHandler.handleIntent(this, intent);
        finish();
    }
}

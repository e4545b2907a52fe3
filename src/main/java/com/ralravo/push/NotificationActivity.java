/*
 * Handles notification launches in a 1x1 window and finishes immediately. If MainActivity is not
 * open, the intent goes to SplashActivity; otherwise ShareLinkHelper routes it.
 */
package com.ralravo.push;

import android.content.Intent;
import android.os.Bundle;

import app.deeplink.ShareLinkHelper;

import com.ralravo.kt_system.MainActivity;
import com.ralravo.kt_system.SplashActivity;
import com.ralravo.utils.ActivityStack;
import com.ralravo.view.activity.base.BaseActivity;

public class NotificationActivity extends BaseActivity {

    public ShareLinkHelper mPushRouter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shrinks the window to one pixel so nothing visible appears before finish.
        getWindow().setLayout(1, 1);
        if(!ActivityStack.isActivityOpen(MainActivity.class)){
            //主页没有，交给Splash处理
            SplashActivity.startSplash(this,getIntent());
        }else {
            mPushRouter = new ShareLinkHelper();
            mPushRouter.handleIntent(this,getIntent());
            // Clears the data so later reads of this intent see no link.
            if(getIntent()!=null) getIntent().setData(null);
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPushRouter.handleIntent(this,intent);
        finish();
    }
}

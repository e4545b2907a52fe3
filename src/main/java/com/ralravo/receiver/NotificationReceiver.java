/*
 * Turns a received broadcast into an app launch. When a network is available, it retargets the
 * same intent, keeping its extras and data, to MainActivity if the app's process is alive or to
 * SplashActivity if not, tags it with the actionTypeAppsflyer extra and starts it. Without an
 * active network the broadcast is dropped and nothing is launched.
 */
package com.ralravo.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralravo.kt_system.MainActivity;
import com.ralravo.kt_system.SplashActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.log.Logger2;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * 返回App进程是否存活
     */
    public static boolean isAppProcessAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may give null; the method then reports the process as not alive.
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        boolean isAppRunning = false;
        if (null != list) {
            // The loop does not stop at the first match; any matching entry not marked gone sets
            // the result.
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                // The process is matched by its literal name, so this must equal the app's process
                // name. Any importance other than IMPORTANCE_GONE counts as alive.
                if (appProcess.processName.equals("com.valvato.app.ralravo")) {
                    int state = appProcess.importance;
                    if (state != ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE) {//只要app进程存活，无论是运行在前台还是后台，都逻辑跳转到MainActivity
                        isAppRunning = true;
                    }
                }
            }
        }
        return isAppRunning;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Logger2.i("NotificationReceiver", "app 跳转>>>>>");
        ConnectivityManager connMgr = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        //判断网络是否可用
        if (activeInfo != null && activeInfo.isAvailable()) {
            if (isAppProcessAlive(context)) {
                Logger2.i("NotificationReceiver", "the app process is Alive");
                // setFlags replaces whatever flags the intent came with; FLAG_ACTIVITY_NEW_TASK is
                // needed because the start comes from a receiver context, not an activity.
                intent.setClass(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                Logger2.i("NotificationReceiver", "the app process is dead");
                intent.setClass(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The extra is added on both paths, after the class and flags are chosen.
            intent.putExtra("actionTypeAppsflyer", "openFromAppsflyer");
            context.startActivity(intent);
        }
    }
}

/*
 * Sets up an activity's status bar: whether the first content view fits the system windows,
 * whether the bar shows dark icons, and the bar color.
 */
package com.ralravo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtils2 {

    /**
     * With fullscreen true the content fits the system windows and the bar takes the color. With
     * false the content draws under a transparent bar, and because 0 equals Color.TRANSPARENT,
     * dark icons are turned on.
     */
    public static void applyStatusBar(Activity mActivity, int color, boolean fullscreen){
        setContentFitsSystemWindows(mActivity,fullscreen);
        setTranslucentStatusBar(mActivity,fullscreen?color:0);
        mActivity.getWindow().setStatusBarColor(fullscreen?color:Color.TRANSPARENT);
    }

    public static void setContentFitsSystemWindows(Activity activity,boolean fitSystemWindows) {
        // Only the first child of the android.R.id.content frame changes, so this has no effect
        // before setContentView adds one.
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentFrameLayout == null) {
            return;
        }
        if (contentFrameLayout.getChildCount() > 0) {
            View parentView = contentFrameLayout.getChildAt(0);
            if (parentView != null) {
                parentView.setFitsSystemWindows(fitSystemWindows);
            }
        }

    }

    public static void setTranslucentStatusBar(Activity mActivity,int statusBarColor) {  //depends on statusbarColor is dark or light
        // Only white or transparent gets dark icons, and only on API 23 and above; other colors
        // leave the flags unchanged. When StatusBarUtils reports a matching vendor, that vendor's
        // dark-icon helper is called too.
        if(statusBarColor==Color.WHITE||statusBarColor==Color.TRANSPARENT){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //for devices running Android 6.0+:
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if(StatusBarUtils.isXiaomi()){
                    StatusBarUtils.setMiuiStatusBarDarkMode(mActivity.getWindow(),true);
                }
                if(StatusBarUtils.isMeizu()){
                    StatusBarUtils.setMeizuStatusBarDarkIcon(mActivity.getWindow(),true);
                }
            }
        }
    }

}

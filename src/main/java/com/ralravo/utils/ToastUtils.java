package com.ralravo.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralravo.MyApplication;
import com.valvato.app.ralravo.R;

import app.util2.DensityUtils;

/**
 * Description: Toast相关方法
 */

public final class ToastUtils {

    /**
     * 显示短时间Toast通知，并指定其在屏幕中的位置
     * show a short time toast with specified position on screen
     *
     * @param text        toast文本内容
     * @param gravity     toast在屏幕中的位置
     */
    public static void showToastTextGravity(@NonNull String text, int gravity) {
        // Short duration with the default text layout.
        showToastLayoutGravity(R.layout.toast_text, text, Toast.LENGTH_SHORT, gravity);
    }

    /**
     * 显示Toast通知，并指定其在屏幕中的位置
     * show a toast with specified layout and position on screen
     *
     * @param resId    toast文本资源 ID
     * @param duration toast文本持续时长，可选值：Toast.LENGTH_LONG和Toast.LENGTH_SHORT
     */
    public static void showToastResWithGravity(int layoutResId, int resId, int duration, int gravity) {
        String toastText = ResourceUtils.getString(resId);
        showToastLayoutGravity(layoutResId, toastText, duration, gravity);
    }

    /**
     * 显示Toast通知
     * show a toast
     *
     * @param layoutResId toast布局ID
     * @param text        toast文本内容
     * @param duration    toast显示时长，可选值：Toast.LENGTH_LONG和Toast.LENGTH_SHORT
     */
    public static void showToastLayoutText(int layoutResId, @NonNull String text, int duration) {
        // -1 is the sentinel that showToastLayoutGravity treats as centred.
        showToastLayoutGravity(layoutResId, text, duration, -1);
    }

    /**
     * 显示Toast通知，并指定其在屏幕中的位置
     * show a toast with specified layout and position on screen
     *
     * @param layoutResId toast布局ID
     * @param text        toast文本内容
     * @param duration    toast文本持续时长，可选值：Toast.LENGTH_LONG和Toast.LENGTH_SHORT
     * @param gravity     toast在屏幕中的位置
     */
    public static void showToastLayoutGravity(int layoutResId, @NonNull String text, int duration, int gravity) {
        // Built on the application context, so callers need no Activity.
        final Toast toast = new Toast(MyApplication.getAppContext());
        // -1 means "centred". Any other value is passed to setGravity as is.
        if (gravity == -1) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if (gravity == Gravity.BOTTOM) {
            // Bottom toasts are lifted by a 140dp offset instead of sitting on the screen edge.
            toast.setGravity(gravity, 0, DensityUtils.dpToPx(MyApplication.getAppContext(), 140));
        } else {
            toast.setGravity(gravity, 0, 0);
        }
        toast.setDuration(duration);
        // Inflated with no parent, so layout params declared on the root are not applied.
        View toastView = LayoutInflater.from(MyApplication.getAppContext()).inflate(layoutResId, null);
        try {
            // The layout root may itself be the TextView. Otherwise it needs a child with id
            // tv_toast_message. If none exists, the exception is caught and the toast shows
            // without text.
            TextView toastMessageView = toastView instanceof TextView ? (TextView) toastView : toastView.findViewById(R.id.tv_toast_message);
            toastMessageView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast.setView(toastView);
        toast.show();
    }

    /**
     * show a toast.
     * 显示Toast通知
     *
     * @param text     toast文本内容
     * @param duration toast文本持续时长，可选值：Toast.LENGTH_LONG和Toast.LENGTH_SHORT
     */
    public static void showToastTextDuration(@NonNull String text, int duration) {
        showToastLayoutText(R.layout.toast_text, text, duration);
    }

    public static void showShortToastRes(int resId) {
        // Short toast from a string resource, centred.
        showToastResGravity(R.layout.toast_text, resId, -1);
    }

    public static void showToastResGravity(int layoutResId, int resId, int gravity) {
        showToastResWithGravity(layoutResId, resId, Toast.LENGTH_SHORT, gravity);
    }

    public static void showShortToastText(@NonNull String text) {
        showToastLayoutText(R.layout.toast_text, text, Toast.LENGTH_SHORT);
    }

    public static void showToastResDuration(int resId, int duration) {
        // String resource toast with the chosen duration, centred.
        showToastResWithGravity(R.layout.toast_text, resId, duration, -1);
    }

    public static void showLongToastText(@NonNull String text) {
        showToastLayoutText(R.layout.toast_text, text, Toast.LENGTH_LONG);
    }

    public static void showLongToastRes(int resId) {
        showToastResWithGravity(R.layout.toast_text, resId, Toast.LENGTH_LONG, -1);
    }
}

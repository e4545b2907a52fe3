/*
 * Adds a blocking loading dialog to a network callback: onStart shows it when isShowDialog is set,
 * and onFinish dismisses it. The dialog is either built in the three-argument constructor or
 * created lazily in showLoadingDialog. It is only shown when context is an AppCompatActivity, and
 * it is posted to that activity's UI thread. Because the dialog cannot be cancelled, onFinish is
 * what removes it.
 */
package com.ralravo.remote.config;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.ralravo.view.dialog.LoadingDialogFragment;

/**
 * 可以执行对话框的回调
 *
 *
 */
public abstract class DialogNetCallback<T> extends RemoteCallback<T> {
    /**
     * 全局Context对象
     */
    public Context context;
    public boolean isDelayCloseDialog = false;

    /**
     * 是否弹出对话框
     */
    public boolean isShowDialog;
    /**
     * 对话框
     */
    public LoadingDialogFragment mAlertDialog;

    public String token;

    /**
     * 请求预执行时执行的方法，此处用于弹出对话框
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (isShowDialog)
                showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求完成执行的方法，此处用于取消对话框
     */
    @Override
    public void onFinish() {
        super.onFinish();
        try {
            if (mAlertDialog != null) {
                // dismissAllowingStateLoss lets the dialog close even after the activity has saved
                // its state, where a plain dismiss would throw.
                mAlertDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示当前的对话框
     */
    public final void showLoadingDialog() {
        // Reuses any dialog made by the constructor, so repeated calls show the same instance.
        if (mAlertDialog == null) {
            mAlertDialog = new LoadingDialogFragment();
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setCancelable(false);
        }

        try {
            // With any other context, including null or an application context, no dialog is
            // shown.
            if (context instanceof AppCompatActivity) {
                final AppCompatActivity activity = (AppCompatActivity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mAlertDialog) {
                            mAlertDialog.show(activity.getSupportFragmentManager(), "loading_fragment");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建接口实例
     *
     * @param context 全局 Context
     */
    public DialogNetCallback(Context context) {
        this.context = context;
        // Leaves mAlertDialog null, so the dialog is created later in showLoadingDialog.
        isShowDialog = true;
    }


    public DialogNetCallback(Context context, boolean isShowDialog) {
        // Both this constructor and the token constructor delegate to the three-argument one with
        // isDelayCloseDialog set to false.
        this(context, isShowDialog, false);
    }

    public DialogNetCallback(Context context, boolean isShowDialog, String token) {
        this(context, isShowDialog, false);
        this.token = token;
    }

    public DialogNetCallback(Context context, boolean isShowDialog, boolean isDelayCloseDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.isDelayCloseDialog = isDelayCloseDialog;
        if (isShowDialog) {
            mAlertDialog = new LoadingDialogFragment();
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setCancelable(false);
        }
    }

    /**
     * Sets no context and no dialog, so onStart shows nothing and onFinish finds nothing to
     * dismiss.
     */
    public DialogNetCallback() {
        isShowDialog = false;
        isDelayCloseDialog = false;
    }
}

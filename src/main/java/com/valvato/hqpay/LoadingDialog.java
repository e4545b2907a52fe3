/*
 * Transparent, borderless progress dialog for the payment screens. The caller sets the back-key
 * and touch-outside behavior before showing it, and they are applied when the dialog is built. The
 * layout depends on the app name. show and dismissAllowingStateLoss swallow exceptions, so showing
 * or dismissing at an awkward lifecycle moment fails silently rather than crashing.
 */
package com.valvato.hqpay;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import payment.AppConfig2;

public class LoadingDialog extends DialogFragment {
    /**
     * Defaults to false. Read only in onCreateDialog, so changing it after the dialog exists has
     * no effect until it is rebuilt.
     */
    public boolean cancelOnTouchOutside;

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 设置是否可以点退返键取消
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 隐藏title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        // The transparent window lets only the inflated loading layout show, with no default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean isGearbest = "gearbest".equalsIgnoreCase(AppConfig2.getAppName());
        // One app name gets its own loading layout. Every other name uses the shared one.
        return inflater.inflate(isGearbest ? R.layout.hqpay_dialog_loading_gb : R.layout.hqpay_dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Exceptions such as calls after state is saved are swallowed. The dialog then simply
            // does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}

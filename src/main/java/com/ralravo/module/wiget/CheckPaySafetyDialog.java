/*
 * Shows a progress dialog with no title and a transparent window that the user cannot cancel,
 * while pay safety is checked. setProgress stores the value in progress and pushes it to the bar
 * only once the bar exists. onCreateView creates the bar and then applies the stored value, so
 * progress can be set either before or after the view exists.
 */
package com.ralravo.module.wiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

/**
 * 支付时验证支付安全弹框
 */
public class CheckPaySafetyDialog extends BaseDialogFragment {
    public int progress; // 进度
    public ProgressBar progressBar; // 进度条

    public static int getDialogTheme(@NonNull Context context) {
        // 不显示阴影
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.DialogThemeDimNone, outValue, true);
        return outValue.resourceId;
    }

    public void setProgress(int progress) {
        this.progress = progress;

        if (this.progressBar == null) {
            return;
        }

        // The animated setProgress overload exists only from API 24 (Android 7.0); older versions
        // jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.progressBar.setProgress(progress, true);
        } else {
            this.progressBar.setProgress(progress);
        }
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        if (this.progressBar == null) {
            // Before the view exists there is no bar to ask, so 1000 is returned as the maximum.
            return 1000;
        }
        return this.progressBar.getMax();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getDialogTheme(requireContext()));
        // Together these flags stop back presses and outside taps from closing the dialog, so the
        // caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_check_pay_safety, container, false);
        this.progressBar = rootView.findViewById(R.id.pb_check_pay_safety);
        // Applies any value that was set before the view was created.
        this.progressBar.setProgress(progress);
        return rootView;
    }
}

/*
 * Shows a loading dialog with no title and a transparent window background, inflated from
 * dialog_fragment_loading. onCreateDialog builds the Dialog from the fragment's isCancelable and
 * the canceledOnTouchOutside field. That field therefore has to be set before the dialog is
 * created to take effect. A key listener consumes Back while the cancelable field is false.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    public boolean canceledOnTouchOutside;
    /**
     * Read only by the Back-key handler. It is separate from the fragment's own isCancelable,
     * which is what dialog.setCancelable receives.
     */
    public boolean cancelable = true;

    /**
     * Returning true consumes the event, so Back presses are swallowed while cancelable is false.
     * Every other key returns false and takes normal handling.
     */
    private boolean handleBackKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return !cancelable;
        }
        return false;
    }

    /**
     * Stored only; it reaches the Dialog when onCreateDialog runs.
     */
    public void setCanceledOnTouchOutside(boolean enableCancel) {
        canceledOnTouchOutside = enableCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireContext(), R.style.DialogThemeDimNone);
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> handleBackKey(dialog1, keyCode, event));
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requests the no-title feature again on the Dialog built in onCreateDialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_fragment_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Prompt dialog that asks for an email address and hands a valid one to an OnSendClickListener.
 * onCreate picks the message text, onCreateDialog builds the AlertDialog and calls initViews to
 * bind and prefill the input, and onStart replaces the positive button's click handling so that
 * onClick alone decides whether the dialog closes. Texts come from IMSdk.instance().a_14 when
 * reading it succeeds, with string resources as fallback.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;

import androidx.appcompat.app.AlertDialog;

/**
 * 文件描述：请输入邮箱地址提示弹框
 */

public class EmailDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Read by onCreateDialog, so onCreate must have set it first.
     */
    public String message;
    public Context context;
    /**
     * Optional; when null, a valid address still closes the dialog without being passed anywhere.
     */
    public OnSendClickListener sendClickListener;
    /**
     * Bound in initViews and read by onClick, so it is null until onCreateDialog has run.
     */
    public EditText emailInput;
    
    public void setOnSendClickListener(OnSendClickListener listener) {
        sendClickListener = listener;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading the SDK text falls back to the bundled im_email_content
        // string.
        try {
            message = IMSdk.instance().a_14.submit_send_email;
        } catch (Exception e) {
            e.printStackTrace();
            message = getString(R.string.im_email_content);
        }
        
    }
    
    @Override
    public void onStart() {
        // super.onStart shows the dialog, and an AlertDialog sets up its buttons only when first
        // shown, so getButton must come after this call.
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // Replacing the button's listener bypasses the AlertDialog's automatic dismissal, so
            // an empty or offline entry can keep the dialog open; the listener given to
            // setPositiveButton is no longer reached from this button.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmailDialogFragment.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IMDefaultAlertDialogStyle);
        View content = inflateView(LayoutInflater.from(context));
        builder.setTitle(R.string.im_title_prompt);
        builder.setMessage(message);
        // initViews runs before setView so the input is bound and prefilled before the dialog is
        // created.
        initViews(content);
        builder.setView(content);
        builder.setPositiveButton(R.string.im_dialog_yes, this);
        builder.setNegativeButton(R.string.im_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dismissAllowingStateLoss();
            }
        });
        return builder.create();
    }
    
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.im_dialog_email, null, false);
    }
    
    public void initViews(View view) {
        emailInput = view.findViewById(R.id.edtContent);
        // When IMSdk.h is not empty its text fills the field and the cursor moves to its end; for
        // a 7-character value the selection is at 7.
        if (ImUtils.isNotEmpty(IMSdk.h)) {
            emailInput.setText(IMSdk.h);
            emailInput.setSelection(emailInput.getText().length());
        }
    }
    
    /**
     * Positive button. Empty input shows a toast and returns without dismissing. An invalid
     * address shows a toast and then dismisses. A valid address reaches the listener when online
     * and a listener is set; offline, the dialog stays open.
     */
    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        // 点击"是"，关闭对话框
        String email = emailInput.getText().toString().trim();
        if (email.isEmpty()) {
            try {
                ImUtils.showToast(context, IMSdk.instance().a_14.email_input_empty);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(context, R.string.im_email_input_empty);
            }
            return;
        }
        if (ImUtils.checkEmailAddress(email)) {
            if (NetworkUtil.isConnected(context)) {
                if (sendClickListener != null) {
                    sendClickListener.onSendClick(email);
                }
            } else {
                // Offline, the dialog stays open with the address, to be sent once online.
                return;
            }
        } else {
            ImUtils.showToast(context, R.string.im_email_no_match);
        }
        // 隐藏软键盘
        ImUtils.hideInputMethod(context, emailInput);
        // The valid and invalid paths both arrive here, so the keyboard is hidden before the
        // dialog goes away in either case.
        dismissAllowingStateLoss();
    }
    
    /**
     * Receives the trimmed address, only after the format check passes and the device reports a
     * connection.
     */
    public interface OnSendClickListener {
        void onSendClick(String email);
    }
}

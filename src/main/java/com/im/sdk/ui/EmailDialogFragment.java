/*
 * Dialog asking for an email address, prefilled from the SDK's stored user email, that hands a
 * valid address to an OnSendClickListener. onCreate picks the message text, onCreateDialog builds
 * the AlertDialog and binds the input through initViews, and onStart replaces the positive
 * button's click handler so that onClick decides whether the dialog closes. Empty input or no
 * network keeps the dialog open. A passed check or a failed format check ends with the keyboard
 * hidden and the dialog dismissed.
 */
package com.im.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.NetworkUtil;

/**
 * 描述:提交邮箱dialog
 */

public class EmailDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Separate from the inherited field of the same name; onAttach sets both.
     */
    Context context;
    EditText emailInput;
    String defaultContent;
    OnSendClickListener sendListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /***
     * 设置发送点击监听
     *
     * @param sendClickListener
     */
    public void setOnSendClickListener(OnSendClickListener sendClickListener) {
        sendListener = sendClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Prefers the remotely supplied text, and any exception while reading it falls back to
            // the bundled string resource.
            defaultContent = IMSdk.instance().remoteStrings.submit_send_email;
        } catch (Exception e) {
            e.printStackTrace();
            defaultContent = getString(R.string.im_email_content);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IMDefaultAlertDialogStyle);
        View view = inflateContentView(LayoutInflater.from(context));
        builder.setTitle(R.string.im_title_prompt);
        builder.setMessage(defaultContent);
        // initViews runs here, before onStart, so emailInput is set by the time onClick reads it.
        initViews(view);
        builder.setView(view);
        builder.setPositiveButton(R.string.im_dialog_yes, this);
        builder.setNegativeButton(R.string.im_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissAllowingStateLoss();
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public View inflateContentView(LayoutInflater from) {
        View view = from.inflate(R.layout.dialog_im_email, null, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // A listener set directly on the button replaces the AlertDialog's own handler, which
            // would dismiss after every click, so only onClick's early returns keep the dialog
            // open.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmailDialogFragment.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
    }

    public void initViews(@NonNull View view) {
        emailInput = view.findViewById(R.id.edtContent);
        // Only a non-empty stored email is prefilled, and the cursor is moved to its end.
        if (IMUtils.isNotEmpty(IMSdk.instance().userEmail)) {
            emailInput.setText(IMSdk.instance().userEmail);
            emailInput.setSelection(emailInput.getText().length());
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String input = emailInput.getText().toString().trim();
        if (input.isEmpty()) {
            try {
                IMUtils.showToast(IMSdk.instance().remoteStrings.email_input_empty);
            } catch (Exception e) {
                e.printStackTrace();
                IMUtils.showToast(R.string.im_email_input_empty);
            }
            return;
        }
        //验证邮箱是否合法
        if (IMUtils.checkEmailAddress(input)) {
            // A missing listener still leads to the keyboard being hidden and the dialog dismissed
            // below.
            if (NetworkUtil.isConnected(context)) {
                if (null != sendListener) {
                    sendListener.onSendClick(input);
                }
            } else {
                // Offline, the dialog stays open with the address, to be sent once online.
                return;
            }
        } else {
            // An address that fails the format check still falls through to dismissal after this
            // toast.
            IMUtils.showToast(R.string.im_email_no_match);
        }
        IMUtils.hideInputMethod(context, emailInput);
        dismissAllowingStateLoss();
    }

    public interface OnSendClickListener {
        void onSendClick(String email);
    }
}

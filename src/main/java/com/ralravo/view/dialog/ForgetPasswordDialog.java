/*
 * A dialog fragment that asks for an email for password recovery. onCreateView binds the views and
 * prefills the field. Confirm hands the typed text to an EmailSubmitListener without closing
 * anything, and Cancel closes the dialog. The listener can report a problem back through
 * showEmailError, which sets or clears the error on the input layout.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgetPasswordDialog extends BaseDialogFragment {

    @BindView(R.id.til_email)
    TextInputLayout tilEmail;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public EmailSubmitListener emailSubmitListener;

    /**
     * Called from onCreateView after binding. It prefills the email from the default_input_email
     * argument when arguments exist, and sets the fixed title.
     */
    public final void initViews() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            String email = bundle.getString("default_input_email");
            etEmail.setText(email);
        }
        tvTitle.setText(R.string.title_forgot_password);
    }

    /**
     * Shows the text when TextFormatUtils.isValidString accepts it and otherwise turns the error
     * display off. Nothing happens while tilEmail is null, that is before binding or after unbind.
     */
    public void showEmailError(String error){
        if (tilEmail != null && TextFormatUtils.isValidString(error)) {
            tilEmail.setError(error);
            tilEmail.setErrorEnabled(true);
        } else if (tilEmail != null) {
            tilEmail.setErrorEnabled(false);
        }
    }

    public void setListener(EmailSubmitListener emailSubmitListener) {
        this.emailSubmitListener = emailSubmitListener;
    }

    /**
     * Confirm passes the raw text on without checking it and without dismissing, so the listener
     * decides whether to show an error or close the dialog. With no listener set, the tap is
     * ignored.
     */
    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_ok:
                if (emailSubmitListener != null
                        && etEmail != null) {
                    String email = etEmail.getText().toString();
                    emailSubmitListener.onSubmit(email);
                }
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds a non-cancelable dialog whose transparent window fills the screen and uses the
     * DialogStyle animations. The view from onCreateView becomes its content.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
            window.setWindowAnimations(R.style.DialogStyle);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_forget_password, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public interface EmailSubmitListener{
        public void onSubmit(String email);
    }
}

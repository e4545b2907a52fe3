/*
 * Service-rating dialog that collects a yes/no answer from two checked text views, a star rating
 * and free text, then passes them to an OnEvaluateClickListener. initViews binds the widgets
 * during onCreateDialog, and onStart fetches the positive button into submitButton and takes over
 * its click. The check, rating and start handlers keep the button's enabled state in step with one
 * rule: an answer is chosen and the rating is nonzero. onClick(DialogInterface) runs the same
 * check again before anything is sent.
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
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.NetworkUtil;

/**
 * 描述:评价 dialog
 */

public class EvaluateDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * Kept so that onStart can reach the positive button, which exists only after the dialog is
     * created.
     */
    AlertDialog dialog;
    Context context;
    /**
     * Assigned in onStart, while the check and rating handlers write to it, so those handlers need
     * onStart to have run before the user touches the widgets.
     */
    TextView submitButton;
    CheckedTextView yesCheckBox;
    CheckedTextView noCheckBox;
    RatingBar ratingBar;
    EditText contentInput;

    OnEvaluateClickListener evaluateListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /***
     * 设置发送点击监听
     *
     * @param sendClickListener
     */
    public void setOnEvaluateClickListener(OnEvaluateClickListener sendClickListener) {
        evaluateListener = sendClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IMEvaluateDialogStyle);
        View view = inflateContentView(LayoutInflater.from(context));
        initViews(view);
        builder.setView(view);
        builder.setPositiveButton(R.string.im_dialog_submit, this);
        builder.setNegativeButton(R.string.im_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissAllowingStateLoss();
            }
        });
        dialog = builder.create();
        return dialog;
    }

    public View inflateContentView(LayoutInflater from) {
        View view = from.inflate(R.layout.dialog_evaluate_the_service, null, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the button is enabled only when yes or no is checked
        // and the rating is nonzero. Its click runs onClick without the dialog's own dismissal,
        // so a failed check keeps the dialog open.
        if (dialog != null) {
            submitButton = (TextView) dialog.getButton(Dialog.BUTTON_POSITIVE);
            // Both conditions must hold, so a restored dialog with an answer but zero stars still
            // starts disabled.
            submitButton.setEnabled((yesCheckBox.isChecked() || noCheckBox.isChecked()) && ratingBar.getRating() != 0);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the tap through the same validation as the DialogInterface callback,
                    // passing the stored dialog.
                    EvaluateDialogFragment.this.onClick(dialog, Dialog.BUTTON_POSITIVE);
                }
            });
        }
    }

    public void initViews(@NonNull View view) {
        ratingBar = view.findViewById(R.id.rating_bar);
        yesCheckBox = view.findViewById(R.id.ctvYes);
        noCheckBox = view.findViewById(R.id.ctvNo);
        contentInput = view.findViewById(R.id.edtContent);
        yesCheckBox.setOnClickListener(this);
        noCheckBox.setOnClickListener(this);
        // A rating change only updates the button once an answer is chosen; with neither box
        // checked, the button stays disabled as onStart left it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (noCheckBox.isChecked() || yesCheckBox.isChecked()){
                    submitButton.setEnabled(ratingBar.getRating() != 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two views act as a radio pair. Tapping the unchecked one checks it and clears the
        // other, while tapping the checked one changes nothing, so a chosen answer can never be
        // cleared.
        if (v.getId() == R.id.ctvYes) {
            if (!yesCheckBox.isChecked()) {
                yesCheckBox.setChecked(true);
                noCheckBox.setChecked(false);
                // Choosing an answer enables submit only when a rating is set: a rating of 0 keeps
                // it disabled, and 3.5 enables it.
                submitButton.setEnabled(ratingBar.getRating() != 0);
            }
        } else if (v.getId() == R.id.ctvNo) {
            if (!noCheckBox.isChecked()) {
                noCheckBox.setChecked(true);
                yesCheckBox.setChecked(false);
                submitButton.setEnabled(ratingBar.getRating() != 0);
            }
        }
    }

    /**
     * Rechecks the same rules as the button state, then quietly returns when offline. In that case
     * the listener is not called and the dialog stays open.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //验证是否选择
        if (!yesCheckBox.isChecked() && !noCheckBox.isChecked()) {
            try {
                IMUtils.showToast(IMSdk.instance().remoteStrings.choose_yes_no);
            } catch (Exception e) {
                e.printStackTrace();
                IMUtils.showToast(R.string.im_evaluate_selected_error);
            }
            return;
        }
        //验证星级选择
        if (ratingBar.getRating() == 0) {
            try {
                IMUtils.showToast(IMSdk.instance().remoteStrings.rating_input_empty);
            } catch (Exception e) {
                e.printStackTrace();
                IMUtils.showToast(R.string.im_rating_input_empty);
            }
            return;
        }
        //验证网络
        if (!NetworkUtil.isConnected(context)) {
            return;
        }
        // The listener gets the untrimmed text, the float rating, and true when yes is checked; a
        // missing listener still leads to dismissal below.
        if (evaluateListener != null) {
            //回调评价结果
            evaluateListener.onEvaluateClick(contentInput.getText().toString(), ratingBar.getRating(), yesCheckBox.isChecked());
        }
        IMUtils.hideInputMethod(context, contentInput);
        dismissAllowingStateLoss();
    }

    public interface OnEvaluateClickListener {
        void onEvaluateClick(String msg, float star, boolean isSolved);
    }
}

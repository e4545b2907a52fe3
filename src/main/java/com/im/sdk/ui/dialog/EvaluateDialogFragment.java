/*
 * Service rating dialog: the user picks a yes or no option, sets a star rating and may type a
 * comment, and a submit button passes all three to an OnEvaluateClickListener. initViews binds the
 * views and wires option clicks and rating changes, which keep the submit button enabled only
 * while an option is chosen and the rating is non-zero. onCreateDialog keeps the built AlertDialog
 * in a field so onStart can take over the submit button, and onClick(DialogInterface, int)
 * re-checks the inputs before sending and dismissing.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;

import androidx.appcompat.app.AlertDialog;

/**
 * 文件描述：客户评价
 */

public class EvaluateDialogFragment extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnClickListener {
    public Context context;
    public OnEvaluateClickListener evaluateClickListener;
    public RatingBar ratingBar;
    /**
     * Used as a pair with noOption: onClick(View) keeps at most one of the two checked.
     */
    public CheckedTextView yesOption;
    public CheckedTextView noOption;
    public EditText contentInput;
    /**
     * Kept from onCreateDialog so onStart can reach the submit button; it is also the dialog
     * passed to onClick from that button.
     */
    public AlertDialog dialog;
    /**
     * Assigned in onStart; the option and rating handlers use it, so they rely on onStart having
     * run.
     */
    public TextView positiveButton;
    
    public void setOnEvaluateClickListener(OnEvaluateClickListener listener) {
        evaluateClickListener = listener;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicking an already-checked option does nothing, so an option can never be unchecked,
        // only switched. Example: with yes checked and rating 4, tapping no checks no, clears yes
        // and leaves submit enabled; at rating 0 submit stays disabled.
        if (view.getId() == R.id.ctvYes && !yesOption.isChecked()) {
            yesOption.setChecked(true);
            noOption.setChecked(false);
            positiveButton.setEnabled(ratingBar.getRating() != 0);
        } else if (view.getId() == R.id.ctvNo && !noOption.isChecked()) {
            noOption.setChecked(true);
            yesOption.setChecked(false);
            positiveButton.setEnabled(ratingBar.getRating() != 0);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateDialog, so submit state is restored each time the dialog starts. It is
        // enabled only when an option is checked and the rating is non-zero. Its click runs onClick
        // without the dialog's own dismissal, so a failed check keeps the dialog open.
        if (dialog != null) {
            positiveButton = dialog.a(DialogInterface.BUTTON_POSITIVE);
            // With yes checked and rating 3 the button starts enabled; with neither option checked
            // it starts disabled whatever the rating.
            positiveButton.setEnabled((yesOption.isChecked() || noOption.isChecked()) && ratingBar.getRating() != 0);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvaluateDialogFragment.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog gets no title or message; all visible content comes from the inflated layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.IMEvaluateDialogStyle);
        View content = inflateView(LayoutInflater.from(context));
        initViews(content);
        builder.setView(content);
        builder.setPositiveButton(R.string.im_dialog_submit, this);
        builder.setNegativeButton(R.string.im_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dismissAllowingStateLoss();
            }
        });
        // Stored before returning because onStart reads this field rather than getDialog.
        dialog = builder.create();
        return dialog;
    }
    
    public View inflateView(LayoutInflater inflater) {
        // Inflated without a parent; the AlertDialog attaches it through setView.
        return inflater.inflate(R.layout.im_dialog_evaluate_the_service, null, false);
    }
    
    public void initViews(View view) {
        ratingBar = view.findViewById(R.id.rating_bar);
        yesOption = view.findViewById(R.id.ctvYes);
        noOption = view.findViewById(R.id.ctvNo);
        contentInput = view.findViewById(R.id.edtContent);
        yesOption.setOnClickListener(this);
        noOption.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @Instrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                VdsAgent.onRatingChanged(this, ratingBar, rating, fromUser);
                // Before an option is picked the button keeps the disabled state onStart gave it;
                // once one is picked, dragging the rating to 0 disables submit and any non-zero
                // value enables it again.
                if (noOption.isChecked() || yesOption.isChecked()) {
                    positiveButton.setEnabled(ratingBar.getRating() != 0);
                }
            }
        });
    }
    
    /**
     * Checks run in order: option, then rating, then network. Each failure returns before the
     * listener and dismissal, so the dialog stays open. The offline case returns without a toast.
     */
    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        if (!yesOption.isChecked() && !noOption.isChecked()) {
            try {
                ImUtils.showToast(context, IMSdk.instance().a_14.choose_yes_no);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(context, R.string.im_evaluate_selected_error);
            }
            return;
        }
        if (ratingBar.getRating() == 0) {
            // 评分为"0"时
            try {
                ImUtils.showToast(context, IMSdk.instance().a_14.rating_input_empty);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(context, R.string.im_rating_input_empty);
            }
            return;
        }
        // Offline, nothing is shown and the comment, rating and option stay in place for another
        // submit.
        if (!NetworkUtil.isConnected(context)) {
            return;
        }
        if (evaluateClickListener != null) {
            // The comment is passed untrimmed and may be empty; resolved is true when the yes
            // option is checked and false when no is.
            evaluateClickListener.onEvaluateClick(contentInput.getText().toString(), ratingBar.getRating(), yesOption.isChecked());
        }
        // 隐藏软键盘
        ImUtils.hideInputMethod(context, contentInput);
        dismissAllowingStateLoss();
    }
    
    public interface OnEvaluateClickListener {
        /**
         * rating is the RatingBar value and is never 0 when called from this dialog, since onClick
         * returns first on 0.
         */
        void onEvaluateClick(String content, float rating, boolean resolved);
    }
}

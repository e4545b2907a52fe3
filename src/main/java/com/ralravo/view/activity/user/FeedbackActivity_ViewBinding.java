/*
 * Binds the feedback screen's views onto a FeedbackActivity's fields and sends submit-button
 * clicks to its onClick. The constructor looks up each view by id under the given root.
 * ButterKnife's lookup throws if a view is missing or has the wrong type. unbind is expected once:
 * it nulls those fields and detaches the click listener, and a second call throws
 * IllegalStateException.
 */
package com.ralravo.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;
    /**
     * Kept apart from target.btnFeedbackSubmit so unbind can still reach the button and remove its
     * listener after the target's fields have been nulled.
     */
    public View viewFeedbackSubmit;

    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        this.target = feedbackActivity;
        feedbackActivity.spinner = Utils.findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", Spinner.class);
        feedbackActivity.etFeedbackInput = Utils.findRequiredViewAsType(view, R.id.et_feedback_input, "field 'etFeedbackInput'", EditText.class);
        feedbackActivity.tilLoginPassword = Utils.findRequiredViewAsType(view, R.id.til_login_password, "field 'tilLoginPassword'", TextInputLayout.class);
        feedbackActivity.etFeedbackEmail = Utils.findRequiredViewAsType(view, R.id.et_feedback_email, "field 'etFeedbackEmail'", EditText.class);
        // The button is first fetched as a plain View so the same reference can both be cast into
        // the field and hold the click listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit' and method 'onClick'");
        feedbackActivity.btnFeedbackSubmit = Utils.castView(findRequiredView, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'", Button.class);
        this.viewFeedbackSubmit = findRequiredView;
        // The debouncing listener ignores further taps that arrive before it re-arms on the main
        // thread, so a fast double tap calls onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedbackActivity.onClick(view2);
            }
        });
        feedbackActivity.tvInputTips = Utils.findRequiredViewAsType(view, R.id.input_tips, "field 'tvInputTips'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity feedbackActivity = this.target;
        // target is null only after an earlier unbind, which is how a repeated call ends up at the
        // exception below.
        if (feedbackActivity != null) {
            this.target = null;
            feedbackActivity.spinner = null;
            feedbackActivity.etFeedbackInput = null;
            feedbackActivity.tilLoginPassword = null;
            feedbackActivity.etFeedbackEmail = null;
            feedbackActivity.btnFeedbackSubmit = null;
            feedbackActivity.tvInputTips = null;
            // Removing the listener drops the anonymous class's reference to the activity, which
            // the button would otherwise keep.
            this.viewFeedbackSubmit.setOnClickListener(null);
            this.viewFeedbackSubmit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

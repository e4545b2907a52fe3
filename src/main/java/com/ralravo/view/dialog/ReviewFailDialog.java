/*
 * Dialog fragment that inflates its layout, hands the view to a generated binding object, then
 * fills the tips line from its "tips" argument before returning the view; onClick dismisses it for
 * either of two button ids.
 */
package com.ralravo.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvato.app.ralravo.R;

/**
 * Tells that a review could not be sent: shows the "tips" argument; OK and close dismiss it.
 */
public class ReviewFailDialog extends DialogFragment {
    public TextView tvTips;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_review_fail, container, false);
        // tvTips is never assigned in this class, so the text call below relies on this binding
        // step having set it first.
        new ReviewFailDialog_ViewBinding(this, view);
        Bundle args = getArguments();
        // Missing arguments or a missing "tips" key both show an empty line rather than failing.
        tvTips.setText(args == null ? "" : args.getString("tips", ""));
        return view;
    }

    /**
     * Any other view id is ignored. Dismissing with state loss also works after the host has saved
     * its state.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok || id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }
}

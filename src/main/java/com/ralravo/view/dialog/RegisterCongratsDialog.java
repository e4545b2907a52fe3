/*
 * Shows a plain alert with a congratulations title and message and a single OK button.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valvato.app.ralravo.R;

/**
 * Congratulates a newly registered user; OK closes it.
 */
public class RegisterCongratsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The null click listener still lets OK close the dialog, since an AlertDialog button
        // dismisses it. Building the alert in onCreateDialog lets the fragment recreate it after a
        // configuration change.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_congratulations)
                .setMessage(R.string.common_register_congrats)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

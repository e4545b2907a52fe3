/*
 * Transparent, untitled loading dialog. onCreateView supplies its content view, while
 * onCreateDialog supplies the bare Dialog window with the fixed theme from resolveDialogTheme.
 * Whether it can be cancelled follows the fragment's isCancelable setting, and cancelling on an
 * outside touch follows canceledOnTouchOutside. Through dismissOnBack, the back key can also be
 * swallowed.
 */
package com.im.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.im.sdk.R;

/**
 * 描述: 显示 loading dialog
 */

public class IMLoadingDialogFragment extends DialogFragment {
    /**
     * When true, back key events pass on to the dialog's normal handling; when false, the key
     * listener consumes them.
     */
    private boolean dismissOnBack = true;
    private boolean canceledOnTouchOutside;
    private Context context;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_im_fragment_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, resolveDialogTheme(context));
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the event. With dismissOnBack false a back press is
                // swallowed, while other keys, and back with dismissOnBack true, return false and
                // get the dialog's default handling.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK && !dismissOnBack;
            }
        });
        // Must be requested before the dialog's content is set, which DialogFragment does after
        // this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    static int resolveDialogTheme(@NonNull Context context) {
        // IMDialogThemeDimNone is a style, not an attribute, so it is used as the theme directly.
        return R.style.IMDialogThemeDimNone;
    }
}

/*
 * Shows a non-cancelable dialog that loads the check_pay_safety image through GlideHelper over a
 * half-transparent background. onCreate sets the customDialog style, and onCreateDialog builds the
 * Dialog with getTheme so that style applies. onCreateView then inflates view_order_loading and
 * loads the image into it.
 */
package com.ralravo.view.dialog;

import glide.GlideHelper;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

import compat.ColorCompat;

public class PaySafeCheckDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateDialog, which reads the theme back through getTheme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(context, getTheme());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The half_transparent colour, rather than a clear one, tints whatever lies behind the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ColorCompat.getColor(getContext(), R.color.half_transparent)));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.view_order_loading, container, false);
        ImageView imageView = parent.findViewById(R.id.iamge_order);
        // Loaded as a bitmap, so an animated resource would show only one frame.
        GlideHelper.with(getActivity())
                .asBitmap()
                .load(R.mipmap.check_pay_safety)
                .into(imageView);
        return parent;
    }
}

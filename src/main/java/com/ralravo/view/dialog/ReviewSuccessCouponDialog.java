/*
 * Shows a coupon-reward dialog after an order review. onCreate reads the discount and the number
 * of valid days from the arguments. onCreateView writes them into the layout, onStart sets the
 * window width to 90% of the screen, and the OK button dismisses the dialog. Every dismissal is
 * reported to the optional DismissListener.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

public class ReviewSuccessCouponDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Both values come only from the arguments in onCreate. If no arguments are set, they stay
     * null.
     */
    public String couponValue;
    public String validDays;
    public DismissListener dismissListener;

    public ReviewSuccessCouponDialog() {
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_register_success2,
                container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValidTimeDes = view.findViewById(R.id.tv_valid_time_des);
        TextView tvValidTime = view.findViewById(R.id.tv_valid_time);

        tvTitle.setText(R.string.order_review_dialog_title);
        TextView tvOff = view.findViewById(R.id.tv_off);
        // Builds the discount label. For example, a couponValue of "15" gives "15% " followed by
        // the off text. Any value that fails TextFormatUtils.isValidString is shown as "0".
        tvOff.setText((TextFormatUtils.isValidString(couponValue) ? couponValue : "0") + "% " + getString(R.string.text_off));


        // A blank validDays hides both the validity caption and its value. Otherwise the days are
        // put into the dialog_coupon_valid_time_value format string.
        if (StringUtils.isBlank(validDays)) {
            tvValidTimeDes.setVisibility(View.GONE);
            tvValidTime.setVisibility(View.GONE);
        } else {
            tvValidTimeDes.setVisibility(View.VISIBLE);
            tvValidTime.setVisibility(View.VISIBLE);
            tvValidTime.setText(getString(R.string.dialog_coupon_valid_time_value, validDays));
        }

        TextView tvOK = view.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(this);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context);
        // The dialog cannot be cancelled by the back key or by touching outside it, so the OK
        // button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.customDialog);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults "0" and "" apply only when a key is missing from an existing bundle.
            couponValue = bundle.getString("REVIEW_COUPON_INFO", "0");
            validDays = bundle.getString("REVIEW_COUPON_INFO_DAYS", "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the width to 90% of the screen width and leaves the height as it is. For
            // example, a 1080 px screen gives (int) 972.0 = 972 px.
            getDialog().getWindow().setLayout(
                    (int) (ScreenUtils.getScreenWidth() * 0.9),
                    getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether it comes from the OK button or from anywhere else.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}

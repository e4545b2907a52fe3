/*
 * A non-cancelable coupon dialog. The builder serializes a GrapCashBean into the fragment
 * arguments, and onCreateDialog builds the content through buildContent. buildContent fills the
 * headline and coupon fields from the bean, leaving the layout's defaults wherever data is
 * missing. The use button writes a preference flag, opens MainActivity and closes the dialog; the
 * bottom view only closes it.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils2;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;
import dialog.builder.DialogBuilder;

public class GrapCashDialog  extends BaseDialogFragment implements View.OnClickListener{
    public static GrapCashDialogBuilder builder(Context context, FragmentManager fm) {
        return new GrapCashDialogBuilder(context, fm, GrapCashDialog.class);
    }

    /**
     * Holds the bean that createArguments stores as Serializable under the "GrapCash" key read by
     * buildContent.
     */
    public static class GrapCashDialogBuilder extends DialogBuilder<GrapCashDialog.GrapCashDialogBuilder> {
        public GrapCashBean grapCashBean;
        public GrapCashDialogBuilder(@NonNull Context context, @NonNull FragmentManager fm, @NonNull Class<? extends BaseDialogFragment> clazz) {
            super(context, fm, clazz);
        }

        @NonNull
        @Override
        public Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("GrapCash", grapCashBean);
            return bundle;
        }

        @NonNull
        @Override
        public GrapCashDialog.GrapCashDialogBuilder self() {
            return this;
        }

        public GrapCashDialog.GrapCashDialogBuilder setData(GrapCashBean grapCashBean) {
            this.grapCashBean = grapCashBean;
            return self();
        }
    }

    /**
     * Texts are filled only when both the bean and its coupon are non-null, and each one only when
     * its field is non-blank, so missing data leaves the layout's own text.
     */
    @Override
    public BaseDialogFragmentBuilder buildContent(BaseDialogFragmentBuilder builder) {
        View contentView = builder.inflate(R.layout.dialog_grap_crash, null);
        TextView tv_top = contentView.findViewById(R.id.tile_crash_top);
        TextView tv_discount = contentView.findViewById(R.id.tv_coupons_discount);
        TextView tv_date = contentView.findViewById(R.id.tv_coupons_date);
        TextView tv_code = contentView.findViewById(R.id.tv_coupons_code);
        TextView tv_save = contentView.findViewById(R.id.tv_coupons_save);
        contentView.findViewById(R.id.tile_crash_use).setOnClickListener(this);
        contentView.findViewById(R.id.tile_crash_bottom).setOnClickListener(this);
        GrapCashBean bean = (GrapCashBean) getArguments().getSerializable("GrapCash");
        if (bean != null) {
            GrapCashBean.CouponBean coupon = bean.coupon;
            if (coupon != null) {
                if(!NumberUtils.isBlank(bean.reward)){
                    // With reward "10" and couponDiscount 20, the string resource is formatted
                    // with "10" and "20%", and Html.fromHtml renders any markup it contains.
                    tv_top.setText(Html.fromHtml(context.getString(R.string.text_grap_crash,bean.reward,bean.couponDiscount+"%")));
                }
                if(!NumberUtils.isBlank(coupon.tip1)){
                    tv_discount.setText(coupon.tip1);
                }
                if(!NumberUtils.isBlank(coupon.code)){
                    tv_code.setText(coupon.code);
                }
                if(!NumberUtils.isBlank(coupon.tips)){
                    tv_save.setText(coupon.tips);
                }
                // The date range is shown only when the start time is non-blank, as start and
                // expiry joined by "~".
                if(!NumberUtils.isBlank(coupon.formatStartTime)){
                    tv_date.setText(coupon.formatStartTime+"~"+coupon.formatExpTime);
                }
            }
        }

        // Back presses and outside touches are disabled, so the two clickable views close the
        // dialog.
        builder.setCancelable(false).setCanceledOnTouchOutside(false);
        builder.setContentView(contentView);
        return super.buildContent(builder);
    }

    /**
     * The use button records 1 under GRAPAH_IS_SHOW before navigating, then dismisses; the bottom
     * view only dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tile_crash_use:
                PreferenceUtils2.putInt("GRAPAH_IS_SHOW",1);
                ActivityNavigator.startActivity(getActivity(), MainActivity.class, null);
                dismiss();
                break;
            case R.id.tile_crash_bottom:
                dismiss();
                break;
        }
    }

    /**
     * Wraps the built content in a plain Dialog with the customDialog style. The arguments must be
     * set, because buildContent reads them without a null check.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseDialogFragmentBuilder builder = buildContent(new BaseDialogFragmentBuilder(this, context, inflater));
        View contentView = builder.getContentView();
        Dialog dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(contentView);
        return dialog;
    }
}

/*
 * Looks up each view of the checkout screen by resource id inside a given root view, stores it in
 * the matching field of CheckOutInfoActivity, and connects six clickable views to the activity's
 * single onViewClicked handler. The constructor does all of this at once on the UI thread. unbind
 * later reverses it by nulling the activity's view fields and detaching the listeners. The private
 * View fields exist only so unbind can reach the clickable views again. Unbinding is allowed once;
 * after that, target is null and a second call throws.
 */
package com.ralravo.view.activity.cart;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.LinkTextView;
import com.fz.multistateview.MultiStateView;

/**
 * Holds the activity being bound plus one reference for each view that has a click listener; a
 * non-null target means the bindings are live.
 */
public class CheckOutInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; whether it is null is the only
     * record of whether unbind has already run.
     */
    private CheckOutInfoActivity target;
    private View rlAddressInfoView;
    private View ivProductListArrowDownView;
    private View rlShippingInfoView;
    private View tvAddCouponCodeView;
    private View tvPlaceOrderView;
    private View tvSelectCouponCodeView;

    /**
     * The activity receives the fields and handles the clicks, and view is the root searched for
     * every id, so it must already contain the whole checkout layout. Each lookup throws if its id
     * is missing or the view found has the wrong class, and the quoted field text is used in that
     * error message.
     */
    @UiThread
    public CheckOutInfoActivity_ViewBinding(final CheckOutInfoActivity checkOutInfoActivity, View view) {
        this.target = checkOutInfoActivity;
        // findRequiredViewAsType finds and casts in one call; it is used for views that only need
        // a field and get no listener.
        checkOutInfoActivity.tvAddressTitle = Utils.findRequiredViewAsType(view, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        checkOutInfoActivity.tvFirstName = Utils.findRequiredViewAsType(view, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
        checkOutInfoActivity.tvAddressInfo = Utils.findRequiredViewAsType(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
        checkOutInfoActivity.tvAddressPhone = Utils.findRequiredViewAsType(view, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
        checkOutInfoActivity.ivAddressChooseAddress = Utils.findRequiredViewAsType(view, R.id.iv_address_choose_address, "field 'ivAddressChooseAddress'", ImageView.class);
        // Clickable views take two steps. findRequiredView fetches an untyped View, then castView
        // checks it as a RelativeLayout for the field. The untyped reference is kept so unbind can
        // remove the listener later.
        View rlAddressInfoView = Utils.findRequiredView(view, R.id.rl_address_info, "field 'rlAddressInfo' and method 'onViewClicked'");
        checkOutInfoActivity.rlAddressInfo = Utils.castView(rlAddressInfoView, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
        this.rlAddressInfoView = rlAddressInfoView;
        // DebouncingOnClickListener shares one enabled flag among all its instances and turns it
        // back on through a later main-thread post. Until then, a second tap on this or any other
        // debounced view is dropped, so rapid double taps produce one call.
        rlAddressInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed through unchanged, so one onViewClicked method serves
                // all six wired views and is told which one was tapped.
                checkOutInfoActivity.onViewClicked(view);
            }
        });
        checkOutInfoActivity.rvProductList = Utils.findRequiredViewAsType(view, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
        // This follows the same find, cast and listen pattern as the address row, but with an
        // ImageView cast.
        View ivProductListArrowDownView = Utils.findRequiredView(view, R.id.iv_product_list_arrow_down, "field 'ivProductListArrowDown' and method 'onViewClicked'");
        checkOutInfoActivity.ivProductListArrowDown = Utils.castView(ivProductListArrowDownView, R.id.iv_product_list_arrow_down, "field 'ivProductListArrowDown'", ImageView.class);
        this.ivProductListArrowDownView = ivProductListArrowDownView;
        ivProductListArrowDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                checkOutInfoActivity.onViewClicked(view);
            }
        });
        checkOutInfoActivity.llProductList = Utils.findRequiredViewAsType(view, R.id.ll_product_list, "field 'llProductList'", LinearLayout.class);
        checkOutInfoActivity.tvShippingTitle = Utils.findRequiredViewAsType(view, R.id.tv_shipping_title, "field 'tvShippingTitle'", TextView.class);
        checkOutInfoActivity.tvShippingInfo = Utils.findRequiredViewAsType(view, R.id.tv_shipping_info, "field 'tvShippingInfo'", TextView.class);
        checkOutInfoActivity.tvShippingPrice = Utils.findRequiredViewAsType(view, R.id.tv_shipping_price, "field 'tvShippingPrice'", TextView.class);
        checkOutInfoActivity.ivShippingChooseAddress = Utils.findRequiredViewAsType(view, R.id.iv_shipping_choose_address, "field 'ivShippingChooseAddress'", ImageView.class);
        View rlShippingInfoView = Utils.findRequiredView(view, R.id.rl_shipping_info, "field 'rlShippingInfo' and method 'onViewClicked'");
        checkOutInfoActivity.rlShippingInfo = Utils.castView(rlShippingInfoView, R.id.rl_shipping_info, "field 'rlShippingInfo'", RelativeLayout.class);
        this.rlShippingInfoView = rlShippingInfoView;
        rlShippingInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                checkOutInfoActivity.onViewClicked(view);
            }
        });
        checkOutInfoActivity.rvPaymentWayList = Utils.findRequiredViewAsType(view, R.id.rv_payment_way_list, "field 'rvPaymentWayList'", RecyclerView.class);
        // The coupon link is both a field and a click target, while etAddCouponCode further down
        // is only a field, so typing into it raises no handler through this binding.
        View tvAddCouponCodeView = Utils.findRequiredView(view, R.id.tv_add_coupon_code, "field 'tvAddCouponCode' and method 'onViewClicked'");
        checkOutInfoActivity.tvAddCouponCode = Utils.castView(tvAddCouponCodeView, R.id.tv_add_coupon_code, "field 'tvAddCouponCode'", TextView.class);
        this.tvAddCouponCodeView = tvAddCouponCodeView;
        tvAddCouponCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                checkOutInfoActivity.onViewClicked(view);
            }
        });
        checkOutInfoActivity.tvUserPoints = Utils.findRequiredViewAsType(view, R.id.tv_user_points, "field 'tvUserPoints'", TextView.class);
        // The checkboxes are bound as fields only and get no listener here, so any reaction to
        // checking them must come from the activity's own code.
        checkOutInfoActivity.cbUsePoints = Utils.findRequiredViewAsType(view, R.id.cb_use_points, "field 'cbUsePoints'", CheckBox.class);
        checkOutInfoActivity.tvSubTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_sub_total_price, "field 'tvSubTotalPrice'", TextView.class);
        checkOutInfoActivity.tvCouponTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_coupon_total_price, "field 'tvCouponTotalPrice'", TextView.class);
        checkOutInfoActivity.tvPointsTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_points_total_price, "field 'tvPointsTotalPrice'", TextView.class);
        checkOutInfoActivity.tvShippingTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_shipping_total_price, "field 'tvShippingTotalPrice'", TextView.class);
        checkOutInfoActivity.tvTrackingTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_tracking_total_price, "field 'tvTrackingTotalPrice'", TextView.class);
        checkOutInfoActivity.tvInsuranceTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_insurance_total_price, "field 'tvInsuranceTotalPrice'", TextView.class);
        checkOutInfoActivity.tvTotalPrice = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // This follows the same pattern as the other clickable views; a tap goes to the shared
        // onViewClicked.
        View tvPlaceOrderView = Utils.findRequiredView(view, R.id.tv_place_order, "field 'tvPlaceOrder' and method 'onViewClicked'");
        checkOutInfoActivity.tvPlaceOrder = Utils.castView(tvPlaceOrderView, R.id.tv_place_order, "field 'tvPlaceOrder'", TextView.class);
        this.tvPlaceOrderView = tvPlaceOrderView;
        tvPlaceOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                checkOutInfoActivity.onViewClicked(view);
            }
        });
        checkOutInfoActivity.multiStateView = Utils.findRequiredViewAsType(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        checkOutInfoActivity.tvTrackingNumberPrice = Utils.findRequiredViewAsType(view, R.id.tv_tracking_number_price, "field 'tvTrackingNumberPrice'", TextView.class);
        checkOutInfoActivity.cbTrackingNumber = Utils.findRequiredViewAsType(view, R.id.cb_tracking_number, "field 'cbTrackingNumber'", CheckBox.class);
        checkOutInfoActivity.tvShippingInsurancePrice = Utils.findRequiredViewAsType(view, R.id.tv_shipping_insurance_price, "field 'tvShippingInsurancePrice'", TextView.class);
        checkOutInfoActivity.cbShippingInsurancePrice = Utils.findRequiredViewAsType(view, R.id.cb_shipping_insurance_price, "field 'cbShippingInsurancePrice'", CheckBox.class);
        // findRequiredView is called without a type, so the field gets a plain View and any View
        // subclass under this id is accepted.
        checkOutInfoActivity.vvTrackingNumberLine = Utils.findRequiredView(view, R.id.vv_tracking_number_line, "field 'vvTrackingNumberLine'");
        checkOutInfoActivity.rlTrackingNumber = Utils.findRequiredViewAsType(view, R.id.rl_tracking_number, "field 'rlTrackingNumber'", RelativeLayout.class);
        checkOutInfoActivity.etAddCouponCode = Utils.findRequiredViewAsType(view, R.id.et_add_coupon_code, "field 'etAddCouponCode'", EditText.class);
        // Both price rows are cast to RelativeLayout, so the layout must declare them as
        // RelativeLayout or a subclass, or the cast check throws.
        checkOutInfoActivity.llUseCouponPrice = Utils.findRequiredViewAsType(view, R.id.ll_use_coupon_price, "field 'llUseCouponPrice'", RelativeLayout.class);
        checkOutInfoActivity.llUsePointsPrice = Utils.findRequiredViewAsType(view, R.id.ll_use_points_price, "field 'llUsePointsPrice'", RelativeLayout.class);
        // This view is cast to the app's LinkTextView rather than TextView, so the element in the
        // layout must be that widget or a subclass of it.
        checkOutInfoActivity.tvPrivacyPolicyAndTermsOfUs = Utils.findRequiredViewAsType(view, R.id.tv_privacy_policy_and_terms_of_us, "field 'tvPrivacyPolicyAndTermsOfUs'", LinkTextView.class);
        // This view has no field in the activity, only a listener. The description names just the
        // method, and the local reference stored here is the only handle unbind has to detach it.
        View tvSelectCouponCodeView = Utils.findRequiredView(view, R.id.tv_select_coupon_code, "method 'onViewClicked'");
        this.tvSelectCouponCodeView = tvSelectCouponCodeView;
        tvSelectCouponCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                checkOutInfoActivity.onViewClicked(view);
            }
        });
    }

    /**
     * Must run exactly once. Afterwards every view field of the activity is null and must not be
     * used, and calling unbind again reaches the throw at the end.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and nulled before anything else, so a repeated call is
        // rejected even if a later step in this call threw.
        CheckOutInfoActivity checkOutInfoActivity = this.target;
        if (checkOutInfoActivity != null) {
            this.target = null;
            checkOutInfoActivity.tvAddressTitle = null;
            checkOutInfoActivity.tvFirstName = null;
            checkOutInfoActivity.tvAddressInfo = null;
            checkOutInfoActivity.tvAddressPhone = null;
            checkOutInfoActivity.ivAddressChooseAddress = null;
            checkOutInfoActivity.rlAddressInfo = null;
            checkOutInfoActivity.rvProductList = null;
            checkOutInfoActivity.ivProductListArrowDown = null;
            checkOutInfoActivity.llProductList = null;
            checkOutInfoActivity.tvShippingTitle = null;
            checkOutInfoActivity.tvShippingInfo = null;
            checkOutInfoActivity.tvShippingPrice = null;
            checkOutInfoActivity.ivShippingChooseAddress = null;
            checkOutInfoActivity.rlShippingInfo = null;
            checkOutInfoActivity.rvPaymentWayList = null;
            checkOutInfoActivity.tvAddCouponCode = null;
            checkOutInfoActivity.tvUserPoints = null;
            checkOutInfoActivity.cbUsePoints = null;
            checkOutInfoActivity.tvSubTotalPrice = null;
            checkOutInfoActivity.tvCouponTotalPrice = null;
            checkOutInfoActivity.tvPointsTotalPrice = null;
            checkOutInfoActivity.tvShippingTotalPrice = null;
            checkOutInfoActivity.tvTrackingTotalPrice = null;
            checkOutInfoActivity.tvInsuranceTotalPrice = null;
            checkOutInfoActivity.tvTotalPrice = null;
            checkOutInfoActivity.tvPlaceOrder = null;
            checkOutInfoActivity.multiStateView = null;
            checkOutInfoActivity.tvTrackingNumberPrice = null;
            checkOutInfoActivity.cbTrackingNumber = null;
            checkOutInfoActivity.tvShippingInsurancePrice = null;
            checkOutInfoActivity.cbShippingInsurancePrice = null;
            checkOutInfoActivity.vvTrackingNumberLine = null;
            checkOutInfoActivity.rlTrackingNumber = null;
            checkOutInfoActivity.etAddCouponCode = null;
            checkOutInfoActivity.llUseCouponPrice = null;
            checkOutInfoActivity.llUsePointsPrice = null;
            checkOutInfoActivity.tvPrivacyPolicyAndTermsOfUs = null;
            // Each listener is removed before its stored view is dropped. The anonymous listeners
            // capture the activity, so a view left with its listener would keep the activity
            // reachable.
            this.rlAddressInfoView.setOnClickListener(null);
            this.rlAddressInfoView = null;
            this.ivProductListArrowDownView.setOnClickListener(null);
            this.ivProductListArrowDownView = null;
            this.rlShippingInfoView.setOnClickListener(null);
            this.rlShippingInfoView = null;
            this.tvAddCouponCodeView.setOnClickListener(null);
            this.tvAddCouponCodeView = null;
            this.tvPlaceOrderView.setOnClickListener(null);
            this.tvPlaceOrderView = null;
            this.tvSelectCouponCodeView.setOnClickListener(null);
            this.tvSelectCouponCodeView = null;
            return;
        }
        // Reached only when target is already null, which means unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

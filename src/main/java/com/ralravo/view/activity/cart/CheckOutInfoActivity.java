/*
 * Shows a checkout screen filled from a checkout response passed in the launching bundle, lets the
 * user change the address, shipping method, payment method, coupon, points, insurance and
 * tracking, and turns those choices into an order. onCreate wires views and listeners, then hands
 * the bundled response to onCheckoutLoaded, which fills the product, payment and shipping lists
 * and the price summary. Address and coupon changes rebuild the checkout request and send it
 * through the presenter. Checkbox and shipping changes only recompute totals locally from the
 * cached checkOutTotalPrice. placeOrder validates the choices and asks the presenter to create the
 * order. onOrderCreated then starts the payment method and closes the screen, while
 * onCheckoutError and onRequestFailed turn error codes into dialogs or an empty state. Request
 * codes 274, 275 and 276 tie the address, shipping and coupon pickers to onActivityResult.
 */
package com.ralravo.view.activity.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.R;
import com.ralravo.adapter.cart.PaymentListAdapter;
import com.ralravo.adapter.cart.ProductListAdapter;
import lib.core.analytics.AnalyticsEvent;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.cart.PaymentBean;
import com.ralravo.bean.cart.PointBean;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.bean.request.cart.CheckOutOrderRequest;
import com.ralravo.bean.request.cart.CreateOrderRequest;
import com.ralravo.bean.response.cart.CheckoutOrderResponse;
import com.ralravo.bean.response.cart.CreateOrderResponse;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.config.Payments;
import com.ralravo.config.Payments.PayMethod;
import com.ralravo.config.url.WebUrls;
import com.ralravo.contract.CheckOutView;
import com.ralravo.event.BusEvent;
import com.ralravo.presenter.cart.CartPresenter;
import com.ralravo.util.EventUtil;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.util.ResUtil;
import com.fz.common.utils.KeyboardUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.BaseActivityMembersInjector;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.user.AddressActivity;
import com.ralravo.view.activity.user.LoginActivity;
import com.ralravo.view.callback.cart.CheckOutResultListener;
import com.ralravo.view.dialog.AutoDismissDialog;
import com.ralravo.view.dialog.DialogUtil;
import com.ralravo.view.widget.LinkTextView;
import com.fz.multistateview.MultiStateView;
import com.ralravo.view.widget.decoration.CartDividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the CartPresenter's checkout view and result listener, and as the product list's
 * listener, so every network result for this screen arrives through the override methods below.
 */
public class CheckOutInfoActivity extends ToolbarActivity<CartPresenter, CheckoutOrderResponse> implements CheckOutView, DialogUtil.ProductListener, CheckOutResultListener {

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.cb_use_points)
    CheckBox cbUsePoints;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.iv_address_choose_address)
    ImageView ivAddressChooseAddress;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_shipping_title)
    TextView tvShippingTitle;
    @BindView(R.id.tv_shipping_info)
    TextView tvShippingInfo;
    @BindView(R.id.tv_shipping_price)
    TextView tvShippingPrice;
    @BindView(R.id.iv_shipping_choose_address)
    ImageView ivShippingChooseAddress;
    @BindView(R.id.tv_shipping_insurance_price)
    TextView tvShippingInsurancePrice;
    @BindView(R.id.cb_shipping_insurance_price)
    CheckBox cbShippingInsurancePrice;
    @BindView(R.id.rl_shipping_info)
    RelativeLayout rlShippingInfo;
    @BindView(R.id.vv_tracking_number_line)
    View vvTrackingNumberLine;
    @BindView(R.id.tv_tracking_number_price)
    TextView tvTrackingNumberPrice;
    @BindView(R.id.cb_tracking_number)
    CheckBox cbTrackingNumber;
    @BindView(R.id.rl_tracking_number)
    RelativeLayout rlTrackingNumber;
    @BindView(R.id.iv_product_list_arrow_down)
    ImageView ivProductListArrowDown;
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    @BindView(R.id.ll_product_list)
    LinearLayout llProductList;
    @BindView(R.id.rv_payment_way_list)
    RecyclerView rvPaymentWayList;
    @BindView(R.id.et_add_coupon_code)
    EditText etAddCouponCode;
    @BindView(R.id.tv_add_coupon_code)
    TextView tvAddCouponCode;
    @BindView(R.id.tv_sub_total_price)
    TextView tvSubTotalPrice;
    @BindView(R.id.ll_use_coupon_price)
    RelativeLayout llUseCouponPrice;
    @BindView(R.id.tv_coupon_total_price)
    TextView tvCouponTotalPrice;
    @BindView(R.id.ll_use_points_price)
    RelativeLayout llUsePointsPrice;
    @BindView(R.id.tv_points_total_price)
    TextView tvPointsTotalPrice;
    @BindView(R.id.tv_shipping_total_price)
    TextView tvShippingTotalPrice;
    @BindView(R.id.tv_tracking_total_price)
    TextView tvTrackingTotalPrice;
    @BindView(R.id.tv_insurance_total_price)
    TextView tvInsuranceTotalPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_privacy_policy_and_terms_of_us)
    LinkTextView tvPrivacyPolicyAndTermsOfUs;
    @BindView(R.id.tv_place_order)
    TextView tvPlaceOrder;
    @BindView(R.id.tv_user_points)
    TextView tvUserPoints;

    /**
     * Holds the payment options. Its selection is mirrored in selectedPayment, so both must be
     * updated together.
     */
    private PaymentListAdapter paymentAdapter;
    private ProductListAdapter productAdapter;

    /**
     * Coupon code sent with the next checkout request. It starts as null, becomes an empty string
     * after clearing, and is overwritten from the text field in placeOrder.
     */
    private String couponCode;
    /**
     * Set only by showAddress with a non-null bean. It lets the address picker open on the current
     * address.
     */
    private AddressBean selectedAddress;
    /**
     * Set only through showShipping. showTotalPrice reads its prices without a null check, so it
     * must be set before any totals are shown.
     */
    private ShippingBean selectedShipping;
    /**
     * May be null when the response has no point info. Every use checks for null, and a null value
     * means a points deduction of 0.
     */
    private PointBean pointBean;
    /**
     * Chosen by tapping an enabled payment row, or defaulted to the first item on each load when
     * the old choice is no longer listed.
     */
    private PaymentBean selectedPayment;

    private String addressId;    // 当前的收货地址ID
    private boolean usePoints = false; // 是否使用积分
    private boolean insuranceChecked = true; // 是否购买购买保险
    private boolean trackingChecked = false; // 是否使用跟踪单号
    /**
     * Always set in a pair with couponInUse (false/true on apply, false/false on clear or on a new
     * pick, true/false on a coupon error code), so the two are never both true.
     */
    private boolean couponApplied = false; // 优惠码是否校验失败
    private boolean couponInUse = false; // 是否使用优惠码

    /**
     * Products from the last loaded response. They are reused for analytics and for the payment
     * bundle after the order is created.
     */
    private List<CartGoods> cartGoods;
    /**
     * Kept as an ArrayList because it is passed whole to the shipping picker with
     * putParcelableArrayListExtra.
     */
    private ArrayList<ShippingBean> shippingList;
    /**
     * Last non-null totals, cached by showTotalPrice so checkbox and shipping changes can redraw
     * prices without a new request.
     */
    private CheckOutTotalPrice checkOutTotalPrice;

    /**
     * Created lazily on the first retry or re-checkout, then reused with only the address ID and
     * coupon code refreshed.
     */
    private CheckOutOrderRequest checkOutOrderRequest; // 结算请求

    /**
     * Limits the af_process_to_pay tracking event to the first non-null checkout response this
     * activity instance receives.
     */
    private boolean firstLoad = true;

    @Override
    public void inject() {
        // Creates a new CartPresenter for this screen and hands it to the shared injector, which
        // makes it available as presenter.
        BaseActivityMembersInjector.injectPresenter(this, new CartPresenter());
    }

    @Override
    public String getToolbarTitle() {
        return ResUtil.getString(R.string.title_check_out);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_check_out_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any listener setup below, because every @BindView field is null
        // until then.
        ButterKnife.bind(this);
        // The cast fixes the argument's type as CheckOutResultListener, since the activity
        // implements several view interfaces.
        presenter.attachView((CheckOutResultListener) this);

        tvPrivacyPolicyAndTermsOfUs = (LinkTextView) findViewById(R.id.tv_privacy_policy_and_terms_of_us);
        final String privacyBar = ResUtil.getString(R.string.text_privacy_policy);
        // Routing depends on the tapped tag text: an exact match with the privacy-policy string
        // opens the privacy page, and any other tag opens the terms of use in the in-app browser.
        tvPrivacyPolicyAndTermsOfUs.setOnHashTagClickListener(tag -> {
            String webTitle = privacyBar;
            String url;
            if (privacyBar.equals(tag)) { // 隐私条款
                url = WebUrls.getPrivacyPolicyUrl();
            } else { // 使用条款
                webTitle = ResUtil.getString(R.string.text_terms_of_use);
                url = WebUrls.getTermsOfUseUrl();
            }
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("WEB_VIEW_URL", url);
            intent.putExtra("WEB_VIEW_TITLE", webTitle);
            startActivity(intent);
        });
        tvPrivacyPolicyAndTermsOfUs.setHashTagWordColor(ResUtil.getColor(R.color.color_999999));
        // These tag names must be the same strings compared in the click listener above, or taps
        // would fall to the terms-of-use branch.
        tvPrivacyPolicyAndTermsOfUs.setTagNames(privacyBar, ResUtil.getString(R.string.text_terms_of_use));
        tvPrivacyPolicyAndTermsOfUs.setText(Html.fromHtml(ResUtil.getString(R.string.text_privacy_policy_and_terms_of_use)));

        // 错误提示界面重试按钮
        View errorButton = multiStateView.getErrorView().findViewById(R.id.errorStateButton);
        // The error layout may lack a retry button, so the listener is attached only when one is
        // found.
        if (errorButton != null) {
            errorButton.setOnClickListener(v -> {
                // Retry re-sends the checkout with the current address and coupon, and only when
                // the network check passes.
                if (NetworkUtils.checkNetwork(true)) {
                    sendCheckOutRequest();
                    AnalyticsEvent.eventBuilder(context).setLabel("Checkout retry").setEventName("click_event").send();
                }
            });
        }

        // 监听使用积分的选中状况
        cbUsePoints.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggling points makes no server request. It only redraws totals from the cached
            // price, and does nothing before the first totals are cached.
            usePoints = isChecked;
            showTotalPrice(checkOutTotalPrice);
            AnalyticsEvent.eventBuilder(context).setLabel(usePoints ? "Checkout use point" : "Checkout not use point").setEventName("click_event").send();
        });
        // 监听跟踪单号的选中状况
        cbTrackingNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackingChecked = isChecked;
            showTotalPrice(checkOutTotalPrice);
            AnalyticsEvent.eventBuilder(context).setLabel(trackingChecked ? "Checkout use tracking number" : "Checkout not use tracking number").setEventName("click_event").send();
        });
        // 监听运费保险选中状况
        cbShippingInsurancePrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When onCheckoutLoaded re-applies the stored value with setChecked, this listener
            // fires only if the checked state actually changes.
            insuranceChecked = isChecked;
            showTotalPrice(checkOutTotalPrice);
            AnalyticsEvent.eventBuilder(context).setLabel(insuranceChecked ? "Checkout use shipping insurance" : "Checkout not use shipping insurance").setEventName("click_event").send();
        });

        paymentAdapter = new PaymentListAdapter(context);
        rvPaymentWayList.setLayoutManager(new LinearLayoutManager(context));
        rvPaymentWayList.addItemDecoration(new CartDividerDecoration(R.color.color_e5e5e5, ResUtil.getDimension(R.dimen.x2), 1));
        rvPaymentWayList.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener((view, position) -> {
            // Taps on disabled payment rows are ignored, so selectedPayment only ever holds a row
            // the adapter allows.
            if (!paymentAdapter.isDisabled(position)) {
                selectedPayment = paymentAdapter.getItem(position);
                paymentAdapter.select(position);
                paymentAdapter.notifyDataSetChanged();
            }
        });

        productAdapter = new ProductListAdapter(context);
        productAdapter.setProductListener(this);
        rvProductList.setLayoutManager(new LinearLayoutManager(context));
        rvProductList.addItemDecoration(new CartDividerDecoration(R.color.color_e5e5e5, ResUtil.getDimension(R.dimen.x2), 1));
        rvProductList.setAdapter(productAdapter);


        // Loading is shown first and then hidden at the start of onCheckoutLoaded, which runs
        // immediately below with the bundled response.
        multiStateView.showLoading();

        // Fallback address ID from the presenter. showAddress overwrites it when the response
        // carries a user address.
        this.addressId = presenter.getAddressId();
        // A missing extra gives null here, which onCheckoutLoaded turns into the empty state.
        CheckoutOrderResponse checkoutOrderResponse = getBundle().getParcelable("CHECKOUT_RESPONSE");
        onCheckoutLoaded(checkoutOrderResponse);
    }

    private void sendCheckOutRequest() {
        // Only the address ID and coupon code are refreshed before each send. Any other fields
        // keep what was set on the reused object.
        if (checkOutOrderRequest == null) {
            checkOutOrderRequest = new CheckOutOrderRequest();
        }
        checkOutOrderRequest.setAddressId(addressId);
        checkOutOrderRequest.setCouponCode(couponCode);
        presenter.requestCheckout(checkOutOrderRequest);
    }

    /**
     * One handler for the product-list toggle, the address and shipping pickers, and the coupon
     * and place-order buttons. Picker results come back through onActivityResult with request
     * codes 274 to 276.
     */
    @OnClick({R.id.iv_product_list_arrow_down, R.id.rl_address_info, R.id.rl_shipping_info, R.id.tv_add_coupon_code, R.id.tv_place_order, R.id.tv_select_coupon_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_product_list_arrow_down:
                // The arrow's selected state tracks the adapter's show-all toggle. Both flip on
                // each tap, so they stay in step.
                ivProductListArrowDown.setSelected(!ivProductListArrowDown.isSelected());
                productAdapter.toggleShowAll();
                AnalyticsEvent.eventBuilder(context).setLabel("Checkout show more product").setEventName("click_event").send();
                break;
            case R.id.rl_address_info:
                Intent intent = new Intent(CheckOutInfoActivity.this, AddressActivity.class);
                intent.putExtra("OPERATE_STATUS", 1);
                // The current address ID and the from-checkout flag are passed only once an
                // address has been shown.
                if (selectedAddress != null) {
                    intent.putExtra("ADDRESS_ID", selectedAddress.getAddressId());
                    intent.putExtra("FORM_CHECK_OUT", true);
                }
                startActivityForResult(intent, 274);
                AnalyticsEvent.eventBuilder(context).setLabel("Checkout address info").setEventName("click_event").send();
                break;
            case R.id.rl_shipping_info:
                // The shipping picker opens only when options exist, but the click is tracked
                // either way.
                if (shippingList != null && shippingList.size() > 0) {
                    Intent intentShipping = new Intent(context, SelectedShippingActivity.class);
                    // The Parcelable cast selects the Parcelable overload of putExtra.
                    // selectedShipping may still be null here.
                    intentShipping.putExtra("SELECTED_ITEM", (Parcelable) selectedShipping);
                    intentShipping.putParcelableArrayListExtra("SHIPPING_DATA", shippingList);
                    startActivityForResult(intentShipping, 275);
                }
                AnalyticsEvent.eventBuilder(context).setLabel("Checkout shipping info").setEventName("click_event").send();
                break;
            case R.id.tv_add_coupon_code: // 使用优惠码
                // Trimmed so that surrounding spaces neither count as a new code nor defeat the
                // empty check in applyCoupon.
                applyCoupon(etAddCouponCode.getText().toString().trim());
                break;
            case R.id.tv_place_order: // 下单
                placeOrder();
                AnalyticsEvent.eventBuilder(context).setLabel("Checkout place order").setEventName("click_event").send();
                break;
            case R.id.tv_select_coupon_code: // 选择优惠码
                Intent couponIntent = new Intent(context, SelectCouponsActivity.class);
                couponIntent.putExtra("COUPON_CODE", couponCode);
                startActivityForResult(couponIntent, 276);
                break;
        }
    }

    /**
     * 使用优惠码
     * @param couponCode 优惠码
     */
    private void applyCoupon(String couponCode) {
        // Works as a toggle. With no coupon in use, a non-empty code is applied and the checkout
        // is re-sent. With one in use, the argument is ignored and the coupon is cleared. For
        // example, after code "A" was rejected, entering "A" again only shows a toast, while "B"
        // is sent. An empty code with no coupon in use does nothing.
        if (!couponInUse) {
            if (!TextUtils.isEmpty(couponCode)) {
                if (couponApplied) { // 有错误优惠码提示，只支持使用新的优惠码
                    if (couponCode.equals(this.couponCode)) {
                        showToast(R.string.txt_valid_coupon_code);
                        return;
                    }
                }
                couponApplied = false;
                couponInUse = true;
                this.couponCode = couponCode;
                // Writes the trimmed code back so the field shows exactly what was sent.
                etAddCouponCode.setText(this.couponCode);
                KeyboardUtils.hideKeyboard(etAddCouponCode);
                sendCheckOutRequest(); // 使用该优惠码之后重新结算
                AnalyticsEvent.eventBuilder(context).setLabel("Checkout use coupon code").setEventName("click_event").send();
            }
        } else {
            couponApplied = false;
            couponInUse = false;
            etAddCouponCode.setText("");
            // Clearing sets an empty string, not null, so the next request carries an empty
            // coupon.
            this.couponCode = "";
            KeyboardUtils.hideKeyboard(etAddCouponCode);
            sendCheckOutRequest();
            AnalyticsEvent.eventBuilder(context).setLabel(" Checkout not use coupon code").setEventName("click_event").send();
        }
    }

    /**
     * 下单
     */
    private void placeOrder() {
        // Checks run in this order: network, login, a rejected coupon still typed, shipping and
        // payment chosen, and an address present. Each failing check returns before the button is
        // disabled.
        if (!NetworkUtils.checkNetwork(true)) {
            return;
        }
        // 是否登录
        if (!presenter.isLoggedIn()) {
            startActivity(new Intent(CheckOutInfoActivity.this, LoginActivity.class));
            return;
        }

        // 检查优惠码
        couponCode = etAddCouponCode.getText().toString();
        // A rejected code left in the field blocks the order. Emptying the field lets the order
        // proceed without a coupon.
        if (couponApplied && !TextUtils.isEmpty(couponCode)) {
            showToast(R.string.txt_valid_coupon_code);
            return;
        }

        // 职符合条件才能进行下单（选择了配送方式和支付方式）
        if (selectedShipping == null || "-1".equals(selectedShipping.getId())
                || selectedPayment == null || "-1".equals(selectedPayment.getPayId())) {
            showToast(ResUtil.getString(R.string.text_choose_shipping_or_payment));
            return;
        }

        // 选择收货地址为空
        if ("0".equals(addressId) || TextUtils.isEmpty(addressId)) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.text_no_address_id)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 这里直接跳转到收货地址选择
                            Intent intent = new Intent(context, AddressActivity.class);
                            intent.putExtra("OPERATE_STATUS", 1);
                            startActivityForResult(intent, 274);
                        }
                    }).create().show();
            return;
        }

        // 禁止多次下单
        tvPlaceOrder.setClickable(false);
        // 取消键盘
        KeyboardUtils.hideKeyboard(etAddCouponCode);

        // 封装下单请求的参数
        final CreateOrderRequest request = new CreateOrderRequest();
        // A code typed but never applied is not sent, so only a coupon accepted by the last
        // checkout goes into the order.
        request.setCouponCode(couponInUse ? couponCode : "");
        request.setInsurance(insuranceChecked);
        request.setPayCode(selectedPayment.getPayCode());
        request.setTracking(trackingChecked);
        // The order request takes points as 1 or 0 rather than as a boolean.
        request.setUsePoint(usePoints ? 1 : 0);
        request.setAddressId(addressId);
        request.setShippingId(selectedShipping.getId());
        request.setCurrency(presenter.getCurrencyCode());
        presenter.createOrder(request);
    }

    @Override
    public String formatPrice(double price) {
        return presenter.formatPrice(price);
    }

    @Override
    public void onCheckoutLoaded(@NonNull CheckoutOrderResponse checkoutOrderResponse) {
        hideLoading();

        if (checkoutOrderResponse != null) {
            // 商品列表展示
            multiStateView.showContent();
            // 显示默认的地址信息
            showAddress(checkoutOrderResponse.getUserAddress());

            // 商品列表数据
            cartGoods = checkoutOrderResponse.getResult();

            // 只有首次加载的时候会统计
            if (firstLoad) {
                firstLoad = false;
                HashMap<String, Object> param = new HashMap<>();
                StringBuilder stringBuilder = new StringBuilder();
                // Goods IDs are joined with no separator, so IDs "12" and "34" give "1234".
                for (CartGoods goods : cartGoods) {
                    String goodsId = goods.getGoodsId();
                    stringBuilder.append(goodsId);
                }
                param.put("content_ids", stringBuilder.toString());
                EventUtil.trackEvent(context, "af_process_to_pay", param);
            }

            // The expand arrow appears only when there are more than two products.
            ivProductListArrowDown.setVisibility(cartGoods.size() > 2 ? View.VISIBLE : View.GONE);
            productAdapter.clear();
            productAdapter.addItems(cartGoods);
            productAdapter.notifyDataSetChanged();

            // 支付列表信息
            List<PaymentBean> paymentList = checkoutOrderResponse.getPaymentBeen();
            paymentAdapter.setData(paymentList);
            paymentAdapter.notifyDataSetChanged();
            // A previous payment choice is kept if the new list still contains it (by equals).
            // Otherwise the first item becomes the default.
            if (selectedPayment == null || !paymentList.contains(selectedPayment)) {
                selectedPayment = paymentAdapter.getItem(0);
            }

            // 运费保险
            cbShippingInsurancePrice.setChecked(insuranceChecked);

            // 运费列表信息
            shippingList = checkoutOrderResponse.getShippingBeen();
            // With no shipping options, the method returns before totals, points and coupon views
            // are updated, so they keep their earlier values.
            if (shippingList.isEmpty()) {
                showToast(ResUtil.getString(R.string.text_choose_shipping_or_payment));
                multiStateView.showEmpty();
                return;
            }
            CheckOutTotalPrice checkOutPrice = checkoutOrderResponse.getCheckOutTotal();
            tvShippingInsurancePrice.setText(ResourceUtils.formatString(R.string.text_shipping_insurance_price, formatPrice(checkOutPrice.getInsurance())));
            // The shipping choice is kept across reloads while it is still listed. Otherwise the
            // first option is shown and selected.
            if (selectedShipping == null || !shippingList.contains(selectedShipping)) {
                showShipping(shippingList.get(0));
            }

            // 用户积分信息
            pointBean = checkoutOrderResponse.getPointInfo();
            if (pointBean != null) {
                tvUserPoints.setText(ResourceUtils.formatString(R.string.text_use_point_price, pointBean.getSpendPoint(), formatPrice(pointBean.getSaving())));
            }

            // 展示优惠码
            etAddCouponCode.setText(this.couponCode);
            if (couponInUse) {
                etAddCouponCode.setEnabled(false);
                tvAddCouponCode.setText(R.string.text_clear);
            } else {
                etAddCouponCode.setEnabled(true);
                tvAddCouponCode.setText(R.string.text_add);
            }

            // 展示最终结算总价
            showTotalPrice(checkOutPrice);
            List productItems = new ArrayList<>();
            if (cartGoods != null && cartGoods.size() > 0) {
                for (CartGoods goods : cartGoods) {
                    // Each product is reported in USD with its shop price as a Double.
                    productItems.add(AnalyticsEvent.productBuilder().setSku(goods.getGoodsSn())
                            .setName(goods.getGoodsName())
                            .setGoodsId(goods.getGoodsId())
                            .setImage(goods.getGoodsImg())
                            .setCurrency("USD")
                            .setPrice(Double.valueOf(goods.getShopPrice()))
                            .build());
                }
            }
            // Reports begin_checkout with the same total arguments that showTotalPrice uses, so
            // the tracked price matches the displayed total.
            AnalyticsEvent.eventBuilder(this).setProducts(productItems)
                    .setCoupon(couponCode).setCurrency("USD").setTransactionId("").setPrice(checkOutPrice.getTotal(usePoints && pointBean != null ? pointBean.getSaving() : 0.0f,
                                                                                                                   selectedShipping.getShipPrice(),
                                                                                                                   insuranceChecked,
                                                                                                                   trackingChecked ? selectedShipping.getNeedTrackingNumber() : 0.0f))
                    .setStep(1).setShipping(selectedShipping.getShipPrice()).setPaymentMethod(selectedPayment.getPayCode()).setEventName("begin_checkout").send();
        } else {
            // 空数据提示界面
            multiStateView.showEmpty();
            // 重新获取到默认值
            etAddCouponCode.setEnabled(true);
            tvAddCouponCode.setText(R.string.text_add);
        }
    }

    private void showAddress(AddressBean addressBean) {
        // A null bean leaves the shown address and addressId unchanged.
        if (addressBean != null) {
            selectedAddress = addressBean;
            this.addressId = addressBean.getAddressId();
            // Builds "First, Last". If the last name is empty, a trailing comma and space remain.
            StringBuilder name = new StringBuilder();
            if (!TextUtils.isEmpty(addressBean.getFirstName())) {
                name.append(addressBean.getFirstName());
                name.append(", ");
            }
            if (!TextUtils.isEmpty(addressBean.getLastName())) {
                name.append(addressBean.getLastName());
            }
            tvFirstName.setText(name);
            tvAddressPhone.setText(addressBean.getTel());
            StringBuilder address = new StringBuilder();
            if (!TextUtils.isEmpty(addressBean.getCountry())) {
                address.append(addressBean.getCountry());
                address.append(", ");
            }
            if (!TextUtils.isEmpty(addressBean.getProvince())) {
                address.append(addressBean.getProvince());
                address.append(", ");
            }
            if (!TextUtils.isEmpty(addressBean.getCity())) {
                address.append(addressBean.getCity());
                address.append(", ");
            }
            if (!TextUtils.isEmpty(addressBean.getZipCode())) {
                address.append(addressBean.getZipCode());
                address.append(", ");
            }
            if (!TextUtils.isEmpty(addressBean.getAddressLine1())) {
                address.append(addressBean.getAddressLine1());
            }
            tvAddressInfo.setText(address);
        }
    }

    @Override
    public void onCheckoutCancelled(int reason) {
        postEvent(new BusEvent(3));
        finish();
    }

    @Override
    public void onCheckoutError(int errCode, String message) {
        hideLoading();

        switch (errCode) {
            case 4101:
            case 4303: // 重新选择收货地址或者关闭结算页
                new AlertDialog.Builder(context).setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, AddressActivity.class);
                                intent.putExtra("OPERATE_STATUS", 1);
                                startActivityForResult(intent, 274);
                            }
                        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
                break;
            // 优惠码错误
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
            case 4007:
            case 4008:
            case 4009:
            case 4010:
            case 4011:
            case 4012:
            case 4013:
            case 4014:
            case 4015: // 对优惠码错误进行判断
                // Marks the code rejected and not in use, so placeOrder blocks while it is still
                // typed and applyCoupon refuses to resend the same code.
                couponApplied = true;
                couponInUse = false;
                new AlertDialog.Builder(context).setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Selects the rejected code so the next keystroke replaces it.
                                etAddCouponCode.selectAll();
                            }
                        }).create().show();
                break;
            case 4201:
            case 4202:
            case 4203:
            case 4204:
            case 4205:
            case 4206:
            case 4207:
            case 4208:
            case 4209:
                // Shown with a duration of 2000 and cannot be cancelled, so it closes only on its
                // own.
                AutoDismissDialog.builder(context, getSupportFragmentManager()).setMessage(message)
                        .setCancelable(false)
                        .setDuration(2000)
                        .show();
                break;
            case 4301:
            case 4302:
            case 4304:
            case 4305:
            case 4306:
            case 4307:
            case 4308:
            case 4309:
                AutoDismissDialog.builder(context, getSupportFragmentManager()).setMessage(message)
                        .setCancelable(false)
                        .setDuration(2000)
                        .show();
                break;
            default:
                multiStateView.showEmpty();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, and the current choices stay as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 274: // 默认地址选择成功，刷新界面
                    AddressBean addressBean = data.getParcelableExtra("addressBean");
                    String addressId = data.getStringExtra("addressId");
                    // Prefers the returned address bean, and falls back to the bare ID only when
                    // no bean came back.
                    if (addressBean == null) {
                        this.addressId = addressId;
                    }
                    showAddress(addressBean);
                    KeyboardUtils.hideKeyboard(etAddCouponCode);
                    // Re-runs the checkout for the new address. Shipping options and prices come
                    // from the response, not from local data.
                    sendCheckOutRequest();
                    break;
                case 275:
                    ShippingBean shipping = data.getParcelableExtra("SELECTED_ITEM");
                    showShipping(shipping);
                    // Shipping changes are priced locally from the cached totals, with no new
                    // request.
                    showTotalPrice(checkOutTotalPrice);
                    break;
                case 276:
                    String code = data.getStringExtra("SELECTED_COUPON");
                    if (!TextUtils.isEmpty(code)) {
                        // Both flags are reset so applyCoupon takes its apply branch, which
                        // replaces any coupon in use and bypasses the same-code check.
                        couponInUse = false;
                        couponApplied = false;
                        applyCoupon(code);
                    }
                    break;
            }
        }
    }

    public void showShipping(ShippingBean shipping) {
        // A null shipping leaves the current selection and labels unchanged.
        if (shipping != null) {
            selectedShipping = shipping;
            tvShippingInfo.setText(shipping.getShipName());
            tvShippingPrice.setText(formatPrice(shipping.getShipPrice()));
            // 是否有跟踪单号
            boolean hasTracking = shipping.isHasTrackingInfo();
            // The tracking row shows only for methods with tracking info. trackingChecked is not
            // changed here.
            vvTrackingNumberLine.setVisibility(hasTracking ? View.VISIBLE : View.GONE);
            rlTrackingNumber.setVisibility(hasTracking ? View.VISIBLE : View.GONE);
            if (hasTracking) {
                tvTrackingNumberPrice.setText(ResourceUtils.formatString(R.string.text_tracking_number_price, formatPrice(shipping.getNeedTrackingNumber())));
            }
        }
    }

    /**
     * This caches the totals for the checkbox listeners. The points deduction is
     * pointBean.getSaving() when points are on, otherwise 0. Insurance goes to getTotal as a flag,
     * while points, shipping and tracking go in as amounts. The coupon row is shown only when the
     * coupon amount is above 0.
     */
    private void showTotalPrice(CheckOutTotalPrice checkOutTotalPrice) {
        // A null argument changes nothing, not even the cache, so checkbox changes before the
        // first load leave the screen as it is.
        if (checkOutTotalPrice != null) {
            this.checkOutTotalPrice = checkOutTotalPrice;
            // 设置最终的价格
            double couponPrice = checkOutTotalPrice.getCouponPrice();
            llUseCouponPrice.setVisibility(couponPrice > 0 ? View.VISIBLE : View.GONE);
            // With points on but pointBean null, the row is hidden and the deduction shown is 0.
            llUsePointsPrice.setVisibility(usePoints && pointBean != null ? View.VISIBLE : View.GONE);
            tvCouponTotalPrice.setText("- " + formatPrice(couponPrice));
            tvPointsTotalPrice.setText("- " + formatPrice(usePoints && pointBean != null ? pointBean.getSaving() : 0.0f));

            tvShippingTotalPrice.setText("+ " + formatPrice(selectedShipping.getShipPrice()));
            tvTrackingTotalPrice.setText("+ " + formatPrice(trackingChecked ? selectedShipping.getNeedTrackingNumber() : 0.0f));
            // Rows show the signed amounts that go into the total, with unchecked extras shown as
            // "+ " and 0.
            tvInsuranceTotalPrice.setText("+ " + formatPrice(insuranceChecked ? checkOutTotalPrice.getInsurance() : 0.0f));

            // The subtotal comes straight from the product total field, without the extras or
            // deductions.
            tvSubTotalPrice.setText(formatPrice(checkOutTotalPrice.productTotalPrice));
            tvTotalPrice.setText(formatPrice(checkOutTotalPrice.getTotal(usePoints && pointBean != null ? pointBean.getSaving() : 0.0f,
                                                                         selectedShipping.getShipPrice(),
                                                                         insuranceChecked,
                                                                         trackingChecked ? selectedShipping.getNeedTrackingNumber() : 0.0f)));
        }
    }

    @Override
    public void onOrderCreated(CreateOrderResponse result) {
        hideLoading();
        if (result != null) {
            // The payment handler is looked up by the pay code the server returned, not by the
            // locally selected payment.
            final PayMethod method = Payments.payMethods.get(result.payCode);
            HashMap<String, Object> param = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder();
            for (CartGoods goods : cartGoods) {
                String goodsId = goods.getGoodsId();
                stringBuilder.append(goodsId);
            }
            param.put("content_ids", stringBuilder.toString());
            param.put("content_type", method.getCode());
            param.put("order_ids", result.orderSn);
            EventUtil.trackEvent(context, "af_add_to_wishlist", param);

            List productItems = new ArrayList<>();
            if (cartGoods != null && cartGoods.size() > 0) {
                for (CartGoods goods : cartGoods) {
                    productItems.add(AnalyticsEvent.productBuilder().setSku(goods.getGoodsSn())
                            .setName(goods.getGoodsName())
                            .setGoodsId(goods.getGoodsId())
                            .setImage(goods.getGoodsImg())
                            .setCurrency("USD")
                            .setPrice(Double.valueOf(goods.getShopPrice()))
                            .build());
                }
            }
            AnalyticsEvent.eventBuilder(this).setProducts(productItems)
                    .setCoupon(couponCode).setCurrency("USD").setTransactionId(result.orderSn).setPrice(result.orderAmount).setStep(2).setRevenue(result.orderAmount)
                    .setShipping(selectedShipping.getShipPrice()).setPaymentMethod(method.getCode()).setEventName("checkout_progress").send();

            // Posts bus events 3, 20 and 10 before the payment handler is started.
            postEvent(new BusEvent(3));
            postEvent(new BusEvent(20));
            postEvent(new BusEvent(10));

            // 下单成功后跳转到支付方式的操作页面
            Bundle data = new Bundle();
            data.putSerializable("PAYDATA", (Serializable) result.getResult());
            data.putString("payLink", result.url);
            data.putString("EXTRA_ORDER_SN", result.orderSn);
            data.putString("PAY_CODE", method.getCode());
            data.putString("ORDER_ID", result.orderId);
            data.putDouble("SHIPPING_FEE", selectedShipping.getShipPrice());
            data.putDouble("ORDER_AMOUNT", result.orderAmount);
            data.putString("COUPON_CODE", couponCode);
            data.putParcelableArrayList("ORDER_GOODS_LIST", (ArrayList<CartGoods>) cartGoods);

            // The payment method is started before finish, so the next screen is launched while
            // this one is still alive.
            method.pay(context, data);
            finish();
        }
    }

    @Override
    public void onRequestFailed(int errCode, String message) {
        hideLoading();
        // Re-enables ordering after a failure, then reuses the checkout error mapping for dialogs
        // and state.
        tvPlaceOrder.setClickable(true);
        onCheckoutError(errCode, message);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}

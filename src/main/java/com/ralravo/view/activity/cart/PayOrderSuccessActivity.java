/*
 * Shows the page reached after an order is placed. onCreate reads the order details from the
 * launch bundle, asks ShareCouponPresenter for a share coupon code, lists the ordered goods and
 * picks a paid, pending or pay-code tip. When credentialUrl is empty it also reports the purchase
 * to several analytics trackers, each inside try blocks so a failure only prints a stack trace.
 * The presenter's onSuccess callback sets codeType, which chooses between the plain share-code
 * block and a three-stage coupon claim card. The claim button moves couponStage and claimStep from
 * 1 to 2 locally, and from 2 to 3 only after a server request succeeds.
 */
package com.ralravo.view.activity.cart;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.adapter.cart.PayOrderSuccessProductAdapter;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.ShareCouponBean;
import com.ralravo.bean.order.GoodsDiscountEntity;
import com.ralravo.bean.request.cart.GetShareCouponCodeRequest;
import com.ralravo.bean.response.cart.GetShareCouponCodeResponse;
import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.remote.config.BranchEventParams;
import com.ralravo.remote.config.BranchProductParams;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.utils.ShareManager;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.user.MyCouponsActivity;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.ralravo.view.widget.LinkTextView;
import com.ralravo.view.widget.RichTextView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.core.analytics.tracker.EventTracker;
import app.core.listener.CouponListener;
import app.common.log.Logger2;
import com.ralravo.remote.model.OrderModel;
import app.core.net.api.ConfigManager;
import com.ralravo.remote.config.JsonResponseCallback;
import app.core.presenter.cart.ShareCouponPresenter;
import app.core.push.PushIntentHandler;
import app.core.track.OrderTracker;
import app.core.url.UrlHelper;
import com.ralravo.utils.ActivityNavigator;
import collections.CollectionUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ResourceUtils;
import app.core.util.SpUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import app.core.util.TrackerHolder;

import java.util.ArrayList;
import java.util.List;

//下单成功后的页面

public class PayOrderSuccessActivity extends ToolbarActivity<ShareCouponPresenter, GetShareCouponCodeResponse> implements PayOrderSuccessProductAdapter.ShareClickListener, CouponListener {

    /**
     * Block that shows the share code; onSuccess shows it for codeType 0 and hides it for 1, and
     * hideShareCouponView always hides it.
     */
    @BindView(R.id.ll_share_coupon_code)
    public LinearLayout llShareCouponCode;
    @BindView(R.id.tv_pay_success_tips)
    public RichTextView tvPaySuccessTips;
    @BindView(R.id.tv_fb_group)
    public TextView tvFbGroup;
    @BindView(R.id.rv_product_list)
    public RecyclerView rvProductList;
    @BindView(R.id.tv_order_sn)
    public TextView tvOrderSn;
    @BindView(R.id.tv_coupon_share_content)
    public TextView tvCouponShareContent;
    @BindView(R.id.btn_share_coupon_code)
    public Button btnShareCouponCode;
    @BindView(R.id.tv_point_tips)
    public TextView tvPointTips;
    @BindView(R.id.text_subtitle)
    public TextView text_subtitle;
    @BindView(R.id.text_top_title)
    public TextView text_top_title;
    @BindView(R.id.image_received)
    public ImageView image_received;
    /**
     * Three-coupon claim card; shown when codeType is 1 and filled by updateCouponUi for the
     * current stage.
     */
    @BindView(R.id.rl_coupon_share)
    public LinearLayout rl_coupon_share;
    @BindView(R.id.ll_coupon_1)
    public LinearLayout ll_coupon_1;
    @BindView(R.id.ll_coupon_2)
    public LinearLayout ll_coupon_2;
    @BindView(R.id.ll_coupon_3)
    public LinearLayout ll_coupon_3;
    /**
     * The three amount labels are rewritten on every updateCouponUi call, so layout values only
     * last until the first stage is drawn.
     */
    @BindView(R.id.text_coupon_money_1)
    public TextView text_coupon_money_1;
    @BindView(R.id.text_coupon_money_2)
    public TextView text_coupon_money_2;
    @BindView(R.id.text_coupon_money_3)
    public TextView text_coupon_money_3;
    @BindView(R.id.text_coupon_1)
    public TextView text_coupon_1;
    @BindView(R.id.text_coupon_2)
    public TextView text_coupon_2;
    @BindView(R.id.text_coupon_3)
    public TextView text_coupon_3;
    /**
     * Claim button; its text and visibility follow the stage, and the click handler set in
     * onCreate drives every stage change.
     */
    @BindView(R.id.text_clamed)
    public TextView text_clamed;
    /**
     * Shown only at stage 3; tapping its tag text opens the coupon list through openMyCoupons.
     */
    @BindView(R.id.text_clamed_success)
    public LinkTextView text_clamed_success;

    /**
     * Read from the bundle with no default, so it is null when the extra is absent; it is sent in
     * both the share-code request and the claim request.
     */
    public String orderId;
    public PayOrderSuccessProductAdapter productAdapter;
    /**
     * Ordered goods from the bundle; this feeds the adapter and every tracker, and it is null when
     * the extra is missing.
     */
    public List<CartGoods> cartGoodsList;
    public String realPayCode;
    public String realPayName;
    public String credentialUrl;
    public String messageUsUrl;
    public String pointsTips;
    /**
     * Discounted prices per goods SN, matched against cartGoodsList in buildBranchProducts.
     */
    public List<GoodsDiscountEntity> goodsDiscounts;
    /**
     * Set from the share-coupon response: 0 shows the share-code block, 1 the claim card; the
     * claim click does nothing unless this is 1.
     */
    public int codeType = 0;
    public String couponDesc;

    /**
     * 订单编号
     */
    public String orderSn;

    /**
     * 需要支付的总金额
     */
    public double orderAmount;

    /**
     * 支付状态，0 未付款，1 已付款
     */
    public int paymentStatus;
    /**
     * Sent to the trackers as the checkout option and pay method, while realPayCode only chooses
     * the tip text.
     */
    public String payCode;
    /**
     * Filled by onSuccess and put into the share text; it stays null until the response arrives.
     */
    public String shareCouponCode;
    public double shippingFee;
    public String couponCode;
    /**
     * When true, goToOrders only closes this page without opening the order list.
     */
    public boolean payFinished;
    /**
     * Stage shown on the claim card: 1 is the first offer, 2 the raised amounts, 3 received; every
     * change goes through updateCouponUi.
     */
    public int couponStage = 1;
    /**
     * Copied from couponStage after each change; the click handler branches on it, so at 3 a tap
     * only sends tracking.
     */
    public int claimStep = 1;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created before the base onCreate call; this is the instance that later
        // sends the share-code request.
        presenter = new ShareCouponPresenter();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        TrackerHolder.with(this).sendScreen(ResourceUtils.getString(R.string.screen_name_order_success));// 谷歌 Analytics
        // Missing extras fall back to defaults: amounts become 0, most strings become empty, and a
        // missing PAYMENT_STATUS counts as paid (1).
        Bundle bundle = getBundle();
        orderSn = bundle.getString("EXTRA_ORDER_SN", "");
        payCode = bundle.getString("PAY_CODE", "");
        shippingFee = bundle.getDouble( "SHIPPING_FEE", 0);
        couponCode = bundle.getString("COUPON_CODE", "");
        orderAmount = bundle.getDouble("ORDER_AMOUNT", 0.0);
        paymentStatus = bundle.getInt("PAYMENT_STATUS", 1);
        payFinished = bundle.getBoolean("pay_finish", false); //支付结束
        realPayCode = bundle.getString("EXTRA_REAL_PAY_CODE", "");//实际支付方式代码
        realPayName = bundle.getString("EXTRA_REAL_PAY_NAME", "");//实际支付方式名称
        credentialUrl = bundle.getString("EXTRA_CREDENTIAL_URL", "");//实际支付方式URL地址
        messageUsUrl = bundle.getString("EXTRA_MESSAGE_US_URL", "");//message us URL地址
        pointsTips = bundle.getString("EXTRA_POINTSTIPSAFTERSIGNING", "");
        orderId = bundle.getString("ORDER_ID");
        CommonBtsBean commonBtsBean = (CommonBtsBean) bundle.getSerializable("param_bts");
        //获取分享优惠券码
        ShareCouponPresenter shareCouponPresenter = presenter;
        // The request goes out before the list and texts are set up; its result comes back later
        // through onSuccess or hideShareCouponView.
        shareCouponPresenter.getShareCouponCode(new GetShareCouponCodeRequest(orderId));
        tvOrderSn.setText(getString(R.string.order_no, orderSn));
        cartGoodsList = bundle.getParcelableArrayList("ORDER_GOODS_LIST");
        goodsDiscounts = bundle.getParcelableArrayList("param_goods_discount");

        //显示商品列表
        rvProductList.setLayoutManager(new WrapLinearLayoutManager(context));
        productAdapter = new PayOrderSuccessProductAdapter(context);
        productAdapter.setListener(this);
        productAdapter.setListener(this);
        productAdapter.setData(cartGoodsList);
        rvProductList.setAdapter(productAdapter);
        String successTipsResId;
        // The pay-code check comes first, so a matching realPayCode such as "ADN_KLN" shows its
        // own tip even when paymentStatus is 0 and the pending text would otherwise apply.
        if (isKlarnaPay()) {//klarna支付才有此提示
            successTipsResId = ResourceUtils.getString(R.string.klarna_pay_success_tips);
        } else if (paymentStatus == 1) {//已支付
            successTipsResId = ResourceUtils.getString(R.string.tips_pay_success);
        } else {
            successTipsResId = ResourceUtils.getString(R.string.order_pay_pending);//未支付
        }

        // The points tip is parsed as HTML and made visible only when non-empty; otherwise the
        // view keeps its layout visibility.
        if (StringEmptyUtils.isNotEmpty(pointsTips)) {
            tvPointTips.setVisibility(View.VISIBLE);
            tvPointTips.setText(Html.fromHtml(pointsTips));
        }
        tvPaySuccessTips.setHtml(successTipsResId);
        // The title depends only on paymentStatus: 1 gives the success text, any other value the
        // pending text.
        setToolbarTitle(ResourceUtils.getString(paymentStatus == 1 ? R.string.text_order_success : R.string.text_order_pending));
        text_clamed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole handler, tracking included, runs only when the share-coupon response
                // set codeType to 1.
                if(codeType==1){
                    llShareCouponCode.setVisibility(View.GONE);
                    rl_coupon_share.setVisibility(View.VISIBLE);
                    // Stage 1 to 2 needs no request: a tap only redraws the card with the raised
                    // amounts.
                    if(claimStep==1){
                        couponStage=2;
                        updateCouponUi(couponStage);
                        claimStep=couponStage;
                    }else  if(claimStep==2){
                        RequestParam requestParam = new RequestParam();
                        requestParam.put("orderId", orderId);
                        OrderModel.getInstance().requestOrderM(requestParam, new JsonResponseCallback<NetResultData<Object>>(context, true) {
                            @Override
                            public void onSuccess(NetResultData<Object> result) {
                                // Loading is hidden on both the success and the error path.
                                hideLoading();
                                switch (result.code){
                                    case  200:
                                    case  4701:
                                    case  4702:
                                        ToastUtils.showShortToastText(result.msg);
                                        couponStage=3;
                                        updateCouponUi(couponStage);
                                        claimStep=couponStage;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the stage stays at 2 and a generic failure toast is
                                // shown.
                                super.onError(e);
                                hideLoading();
                                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.request_failed));
                            }

                        });
                    }
                    // Promotion tracking runs on every qualifying tap, right after a request is
                    // sent and before its result arrives; couponCode "ABC" gives the id
                    // "impression_paysuccess_banner_ABC".
                    String coupon="impression_paysuccess_banner_"+couponCode;
                    EcommerceTracker.getInstance().trackPromotionClick(context,coupon,coupon,"PayOrderSuccess","1");
                }
            }
        });
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be turned back on in the next line.
        tvFbGroup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvFbGroup.getPaint().setAntiAlias(true);
        // The tapped tag text is ignored; any tag click opens the coupon list.
        text_clamed_success.setOnHashTagClickListener(hashTag -> openMyCoupons(hashTag));
        text_clamed_success.setTagNames(ResourceUtils.getString(R.string.text_account));
        text_clamed_success.setHashTagWordColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
        text_clamed_success.setText(Html.fromHtml(ResourceUtils.getString(R.string.text_account_success)));
        // Screen and purchase tracking share one try block, so an exception here is printed and
        // skipped and the page still works.
        try {
            String tag = ResourceUtils.getString(R.string.screen_name_order_success);// 订单成功页面
            EcommerceTracker.getInstance().sendScreenViewWithCampaign(this, ResourceUtils.getString(R.string.screen_name_order_success), null);

            EventTracker.EventBuilder eventBuilder = EventTracker.screenEvent(this);
            eventBuilder.setScreenClass(tag);//分类
            eventBuilder.setScreenName(tag);
            eventBuilder.logScreenView();
            // Purchase events are sent only when no credential URL was passed; with one, none of
            // the four reporting methods run from this page.
            if (StringUtils.isEmpty(credentialUrl)) {
                sendGaCheckoutStep();
                trackOrderPurchase(); // 订单统计(谷歌 Analytics)
                sendEcommercePurchase();// GA4 事件
                sendBranchOrderEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    /**
     * hashTag is not used; the coupon list is always opened with no extras.
     */
    private void openMyCoupons(String hashTag) {
        ActivityNavigator.start(context, MyCouponsActivity.class, null);
    }

    /**
     * Handles the four bound buttons.
     */
    @OnClick({R.id.btn_check_my_orders, R.id.btn_mesage_us, R.id.tv_fb_group, R.id.btn_share_coupon_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看订单
            case R.id.btn_check_my_orders:
                goToOrders();
                break;
            //message us，跳转到消息列表
            case R.id.btn_mesage_us:
                // The page closes whether or not a message URL was provided, and the browser is
                // opened only when one was.
                if (!StringEmptyUtils.isEmpty(messageUsUrl)) {
                    BrowserActivity.openUrlWithTitle(context, null, messageUsUrl, false);
                }
                finish();
                break;
            //facebook allius
            case R.id.tv_fb_group:
                UrlHelper.openFacebookGroup(context, true);
                break;
            //分享优惠券码
            case R.id.btn_share_coupon_code:
                // The share text embeds shareCouponCode, which is still null if the share-code
                // response has not arrived yet.
                String shareContent = getResources().getString(R.string.tips_coupon_share_discount, shareCouponCode);
                String branchDeeplinkUrl = PushIntentHandler.buildDeeplink("https://www.shop.example/", null);
                ShareManager.createBuilder(PayOrderSuccessActivity.this)
                        .setShareTitle(shareContent)
                        .setShareContent(shareContent)
                        .setShareImage("https://api.shop.example//temp/android/views/banner/d_icon300px2_white.png")
                        .setShareUrl("https://www.shop.example/")
                        .setSharePageSource("Payment_Successful_Share_Coupons")
                        .setBranchDeeplink(branchDeeplinkUrl)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_order_success);
    }

    /**
     * 跳转到订单列表页
     */
    @Override
    public void goToOrders() {
        // Unless payment is marked finished, the order list is opened with ORDER_LIST_MOD false
        // before this page closes; finish runs in both cases.
        if (!payFinished) {
            Intent intent = new Intent(context, MyOrdersActivity.class);
            intent.putExtra("ORDER_LIST_MOD", false);
            startActivity(intent);
        }
        finish();
    }




    /**
     * 带入该订单的商品明细，给branch后台
     */
    public final BranchProductParams[] buildBranchProducts() {
        // Returns null when either list is null or empty, which makes sendBranchOrderEvent fall
        // back to its comma strings. Otherwise there is one entry per cart item, in order: the
        // price starts as the shop price and is replaced by the discountPrice of a discount with
        // the same goods SN, and if several match, the last one wins. Example: SN "A", shop price
        // "10", quantity "2" and a discount for "A" at "8" give params (8.0, 2.0, "A", that
        // discount's catalogue); without a match the catalogue stays null.
        if (CollectionUtils.isEmpty(cartGoodsList)
                || CollectionUtils.isEmpty(goodsDiscounts)) {
            return null;
        } else {
            BranchProductParams[] branchProductsArray = new BranchProductParams[cartGoodsList.size()];
            for (int i = 0; i < cartGoodsList.size(); i++) {
                CartGoods temCartGoods = cartGoodsList.get(i);
                String goodsSN = temCartGoods.goodsSn;
                double price = NumberUtil.toDouble(temCartGoods.getShopPrice());
                double quantity = NumberUtil.toDouble(temCartGoods.getGoodsCartNum());
                String catalogue = null;
                for (GoodsDiscountEntity temDiscount : goodsDiscounts) {
                    if (goodsSN.equals(temDiscount.goodsSn)) {
                        price = NumberUtil.toDouble(temDiscount.discountPrice);
                        catalogue=temDiscount.catalogue;
                    }
                }
                branchProductsArray[i] = ConfigManager.getInstance().buildProductParams(price, quantity, goodsSN,catalogue);
            }
            return branchProductsArray;
        }
    }

    /**
     * 是否klarna支付
     */
    public final boolean isKlarnaPay() {
        // Exact, case-sensitive match against two pay codes; an empty realPayCode gives false.
        return "ADN_KLN".equals(realPayCode) || "ADN_PIT".equals(realPayCode);
    }

    /**
     * 判断未支付订单是否显示过
     */
    public final boolean isNoPayOrderShown() {
        // True only when the stored SN equals this orderSn and it was stored within the last
        // 86400000 ms (24 hours, limit included). For example, a time stored at t still counts at
        // t + 86400000 but not one ms later. The result goes to trackOrderPurchase as the last
        // trackOrder argument.
        long timeLastShown = SpUtils.getLong("no_pay_order_show_time", 0L);
        String noPaySN = SpUtils.getString("no_pay_order_show_sn");
        return !TextUtils.isEmpty(noPaySN) && noPaySN.equals(orderSn)
                && System.currentTimeMillis() - timeLastShown <= 86400000L;
    }

    @Override
    public void hideShareCouponView(int code, String msg) {
        // Only the share-code block is hidden, so the claim card is left as it is; code and msg
        // are not used.
        llShareCouponCode.setVisibility(View.GONE);
    }


    /**
     * 获取分享券码成功回调
     *
     * @param data
     */
    @Override
    public void onSuccess(GetShareCouponCodeResponse data) {
        Logger2.log(String.valueOf(data));
        // The share text is set for every response; visibility changes only for codeType 0 or 1,
        // and any other value leaves both blocks as they were.
        ShareCouponBean shareCouponBean = data.getResult();
        codeType = shareCouponBean.codeType;
        shareCouponCode = shareCouponBean.getCode();
        couponDesc = shareCouponBean.getDesc();
        String content = ResourceUtils.formatString(R.string.tips_coupon_share_content,
                couponDesc, shareCouponCode);
        tvCouponShareContent.setText(content);
        if(shareCouponBean.codeType==0){
            llShareCouponCode.setVisibility(View.VISIBLE);
            rl_coupon_share.setVisibility(View.GONE);
        }else if(shareCouponBean.codeType==1){
            llShareCouponCode.setVisibility(View.GONE);
            rl_coupon_share.setVisibility(View.VISIBLE);
            // Draws the claim card at the current couponStage, which starts at 1.
            updateCouponUi(couponStage);
        }
    }



    @Override
    public void registerCouponListener() {
        // Adds this page to the application's coupon listeners.
        MyApplication.get(this).addCouponListener(this);
    }



    /**
     * 订单统计(谷歌 Analytics)
     */
    public void trackOrderPurchase() {
        try {
            // Skipped when the goods list is null; the amount is passed as text by concatenation,
            // for example 25.5 becomes "25.5".
            if (cartGoodsList != null) {
                OrderTracker.trackOrder(1, null, orderSn, orderAmount + "", cartGoodsList,
                        payCode, realPayName, null, shippingFee, null, couponCode, isNoPayOrderShown());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each stage sets every view of the card, so drawing the same stage twice gives the same
     * result, and values other than 1 to 3 change nothing. Stage 1 shows $4, $9 and $20 in black;
     * stages 2 and 3 show $8, $18 and $40, twice the first amounts. Stage 3 also dims the labels,
     * swaps in the semi-white backgrounds, shows the received image and replaces the claim button
     * with the success text.
     */
    public final void updateCouponUi(int stage){
        if(stage==1){
            text_top_title.setText(ResourceUtils.getString(R.string.text_lucky_draw_chance));
            image_received.setVisibility(View.GONE);
            text_subtitle.setVisibility(View.GONE);

            text_coupon_money_1.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_money_1.setText("$4 ");
            text_coupon_money_2.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_money_2.setText("$9 ");
            text_coupon_money_3.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_money_3.setText("$20 ");

            text_coupon_1.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_2.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_3.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));

            ll_coupon_1.setBackgroundResource(R.mipmap.icon_coupon_white);
            ll_coupon_2.setBackgroundResource(R.mipmap.icon_coupon_white);
            ll_coupon_3.setBackgroundResource(R.mipmap.icon_coupon_white);

            text_clamed.setVisibility(View.VISIBLE);
            text_clamed.setText(ResourceUtils.getString(R.string.text_try_it));
            text_clamed_success.setVisibility(View.GONE);
        }else if(stage==2){
            text_top_title.setText(ResourceUtils.getString(R.string.text_Congratulations));
            image_received.setVisibility(View.GONE);
            text_subtitle.setVisibility(View.VISIBLE);
            text_subtitle.setText(ResourceUtils.getString(R.string.text_double_reward));

            text_coupon_money_1.setTextColor(ResourceUtils.getColor(R.color.color_F23E8A));
            text_coupon_money_1.setText("$8 ");
            text_coupon_money_2.setTextColor(ResourceUtils.getColor(R.color.color_F23E8A));
            text_coupon_money_2.setText("$18 ");
            text_coupon_money_3.setTextColor(ResourceUtils.getColor(R.color.color_F23E8A));
            text_coupon_money_3.setText("$40 ");

            text_coupon_1.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_2.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));
            text_coupon_3.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.black));

            ll_coupon_1.setBackgroundResource(R.mipmap.icon_coupon_white);
            ll_coupon_2.setBackgroundResource(R.mipmap.icon_coupon_white);
            ll_coupon_3.setBackgroundResource(R.mipmap.icon_coupon_white);

            text_clamed.setVisibility(View.VISIBLE);
            text_clamed.setText(ResourceUtils.getString(R.string.text_Claim_Them));
            text_clamed_success.setVisibility(View.GONE);
        }else if(stage==3){
            text_top_title.setText(ResourceUtils.getString(R.string.text_Recieved));
            image_received.setVisibility(View.VISIBLE);
            text_subtitle.setVisibility(View.GONE);

            text_coupon_money_1.setTextColor(ResourceUtils.getColor(R.color.color_F23E8A));
            text_coupon_money_1.setText("$8 ");
            text_coupon_money_2.setTextColor(ResourceUtils.getColor(R.color.color_F23E8A));
            text_coupon_money_2.setText("$18 ");
            text_coupon_money_3.setTextColor(ResourceUtils.getColor(R.color.color_F23E8A));
            text_coupon_money_3.setText("$40 ");

            text_coupon_1.setTextColor(ResourceUtils.getColor(R.color.color_80000000));
            text_coupon_2.setTextColor(ResourceUtils.getColor(R.color.color_80000000));
            text_coupon_3.setTextColor(ResourceUtils.getColor(R.color.color_80000000));

            ll_coupon_1.setBackgroundResource(R.mipmap.icon_coupon_semi_white);
            ll_coupon_2.setBackgroundResource(R.mipmap.icon_coupon_semi_white);
            ll_coupon_3.setBackgroundResource(R.mipmap.icon_coupon_semi_white);

            text_clamed.setVisibility(View.GONE);
            text_clamed_success.setVisibility(View.VISIBLE);
        }
    }
    /**
     * GA相关
     */
    public void sendGaCheckoutStep() {
        try {
            Logger2.log("GA结账流程step 3(支付成功)");
            // Nothing is sent for a null or empty list; otherwise one Product per cart item is
            // reported as checkout step 3, with payCode as the option, and the same list is passed
            // to sendGaPurchase.
            if (cartGoodsList != null && cartGoodsList.size() > 0) {

                CartGoods temCartGoods;
                List<Product> goodsList = new ArrayList<>();
                Product product;
                for (int i = 0; i < cartGoodsList.size(); i++) {
                    temCartGoods = cartGoodsList.get(i);
                    product = new Product();
                    product.setId(temCartGoods.getGoodsSn());
                    product.setName(temCartGoods.getGoodsName());
                    product.setCategory(temCartGoods.getCategoryStr());
                    product.setPrice(temCartGoods.getShopPrice());
                    product.setQuantity(temCartGoods.getGoodsCartNum());
                    goodsList.add(product);
                }
                ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT);
                productAction.setCheckoutStep(3);
                productAction.setCheckoutOptions(payCode);

                String screenName = getString(R.string.screen_name_order_success);
                EcommerceTracker.getInstance().sendScreenView(this,screenName,goodsList,productAction);
                sendGaPurchase(goodsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * google ga每次购买后发送
     *
     * @param goodsList
     */
    public final void sendGaPurchase(List<Product> goodsList) {
        Logger2.logTag("GAv4", "GA结账流程完成,goodsList:");
        try {
            String coupon = couponCode;
            // An empty coupon code is reported as the fixed text "No Used Coupon", the same
            // fallback sendEcommercePurchase uses.
            if (StringEmptyUtils.isEmpty(couponCode)) {//无使用优惠券
                coupon = "No Used Coupon";
            }
            // The transaction is keyed by orderSn and carries orderAmount as revenue and
            // shippingFee as shipping.
            ProductAction purchaseAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                    //设置订单ID
                    .setTransactionId(orderSn)
                    //设置订单总金额
                    .setTransactionRevenue(orderAmount)
                    //设置运费
                    .setTransactionShipping(shippingFee)
                    //设置使用优惠卷代码
                    .setTransactionCouponCode(coupon);
            Logger2.log("send purchase data,TransactionId:" + orderSn + ",priceAmount:"
                    + orderAmount + ",shippingFee:" + shippingFee + ",coupon:" + coupon);
            EcommerceTracker.getInstance().sendTransaction(context, "transaction", goodsList, purchaseAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendBranchOrderEvent() {
        try {
            // Each item is added with a trailing comma, so SNs "A" and "B" give "A,B,"; these
            // strings are used only when buildBranchProducts returns null. A null cartGoodsList
            // ends the method in the catch block with no event sent.
            StringBuilder pricesBuilder = new StringBuilder();
            StringBuilder goodsSNsBuilder = new StringBuilder();
            StringBuilder quantitiesBuilder = new StringBuilder();
            for (CartGoods temGoods : cartGoodsList) {
                goodsSNsBuilder.append(temGoods.getGoodsSn() + ",");
                quantitiesBuilder.append(temGoods.getGoodsCartNum() + ",");
                pricesBuilder.append(temGoods.getShopPrice() + ",");
            }
            BranchEventParams orderParams = new BranchEventParams();
            orderParams.orderSn = orderSn;
            orderParams.payMethod = payCode;
            orderParams.shipPrice = shippingFee;
            orderParams.totalPrice = orderAmount;
            orderParams.couponCode = couponCode;
              /*
                带入每笔交易的商品明细（如有 discount 的话，带入实际下单的金额）
                 */
            BranchProductParams[] branchProducts = buildBranchProducts();
            // Falls back to parsing the comma strings when the goods or discount list is empty.
            if (branchProducts == null) {//使用老的数据处理
                branchProducts = ConfigManager.getInstance().parseProductParams(goodsSNsBuilder.toString(),
                        pricesBuilder.toString(), quantitiesBuilder.toString());
            }
            // The purchase event is sent only when one of the two ways produced a product array.
            if (branchProducts != null) {
                ConfigManager.getInstance().trackPurchaseEvent(MyApplication.getAppContext(), orderParams, branchProducts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onShareClick(View view, int position) {
        // Looks up the item at the tapped adapter position, and a null item opens nothing; the
        // share sheet's listener reports the chosen medium together with this item's goods SN.
        CartGoods cartGoods = productAdapter.getItem(position);
        if (cartGoods != null) {
            String goodsShareUrl = UrlHelper.getGoodsUrl(cartGoods.getGoodsId());
            String goodsShareBranchUrl = PushIntentHandler.buildGoodsDeeplink(cartGoods.getGoodsId(), cartGoods.getGoodsName());
            String shareContent = getString(R.string.share_goods_content);
            ShareManager.createBuilder(PayOrderSuccessActivity.this)
                    .setShareTitle(cartGoods.getGoodsName())
                    .setShareContent(shareContent)
                    .setShareImage(cartGoods.getGoodsImg())
                    .setShareUrl(goodsShareUrl)
                    .setSharePageSource("Payment_Successful_Share_Items")
                    .setBranchDeeplink(goodsShareBranchUrl)
                    .setOnCustomerShareListener(shareMedia -> OrderTracker.trackGoodsShare(shareMedia, cartGoods.getGoodsSn()))
                    .show();
        }
    }

    public final void sendEcommercePurchase() {
        try {
            // Skipped when the goods list is null; otherwise sends one purchase event in USD with
            // tax 0, the order amount and shipping, and the coupon or its fallback text.
            if (cartGoodsList != null) {
                String coupon = couponCode;
                if (StringEmptyUtils.isEmpty(couponCode)) {//无使用优惠券
                    coupon = "No Used Coupon";
                }
                EventTracker.EventBuilder eventBuilder = EventTracker.purchaseEvent(context);
                eventBuilder.setItems(cartGoodsList);
                eventBuilder.setTransactionId(orderSn);
                eventBuilder.setAffiliation("Storefront Android App(Normal Pay)");
                eventBuilder.setValue(orderAmount);
                eventBuilder.setTax(0);
                eventBuilder.setShipping(shippingFee);
                eventBuilder.setCurrency("USD");
                eventBuilder.setCoupon(coupon);
                eventBuilder.setEventName("ecommerce_purchase");
                eventBuilder.logEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

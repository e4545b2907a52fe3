/*
 * Shows one order's details and runs the actions on it: paying a pending order, confirming
 * receipt, cancelling, repurchasing the whole order into the cart, adding single items back, and
 * opening tracking or reviews. The order id from the launch intent keys the load, pay and
 * repurchase requests. loadOrderDetail fetches the order, and bindOrderDetail stores it in
 * orderDetail and rebuilds every view from it, so any action gated on orderDetail does nothing
 * until the first successful load. Cancel and receipt confirmation go through the presenter, whose
 * results come back through the overridden success and failure callbacks. Payment is a chain of
 * network calls that ends in PayResultNavigator.
 */
package com.ralravo.view.activity.user;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.bean.cart.OrderDetailBean;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.order.OrderAmountEntity;
import com.ralravo.bean.order.OrderContinuePayBean;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.bean.request.user.CancelOrderRequest;
import com.ralravo.bean.request.user.OrderReceiveRequest;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_review.ui.ReviewMainActivity;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.CartPriceUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.TimeFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.dialog.PaySafeCheckUtils;
import com.ralravo.view.widget.countdown.CountdownView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

import app.listener.DataLoader;

import app.pay.PayResultNavigator;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.user.view.CancelOrderView;
import app.user.view.NetworkStateListener;

import com.ralravo.adapter.order.NewOrderDetailProductAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.user.presenter.UserOrderPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import analytics.AnalyticsEvents;
import analytics.ItemCount;
import analytics.MessageEvent;
import analytics.ReviewSuccessEvent;

/**
 * The presenter is attached as both views in onCreate, so cancel results come back through
 * onCancelOrderSuccess and onCancelOrderFailure, and receipt confirmation results come back
 * through onSubmitSuccess and onSubmitFailure.
 */
public class OrderDetailActivity extends ToolbarActivity<UserOrderPresenter, Void>
    implements DataLoader, CancelOrderView, NetworkStateListener {

  /**
   * Request code for the login screen started from onCreate; onActivityResult matches on it to
   * either load the order or finish.
   */
  public final int requestCodeLogin = 0x1010;

  @BindView(R.id.multi_state_view) MultiStateView multiStateView;
  @BindView(R.id.iv_style_help) ImageView ivStyleHelp;
  @BindView(R.id.tv_order_sn) TextView tvOrderSn;
  @BindView(R.id.tv_first_name) TextView tvFirstName;
  @BindView(R.id.tv_address_phone) TextView tvAddressPhone;
  @BindView(R.id.tv_address_info) TextView tvAddressInfo;
  //物流信息布局
  @BindView(R.id.rl_tracking_info) RelativeLayout rlTrackingInfo;
  @BindView(R.id.tv_ship_date_desc) TextView tvShipDateDesc;
  @BindView(R.id.tv_order_status) TextView tvOrderStatus;
  //运输方式
  @BindView(R.id.tv_order_shipping_method) TextView tvShippingMethod;
  //支付方式
  @BindView(R.id.tv_order_pay_method) TextView tvPayMethod;
  //创建时间
  @BindView(R.id.tv_order__create_time) TextView tvCreateTime;
  //商品信息布局
  @BindView(R.id.rv_product_list) RecyclerView rvProductList;
  //小计
  @BindView(R.id.tv_sub_total_price) TextView tvSubTotalPrice;
  //优惠券优惠
  @BindView(R.id.tv_coupon_total_price) TextView tvCouponTotalPrice;
  //积分优惠
  @BindView(R.id.tv_points_total_price) TextView tvPointsTotalPrice;
  //运输费
  @BindView(R.id.tv_shipping_total_price) TextView tvShippingTotalPrice;
  //保险费
  @BindView(R.id.tv_insurance_total_price) TextView tvInsuranceTotalPrice;
  //增值税布局
  @BindView(R.id.rl_vat) RelativeLayout rlVat;
  //增值税
  @BindView(R.id.tv_vat_price) TextView tvVatPrice;
  //折扣活动布局
  @BindView(R.id.rl_discount) RelativeLayout rl_discount;
  //优惠活动优惠
  @BindView(R.id.tv_discount_total_price) TextView tvDicountTotalPrice;
  //总价
  @BindView(R.id.tv_total_price) TextView tvTotalPrice;
  //优惠券布局
  @BindView(R.id.ll_use_coupon_price) RelativeLayout llUseCouponPrice;
  //积分布局
  @BindView(R.id.ll_use_points_price) RelativeLayout llUsePointsPrice;
  //自动取消订单布局
  @BindView(R.id.rl_countdown_timer) LinearLayout rl_countdown_timer;
  //底部订单取消和支付布局
  @BindView(R.id.ll_bottom_button) View llBottomButton;
  /**
   * Only onCancelOrderSuccess hides this container; bindOrderDetail changes the visibility of
   * llBottomButton and the cancel text instead.
   */
  @BindView(R.id.ll_order_place_or_cancel) RelativeLayout llOrderPlaceOrCancel;
  //底部取消订单
  @BindView(R.id.tv_order_cancel) TextView tvOrderCancel;
  //自动取消订单倒计时布局
  @BindView(R.id.cv_countdown_timer) CountdownView cvCountdownTimer;
  @BindView(R.id.tv_pay_order_product_review) TextView tvReview;
  @BindView(R.id.tv_place_order) TextView tvPlaceOrder;
  @BindView(R.id.image_wait) ImageView waitIcon;
  @BindView(R.id.tv_confirm_order_received) TextView tvComfirmOrderReceived;

  /**
   * Built in onCreate with the order id; it holds the flattened goods rows and the exchange rate
   * that bindOrderDetail hands to it.
   */
  public NewOrderDetailProductAdapter productAdapter;
  /**
   * Null until the first successful load; the cancel, copy-sn, confirm-receipt, menu-visibility
   * and isPendingPayment paths all check it first.
   */
  public OrderDetailBean orderDetail;
  //是否从订单列表进入
  public boolean fromOrderList;
  //是否从review进入
  public boolean reviewEnter = false;
  /**
   * Read from the ORDER_ID extra; it may be null when no bundle is present, in which case
   * continuePayment does nothing because the id is blank.
   */
  public String orderId;
  public String orderSn;
  /**
   * Cached by onCreateOptionsMenu so updateMenuVisibility can toggle it; null until the menu has
   * been created.
   */
  public MenuItem cartMenuItem;
  /**
   * Created lazily once and then reused, so repeated sold-out responses never stack a second
   * dialog.
   */
  public AlertDialog soldOutDialog;
  /**
   * All goods rows from every group of the last bound order, used for price sums; bindOrderDetail
   * replaces it on every load.
   */
  public List<OrderGoodsBean.DetailOrderGoodBean> goodsList;

  /**
   * Does nothing when the context is null; the boolean flags travel as intent extras and onCreate
   * reads them back with false as the default.
   */
  public static void launch(Context context, String orderId, String orderSn, boolean fromOrderList,
      boolean reviewEnter) {
    if (context != null) {
      Intent intent = new Intent(context, OrderDetailActivity.class);
      intent.putExtra("ORDER_ID", orderId);
      intent.putExtra("EXTRA_ORDER_SN", orderSn);
      intent.putExtra("FROM_ORDER_LIST", fromOrderList);
      // True only when the caller is MainActivity, so the same launcher marks opens that come from
      // that screen.
      intent.putExtra("pay_finish", context instanceof MainActivity);
      intent.putExtra("ORDER_LIST_REVIEW_ENTER", reviewEnter);
      context.startActivity(intent);
    }
  }

  @Override public int getContentLayoutId() {
    return R.layout.activity_order_detail;
  }

  @Override public String getToolbarTitle() {
    return ResourceUtils.getString(R.string.title_order_information);
  }

  /**
   * The order matters: extras are read before the adapter is built because the adapter needs
   * orderId, and the presenter is attached before any request whose result arrives through the
   * view callbacks.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    Bundle bundle = getBundle();
    if (bundle != null) {
      orderId = bundle.getString("ORDER_ID");
      orderSn = bundle.getString("EXTRA_ORDER_SN");
      fromOrderList = bundle.getBoolean("FROM_ORDER_LIST", false);
      reviewEnter = bundle.getBoolean("ORDER_LIST_REVIEW_ENTER", false);
    }

    productAdapter = new NewOrderDetailProductAdapter(orderId);
    rvProductList.setLayoutManager(new WrapLinearLayoutManager(context));
    productAdapter.setOnItemClickListener(this::onProductItemClick);
    productAdapter.setOnItemChildClickListener(this::onRepurchaseItemClick);
    rvProductList.setAdapter(productAdapter);

    presenter.attachViews(this, this);
    // Loading stays visible until the detail callback switches to content or error, or until the
    // login result finishes the screen.
    multiStateView.showLoading();
    // A logged-out user is sent to login for a result instead of loading; onActivityResult then
    // loads the order on RESULT_OK and finishes otherwise.
    if (UserManager.getInstance().isLogin()) {
      loadOrderDetail();
    } else {
      Intent intent = new Intent(context, LoginAndRegisterActivity.class);
      intent.putExtra("enter_type", "login_type");
      startActivityForResult(intent, requestCodeLogin);
    }
    // The retry button is looked up inside the error layout, and the null check lets a layout
    // without that button skip the wiring.
    final View errorView = multiStateView.getErrorView();
    View errBtn = errorView.findViewById(R.id.errorStateButton);
    if (errBtn != null) {
      errBtn.setOnClickListener(this::onErrorRetryClick);
    }
  }

  /**
   * Dependency injection fills the injected members of this activity, including the presenter used
   * in onCreate.
   */
  @Override public void initView() {
    MyApplication.buildActivityComponent(this).injectOrderDetail(this);
  }

  @Override public int getMenuResId() {
    return R.menu.menu_order_cart;
  }

  /**
   * The cart action does not open the cart directly; it asks to repurchase the whole order, and a
   * logged-out user is sent to login instead.
   */
  @Override public boolean onToolbarMenuItemClick(int menuItemId, @NonNull MenuItem item) {
    if (menuItemId == R.id.action_cart) {
      showCartAgainDialog();
      return true;
    }
    return super.onToolbarMenuItemClick(menuItemId, item);
  }

  /**
   * Returns without changing the state view when the network check fails, so the error page stays
   * on screen until a retry succeeds.
   */
  private void onErrorRetryClick(View v) {
    if (!NetworkUtils.checkNetworkAvailable(true)) {
      return;
    }
    multiStateView.showLoading();
    loadOrderDetail();
  }

  /**
   * The item is cached but not shown or hidden here; updateMenuVisibility decides that once an
   * order is bound, and it returns early while either value is missing.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    if (menu != null) {
      cartMenuItem = menu.findItem(R.id.action_cart);
    }
    return true;
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Only code 8 matters here. onCancelOrderSuccess posts that code itself, and the refresh is
   * delayed by 1500 ms before reloading the order.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveMessage(MessageEvent event) {
    if (null == event) {
      return;
    }
    if (event.code == 8) {
      new Handler().postDelayed(this::refreshOrderDelayed, 1500);
    }
  }

  /**
   * Any review success event reloads the order, which lets bindOrderDetail update the review
   * button from the server's showReview value.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWriteReviewSuccessEvent(ReviewSuccessEvent event) {
    loadOrderDetail();
  }

  /**
   * Called on every countdown tick (interval 1) and writes the remaining time back into the bound
   * order; the view argument is not used.
   */
  private void updateCountdown(OrderDetailBean detail, CountdownView countdownView, long time) {
    detail.setAutoCancelCountdown(time);
  }

  /**
   * When the auto-cancel countdown reaches zero the order is reloaded, so the status and buttons
   * the server now reports replace the pending ones.
   */
  private void onCountdownEnd(CountdownView countdownView) {
    loadOrderDetail();
  }

  private void refreshOrderDelayed() {
    loadOrderDetail();
  }

  /**
   * Spins the view a full 0 to 360 degree turn every 1500 ms, easing in and out, and restarts
   * forever; bindOrderDetail calls it on each bind.
   */
  public final void startRotateAnimation(View view) {
    if (view == null) return;
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(view, "rotation", new float[] { 0F, 360F });
    animator.setDuration(1500);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.start();
  }

  /**
   * With no network it shows a toast and returns, leaving the multi-state view as it was.
   * Otherwise it posts the order id and routes the result to bindOrderDetail or
   * handleOrderLoadError.
   */
  public void loadOrderDetail() {
    //先检查网络
    if (!NetworkUtils.checkNetworkAvailable(true)) {
      showToast(ResourceUtils.getString(R.string.text_network_error));
      return;
    }
    final RequestParam param = new RequestParam();
    param.put("orderId", orderId);
    final JsonResponseCallback<NetResultData<OrderDetailBean>> callback =
        new JsonResponseCallback<NetResultData<OrderDetailBean>>(this, false) {
          // Content is shown before binding; if binding throws, bindOrderDetail's own catch
          // switches the view back to error.
          @Override public void onSuccess(NetResultData<OrderDetailBean> data) {
            if (data.isSuccess()) {
              multiStateView.showContent();
              bindOrderDetail(data.data);
            } else {
              handleOrderLoadError(data.msg, data.code);
            }
          }

          // Transport failures always show the error page, which has the retry button wired in
          // onCreate.
          @Override public void onError(Throwable e) {
            super.onError(e);
            multiStateView.showError();
          }
        };
    OrderModel.getInstance().requestOrderDetail(param, callback);
  }

  /**
   * An empty message falls back to a generic failure toast. For example, code 4401 shows the toast
   * and closes the screen, while code 500 shows the toast and the error page.
   */
  public final void handleOrderLoadError(String msg, int code) {
    if (StringCheckUtils.isEmpty(msg)) {
      showToast(ResourceUtils.getString(R.string.request_failed));
    } else {
      showToast(msg);
    }
    // 4401、4402 时直接关闭页面，其它情况显示错误页
    if (code != 4401 && code != 4402) {
      multiStateView.showError();
      return;
    }
    finish();
  }

  /**
   * Handles the clickable ids in one place; the cancel and order-sn branches need a loaded order
   * and ignore taps before that.
   */
  @OnClick({
      R.id.tv_copy_order_sn, R.id.tv_order_cancel, R.id.tv_pay_order_product_review,
      R.id.rl_tracking_info, R.id.tv_place_order, R.id.tv_order_sn
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_tracking_info:
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ORDER_SN", orderSn);
        ActivityNavigator.openActivity(this, TrackingInformationActivity.class,
            bundle);
        break;
      case R.id.tv_copy_order_sn:
        AppUtils.copyToClipboard(context, orderSn);
        ToastUtils.showShortToastRes(R.string.copy_order_num);
        break;
      case R.id.tv_order_cancel://取消订单

        // Without a loaded order there is no server id to cancel, so the tap is ignored.
        if (orderDetail == null) {
          break;
        }
        // The loading indicator is hidden again in onCancelOrderSuccess or onCancelOrderFailure
        // when the presenter reports back.
        showLoading();
        CancelOrderRequest cancelOrderRequest =
            new CancelOrderRequest(orderDetail.getOrderId());
        presenter.cancelOrder(cancelOrderRequest);
        break;

      // The review screen always opens. The list of goods ids is attached only when the adapter
      // holds goods, so before a load it opens with no list.
      case R.id.tv_pay_order_product_review:
        Intent intent = new Intent(this, ReviewMainActivity.class);
        List<OrderGoodsBean.DetailOrderGoodBean> goodsList =
            productAdapter.getGoodsList();
        if (ListUtils.isNotEmpty(goodsList)) {
          ArrayList<String> ids = new ArrayList<>();
          for (OrderGoodsBean.DetailOrderGoodBean goodBean : goodsList) {
            ids.add(goodBean.goodsId);
          }
          intent.putStringArrayListExtra("goods_id_list", ids);
        }
        startActivity(intent);

        break;
      case R.id.tv_place_order:
        onPlaceOrderClicked();
        break;
      // Unlike tv_copy_order_sn, which copies the sn from the launch intent, this copies the sn of
      // the loaded order, so it does nothing before the first successful load.
      case R.id.tv_order_sn:
        if (orderDetail == null) {
          break;
        }
        AppUtils.copyToClipboard(context, orderDetail.getOrderSn());
        showToast(R.string.copy_sn_to_clipboard);
        break;
      default:
        break;
    }
  }

  /**
   * One button does two jobs: for an order flagged as delivered it asks to confirm receipt, and
   * otherwise it starts the payment checks.
   */
  public final void onPlaceOrderClicked() {
    if (orderDetail != null && orderDetail.isShowDelivered()) {
      AlertDialog orderBtnDialog;
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(R.string.tips_confirm_order_received);
      builder.setPositiveButton(R.string.dialog_ok,
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              //确认收货
              showLoading();
              // The presenter's result arrives in onSubmitSuccess, which posts event 2 and
              // reloads, or in onSubmitFailure, which shows the message.
              presenter.submitOrderAction(
                  new OrderReceiveRequest(orderDetail.getOrderId()));
            }
          });
      builder.setNegativeButton(R.string.dialog_not_now, null);
      orderBtnDialog = builder.create();
      orderBtnDialog.show();
    } else {
      continuePayment();
    }
  }

  /**
   * Adds the whole order to the cart on the server; on success the order is marked as repurchased
   * locally so the cart menu item hides without a reload.
   */
  public final void repurchase() {
    if (!NetworkUtils.checkNetworkAvailable(true)) {
      ToastUtils.showShortToastText(
          ResourceUtils.getString(R.string.request_failed));
      return;
    }

    RequestParam param = new RequestParam();
    param.put("orderId", orderId);
    OrderModel.getInstance()
        .requestRepurchase(param, new JsonResponseCallback<NetResultData<String>>(this, true) {
          @Override public void onSuccess(NetResultData<String> data) {
            if (data.isSuccess()) {
              // Setting repeatPurchase to 1 makes updateMenuVisibility hide the cart item and lets
              // the adapter redraw rows that depend on it.
              orderDetail.repeatPurchase = 1;
              productAdapter.notifyDataSetChanged();
              updateMenuVisibility();
              //订单重复购买加购成功
              ToastUtils.showShortToastRes(R.string.text_add_to_cart_success);
              ActivityNavigator.openActivity(OrderDetailActivity.this, CartActivity.class, null);
              AnalyticsEvents.sendOrderIdEvent("order_detail");
            } else if (TextFormatUtils.isValidString(data.msg)) {
              ToastUtils.showShortToastText(data.msg);
            } else {
              ToastUtils.showShortToastText(
                  ResourceUtils.getString(R.string.request_failed));
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            ToastUtils.showShortToastText(
                ResourceUtils.getString(R.string.request_failed));
          }
        });
  }

  /**
   * False before any order is loaded; otherwise true only for status 0 or status 12.
   */
  public final boolean isPendingPayment() {
    if (orderDetail == null) {
      return false;
    }
    return 0 == orderDetail.orderStatus || 12 == orderDetail.orderStatus;
  }

  /**
   * First step of payment: a pay check request. Only a successful check calls payOrder, code 4403
   * opens the sold-out dialog, and other failures toast the server message or a generic one.
   */
  public final void continuePayment() {
    if (!TextFormatUtils.isBlank(orderId)) {
      JsonResponseCallback<NetResultData> callback =
          new JsonResponseCallback<NetResultData>(MyApplication.getAppContext(), true) {
            @Override public void onSuccess(NetResultData data) {
              if (data != null) {
                if (data.isSuccess()) {
                  payOrder();
                } else if (data.code == 4403) {
                  showSoldOutDialog(orderId);
                } else if (TextFormatUtils.isValidString(data.msg)) {
                  ToastUtils.showShortToastText(data.msg);
                } else {
                  ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                }
              } else {
                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
              }
            }

            @Override public void onError(Throwable e) {
              super.onError(e);
              showToast(R.string.request_failed);
            }
          };
      RequestParam param = new RequestParam();
      param.put("orderId", orderId);
      OrderModel.getInstance().requestPayCheck(param, callback);
    }
  }

  /**
   * Because the dialog is built once, its cancel button keeps the orderId from the first call;
   * every caller here passes the activity's own orderId.
   */
  public final void showSoldOutDialog(final String orderId) {
    if (soldOutDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(R.string.text_order_goods_sold_out_msg);
      // Cancelling from this dialog goes through the same presenter path and callbacks as the
      // bottom cancel button.
      builder.setPositiveButton(R.string.order_pay_dialog_cancel_order, (dialog, which) -> {
        dialog.dismiss();
        showLoading();
        presenter.cancelOrder(new CancelOrderRequest(orderId));
      });
      builder.setNegativeButton(R.string.dialog_ok, null);
      soldOutDialog = builder.create();
    }
    if (!soldOutDialog.isShowing()) {
      soldOutDialog.show();
    }
  }

  public final void trackPayClick(String orderId) {
    AnalyticsEvents.sendWishEvent(orderId);
  }

  /**
   * Pairs with the showLoading before submitOrderAction; the loading indicator is hidden before
   * the message is shown.
   */
  @Override public void onSubmitFailure(int errorCode, String msg) {
    hideLoading();
    showToast(msg);
  }

  /**
   * After receipt is confirmed, event 2 is posted to other subscribers, and the order is reloaded
   * so the bottom buttons and status follow the new server state.
   */
  @Override public void onSubmitSuccess(HttpResponse response) {
    hideLoading();
    //确认收货成功
    postEvent(new MessageEvent(2));
    //刷新页面
    loadOrderDetail();
  }

  /**
   * Copies the order fields the payment flow needs into OrderPayNeedParamsEntity and hands them,
   * together with the redirect URL, to PayResultNavigator. Any missing piece is reported through
   * showPayFailure instead.
   */
  public void onContinuePayResult(NetResultData<OrderContinuePayBean> data) {
    if (data != null) {
      if (data.isSuccess()) {
        // All three are required: the payload, its orderInfo, and a non-empty redirectUrl; an
        // empty URL counts as a failure even when the call succeeded.
        if (null != data.data
            && null != data.data.orderInfo
            && !TextUtils.isEmpty(data.data.redirectUrl)) {
          final OrderPayNeedParamsEntity payNeedParamsEntity = new OrderPayNeedParamsEntity();
          payNeedParamsEntity.orderId = data.data.orderInfo.orderId;
          payNeedParamsEntity.orderSn = data.data.orderInfo.orderSn;
          payNeedParamsEntity.orderAmount = data.data.orderInfo.orderAmount;
          payNeedParamsEntity.shippingFee = data.data.orderInfo.orderShippingCost;
          payNeedParamsEntity.useCouponCode = data.data.orderInfo.orderCoupon;
          payNeedParamsEntity.payCode = data.data.payName;
          payNeedParamsEntity.isPayFinish = true;
          payNeedParamsEntity.orderGoodsList = data.data.orderInfo.goodsList;
          PayResultNavigator.getInstance().startPay(this, data.data.redirectUrl, payNeedParamsEntity, false);
        } else {
          // A successful call with incomplete data prefers the payload's own message, and falls
          // back to the envelope message when the payload is null.
          showPayFailure(data.data, data.data != null ? data.data.msg : data.msg);
        }
      } else {
        //支付订单失败
        showPayFailure(data.data, data.msg);
      }
    } else {
      showPayFailure(null, ResourceUtils.getString(R.string.request_failed));
    }
  }

  /**
   * Second step of payment after the pay check. It again checks network and login, then requests
   * continue-pay data; a successful response must pass the pay safety check before
   * onContinuePayResult runs.
   */
  public final void payOrder() {
    if (!NetworkUtils.checkNetworkAvailable(true)) {
      showToast(ResourceUtils.getString(R.string.text_check_network));
      return;
    }
    if (!UserManager.getInstance().isLogin()) {
      Intent intent = new Intent(this, LoginAndRegisterActivity.class);
      intent.putExtra("enter_type", "login_type");
      startActivity(intent);
      return;
    }
    // The analytics call is made only after an order has been bound.
    if (null != orderDetail) {
      trackPayClick(orderId);
    }
    final JsonResponseCallback<NetResultData<OrderContinuePayBean>> callback =
        new JsonResponseCallback<NetResultData<OrderContinuePayBean>>(this, true) {
          @Override public void onSuccess(NetResultData<OrderContinuePayBean> data) {
            if (data != null) {
              if (data.isSuccess()) {
                // The continue-pay handling runs only inside the safety check's callback, so
                // nothing is paid until that check calls back.
                PaySafeCheckUtils.showPaySafeCheck(getSupportFragmentManager(), () -> {
                  this.handleContinuePay(data);
                });
              } else if (data.code == 4403) {
                showSoldOutDialog(orderId);
              } else if (TextFormatUtils.isValidString(data.msg)) {
                ToastUtils.showShortToastText(data.msg);
              } else {
                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
              }
            } else {
              ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
            }
          }

          // Delegates to the outer activity so the callback and the check's lambda share the same
          // result handling.
          private void handleContinuePay(NetResultData<OrderContinuePayBean> data) {
            OrderDetailActivity.this.onContinuePayResult(data);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            OrderDetailActivity.this.showToast(R.string.request_failed);
          }
        };
    RequestParam param = new RequestParam();
    param.put("orderId", orderId);
    // Marks this request as coming from the order detail page, unlike the plain orderId sent by
    // the pay check.
    param.put("pageSource", "orderDetail");
    OrderModel.getInstance().requestWithTracking(param, callback);
  }

  /**
   * Always shows a toast first, using the message or a generic failure text. The analytics event
   * needs continuePayBean and its orderInfo, so when either is null the exception is caught and
   * only the toast appears.
   */
  public void showPayFailure(OrderContinuePayBean continuePayBean, String errMsg) {
    if (StringCheckUtils.isEmpty(errMsg)) {
      showToast(R.string.request_failed);
    } else {
      showToast(errMsg);
    }
    //发送支付失败事件
    try {
      AnalyticsEvents.sendPayEvent(continuePayBean.orderInfo.orderSn, continuePayBean.payName, errMsg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the cart repurchase action only for an order that is not yet repurchased and whose state
   * allows it; later calls recompute it from the current orderDetail.
   */
  public final void updateMenuVisibility() {
    //如果订单信息没有回来的时候，直接return
    if (null == orderDetail || null == cartMenuItem) {
      return;
    }
    // For example, repeatPurchase 0 with status 4 shows the item, and after repurchase sets
    // repeatPurchase to 1 the same order hides it.
    if (orderDetail.repeatPurchase == 0
        && (orderDetail.isShowDelivered()
        || isPendingPayment()
        || 4 == orderDetail.getOrderStatus()
        || 11 == orderDetail.getOrderStatus())) {
      cartMenuItem.setVisible(true);
    } else {
      cartMenuItem.setVisible(false);
    }
  }

  /**
   * Stores the order and then derives every section from it: countdown, tracking row, bottom
   * buttons, status, address, goods list and the price breakdown in the order's currency. A null
   * detail is ignored and leaves the previous state in place.
   */
  public final void bindOrderDetail(final OrderDetailBean detail) {
    if (null == detail) {
      return;
    }
    // Any exception during binding switches the page to the error view instead of leaving a
    // half-filled screen.
    try {
      // Must be assigned first, because isPendingPayment and updateMenuVisibility below read the
      // field, not the parameter.
      this.orderDetail = detail;
      int orderStatus = detail.getOrderStatus();
      String shipDateDesc = detail.shipDateDesc;
      if (TextUtils.isEmpty(shipDateDesc)) {
        tvShipDateDesc.setVisibility(View.GONE);
      } else {
        tvShipDateDesc.setVisibility(View.VISIBLE);
        // The ship date text can carry HTML markup, so it is rendered through Html.fromHtml rather
        // than set as plain text.
        tvShipDateDesc.setText(Html.fromHtml(shipDateDesc));
      }
      // Per-item repurchase buttons appear only for status 11 or status 4.
      if (orderStatus == 11 || orderStatus == 4) {
        productAdapter.setShowRepurchase(true);
      } else {
        productAdapter.setShowRepurchase(false);
      }
      // The countdown value is multiplied by 1000 and added to elapsedRealtime; for example, 90
      // with elapsedRealtime 5,000,000 gives an end time of 5,090,000.
      detail.setOrderEndTime(
          detail.autoCancelCountdown * 1000L + SystemClock.elapsedRealtime());
      if (detail.getAutoCancelCountdown() > 0) {
        rl_countdown_timer.setVisibility(View.VISIBLE);
      } else {
        rl_countdown_timer.setVisibility(View.GONE);
      }
      // The tick and end listeners are set on each bind that shows the countdown, and start
      // restarts it from the value just loaded.
      if (rl_countdown_timer.getVisibility() == View.VISIBLE) {
        cvCountdownTimer.setIntervalListener(1, (cv, time) -> updateCountdown(detail, cv, time));
        cvCountdownTimer.start(detail.getAutoCancelCountdown());
        cvCountdownTimer.setOnCountdownEndListener(this::onCountdownEnd);
      }
      startRotateAnimation(waitIcon);
      // The tracking row is shown only for status 3, 4 or 20.
      if (orderStatus == 3 || orderStatus == 4 || orderStatus == 20) {
        rlTrackingInfo.setVisibility(View.VISIBLE);
      } else {
        //其它情况隐藏物流信息
        rlTrackingInfo.setVisibility(View.GONE);
      }

      // The bottom bar shows for a delivered-flagged order or a pending payment, and hides in
      // every other case.
      if (!detail.isShowDelivered() && !isPendingPayment()) {
        llBottomButton.setVisibility(View.GONE);
      } else {
        llBottomButton.setVisibility(View.VISIBLE);
      }

      // The countdown sits inside the bottom area's logic, so it is hidden whenever the bottom bar
      // is gone, even if the countdown value was positive.
      if (llBottomButton.getVisibility() == View.GONE) {
        rl_countdown_timer.setVisibility(View.GONE);
      }
      // Cancelling is offered only while payment is pending.
      tvOrderCancel.setVisibility(isPendingPayment() ? View.VISIBLE : View.GONE);

      // The same button reads as the receipt action for a delivered-flagged order and as pay-now
      // otherwise, matching the branch in onPlaceOrderClicked.
      tvPlaceOrder.setText(ResourceUtils.getString(
          detail.isShowDelivered() ? R.string.order_recieved
              : R.string.tv_text_my_orders_pay_now));
      tvComfirmOrderReceived.setVisibility(
          detail.isShowDelivered() ? View.VISIBLE : View.GONE);
      tvComfirmOrderReceived.setText(
          Html.fromHtml(ResourceUtils.getString(R.string.tips_confirm_order_received_get_points)));
      tvOrderSn.setText(getString(R.string.order_sn, detail.getOrderSn()));
      showAddress(detail.getAddress());
      tvOrderStatus.setText(ResourceUtils.getFormattedString(
          R.string.order_status, detail.getOrderStatusValue()));
      if (isPendingPayment()) {
        tvOrderStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      } else {
        tvOrderStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      }
      // The help icon shows for status 6 or when the cancel flag equals 1.
      ivStyleHelp.setVisibility(shouldShowHelpIcon(detail.getOrderStatus(), detail.getKlarnaCancel()) ? View.VISIBLE : View.GONE);
      ivStyleHelp.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The flag equal to 1 takes priority, then status 6; otherwise the pay failure text is
          // shown. orderStatus here is the value captured when this order was bound.
          String helpDesc = isKlarnaCancelType(detail.getKlarnaCancel()) ? getString(R.string.order_timeout_dialog_tips) : (orderStatus == 6 ? getString(
              R.string.order_pending_tips) : getString(R.string.order_pay_failure));
          new AlertDialog.Builder(context).setMessage(helpDesc)
              .setPositiveButton(R.string.text_got_it, null)
              .create().show();
        }

      });
      tvShippingMethod.setText(
          ResourceUtils.getFormattedString(R.string.order_shipping, detail.getShippingName()));
      tvPayMethod.setText(ResourceUtils.getFormattedString(R.string.order_pay, detail.getPayName()));
      tvCreateTime.setText(ResourceUtils.getFormattedString(R.string.order_date, TimeFormatUtils.formatSlashDate(detail.orderTime * 1000L)));
      // Two lists receive the same rows: the local one goes to the adapter and the field is used
      // for the subtotal and total sums. Groups that are null or empty are skipped.
      List<OrderGoodsBean.DetailOrderGoodBean> goodsList = new ArrayList<>();
      this.goodsList = new ArrayList<>();
      List<OrderGoodsBean> orderGoodsList = detail.getGoodsList();
      if (orderGoodsList != null && orderGoodsList.size() > 0) {
        for (int i = 0; i < orderGoodsList.size(); i++) {
          OrderGoodsBean bean = orderGoodsList.get(i);
          if (null != bean) {
            if (null != bean.goodsList && bean.goodsList.size() > 0) {
              goodsList.addAll(bean.goodsList);
              this.goodsList.addAll(bean.goodsList);
            }
          }
        }
      }
      // Prices are shown in the order's own currency and at the rate stored on the order, which is
      // set on the bean from the manager.
      String currency = detail.getOrderCurrency();
      ExchangeBean exchangeBean =
          ExchangeRateManager.getInstance().getExchangeBean(currency);
      exchangeBean.setRate(detail.getOrderRate());
      productAdapter.setExchangeBean(exchangeBean);
      productAdapter.setGoods(goodsList);
      productAdapter.notifyDataSetChanged();
      // An empty exponent means 2 decimal places; for example "0" gives whole units.
      int exponent;
      if (TextUtils.isEmpty(exchangeBean.getExponent())) {
        exponent = 2;
      } else {
        exponent = Integer.parseInt(exchangeBean.getExponent());
      }
      // 子总价
      double subPrice = CartPriceUtils.sumOrderGoodsPrice(this.goodsList, exchangeBean);
      // The subtotal and every added fee round up, while coupon, points and discount amounts round
      // down.
      String subPriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, subPrice, true, RoundingMode.UP);

      tvSubTotalPrice.setText(subPriceText);
      // The coupon and points rows are shown only for amounts above zero, but their texts are
      // still set either way.
      OrderAmountEntity totalInfo = detail.getTotalInfo();
      double couponPrice = totalInfo.getUseCoupon();
      double usePointsPrice = totalInfo.getUsedPoint();
      //是否显示优惠券优惠
      llUseCouponPrice.setVisibility(couponPrice > 0 ? View.VISIBLE : View.GONE);
      //是否显示积分优惠
      llUsePointsPrice.setVisibility(usePointsPrice > 0 ? View.VISIBLE : View.GONE);
      // 优惠券价格
      double couponPriceExchange =
          ExchangeRateManager.getInstance().roundAmountToDouble(exchangeBean, couponPrice, RoundingMode.DOWN);
      // The coupon amount is rounded down to the currency's precision first, and the rounded value
      // is then formatted.
      String couponPriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, couponPriceExchange, true, RoundingMode.DOWN);
      tvCouponTotalPrice.setText(getString(R.string.text_blank) + couponPriceText);
      // 积分优惠
      double usePointsPriceExchange =
          ExchangeRateManager.getInstance().roundAmountToDouble(exchangeBean, usePointsPrice, RoundingMode.DOWN);
      String usePointsPriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, usePointsPriceExchange, true, RoundingMode.DOWN);
      tvPointsTotalPrice.setText(getString(R.string.text_blank) + usePointsPriceText);
      //运输费
      if (totalInfo.getShippingFee() > 0) {
        // The fee is shown with the add sign only when it is above zero; zero or less shows the
        // free text instead.
        double shippingPriceExchange = ExchangeRateManager.getInstance()
            .roundAmountToDouble(exchangeBean, totalInfo.getShippingFee(), RoundingMode.UP);
        String shippingPriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, shippingPriceExchange, true, RoundingMode.UP);
        tvShippingTotalPrice.setText(getString(R.string.text_add_fuhao) + shippingPriceText);
      } else {
        tvShippingTotalPrice.setText(R.string.text_free);
      }
      //保险费
      double insurancePriceExchange = ExchangeRateManager.getInstance().roundAmountToDouble(exchangeBean, totalInfo.getInsureFee(), RoundingMode.UP);
      // Insurance is always shown with the add sign, even when the amount is zero.
      String insurancePriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, insurancePriceExchange, true, RoundingMode.UP);
      tvInsuranceTotalPrice.setText(getString(R.string.text_add_fuhao) + insurancePriceText);
      //增值税
      double vatPriceExchange =
          ExchangeRateManager.getInstance().roundAmountToDouble(exchangeBean, totalInfo.getTax(), RoundingMode.UP);
      // VAT visibility is decided from the rounded amount, so a tax that rounds to zero hides the
      // row.
      String vatPriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, vatPriceExchange, true, RoundingMode.UP);
      tvVatPrice.setText(getString(R.string.text_add_fuhao) + vatPriceText);

      //如果增值税为0布局就不显示
      if (vatPriceExchange > 0) {
        // Unlike the coupon and points rows, this row is shown or hidden from the rounded VAT
        // value rather than the raw amount.
        rlVat.setVisibility(View.VISIBLE);
      } else {
        rlVat.setVisibility(View.GONE);
      }
      //优惠活动节省后的金额
      double discountSavePrice = totalInfo.getDiscountSave();
      // The discount row visibility uses the raw server value, while the text below uses the
      // rounded-down amount.
      if (discountSavePrice > 0d) {
        //显示活动折扣
        rl_discount.setVisibility(View.VISIBLE);
      } else {
        //隐藏活动折扣
        rl_discount.setVisibility(View.GONE);
      }
      // The discount is rounded down to the currency's precision before formatting, matching the
      // coupon and points amounts.
      double discountSavePriceExchange =
          ExchangeRateManager.getInstance().roundAmountToDouble(exchangeBean, discountSavePrice, RoundingMode.DOWN);
      //折扣优惠
      String discountSavePriceText = ExchangeRateManager.getInstance()
          .formatAmountWithBean(exchangeBean, exponent, discountSavePriceExchange, true, RoundingMode.DOWN);
      tvDicountTotalPrice.setText(getString(R.string.text_pluse) + discountSavePriceText);
      // 总价
      double totalPrice =
          CartPriceUtils.calculateOrderTotal(this.goodsList, totalInfo.getDiscountSave(),
              totalInfo.getInsureFee(), totalInfo.getShippingFee(),
              totalInfo.getTrackingFee(), totalInfo.getUseCoupon(),
              totalInfo.getUsedPoint(), totalInfo.getTax(), exchangeBean);
      // The total is recalculated on the client from the goods and every total field, including
      // the tracking fee, which has no row of its own, and is then rounded up.
      String totalPriceText = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, totalPrice, true, RoundingMode.UP);
      tvTotalPrice.setText(totalPriceText);
      // The review button shows only when showReview equals 1.
      if (detail.getShowReview()==1) {
        tvReview.setVisibility(View.VISIBLE);
      } else {
        tvReview.setVisibility(View.GONE);
      }
      // Run last, so the cart menu reflects the order that was just bound.
      updateMenuVisibility();
    } catch (Exception e) {
      // Views set before the failure keep their new values; only the state view switches to error.
      e.printStackTrace();
      multiStateView.showError();
    }
  }

  /**
   * A null address leaves the name, phone and address views unchanged.
   */
  public final void showAddress(AddressBean address) {
    if (address != null) {
      tvFirstName.setText(address.getConsignee());
      tvAddressPhone.setText(address.getTel());
      // 按 地址、城市、省份、国家、邮编 拼接
      StringBuilder builder = new StringBuilder();
      // Each non-empty part is followed by a comma; for example, address line "1 Main St", an
      // empty city and zip "12345" give "1 Main St, 12345".
      if (!StringCheckUtils.isEmpty(address.getAddressLine1())) {
        builder.append(address.getAddressLine1());
        builder.append(", ");
      }
      if (!StringCheckUtils.isEmpty(address.getCity())) {
        builder.append(address.getCity());
        builder.append(", ");
      }
      if (!StringCheckUtils.isEmpty(address.getProvince())) {
        builder.append(address.getProvince());
        builder.append(", ");
      }
      if (!StringCheckUtils.isEmpty(address.getCountryName())) {
        builder.append(address.getCountryName());
        builder.append(", ");
      }
      if (!StringCheckUtils.isEmpty(address.getZipCode())) {
        builder.append(address.getZipCode());
      }
      tvAddressInfo.setText(builder);
    }
  }

  /**
   * Only taps on the per-item repurchase button are handled; other child clicks are ignored.
   */
  public final void onRepurchaseItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.tv_repurchase) {
      onRepurchaseItemClickInternal(position);
    }
  }

  /**
   * Adds one unit of the tapped item to the cart; a position with no item, or no network, returns
   * without a request.
   */
  public final void onRepurchaseItemClickInternal(int position) {
    OrderGoodsBean.DetailOrderGoodBean bean = productAdapter.getItem(position);
    if (bean == null) {
      return;
    }
    // 检查网络
    if (!NetworkUtils.checkNetworkAvailable(true)) {
      return;
    }
    RequestParam requestParam = new RequestParam();
    requestParam.put("goodsId", bean.goodsId);
    // The quantity is fixed at 1, and the same 1 is passed to onAddToCartSuccess.
    requestParam.put("num", 1);
    CartManager.getInstance()
        .fetchCartPrice(requestParam,
            new JsonResponseCallback<NetResultData<Integer>>(context) {
              @Override public void onSuccess(NetResultData<Integer> result) {
                if (result.isSuccess()) {
                  // result.data is unboxed here, so the success path relies on the server
                  // returning a count.
                  onAddToCartSuccess(bean, 1, result.data.intValue());
                } else {
                  //并未成功加入购物车
                  String errorMsg = result.msg;
                  ToastUtils.showShortToastText(TextUtils.isEmpty(errorMsg)
                      ? OrderDetailActivity.this.getString(R.string.text_add_to_cart_failure)
                      : errorMsg);
                }
              }

              @Override public void onError(@NotNull Throwable e) {
                super.onError(e);
                ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
              }
            });
  }

  /**
   * Cart count events are posted only when the returned total is above zero, while event 34 is
   * posted on every success.
   */
  public final void onAddToCartSuccess(OrderGoodsBean.DetailOrderGoodBean data, int ret, int total) {
    ToastUtils.showShortToastText(
        ResourceUtils.getString(R.string.text_add_to_cart_success));
    //更新购物车数量
    if (total > 0) {
      EventBus.getDefault().post(new ItemCount(total));
      EventBus.getDefault().post(new MessageEvent(3, total));
    }
    EventBus.getDefault().post(new MessageEvent(34));
  }

  /**
   * Logged-in users confirm before the whole order is repurchased; logged-out users are sent to
   * login without waiting for a result.
   */
  public void showCartAgainDialog() {
    if (UserManager.getInstance().isLogin()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.order_add_cart_again);
      builder.setPositiveButton(R.string.dialog_ok,
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              //订单详情重新购买,加购物车功能
              repurchase();
            }
          });
      builder.setNegativeButton(R.string.dialog_not_now, null);
      builder.create().show();
    } else {
      Intent intent = new Intent(this, LoginAndRegisterActivity.class);
      intent.putExtra("enter_type", "login_type");
      startActivity(intent);
    }
  }

  /**
   * Only rows of the detail goods type open the product page, passing the tapped view along with
   * the goods id and image.
   */
  public void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
    NetBaseBean bean = productAdapter.getItem(position);
    if (bean instanceof OrderGoodsBean.DetailOrderGoodBean) {
      OrderGoodsBean.DetailOrderGoodBean detailBean = (OrderGoodsBean.DetailOrderGoodBean) bean;
      if (detailBean != null) {
        ProductDetailActivity.startDetail(this, view,
            detailBean.goodsId, detailBean.goodsImg, "");
      }
    }
  }

  /**
   * Besides the login request, a result for request code 10086 asks PayResultNavigator to check
   * the payment outcome.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == requestCodeLogin) {
      if (resultCode == RESULT_OK) {
        // 已登录
        loadOrderDetail();
      } else {
        // 未登录，退出
        finish();
      }
    } else if (requestCode == 10086) {
      // The false argument matches the one passed to startPay from onContinuePayResult.
      PayResultNavigator.getInstance().checkPayResult(this, false);
    }
  }

  /**
   * When the screen was not opened from the order list, the orders list is opened before
   * finishing, so back lands there.
   */
  @Override public void onNavigateBack() {
    if (!fromOrderList) {
      navigateToMyOrders();
    }
    finish();
  }

  /**
   * The ORDER_LIST_MOD extra is always sent as false.
   */
  public final void navigateToMyOrders() {
    Intent intent = new Intent(context, MyOrdersActivity.class);
    intent.putExtra("ORDER_LIST_MOD", false);
    startActivity(intent);
  }

  public boolean isKlarnaCancelType(int klarnaCancel) {
    return klarnaCancel == 1;
  }

  /**
   * For example, status 6 with flag 0 shows the icon, and status 2 with flag 1 also shows it.
   */
  public boolean shouldShowHelpIcon(int orderStatus, int klarnaCancel) {
    return orderStatus == 6 || isKlarnaCancelType(klarnaCancel);
  }

  /**
   * Updates the status, bottom bar and countdown directly instead of reloading at once; the event
   * posted with code 8 makes onReceiveMessage reload the order after 1500 ms.
   */
  @Override public void onCancelOrderSuccess(HttpResponse response) {
    hideLoading();
    //显示订单取消成功
    showToast(ResourceUtils.getString(R.string.text_cancel_order_success));

    tvOrderStatus.setText(ResourceUtils.getFormattedString(R.string.order_status,
        ResourceUtils.getString(R.string.text_order_cancel)));
    llOrderPlaceOrCancel.setVisibility(View.GONE);
    rl_countdown_timer.setVisibility(View.GONE);
    EventBus.getDefault().post(new MessageEvent(8));
  }

  /**
   * Pairs with the showLoading before each cancel request; an empty message falls back to the
   * generic cancel failure text.
   */
  @Override public void onCancelOrderFailure(int errorCode, String errorMsg) {
    hideLoading();
    if (StringCheckUtils.isEmpty(errorMsg)) {
      showToast(ResourceUtils.getString(R.string.text_cancel_order_failed));
    } else {
      showToast(errorMsg);
    }
  }
}

/*
 * Shows the signed-in user's paged order list for one tab and turns row buttons into order
 * actions. onCreate reads list mode and tab key from the arguments, wires the adapter and
 * presenter, and starts observing OrderViewModel. startRequest then either asks the view model for
 * a page or opens login with request code 257. Row actions store clickPosition first, and the
 * review and cancel-success paths read it later. Cancel and confirm-receipt go through
 * UserOrderPresenter and return through the CancelOrderView callbacks, while the pay check,
 * continue-pay and re-add to cart call OrderModel directly; EventBus messages and countdown ends
 * trigger reloads.
 */
package com.ralravo.view.fragment.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.order.OrderContinuePayBean;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.bean.request.user.CancelOrderRequest;
import com.ralravo.bean.request.user.OrderReceiveRequest;
import com.ralravo.bean.response.user.OrderListResponse;
import com.ralravo.bean.user.OrderBean;
import com.ralravo.bean.user.OrderTabBean;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.kt_beans.NetResult;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_review.ui.ReviewMainActivity;
import com.ralravo.kt_system.NavigationHelper;
import com.ralravo.kt_vm.OrderViewModel;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.base.BaseToolbarActivity;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.activity.user.TrackingInformationActivity;
import com.ralravo.view.dialog.PaySafeCheckUtils;
import com.ralravo.view.fragment.base.BaseRecyclerViewFragment;
import com.valvato.app.ralravo.R;

import app.logging.AppLogger;
import app.order.adapter.MyOrdersAdapter;
import app.pay.PayResultNavigator;
import app.user.presenter.UserOrderPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import analytics.AnalyticsEvents;
import analytics.LoginSuccessEvent;
import analytics.MessageEvent;

import app.user.view.CancelOrderView;
import app.user.view.NetworkStateListener;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单列表
 */
public class MyOrdersFragment extends BaseRecyclerViewFragment<MyOrdersAdapter> implements MyOrdersAdapter.OrderActionListener, CancelOrderView, NetworkStateListener {
    /**
     * Built and shown by showOrderSoldOut; while it is on screen, later sold-out replies reuse it
     * instead of stacking a second dialog.
     */
    public AlertDialog soldOutDialog;
    public MyOrdersAdapter adapter;
    public OrderViewModel viewModel;
    /**
     * Built and shown by showConfirmReceiveDialog under the same reuse rule as soldOutDialog.
     */
    public AlertDialog receiveDialog;
    //在点击取消订单时赋值
    public CancelOrderRequest cancelRequest;
    /**
     * Set on every item action. openReview and onCancelOrderSuccess read it later, so it must still
     * name the acted-on row when a cancel response arrives.
     */
    public int clickPosition;
    /**
     * Rebuilt on each continuePayOrder call, so it holds the orderId and the orderList page source
     * of the last continue-pay request.
     */
    public RequestParam requestParam;

    /**
     * Defaults to true when the arguments lack ORDER_LIST_MOD, but stays false when the fragment
     * has no arguments at all.
     */
    public boolean orderListMod; //为true时点击订单item跳转订单详情，然后关闭当前页面

    /**
     * Passed unchanged to loadOrderList to select the tab; it is null when the arguments are
     * absent or lack ORDER_TAB_KEY.
     */
    public String tabKey;

    /**
     * Attached with this fragment as both views in onCreate; its results come back through the
     * onSubmit and onCancelOrder callbacks below.
     */
    public UserOrderPresenter presenter = new UserOrderPresenter();

    @NonNull
    @Override
    public MyOrdersAdapter createAdapter() {
        return new MyOrdersAdapter(this);
    }

    public boolean isOrderListMod() {
        return orderListMod;
    }

    /**
     * Order matters here: the arguments are read before tabKey is used, the view model must exist
     * before fetchOrderList observes its LiveData, and the presenter is attached before any dialog
     * can call cancelOrder. fetchOrderList only registers the observer; data arrives once
     * requestOrderList asks the view model for a page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderListMod = getArguments().getBoolean("ORDER_LIST_MOD", true);
            tabKey = getArguments().getString("ORDER_TAB_KEY");
        }
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        adapter = getAdapter();
        adapter.setListener(this);
        presenter.attachViews(this, this);
        adapter.setOnItemClickListener((parent, view, position) -> onOrderItemClick(parent, view, position));
        //加载数据
        fetchOrderList();
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public int getNoNetworkLayoutId() {
        return R.layout.error_no_network_view;
    }

    /**
     * Launches the detail page, then calls checkAndFinish. In list mode with a live host activity,
     * the activity is finished after the launch.
     */
    private void onOrderItemClick(BaseQuickAdapter parent, View view, int position) {
        // A null item skips both the detail launch and the finish; the return value of
        // checkAndFinish is not used here.
        OrderBean orderBean = adapter.getItem(position);
        if (orderBean != null) {
            AppLogger.debugFormatted("orders", "My Orders,orderBean>>>>" + orderBean);
            OrderDetailActivity.launch(context, orderBean.getOrderId(), orderBean.getOrderSn(), true, false);
            checkAndFinish();
        }
    }

    /**
     * Observes with this fragment as lifecycle owner, so updates stop once it is destroyed. On
     * success with data, the parent tab titles are updated first and then the list with the server
     * total. Code 301 hands null data with a total of 1 to refreshDataWithTotal. Any other
     * failure, or a null result, only ends the request through completeRequest(true).
     */
    public final void fetchOrderList() {
        viewModel.getOrderListResponse().observe(this, new Observer<NetResult<OrderListResponse>>() {
            @Override
            public void onChanged(NetResult<OrderListResponse> result) {
                if (result != null) {
                    if (result.isSuccess() && result.getData() != null) {
                        notifyOrderTabs(result.getData().getOrderTabList());
                        refreshDataWithTotal(result.getData().getOrderList(), result.getData().getTotalCount());
                    } else if (result.getCode() == 301) {
                        refreshDataWithTotal(null, 1);
                    } else {
                        completeRequest(true);
                    }
                } else {
                    completeRequest(true);
                }
            }
        });
    }

    @Override
    public int getEmptyLayoutRes() {
        return R.layout.view_empty_order_list;
    }

    /**
     * Wired to the error-state button in onViewCreated; it ignores the clicked view and opens the
     * home screen through NavigationHelper.
     */
    private void openNetworkSettings(View view) {
        NavigationHelper.openHome(context);
    }

    /**
     * Returns null when the RecyclerView already has a decoration, so a second top gap is not
     * added. Otherwise each item gets a top offset of the _8sdp dimension and no side or bottom
     * inset.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        if (getRecyclerView() != null && getRecyclerView().getItemDecorationCount() > 0) {
            return null;
        }
        int offset = ResourceUtils.getDimensionPixelSize(R.dimen._8sdp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, offset, 0, 0);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(context);
    }

    /**
     * With no network it returns before storing clickPosition, so the previous position is kept.
     * The type picks the action: 1 cancel, 2 pre-pay check, 3 review, 6 confirm receipt, 4 and 5
     * info dialogs, 7 re-add to cart and 9 tracking. Any other type, such as 8, does nothing, and
     * param is never read.
     */
    @Override
    public void onItemAction(View view, int position, int type, int param) {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            return;
        }
        //记录对应的position
        clickPosition = position;
        OrderBean orderBean = adapter.getItem(position);
        if (orderBean != null) {
            if (type == 1) {//取消订单
                showCancelDialog(orderBean);
            } else if (type == 2) {//继续支付
                checkOrderStatus(orderBean);
            } else if (type == 3) {//评论
                openReview();
            } else if (type == 6) {//确认收货
                showConfirmReceiveDialog(orderBean);
            } else if (type == 4) {//支付失败
                new AlertDialog.Builder(context).setMessage(R.string.order_pay_failure).setPositiveButton(R.string.dialog_ok, null).create().show();
            } else if (type == 5) {//支付pending状态
                // isSingleType on the order's Klarna cancel value chooses the timeout tip over the
                // generic pending tip.
                int message = adapter.isSingleType(orderBean.getKlarnaCancel()) ? R.string.order_timeout_dialog_tips : R.string.order_pending_tips;
                new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.text_got_it, null).create().show();
            } else if (type == 7) {//再次加入购物车
                addToCartAgain(orderBean, view);
            } else if (type == 9) {//查看物流
                Bundle bundle = new Bundle();
                // The tracking page is keyed by getOrderSn, not by the order id.
                bundle.putString("EXTRA_ORDER_SN", orderBean.getOrderSn());
                ActivityNavigator.startActivity(getContext(), TrackingInformationActivity.class, bundle);
            }
        }
    }

    /**
     * Logged-out users are sent to login with enter_type login_type but not for a result, so
     * onActivityResult does not reload after this login. When logged in, the network is checked
     * again when OK is tapped, before the orderId is posted to addOrderGoodsToCart.
     */
    public void addToCartAgain(final OrderBean bean, final View view) {
        if (UserManager.getInstance().isLogin()) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.order_add_cart_again)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!NetworkUtils.checkNetworkAvailable(true)) {
                                return;
                            }
                            RequestParam requestParam = new RequestParam();
                            requestParam.put("orderId", bean.getOrderId());
                            OrderModel.getInstance().addOrderGoodsToCart(requestParam, new JsonResponseCallback<NetResultData<Object>>(getContext(), true) {
                                @Override
                                public void onSuccess(NetResultData<Object> data) {
                                    // On success the tapped button is hidden, the cart opens, the
                                    // order is marked repeatPurchase 1 and redrawn, and
                                    // MessageEvent 23 is posted, which makes onReceiveMessage
                                    // reload this list.
                                    if (data.isSuccess()) {
                                        dialog.dismiss();
                                        ToastUtils.showShortToastRes(R.string.text_add_to_cart_success);
                                        view.setVisibility(View.GONE);
                                        //打开购物车
                                        ActivityNavigator.startActivity(context, CartActivity.class, null);
                                        bean.setRepeatPurchase(1);
                                        adapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new MessageEvent(23));
                                    } else {
                                        // Shows the server message when TextFormatUtils accepts
                                        // it, otherwise the generic request_failed text.
                                        if (TextFormatUtils.isValidString(data.msg)) {
                                            ToastUtils.showShortToastText(data.msg);
                                        } else {
                                            ToastUtils.showShortToastText(ResourceUtils.getString(R.string.request_failed));
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    super.onError(error);
                                    ToastUtils.showShortToastText(ResourceUtils.getString(R.string.request_failed));
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.dialog_not_now, null)
                    .create()
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "login_type");
            getActivity().startActivity(intent);
        }

    }

    /**
     * Confirming sends the cancel through the presenter. The outcome arrives in onCancelOrderSuccess or
     * onCancelOrderFailure.
     */
    public final void showCancelDialog(final OrderBean orderBean) {
        new AlertDialog.Builder(context).setMessage(ResourceUtils.getString(R.string.text_cancel_order_tips))
                .setCancelable(true)
                .setNegativeButton(ResourceUtils.getString(R.string.dialog_cancel), (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton(ResourceUtils.getString(R.string.dialog_yes),
                        (dialog, which) -> onCancelOrderConfirmed(orderBean, dialog, which))
                .show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then shows a loading state that only onCancelOrderSuccess or
     * onCancelOrderFailure clears. cancelRequest keeps the last request sent. A null order only
     * closes the dialog.
     */
    private void onCancelOrderConfirmed(final OrderBean orderBean, final DialogInterface dialog, int which) {
        dialog.dismiss();
        if (orderBean != null) {
            showLoading(false);
            cancelRequest = new CancelOrderRequest(orderBean.getOrderId());
            presenter.cancelOrder(cancelRequest);
        }
    }

    /**
     * Reached from checkOrderStatus once the pre-pay check succeeds. Status 12 orders call
     * trackOrderPay before the request. A successful reply opens PaySafeCheckUtils' check, and
     * only its callback passes the reply on to handleContinuePayResult.
     */
    public final void continuePayOrder(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        String orderId = orderBean.getOrderId();
        if (orderBean.getOrderStatus() == 12) {//支付失败重新支付点击统计
            trackOrderPay(orderId);
        }
        JsonResponseCallback<NetResultData<OrderContinuePayBean>> requestCallback = new JsonResponseCallback<NetResultData<OrderContinuePayBean>>(getContext(), true) {
            @Override
            public void onSuccess(final NetResultData<OrderContinuePayBean> data) {
                if (data != null) {
                    if (data.isSuccess()) {
                        PaySafeCheckUtils.showPaySafeCheck(getFragmentManager(), () -> {
                            handleContinuePayResult(data);
                        });
                    } else {
                        if (TextFormatUtils.isValidString(data.msg)) {
                            ToastUtils.showShortToastText(data.msg);
                        } else {
                            ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                        }
                    }
                } else {
                    ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                ToastUtils.showShortToastRes(R.string.request_failed);
            }
        };
        requestParam = new RequestParam();
        requestParam.put("orderId", orderId);
        //orderList 订单列表 从这里继续支付
        requestParam.put("pageSource", "orderList");
        OrderModel.getInstance().requestWithTracking(requestParam, requestCallback);
    }

    /**
     * Starts payment only when the reply succeeded and carries orderInfo and a non-empty
     * redirectUrl. The order ids, amount, shipping cost, coupon, pay name and goods are then
     * copied into OrderPayNeedParamsEntity with isPayFinish set to true. A failed reply reports
     * the outer msg.
     */
    public void handleContinuePayResult(NetResultData<OrderContinuePayBean> data) {
        if (data != null) {
            if (data.isSuccess() && data.data != null && data.data.orderInfo != null && !TextUtils.isEmpty(data.data.redirectUrl)) {
                OrderPayNeedParamsEntity orderPayNeedParamsEntity = new OrderPayNeedParamsEntity();
                orderPayNeedParamsEntity.orderId = data.data.orderInfo.orderId;
                orderPayNeedParamsEntity.orderSn = data.data.orderInfo.orderSn;
                orderPayNeedParamsEntity.orderAmount = data.data.orderInfo.orderAmount;
                orderPayNeedParamsEntity.shippingFee = data.data.orderInfo.orderShippingCost;
                orderPayNeedParamsEntity.useCouponCode = data.data.orderInfo.orderCoupon;
                orderPayNeedParamsEntity.payCode = data.data.payName;
                orderPayNeedParamsEntity.isPayFinish = true;
                orderPayNeedParamsEntity.orderGoodsList = data.data.orderInfo.goodsList;
                PayResultNavigator.getInstance().startPayFromFragment(this, data.data.redirectUrl, orderPayNeedParamsEntity, false, false);
            } else if (!data.isSuccess()) {
                handlePayFailure(data.data, data.msg);
            } else {
                // A successful reply missing those parts prefers the nested msg. Example: success
                // with an empty redirectUrl and data.data.msg set shows data.data.msg.
                String errMsg = data.data != null ? data.data.msg : data.msg;
                handlePayFailure(data.data, errMsg);
            }
        } else {
            handlePayFailure(data.data, ResourceUtils.getString(R.string.request_failed));
        }
    }

    public final void trackOrderPay(String orderId) {
        AnalyticsEvents.sendWishEvent(orderId);
    }

    /**
     * A dialog already on screen is kept and not shown again, so repeated sold-out replies leave
     * one dialog. Its positive button cancels the order by id through the presenter, and the
     * negative button only closes it.
     */
    public final void showOrderSoldOut(final String orderId) {
        if (soldOutDialog == null || !soldOutDialog.isShowing()) {
            soldOutDialog = new AlertDialog.Builder(context).setMessage(R.string.text_order_goods_sold_out_msg)
                    .setPositiveButton(R.string.order_pay_dialog_cancel_order, (dialog, which) -> onCancelOrderIdConfirmed(orderId, dialog, which))
                    .setNegativeButton(R.string.dialog_ok, null)
                    .create();
        }
        if (!soldOutDialog.isShowing()) {
            soldOutDialog.show();
        }
    }

    /**
     * There is no OrderBean here, so when the cancel succeeds the row that gets updated is the one
     * at clickPosition, which onItemAction stored when the pay check began.
     */
    private void onCancelOrderIdConfirmed(String orderId, DialogInterface dialog, int which) {
        dialog.dismiss();
        showLoading(false);
        cancelRequest = new CancelOrderRequest(orderId);
        presenter.cancelOrder(cancelRequest);
    }

    /**
     * The toast falls back to request_failed when errMsg is empty. The analytics call reads the
     * bean's orderInfo, and any exception it throws, such as from a null bean, is caught and
     * printed after the toast has already been shown.
     */
    public void handlePayFailure(OrderContinuePayBean resultOrderBean, final String errMsg) {
        if (StringCheckUtils.isEmpty(errMsg)) {
            ToastUtils.showShortToastRes(R.string.request_failed);
        } else {
            ToastUtils.showShortToastText(errMsg);
        }
        try {
            AnalyticsEvents.sendPayEvent(resultOrderBean.orderInfo.orderSn, resultOrderBean.payName, errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before every continue-pay from the list. Success goes on to continuePayOrder with the
     * same bean, code 4403 opens the sold-out dialog, and other failures show the server message
     * or text_pay_order_failed.
     */
    public final void checkOrderStatus(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        String orderId = orderBean.getOrderId();
        JsonResponseCallback<NetResultData> requestCallback = new JsonResponseCallback<NetResultData>(getContext(), true) {
            @Override
            public void onSuccess(NetResultData data) {
                if (data != null) {
                    if (data.isSuccess()) {
                        continuePayOrder(orderBean);
                    } else {
                        if (data.code == 4403) {//商品已售罄
                            showOrderSoldOut(orderId);
                        } else {
                            if (TextFormatUtils.isValidString(data.msg)) {
                                ToastUtils.showShortToastText(data.msg);
                            } else {
                                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                            }
                        }
                    }
                } else {
                    ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                }

            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                ToastUtils.showShortToastRes(R.string.request_failed);
            }
        };

        RequestParam param = new RequestParam();
        param.put("orderId", orderId);
        OrderModel.getInstance().checkOrderBeforePay(param, requestCallback);
    }

    /**
     * A null order is ignored. While a receive dialog is showing, another tap neither builds nor
     * re-shows one, so its OK button still acts on the order it was first built for.
     */
    public final void showConfirmReceiveDialog(final OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        if (receiveDialog == null || !receiveDialog.isShowing()) {
            receiveDialog = new AlertDialog.Builder(context).setMessage(R.string.tips_confirm_order_received)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> onReceiveConfirmed(orderBean, dialog, which))
                    .setNegativeButton(R.string.dialog_not_now, null)
                    .create();
        }
        if (!receiveDialog.isShowing()) {
            receiveDialog.show();
        }
    }

    /**
     * Sends an OrderReceiveRequest through submitOrderAction; onSubmitSuccess or onSubmitFailure
     * ends the loading state started here.
     */
    private void onReceiveConfirmed(OrderBean orderBean, DialogInterface dialog, int which) {
        showLoading(false);
        presenter.submitOrderAction(new OrderReceiveRequest(orderBean.getOrderId()));
    }

    /**
     * Returns true only when a page was requested. When logged out it opens login for result with
     * code 257 and returns false; onActivityResult then reloads on RESULT_OK and finishes the host
     * on any other result.
     */
    @Override
    public boolean startRequest() {
        if (UserManager.getInstance().isLogin()) {
            requestOrderList();
            return true;
        }

        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.putExtra("enter_type", "login_type");
        startActivityForResult(intent, 257);
        return false;
    }

    /**
     * The page number and size come from the base fragment, and the response reaches the observer
     * registered in fetchOrderList.
     */
    public final void requestOrderList() {
        viewModel.loadOrderList(hostActivity, getPage(), getPageSize(), tabKey);
    }

    /**
     * Reads the row at clickPosition, so it relies on onItemAction having just stored it. Goods
     * ids go into goods_id_list as strings; when ListUtils reports the goods list empty, the
     * review page starts without that extra.
     */
    public final void openReview() {
        List<CartGoods> goodsList = adapter.getItem(clickPosition).getGoodsList();
        Intent intent = new Intent(hostActivity, ReviewMainActivity.class);
        if (ListUtils.isNotEmpty(goodsList)) {
            ArrayList<String> goodsIdIntegers = new ArrayList<>();
            for (CartGoods goods : goodsList) {
                goodsIdIntegers.add(goods.goodsId);
            }
            intent.putStringArrayListExtra("goods_id_list", goodsIdIntegers);
        }
        startActivity(intent);
    }

    /**
     * Tab titles are passed on only when the parent fragment is a MyOrdersHomeFragment; otherwise
     * they are dropped.
     */
    public final void notifyOrderTabs(List<OrderTabBean> orderTabList) {
        if (getParentFragment() instanceof MyOrdersHomeFragment) {
            ((MyOrdersHomeFragment) getParentFragment()).updateTabTitles(orderTabList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Ends the loading state from onReceiveConfirmed and shows the server message as given.
     */
    @Override
    public void onSubmitFailure(int code, String message) {
        dismissLoading();
        ToastUtils.showShortToastText(message);
    }

    /**
     * Posts MessageEvent 2 through postEvent; onReceiveMessage reloads the list on that code.
     */
    @Override
    public void onSubmitSuccess(HttpResponse errorResp) {
        dismissLoading();
        postEvent(new MessageEvent(2));
    }

    /**
     * Updates the row in place: status 11, the cancelled label and a zero auto-cancel countdown,
     * then a redraw. The MessageEvent 23 posted afterwards also makes this fragment reload.
     * Example: tapping cancel on row 3 sets clickPosition to 3, and this reads item 3 when the
     * response arrives.
     */
    @Override
    public void onCancelOrderSuccess(HttpResponse resp) {
        dismissLoading();
        OrderBean order = adapter.getItem(clickPosition);
        if (order != null) {
            ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_cancel_order_success));
            order.setOrderStatus(11);
            order.setOrderStatusValue(ResourceUtils.getString(R.string.text_order_cancel));

            order.setAutoCancelCountdown(0L);
            AppLogger.debug("取消成功了++++====>>>orderposition" + clickPosition);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MessageEvent(23));
        }
    }

    /**
     * Uses the server message when present, otherwise text_cancel_order_failed.
     */
    @Override
    public void onCancelOrderFailure(int code, String message) {
        dismissLoading();
        if (StringCheckUtils.isEmpty(message)) {
            ToastUtils.showShortToastRes(R.string.text_cancel_order_failed);
        } else {
            ToastUtils.showShortToastText(message);
        }
    }

    /**
     * Ignored once the fragment is detached; otherwise refreshFirstPage loads again from the first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        if (event == null || !isAdded()) {
            return;
        }
        // 登录成功后再次请求一次数据
        AppLogger.debug("sendRequest(1)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        refreshFirstPage();
    }

    /**
     * Codes 2 and 23 reload at once, code 8 reloads after 1500 ms, and all other codes are
     * ignored. The Handler is created on the main thread because the subscription uses
     * ThreadMode.MAIN, so the delayed reload also runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        if (event == null || !isAdded()) {
            return;
        }
        switch (event.code) {
            case 2:
            case 23:
                reloadData();
                break;
            case 8:
                // 1500ms后再次请求
                new Handler().postDelayed(this::reloadData, 1500);
                break;
        }
    }

    /**
     * Each time the fragment becomes visible, it resets the toolbar title when hosted by a
     * BaseToolbarActivity and calls startRequest, which either reloads or sends a logged-out user
     * to login.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (hostActivity instanceof BaseToolbarActivity) {
                ((BaseToolbarActivity) hostActivity).setTitle(R.string.text_menu_my_orders);
            }

            //  无登录则去登录
            startRequest();
        }
    }

    /**
     * The error-state button is looked up with a null check, so layouts without it still work.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //错误界面的按钮
        View errorButton = view.findViewById(R.id.errorStateButton);
        if (errorButton != null) {
            errorButton.setOnClickListener(v -> openNetworkSettings(v));
        }
        if (getRecyclerView() != null) {
            getRecyclerView().setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.common_list_view_bg));
        }
    }

    /**
     * Code 257 is the login launched by startRequest: RESULT_OK reloads, and any other result
     * finishes the host activity. Code 10086 hands the payment result check to PayResultNavigator.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257) {//登录页返回
            if (resultCode == Activity.RESULT_OK) {
                reloadData();
            } else {
                finishActivity();
            }
        } else if (requestCode == 10086) {
            PayResultNavigator.getInstance().checkPayResult(getActivity(), false);
        }
    }

    /**
     * orderListMod 为true，点击订单列表item跳转详情，然后finish当前view
     *
     * @return 是否未关闭当前页面
     */
    public boolean checkAndFinish() {
        // When list mode is off, or there is no host activity, nothing is finished and true is
        // returned.
        if (isOrderListMod()) {
            Activity parent = getActivity();
            if (parent != null) {
                parent.finish();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCountdownFinished() {
        //倒计时结束更新状态
        refreshFirstPage();
    }
}

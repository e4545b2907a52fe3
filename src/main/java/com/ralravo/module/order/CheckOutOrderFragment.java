/*
 * Runs the checkout screen. It gets a checkout order either from the fragment arguments or from
 * the server, turns it into typed rows for CheckoutAdapter, recomputes the shown total on the
 * device, and submits the order. After submission it goes either to payment or to the order detail
 * screen. The fields addressId, couponCode, notUseCoupon, selectedShipping and selectedPayment are
 * shared: loadCheckoutData and submitOrder read them, and the coupon, address and refresh paths
 * set selectedShipping to null before refetching so that bindOrder picks a fresh default. Child
 * screens report back through onActivityResult, and NamedFlag events from EventBus start the
 * coupon flow.
 */
package com.ralravo.module.order;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.cart.PaymentBeanNew;
import com.ralravo.bean.cart.PointBean;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.order.CheckoutAddressPccEntity;
import com.ralravo.bean.order.CheckoutCouponBean;
import com.ralravo.bean.order.CheckoutCouponPointBean;
import com.ralravo.bean.order.CheckoutOrderBean;
import com.ralravo.bean.order.CouponUsedInfo;
import com.ralravo.bean.order.CreateOrderBean;
import com.ralravo.bean.order.OrderAdapterEntity;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.bean.order.SelectCouponBean;
import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.bot.BotCouponUtils;
import com.ralravo.kt_account.ui.MyGiftCardActivity;
import com.ralravo.kt_beans.GiftCardBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import app.util2.DensityUtils;
import com.ralravo.view.activity.cart.SelectedShippingActivity;
import com.ralravo.view.activity.user.AddressActivity;
import com.ralravo.view.activity.user.EditAddressActivity2;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.dialog.AutoDismissDialog;
import com.ralravo.view.dialog.BottomSelectCouponDialog;
import com.ralravo.view.dialog.OrderCheckoutInvalidDialog;
import com.ralravo.view.dialog.OrderCouponUsedBottomDialog;
import com.ralravo.view.dialog.PaySafeCheckUtils;
import com.fz.okhttp.params.OkRequestParams;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listener.Refreshable;
import app.logging.AppLogger;
import app.order.adapter.CheckoutAdapter;
import app.pay.PayResultNavigator;
import app.service.api.ApiClient;

import analytics.AnalyticsEvents;
import analytics.BoolHolder;
import analytics.ItemCount;
import analytics.MessageEvent;
import analytics.NamedFlag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's action listener for points, PCC and price-help callbacks, and as a
 * Refreshable that reloads checkout data and scrolls to the last row.
 */
public class CheckOutOrderFragment extends YSBaseFragment implements View.OnClickListener, CheckoutAdapter.CheckoutActionListener,Refreshable{

    /**
     * adapterEntities is the list the adapter renders. bindOrder clears and refills this same
     * instance, so the adapter never needs a new list reference.
     */
    public RecyclerView recyclerView;
    public CheckoutAdapter adapter;
    public List<OrderAdapterEntity> adapterEntities = new ArrayList<OrderAdapterEntity>();
    /**
     * 选择的地址ID
     */
    public String addressId = "";

    /**
     * Position of the payment row inside adapterEntities, used to notify only that row after a
     * payment change. For example, if an address row is present, the payment row sits at index 1.
     * bindOrder leaves the previous value in place when no payment list arrives.
     */
    public int giftCardIndex;
    /**
     * Replaced from the order on each bind. findPayment, getGiftCardPaymentId, bindGiftCard and
     * hasGiftCardPayment all scan this list in order.
     */
    public List<PaymentBeanNew> paymentList;
    public ArrayList<GiftCardBean> giftCards;
    /**
     * Latest checkout order from the server or from the arguments. It stays null until the first
     * successful load, and most open and track methods do nothing while it is null.
     */
    public CheckoutOrderBean orderBean = null;
    /**
     * 产品列表
     */
    public List<CartGoods> goodsList = new ArrayList<>();

    /**
     * 优惠券
     */
    public BottomSelectCouponDialog couponDialog = null;
    /**
     * Filled by loadCouponList only on a successful response, and handed to the coupon dialog
     * under "EXTRA_SELECT_COUPON".
     */
    public SelectCouponBean selectedCoupon;
    /**
     * Set by selectPayment. It is null when the list is empty or has no entry of the requested
     * kind.
     */
    public PaymentBeanNew selectedPayment;
    /**
     * Sent with every checkout request and order submission. When the server returns a coupon,
     * bindOrder overwrites this with the server's code.
     */
    public String couponCode;

    /**
     * collectGoodsInfo appends to these three builders on every bindOrder call, writing
     * comma-terminated values.
     */
    public StringBuilder goodsSnBuilder = new StringBuilder();
    public StringBuilder goodsPriceBuilder = new StringBuilder();
    public StringBuilder goodsNumBuilder = new StringBuilder();

    /**
     * Set by refresh and read once by bindOrder, which scrolls to the last row and then clears it.
     */
    public boolean scrollToEnd = false;

    /**
     *  是否直接支付
     */
    public boolean isQuick = false;
    /**
     * Sent as "expToken" on checkout and submit requests only when isQuick is true.
     */
    public String quickPayToken;

    /**
     * updatePlaceOrderState sets its enabled state. Its clickable state is turned off in
     * onPlaceOrderClick and turned back on in the submit callback's onComplete.
     */
    public TextView placeOrderButton;

    public ConstraintLayout bottomLayout;
    public TextView couponTextView;

    /**
     * Shows the grand total text that recalculateTotal produces.
     */
    public CurrencyTextView totalView;
    /**
     * Server total from the last bind. recalculateTotal copies discount, insurance, coupon saving
     * and VAT data from it, and uses it to decide whether VAT is shown.
     */
    public CheckOutTotalPrice totalPrice;

    /**
     * While this is true, scheduleHint posts the coupon hint and then clears it. The dialog's
     * dismiss-request path sets it to true again before clearing the coupon.
     */
    public boolean hintPending = true;

    /**
     * All address screens share this request code, so every address result goes through the same
     * onActivityResult branch.
     */
    public static final int REQUEST_CODE_SELECTED_ADDRESS = 274;
    private static final int REQUEST_CODE_SELECTED_SHIPPING = 275;
    private static final int REQUEST_CODE_SELECT_GIFT_CARD = 277;


    /** 是否是优惠券点击应用的优惠券  */
    public boolean couponApplyFlow = false;

    /**
     * 操作来源
     */
    public int couponOperateType = 12;
    /**
     * Set by bindOrder to the server coupon's codeMsg, or "" when there is no coupon, and passed
     * to the coupon dialog.
     */
    public String couponMsg;
    /**
     * Sent to the server inverted: true goes out as notUseCoupon=0 and false as 1. It is also
     * passed to the coupon dialog under "isUseCoupon".
     */
    public boolean notUseCoupon = false;

    /** 是否选中保险费 */
    public boolean useInsurance = true;

    /** 使用积分数 */
    public double usePointAmount = 0;

    /**
     * bindOrder keeps this selection across binds only while a shipping entry with the same id is
     * still offered. Refetch paths set it to null so that a default is chosen again.
     */
    public ShippingBean selectedShipping;

    public OrderCheckoutInvalidDialog invalidGoodsDialog;
    /**
     * Created lazily by onPriceHelpClick and reused afterwards.
     */
    public OrderCouponUsedBottomDialog couponUsedDialog;

    /**
     * Passed through to the payment flow as transmitBtsBean.
     */
    public CommonBtsBean btsBean;
    /**
     * Set from a NamedFlag event and consumed by handleCouponResult, which plays the one-time
     * coupon highlight and then resets it.
     */
    public boolean applyCouponPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * dismissAllowingStateLoss is used because by destruction time the instance state may already
     * be saved, and a plain dismiss would throw then.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (couponDialog != null && couponDialog.getDialog() != null) {
            if (couponDialog.getDialog().isShowing()) {
                couponDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_out_order;
    }

    /**
     * Reads the launch arguments first, because the initial load depends on them: with a passed-in
     * order the screen binds at once, and without one it fetches the order. Note that the int read
     * under "COUPON_MSG" is stored as couponOperateType, with 12 as the default.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Bundle arguments=getArguments();
        if(arguments!=null) {
            addressId = arguments.getString("addressId");
            orderBean = (CheckoutOrderBean)arguments.getSerializable("EXTRA_ORDER_CREATRE_BEAN");
            isQuick = arguments.getBoolean("is_quick");
            quickPayToken = arguments.getString("quickPayToken");
            btsBean=(CommonBtsBean)arguments.getSerializable("param_bts");
            couponCode = arguments.getString("COUPON_CODE");
            couponOperateType = arguments.getInt("COUPON_MSG", 12);
        }
        recyclerView = (RecyclerView) findViewByIdSafe(R.id.recycler_view);
        // Vertical scrolling is forced on by overriding canScrollVertically.
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        bottomLayout = (ConstraintLayout) findViewByIdSafe(R.id.csl_bottom);
        couponTextView = (TextView) findViewByIdSafe(R.id.d_bot_coupon);
        placeOrderButton = (TextView) findViewByIdSafe(R.id.tv_place_order);
        placeOrderButton.setBackgroundResource(R.drawable.btn_cart_check_out_selector);
        placeOrderButton.setOnClickListener(this);
        totalView = (CurrencyTextView) findViewByIdSafe(R.id.bottom_total_view);

        adapter = new CheckoutAdapter(this, adapterEntities);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // A preloaded order skips the checkout request and only refreshes the coupon list. Without
        // one, a full load with the loading indicator is started.
        if(orderBean!=null){

            stateView.showContent();
            bindOrder(orderBean);

            loadCouponList(false);
        }else{
            //Retrieve order
            loadCheckoutData(true,0);
        } 

        // Created up front. dismissCouponDialog may later drop it, and showCouponSelector creates
        // a new one when needed.
        couponDialog = new BottomSelectCouponDialog();

        findViewByIdSafe(R.id.errorStateButton).setOnClickListener(v->onErrorStateClick(v));
        // Child-view clicks inside rows are routed to the payment selection logic.
        adapter.setOnItemChildClickListener((listAdapter, view, position) -> {
            onPaymentItemClick(listAdapter,view,position);
        });

    }



    /**
     * Builds the checkout request from the shared selection fields and sends it either to the
     * cart-summary endpoint (quick pay) or to the checkout endpoint, both with the same callback.
     * requestSource is passed through as given: refresh sends 1 and every other caller sends 0.
     * Without a network connection it only shows the no-network state. An exception while building
     * the request is printed and the request is dropped.
     */
    public void loadCheckoutData(boolean isShowLoading, int requestSource) {
        if(NetworkUtils.checkNetworkAvailable(true)) {
            try {
                RequestParam requestParams = new RequestParam();

                requestParams.put("addressId", addressId);
                requestParams.put("couponCode", couponCode);
                requestParams.put("notUseCoupon", notUseCoupon? 0 : 1);

                requestParams.put("requestSource",requestSource);

                // 高级购物车政策
                requestParams.put("cartPolicy","1");

                // The success handler runs bindOrder first, so any coupon or hint work below sees
                // the freshly bound order and rows.
                JsonResponseCallback<NetResultData<CheckoutOrderBean>> callback =
                        new JsonResponseCallback<NetResultData<CheckoutOrderBean>>(getActivity(), isShowLoading) {
                    @Override
                    public void onSuccess(NetResultData<CheckoutOrderBean> checkoutOrderBeanNetResultData) {
                        // The content state is shown even for failed responses. Failures are then
                        // reported through the coupon dialog or handleOrderError.
                        stateView.showContent();
                        if (checkoutOrderBeanNetResultData != null) {
                            if (checkoutOrderBeanNetResultData.isSuccess()) {
                                orderBean = checkoutOrderBeanNetResultData.data;
                                bindOrder(orderBean);

                                loadCouponList(false);

                                // A successful apply coming from the coupon dialog closes that
                                // dialog. bindOrder has already called scheduleHint by this point,
                                // so hintPending is false whenever bindOrder ran to its end, and
                                // the server message is shown as a toast.
                                if (couponApplyFlow) {
                                    onFinish();
                                    if (!hintPending)
                                        ToastUtils.showLongToastText(checkoutOrderBeanNetResultData.msg);
                                    dismissCouponDialog();
                                    couponApplyFlow = false;
                                }
                                handleCouponResult();
                                scheduleHint();

                            } else {

                                // A failed apply from the dialog shows its error inside the
                                // dialog. Every other failure goes to handleOrderError. The flag
                                // is reset in both cases so a later fetch is not treated as a
                                // dialog apply.
                                if (couponApplyFlow && couponDialog != null) {
                                    // 应用优惠券失败，显示对话框错误
                                    couponDialog.showApplyError(checkoutOrderBeanNetResultData.msg);

                                } else {
                                    handleOrderError(checkoutOrderBeanNetResultData.code, checkoutOrderBeanNetResultData.msg);
                                }
                                couponApplyFlow = false;
                            }
                        }

                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        stateView.showError();
                    }
                };

                // Quick pay needs the token and uses the cart summary call instead of the checkout
                // call.
                if (isQuick) {
                    requestParams.put("expToken", quickPayToken);
                    CartManager.getInstance().fetchCartSummary(requestParams, callback);
                } else {

                    OrderModel.getInstance().requestCheckoutData(requestParams, callback);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{

            stateView.showNoNetwork();
        }
    }



    /**
     * Fetches the coupon selection asynchronously: the request runs on the io scheduler and the
     * result is handled on the main thread. Only a successful response replaces selectedCoupon;
     * errors keep the previous value. After each bind it is called with isShowLoading false, so it
     * runs without a loading indicator.
     */
    @SuppressLint("AutoDispose")
    public void loadCouponList(boolean isShowLoading){

        try {
            // The coupon request carries no parameters of its own.
            OkRequestParams requestParams = new RequestParam();
            ApiClient.getService()
                    .getSelectCoupons(requestParams.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResponseCallback<NetResultData<SelectCouponBean>>(getActivity(), isShowLoading) {
                        @Override
                        public void onSuccess(NetResultData<SelectCouponBean> netResult) {

                            if (netResult.isSuccess()) {
                                selectedCoupon = netResult.data;
                            }
                        }

                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     * */
    public final void bindOrder(CheckoutOrderBean orderBean) {
        if (orderBean == null) {
            finishActivity();
            return;
        }

        this.orderBean = orderBean;
        // A server request to add an address opens the address editor but does not stop the bind.
        if (orderBean.needAddAddress == 1) {
            openAddressEdit();
        }
        // CheckoutOrder的转换
        List<OrderAdapterEntity> list = new LinkedList<>();
        AddressBean address = orderBean.userAddress;
        if (address != null) {
            CheckoutAddressPccEntity addressBean = new CheckoutAddressPccEntity();
            addressBean.addressBean = address;
            addressBean.pccConfig = orderBean.pccConfig;
            list.add(createEntity(1, addressBean));
        }

        giftCards = orderBean.giftCardList;
        paymentList = orderBean.paymentList;
        // The default payment is the first non-gift-card entry. No row update is requested here
        // because the whole list is republished below.
        if (paymentList != null && paymentList.size() > 0) {
            // 支付方式列表, 获取默认支付方式
            selectPayment(PayWay.ONLINE, false);
            OrderAdapterEntity paymentEntity = createEntity(3, paymentList);
            list.add(paymentEntity);
            giftCardIndex = list.indexOf(paymentEntity);
        } else {
            // Without payments there is no payment row, and giftCardIndex keeps its old value.
            showNoticeDialog(ResourceUtils.getString(R.string.text_payment_not_available));
        }

        ArrayList<ShippingBean> shippingList = orderBean.shippingList;
        if (shippingList != null && shippingList.size() > 0) {
            // A user-picked shipping survives a rebind only if its id is still in the new list.
            // Otherwise pickDefaultShipping chooses one.
            if (selectedShipping == null || !containsShipping(shippingList, selectedShipping)) {
                pickDefaultShipping(shippingList);
            }
            list.add(createEntity(4, selectedShipping));

        } else {
            // With no shipping options the selection is cleared. The delivery notice is shown only
            // when payments exist, so an order lacking both shows just the payment notice.
            selectedShipping = null;
            if (paymentList != null && paymentList.size() > 0) {
                showNoticeDialog(ResourceUtils.getString(R.string.text_delivery_not_available));
            }
        }

        // The coupon/points row is always added, even when it carries neither a coupon nor points.
        // When the server sends no coupon, couponCode keeps its previous value.
        CheckoutCouponPointBean couponBean = new CheckoutCouponPointBean();
        CheckoutCouponBean couponEntity = orderBean.coupon;
        if (couponEntity != null) {
            couponBean.coupon = couponEntity;
            couponCode = couponEntity.code;

        }

        couponMsg = couponEntity == null ? "" : couponEntity.codeMsg;

        PointBean pointEntity = orderBean.pointInfo;
        // Points are attached only when the server marks them available with 1.
        if (pointEntity != null && pointEntity.available == 1) {
            couponBean.pointBean = pointEntity;
        }

        list.add(createEntity(5, couponBean));



        // Goods arrive grouped. All groups are flattened into goodsList, and null groups are
        // skipped. A null or empty server list leaves goodsList as it was.
        List<UsableGoodsBean> goodsEntities = orderBean.goodsList;
        if (goodsEntities != null && goodsEntities.size() > 0) {
            int size = goodsEntities.size();
            if (goodsList != null) {
                goodsList.clear();
            } else {
                goodsList = new ArrayList<>();
            }

            for (int i = 0; i < size; i++) {
                UsableGoodsBean usableGoodsBean = goodsEntities.get(i);
                if (usableGoodsBean != null) {
                    goodsList.addAll(usableGoodsBean.goodsList);
                }
            }

            // A single item gets its own row type (15) instead of the list row (2).
            if (goodsList.size() == 1) {
                list.add(createEntity(15, goodsList.get(0)));
            } else {
                list.add(createEntity(2, goodsList));
            }
        }

        // totalPrice is replaced even with null, which then disables the server-sourced parts in
        // recalculateTotal. The total row is added only when a total exists.
        CheckOutTotalPrice totalEntity = orderBean.total;
        totalPrice = totalEntity;
        // 产品总价
        if (totalEntity != null){
            list.add(createEntity(6, totalEntity));
        }
        recalculateTotal(true);

        CouponUsedInfo couponUsedInfo = orderBean.couponUsedInfo;
        // The price help icon appears only when the coupon-used info lists goods, which is also
        // the data onPriceHelpClick shows.
        boolean showCouponIcon = couponUsedInfo != null && ListUtils.isNotEmpty(couponUsedInfo.goods_list);
        if (adapter != null) {
            adapter.setShowHelpIcon(showCouponIcon);
            adapterEntities.clear();
            adapterEntities.addAll(list);
            adapter.notifyDataSetChanged();

            // The scroll targets the last row and the flag is cleared, so only the bind right
            // after refresh scrolls.
            if (scrollToEnd) {
                recyclerView.scrollToPosition(adapterEntities.size() - 1);
                scrollToEnd = false;
            }
        }
        // Tracking runs after selectPayment, so trackCheckoutStep can include the chosen pay code.
        scheduleHint();
        trackCheckoutStep(1);
        collectGoodsInfo();

    }

    /**
     * Wraps a value with its row type. The type number decides how CheckoutAdapter draws the row.
     */
    public <T> OrderAdapterEntity<T> createEntity(int type, T obj) {
        OrderAdapterEntity<T> entity = new OrderAdapterEntity<>();
        entity.type = type;
        entity.value = obj;
        return entity;
    }

    /**
     * With update set to true, only the payment row is redrawn. bindOrder passes false because it
     * republishes the whole list. The place-order state is recomputed in both cases because the
     * gift card balance check depends on the selection.
     */
    public final void selectPayment(PayWay way, boolean update) {
        selectedPayment = findPayment(way);
        if (adapter != null) {
            adapter.setPayWay(way);
            if (update) {
                adapter.notifyItemChanged(giftCardIndex);
            }
        }
        updatePlaceOrderState();
    }

    /**
     * Returns the first entry in list order that matches the requested kind. ONLINE accepts any
     * non-gift-card entry. For example, for the list [gift card, card A, card B], ONLINE returns
     * card A and GIFT_CARD returns the gift card. It returns null when nothing matches.
     */
    public final PaymentBeanNew findPayment(PayWay way) {
        if (ListUtils.isNotEmpty(paymentList)) {
            for (PaymentBeanNew payment : paymentList) {
                if (way == PayWay.ONLINE && !payment.isGiftCardPayment()) {
                    return payment;
                } else if (way == PayWay.GIFT_CARD && payment.isGiftCardPayment()) {
                    return payment;
                }
            }
        }
        return null;
    }

    public ShippingBean getSelectedShipping() {
        return selectedShipping;
    }

    /**
     * Id of the first gift-card payment, or null. It is sent to the gift card list as
     * "current_id".
     */
    public final String getGiftCardPaymentId() {
        if (TextFormatUtils.isNotEmpty(paymentList)) {
            for (PaymentBeanNew payment : paymentList) {
                if (payment.isGiftCardPayment()) {
                    return payment.getId();
                }
            }
        }
        return null;
    }

    /**
     * Precondition: the list is non-empty, which the caller checks. It takes the first entry with
     * recommend == 1. The fallback to index 0 applies only when selectedShipping is still null
     * after the loop.
     */
    public final void pickDefaultShipping(ArrayList<ShippingBean> list) {
        for (ShippingBean entity : list) {
            if (entity.recommend == 1) {
                selectedShipping = entity;
                break;
            }
        }
        if (selectedShipping == null) {
            selectedShipping = list.get(0);
        }
    }

    /**
     * The address bean is attached only when one is given.
     */
    public void openEditAddressPage(AddressBean addressBean) {
        Intent intent = new Intent(getActivity(), EditAddressActivity2.class);
        if (addressBean != null) {
            intent.putExtra("addressBean", (Parcelable) addressBean);
        }
        this.startActivityForResult(intent, REQUEST_CODE_SELECTED_ADDRESS);
    }

    /**
     * "ADDRESS_ID" and "FORM_CHECK_OUT" are added only when a current address is given.
     */
    public void openAddressList(AddressBean addressBean, int operate) {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("OPERATE_STATUS", operate);
        if (addressBean != null) {
            intent.putExtra("ADDRESS_ID", addressBean.getAddressId());
            intent.putExtra("FORM_CHECK_OUT", true);
        }
        this.startActivityForResult(intent, REQUEST_CODE_SELECTED_ADDRESS);
    }

    /**
     * Does nothing until an order is loaded. The card list is attached only when it is non-empty.
     */
    public void openGiftCardList() {
        if (orderBean != null ) {
            Intent intent = new Intent(getActivity(), MyGiftCardActivity.class);
            intent.putExtra("from_checkout", true);
            intent.putExtra("current_id", getGiftCardPaymentId());
            if (TextFormatUtils.isNotEmpty(giftCards)) {
                intent.putExtra("list_bean", giftCards);
            }
            startActivityForResult(intent, REQUEST_CODE_SELECT_GIFT_CARD);
        }
    }

    /**
     * The parameter shadows the selectedShipping field. The selector opens only when the order
     * offers at least one shipping option.
     */
    public void openShippingSelector(ShippingBean selectedShipping) {

        if (orderBean != null) {
            ArrayList<ShippingBean> list = orderBean.shippingList;
            if (list != null && list.size() > 0) {
                Intent intent = new Intent(getActivity(), SelectedShippingActivity.class);
                intent.putExtra("SELECTED_ITEM", (Parcelable) selectedShipping);
                intent.putParcelableArrayListExtra("SHIPPING_DATA", orderBean.shippingList);
                startActivityForResult(intent, REQUEST_CODE_SELECTED_SHIPPING);
            }
        }

    }

    /**
     * Opens the address editor on the order's current address, which may be null, and reports back
     * through the address request code.
     */
    public final void openAddressEdit() {
        if (orderBean != null) {
            Intent intent = new Intent(hostActivity, EditAddressActivity2.class);
            intent.putExtra("addressBean", (Parcelable) orderBean.userAddress);
            startActivityForResult(intent, REQUEST_CODE_SELECTED_ADDRESS);
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancel leaves the screen unchanged. A shipping choice
     * rebinds the current order locally with no server call. An address result fetches the order
     * again after clearing the shipping choice. Request code 10086 hands over to the pay result
     * check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    PayResultNavigator.getInstance().checkPayResult(getActivity(), true);
                    break;
                case REQUEST_CODE_SELECTED_SHIPPING:
                    selectedShipping = data.getParcelableExtra("SELECTED_ITEM");
                    // The chosen entry comes from the same shippingList, so containsShipping keeps
                    // it during the rebind.
                    bindOrder(orderBean);
                    break;
                case REQUEST_CODE_SELECTED_ADDRESS:
                    // A result carrying "is_login" true closes the checkout instead of reloading.
                    boolean isLogin = data.getBooleanExtra("is_login", false);
                    if (isLogin) {
                        finishActivity();
                        return;
                    }
                    AddressBean addressBean = data.getParcelableExtra("addressBean");
                    String addId = data.getStringExtra("addressId");
                    // The id from the returned bean wins. The plain "addressId" extra is used only
                    // when no bean came back.
                    if (addressBean == null) {
                        addressId = addId;
                    } else addressId = addressBean.getAddressId();
                    selectedShipping = null;
                    loadCheckoutData(false,0);
                    break;
                case REQUEST_CODE_SELECT_GIFT_CARD:
                    bindGiftCard((GiftCardBean) data.getParcelableExtra("result"));
                    break;
            }
        }
    }

    /**
     * Copies the chosen card's id, number and balance onto every gift-card payment entry, then
     * selects gift card payment and redraws its row. A null card or empty payment list changes
     * nothing.
     */
    public final void bindGiftCard(GiftCardBean bean) {
        if (bean == null || TextFormatUtils.isEmpty(paymentList)) {
            return;
        }
        for (PaymentBeanNew p : paymentList){
            if (p.isGiftCardPayment()) {
                p.setId(bean.getId());
                p.setCardNo(bean.getCardNo());
                p.setBalance(bean.getBalance());
            }
        }
        selectPayment(PayWay.GIFT_CARD, true);
    }

    public final boolean isGiftCardPaymentSelected() {
        return selectedPayment != null && selectedPayment.isGiftCardPayment();
    }

    /**
     * Builds a new total from the current goods, points, insurance flag and shipping price, copies
     * the server-only parts, adds VAT when shown, and applies the exchange rate. Points are worth
     * spendPoint * 0.02, so 500 points take 10.0 off. Requires adapter to be set. The result
     * becomes adapter.totalPrice, which updatePlaceOrderState and updateGoodsTotal read.
     */
    public void recalculateTotal(boolean update) {
        if (orderBean == null) {
            return;
        }

        CheckOutTotalPrice totalEntity = new CheckOutTotalPrice();
        totalEntity.calculationGoodsTotalPrice(goodsList);
        PointBean point = orderBean.pointInfo;
        double pointAmount = 0;
        if (adapter.isPointsUsed() && point != null) {
            // 使用了积分
            pointAmount = point.spendPoint * 0.02;
        }
        totalEntity.setPointsTotalPrice(pointAmount);
        totalEntity.setShippingInsuranceEnable(useInsurance);
        totalEntity.setShippingCostPrice((selectedShipping == null) ? 0 : selectedShipping.getShipPrice());
        // Only goods, points and shipping are recomputed here. Discount, insurance, coupon saving
        // and VAT info are copied from the server total kept in totalPrice, when bindOrder has
        // one.
        if (totalPrice != null) {
            totalEntity.setTotalDiscount(totalPrice.totalDiscount);
            totalEntity.setInsurance(totalPrice.insurance);
            totalEntity.setCouponPrice(totalPrice.couponSaving);
            totalEntity.setVatInfo(totalPrice.vatInfo);
        }

        double totalPriceUsd = totalEntity.calculationOrderUsdTotalPrice();

        // 判断vat是否显示
        boolean isVatShow = totalPrice != null && adapter.shouldShowVat(totalPrice);
        if (isVatShow) {
            BigDecimal amountUsd = new BigDecimal(String.valueOf(totalPriceUsd));
            BigDecimal vatPrice = amountUsd.multiply(new BigDecimal(String.valueOf(totalPrice.vatInfo.tax_rate))).setScale(2, BigDecimal.ROUND_HALF_UP);
            totalEntity.setVatPrice(vatPrice.doubleValue());
        }

        ExchangeRateManager.getInstance().calculateCheckoutTotal(totalEntity);
        CheckOutTotalPrice.ShowCheckoutTotalPrice showTotalPrice = totalEntity.showCheckoutTotalPrice;
        adapter.totalPrice = totalEntity;
        updateTotalText(showTotalPrice.getShowGrandTotalPrice(), update);
        // When the list is not fully redrawn, the gift card row is still refreshed, because the
        // place-order state below compares its balance with the new total.
        if (isGiftCardPaymentSelected() && !update) {
            adapter.notifyItemChanged(giftCardIndex);
        }

        updatePlaceOrderState();
    }

    /**
     * The button is disabled only when gift card payment is selected and its balance is below the
     * USD total. For example, a balance of 20 against a total of 25.5 disables it. Every other
     * case enables it.
     */
    public final void updatePlaceOrderState() {
        if (isGiftCardPaymentSelected() && selectedPayment.getBalance() < adapter.totalPrice.getTotalOrderUsdAmount()) {
            placeOrderButton.setEnabled(false);
        } else {
            placeOrderButton.setEnabled(true);
        }
    }

    /**
     * With update set to true, the whole list is redrawn, not only the bottom total text.
     */
    public final void updateTotalText(String text, boolean update) {
        totalView.setText(text);
        if (update) {
            adapter.notifyDataSetChanged();
        }
    }


    public enum PayWay {
        ONLINE, GIFT_CARD
    }

    public boolean isUseInsurance() {
        return useInsurance;
    }

    public void setUseInsurance(boolean useInsurance) {
        this.useInsurance = useInsurance;
    }

    public boolean isQuickPay() {
        return isQuick;
    }

    public boolean isNotUseCoupon() {
        return notUseCoupon;
    }

    /**
     * While the RecyclerView is computing layout, the change is ignored entirely and
     * usePointAmount keeps its old value, because notifying the adapter during layout throws.
     * Otherwise the total is recomputed and the last row, which is the totals row when a total
     * exists, is redrawn.
     */
    @Override
    public void onPointsChanged(double pointsAmount, int type) {
        if (!recyclerView.isComputingLayout()) {
            this.usePointAmount = pointsAmount;
            recalculateTotal(false);

            int position = adapter.getItemCount() - 1;
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * Validates the PCC code on the server. Success clears the row's error and failure shows the
     * server message. countryId is sent only when the order has an address.
     */
    @Override
    public void onPccCodeChanged(String pcc) {
        RequestParam requestParams = new RequestParam();
        requestParams.put("pcc", pcc);
        if (orderBean != null && orderBean.userAddress != null) {
            requestParams.put("countryId", orderBean.userAddress.getCountryId());
        }

        JsonResponseCallback<NetResultData<CreateOrderBean>> callback = new JsonResponseCallback<NetResultData<CreateOrderBean>>(getContext(), false) {
            @Override
            public void onSuccess(NetResultData<CreateOrderBean> createOrderBeanNetResultData) {
                if (createOrderBeanNetResultData != null) {
                    if (createOrderBeanNetResultData.isSuccess()) {
                        adapter.setPccErrorMsg("");
                    } else {
                        adapter.setPccErrorMsg(createOrderBeanNetResultData.msg);
                    }
                }
            }
        };
        OrderModel.getInstance().checkPcc(requestParams, callback);
    }

    /**
     * Reuses one dialog instance. It reads orderBean.couponUsedInfo, and the help icon that
     * triggers this callback is enabled by bindOrder.
     */
    @Override
    public void onPriceHelpClick() {
        if (couponUsedDialog == null) {
            couponUsedDialog = new OrderCouponUsedBottomDialog();
        }

        couponUsedDialog.setCouponInfo(orderBean.couponUsedInfo);
        couponUsedDialog.show(getChildFragmentManager(), "coupon");

    }

    /**
     * Returns true only if the dialog was showing. In that case it is dismissed and discarded, so
     * the next showCouponSelector builds a new one.
     */
    public boolean dismissCouponDialog() {
        if (couponDialog != null && couponDialog.isDialogShowing()) {
            couponDialog.dismiss();
            couponDialog = null;
            return true;
        }
        return false;
    }

    /**
     * Works as a toggle: when the dialog is already showing, it is closed and nothing else
     * happens. Otherwise the current coupon state is passed in the arguments and the callbacks are
     * wired. Applying from the dialog passes check false, which marks the dialog flow so that
     * loadCheckoutData closes the dialog on success and shows errors inside it.
     */
    public void showCouponSelector() {

        if (dismissCouponDialog()) {
            return;
        }

        if (couponDialog == null) {
            couponDialog = new BottomSelectCouponDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("COUPON_CODE", couponCode);
        bundle.putString("COUPON_MSG", couponMsg);
        bundle.putString("addressId", addressId);
        bundle.putInt("OPERATE_TYPE", couponOperateType);
        // The key "isUseCoupon" carries the notUseCoupon value as it is.
        bundle.putBoolean("isUseCoupon", notUseCoupon);
        bundle.putSerializable("EXTRA_SELECT_COUPON", selectedCoupon);

        couponDialog.setArguments(bundle);
        couponDialog.show(getChildFragmentManager(), "bottomSelectCouponDialog");
        couponDialog.setCouponListener(new BottomSelectCouponDialog.OnCouponSelectListener() {
            @Override
            public void applyCoupon(String couponCode, boolean isRemoveCoupon, int type) {
                CheckOutOrderFragment.this.applyCoupon(couponCode, isRemoveCoupon, type, false);
            }

            @Override
            public void onCouponCleared() {
                clearCoupon();
            }

            @Override
            public void onDismissRequested() {
                // With no coupon code, the bottom sheet is shown. With a code, the hint is
                // re-armed and the coupon is cleared, which triggers a reload.
                if (NumberUtils.isBlank(couponCode)) {
                    BotCouponUtils.showBottomSheet(hostActivity,false,"popup");

                }else {
                    CheckOutOrderFragment.this.hintPending = true;
                    clearCoupon();
                }
            }
        });
    }

    /**
     * Empties the coupon code, resets notUseCoupon to false, drops the shipping choice so
     * bindOrder picks a default again, and refetches with the loading indicator.
     */
    public final void clearCoupon() {
        couponCode = "";
        selectedShipping = null;
        setNotUseCoupon(false);
        loadCheckoutData(true,0);
    }

    /**
     * Stores the code and operate type and clears the shipping choice before fetching again. check
     * false marks a dialog-driven apply. check true, used by the event path, sends failures to
     * handleOrderError. allow is stored into notUseCoupon, so true sends notUseCoupon=0.
     */
    public final void applyCoupon(String code, boolean allow, int operateType, boolean check) {
        this.couponCode = code;
        this.couponOperateType = operateType;
        this.selectedShipping = null;
        couponApplyFlow = !check;
        setNotUseCoupon(allow);
        loadCheckoutData(true,0);
    }

    /**
     * Clones the current constraints so that only the coupon strip's width changes: 28 dp when
     * shown and 1 dp when collapsed. The change is animated with a delayed transition.
     */
    public final void setBottomCouponMode(boolean isCoupon) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomLayout);

        if (isCoupon) {
            constraintSet.constrainWidth(R.id.d_bot_coupon, DensityUtils.dpToPx(context, 28));
        } else {
            constraintSet.constrainWidth(R.id.d_bot_coupon, DensityUtils.dpToPx(context, 1));
        }

        TransitionManager.beginDelayedTransition(bottomLayout);
        constraintSet.applyTo(bottomLayout);
    }

    private void resetBottomLayout() {
        setBottomCouponMode(false);
    }

    private void showCouponHint() {
        BotCouponUtils.show(hostActivity);
    }

    // Shows the coupon hint once, shortly after the list is laid out
    public final void scheduleHint() {
        // hintPending is cleared at once, so several binds within the 500 ms delay post only one
        // hint.
        if (hintPending) {
            recyclerView.postDelayed(this::showCouponHint, 500L);
            hintPending = false;
        }
    }

    /**
     * A successful response with data resets the cart count to 0, posts the refresh events and
     * tracks the order plus checkout step 2. It then goes to payment when the order code is 0 and
     * to the order detail otherwise. Exceptions in this path are printed and dropped. A failed
     * response only shows its message.
     */
    public void handleCreateOrderResult(NetResultData<CreateOrderBean> response) {

        if (response.isSuccess()) {
            try {
                CreateOrderBean orderBean = response.data;
                if (orderBean != null) {
                    AppLogger.debugFormatted("onCreateOrderSuccess", "创建订单成功 response=" + response);
                    EventBus.getDefault().post(new ItemCount(0));
                    postEvent(new MessageEvent(3));
                    postEvent(new MessageEvent(20));
                    postEvent(new MessageEvent(10));
                    postEvent(new MessageEvent(23));
                    postEvent(new MessageEvent(34));

                    trackOrderCreated(orderBean);
                    trackCheckoutStep(2);
                    if (orderBean.getCode() == 0) {
                        // The quick-payment flag comes from the created order (1 means quick), not
                        // from isQuick.
                        goToPayment(orderBean,orderBean.getIsQuickPayment()==1? true:false);
                        AnalyticsEvents.sendRefreshEvent();
                    } else {
                        openOrderDetail(orderBean.getOrderId());
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            ToastUtils.showShortToastText(response.msg);
        }

    }

    /**
     * The payment flow starts when the order has a redirect URL or gift card payment is selected.
     * Otherwise it opens the order detail. An empty amount is parsed as "0". When called from
     * handleCreateOrderResult, a parse failure is caught there.
     */
    public final void goToPayment(CreateOrderBean orderBean, boolean isQuickPayment) {
        if (orderBean != null) {
            boolean payUsingCard = isGiftCardPaymentSelected();
            if (TextFormatUtils.isValidString(orderBean.getRedirectUrl()) || payUsingCard) {
                OrderPayNeedParamsEntity needParamsEntity = new OrderPayNeedParamsEntity();
                needParamsEntity.orderId = orderBean.getOrderId();
                needParamsEntity.orderSn = orderBean.getOrderSn();
                needParamsEntity.orderAmount = Double.parseDouble(TextFormatUtils.isValidString(orderBean.getOrderAmount()) ? orderBean.getOrderAmount() : "0");
                needParamsEntity.shippingFee = selectedShipping.shipPrice;
                needParamsEntity.useCouponCode = couponCode;

                needParamsEntity.payCode = selectedPayment.getPayName();
                needParamsEntity.isPayFinish = false;
                needParamsEntity.orderGoodsList = goodsList;
                needParamsEntity.transmitBtsBean=btsBean;

                PayResultNavigator.getInstance().startPayFromFragment(this,orderBean.getRedirectUrl(), needParamsEntity, isQuickPayment, payUsingCard);
            } else {
                openOrderDetail(orderBean.getOrderId());
            }
        }
    }

    /**
     * Runs on the main thread. It stores the highlight flag first so that the handleCouponResult
     * call, here or after the reload, can use it. A blank name clears the coupon when notUseCoupon
     * is set, and otherwise plays the result at once. A non-blank name applies that code with
     * operate type 11 outside the dialog flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyCouponEvent(NamedFlag event) {
        applyCouponPending = event.enabled;
        if (NumberUtils.isBlank(event.name)) {
            if (notUseCoupon) {
                clearCoupon();
            } else {
                handleCouponResult();
            }
        } else {
            applyCoupon(event.name, true, 11, true);
        }
    }

    /**
     * Reloads with request source 1, drops the shipping choice and asks bindOrder to scroll to the
     * last row.
     */
    @Override
    public void refresh() {
        scrollToEnd = true;
        selectedShipping = null;
        loadCheckoutData(true,1);
    }
    /**
     * Matches by id only, skipping entries whose id is not a valid string. It returns false when
     * either argument is null.
     */
    public final boolean containsShipping(ArrayList<ShippingBean> shippingList, ShippingBean selectedShipping) {
        boolean hit = false;
        if (shippingList != null && selectedShipping != null) {
            for (ShippingBean b : shippingList) {
                if (!TextFormatUtils.isValidString(b.id)) {
                    continue;
                }
                if (b.id.equals(selectedShipping.id)) {
                    hit = true;
                    break;
                }
            }
        }
        return hit;
    }

    /**
     * Shown only while the activity exists and is not finishing. The OK button just closes the
     * dialog.
     */
    public final void showNoticeDialog(String message){
        if(getActivity()!=null && !getActivity().isFinishing()){
            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        }
    }

    /**
     * Builds the create-order request from the current selections. It sends PCC only when the
     * address row has a PCC config and a non-blank code. usePoint is truncated to int, so 250.7
     * becomes 250. It relies on onPlaceOrderClick having checked that selectedShipping is not
     * null.
     */
    public final void submitOrder() {
        RequestParam params = new RequestParam();
        params.put("addressId", addressId);
        if (adapter.hasPccConfig() && NumberUtils.isNotBlank(adapter.getPccCode())) {
            params.put("pcc", adapter.getPccCode());
        }
        params.put("shipDate", selectedShipping.shipDate);
        params.put("couponCode", couponCode);
        params.put("useInsurance", useInsurance ? 1 : 0);
        params.put("payCode", selectedPayment == null ? "" : selectedPayment.getPayCode());
        if (isGiftCardPaymentSelected()) {
            params.put("cardNo", selectedPayment.getCardNo());
        }
        params.put("useTracking", 0);
        params.put("usePoint", (int) usePointAmount);

        //高级购物车政策
        params.put("cartPolicy","1");


        params.put("shippingId",selectedShipping!=null?selectedShipping.getId():"");

        params.put("currency", ExchangeRateManager.getInstance().getCurrencyCode());
        if (isQuick) {
            params.put("expToken", quickPayToken);
        }

        // On success, quick pay goes straight to handling the result. Normal checkout first shows
        // the pay safety check and handles the result only from its callback.
        JsonResponseCallback<NetResultData<CreateOrderBean>> callback = new JsonResponseCallback<NetResultData<CreateOrderBean>>(getContext(), true) {

            @Override
            public void onSuccess(NetResultData<CreateOrderBean> response) {
                if (response != null) {

                    if (response.isSuccess()) {
                        if (isQuick){
                            handleCreateOrderResult(response);
                        }else {
                            PaySafeCheckUtils.showPaySafeCheck(getChildFragmentManager(), () -> {
                                handleCreateOrderResult(response);
                            });
                        }

                    } else {
                        int code = response.code;

                        // For 4311, a response without data is dropped without a message.
                        // Otherwise the failing goods are listed in a dialog and MessageEvent 34
                        // is posted.
                        if (code == 4311) {

                            if (response.data == null) {
                                return;
                            }
                            invalidGoodsDialog = OrderCheckoutInvalidDialog.newInstance(response.data.getFailGoods());
                            invalidGoodsDialog.setListener(CheckOutOrderFragment.this);
                            invalidGoodsDialog.show(getChildFragmentManager(), "OrderCheckoutInvalidGoods");
                            postEvent(new MessageEvent(34));

                        }else if (code == 4301) {

                            // Finishing is delayed by 1500 ms, so the toast is shown before the
                            // activity closes.
                            postEvent(new BoolHolder(true));
                            ToastUtils.showShortToastRes(R.string.order_checkout_not_available_msg);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishActivity();
                                }
                            },1500L);

                        }else if (code == 4310) {
                            // PCC 校验失败
                            adapter.setPccErrorMsg(response.msg);
                            // Scrolls to the top, where the address row holding the PCC field sits
                            // when an address is present.
                            recyclerView.smoothScrollToPosition(0);

                        }else if (code == 4101) {
                            openAddressEdit();
                            ToastUtils.showShortToastText(response.msg);

                        }else if (TextFormatUtils.isValidString(response.msg)) {
                            ToastUtils.showShortToastText(response.msg);
                        } else {
                            ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                        }
                    }
                } else {
                    ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
                }
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.text_pay_order_failed));
            }

            @Override
            public void onComplete() {
                // Dismisses loading and makes the button clickable again, undoing the
                // setClickable(false) from onPlaceOrderClick.
                super.onComplete();
                dismissLoading();
                placeOrderButton.setClickable(true);
            }
        };

        OrderModel.getInstance().requestWithMarketing(params, callback);
    }
    /**
     * Reports the final total of adapter.totalPrice together with the goods. It does nothing
     * before recalculateTotal has set adapter.totalPrice.
     */
    private void updateGoodsTotal() {
        CheckOutTotalPrice totalEntity = adapter.totalPrice;
        if (totalEntity != null) {
            AnalyticsEvents.sendAmountEvent(totalEntity.finalResultTotalPrice, goodsList);
        }
    }

    /**
     * Finishes the host activity after opening the detail, so going back does not return to
     * checkout.
     */
    public final void openOrderDetail(String orderId) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The category depends on isQuick. The pay name is passed for both pay fields, and shipping
     * price and name fall back to 0 and "" when no shipping is chosen.
     */
    public final void trackOrderCreated(CreateOrderBean orderBean) {
        if (orderBean == null) {
            return;
        }

        String category = "Check Out Pay";
        if (isQuick) {
            category = "PP Quick Pay";
        }

        String payCode = selectedPayment == null ? "" : selectedPayment.getPayName();
        double amount = selectedShipping == null ? 0 : selectedShipping.getShipPrice();
        String shipName = selectedShipping == null ? "" : selectedShipping.getShipName();
        AnalyticsEvents.sendOrderEvent(0, orderBean.getOrderId(), orderBean.getOrderSn(), orderBean.getOrderAmount(), goodsList, payCode, payCode, category, amount, shipName, couponCode, false);
    }

    public final void trackCheckoutItems() {
        AnalyticsEvents.sendCartItemsEvent(goodsList);
    }

    /**
     * Appends each item's sn, price and cart count with a trailing comma. For example, items A1
     * and B2 add "A1," and "B2," to the sn builder. The total event is posted 1000 ms later on the
     * RecyclerView.
     */
    public final void collectGoodsInfo() {
        if (goodsList != null && goodsList.size() > 0) {
            for (NetBaseBean entity : goodsList) {
                if (entity instanceof CartGoods) {
                    CartGoods cartGoods = (CartGoods) entity;
                    goodsSnBuilder.append(cartGoods.getGoodsSn()).append(",");
                    String goodPrice = cartGoods.shopPrice + "";
                    goodsPriceBuilder.append(goodPrice).append(",");
                    String goodNum = cartGoods.getGoodsCartNum() + "";
                    goodsNumBuilder.append(goodNum).append(",");
                }
            }
            try {
                recyclerView.postDelayed(this::updateGoodsTotal, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Step 1, sent from bindOrder, uses sendCheckout. Any other step, such as 2 after order
     * creation, uses sendScreenView. It does nothing without goods. The checkout option is set
     * only for a non-blank pay code, and any exception is printed and dropped.
     */
    public final void trackCheckoutStep(int step) {
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        try {
            ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT);
            // A value representing the checkout step for this action.
            productAction.setCheckoutStep(step);
            String payCode = selectedPayment == null ? "" : selectedPayment.getPayCode();
            // Additional information about this action.
            if (!NumberUtils.isBlank(payCode))
                productAction.setCheckoutOptions(payCode);
            List<Product> products = new ArrayList<>();
            for (CartGoods goods : goodsList) {
                Product product = new Product()
                        .setId(goods.getGoodsSn())
                        .setName(goods.getGoodsName())
                        .setCategory(goods.getCategoryStr())
                        .setPrice(goods.getShopPrice())
                        .setQuantity(goods.getGoodsCartNum());
                products.add(product);
            }


            if (step == 1) {
                EcommerceTracker.getInstance().sendCheckout(getContext(), products, productAction);

            } else {
                EcommerceTracker.getInstance().sendScreenView(getContext(), ResourceUtils.getString(R.string.screen_name_order_checkout), products, productAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns true when any payment with a valid id has getIsMultiple() == 1. onPaymentItemClick
     * uses this to decide whether balance and description taps open the card list.
     */
    public final boolean hasGiftCardPayment() {
        if (ListUtils.isNotEmpty(paymentList)) {
            for (PaymentBeanNew bean : paymentList) {
                if (!TextFormatUtils.isValidString(bean.getId())) {
                    continue;
                }
                if (bean.getIsMultiple() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects goods for discount display. From a group with a positive activity discount, all
     * goods are added. From any other group, only its first goods of type "13" is added. The
     * result is sorted newest first by addTime and cut to 3 items. It returns null unless the
     * server total discount is above 0 or some group matched.
     */
    public ArrayList<CartGoods> getTopDiscountGoods() {
        ArrayList<CartGoods> goods = new ArrayList<>();
        CheckOutTotalPrice total = orderBean.total;
        boolean hasDiscount = total != null && total.getTotalDiscount() > 0;
        if (orderBean != null) {
            for (UsableGoodsBean bean : orderBean.goodsList) {
                if (bean == null || bean.goodsList == null) {
                    continue;
                }
                if (bean.activeInfo != null && NumberUtil.parseDouble(bean.activeInfo.totalDiscount) > 0.0d) {
                    goods.addAll(bean.goodsList);
                    hasDiscount = true;
                } else {
                    for (CartGoods cartGoods : bean.goodsList) {
                        if (cartGoods == null) {
                            continue;
                        }
                        if ("13".equals(cartGoods.goodsType)) {
                            goods.add(cartGoods);
                            hasDiscount = true;
                            break;
                        }
                    }
                }
            }
            Collections.sort(goods, (o1, o2) -> compareByAddTime(o1, o2));
            if (goods.size() > 3) {
                goods = new ArrayList<>(goods.subList(0, 3));
            }
        }
        return hasDiscount ? goods : null;
    }

    /**
     * Compares o2 to o1, so the sort is descending by addTime. addTime must not be null.
     */
    public static int compareByAddTime(CartGoods o1, CartGoods o2) {
        return o2.addTime.compareTo(o1.addTime);
    }

    @Override
    public void onClick(View v) {
        // Checkout-item tracking runs even when onPlaceOrderClick stops at one of its checks.
        if (v.getId() == R.id.tv_place_order) {
            onPlaceOrderClick();
            trackCheckoutItems();
        }
    }

    /**
     * Retries with the loading indicator only when the network check passes.
     */
    private void onErrorStateClick(View v) {
        if(NetworkUtils.checkNetworkAvailable(true)){

            loadCheckoutData(true,0);
        }
    }

    /**
     * The online row selects online payment. Among the gift card views, when hasGiftCardPayment is
     * true, balance and description taps open the card list while name and radio taps select gift
     * card payment. When it is false, all four views select gift card payment.
     */
    private void onPaymentItemClick(BaseQuickAdapter listAdapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.csl_payment_online:
                selectPayment(PayWay.ONLINE, true);
                break;
            case R.id.rb_payment_gift:
            case R.id.tv_gift_balance:
            case R.id.tv_gift_desc:
            case R.id.tv_pay_name_gift:
                if (hasGiftCardPayment()) {
                    if (id != R.id.tv_pay_name_gift && id != R.id.rb_payment_gift) {
                        openGiftCardList();
                        break;
                    }
                    selectPayment(PayWay.GIFT_CARD, true);
                    break;
                }
                selectPayment(PayWay.GIFT_CARD, true);
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order, each stopping the submit: network, login (which opens the login
     * screen), loaded order, available payments, a shipping choice whose id is not "-1", and an
     * address id that is neither "0" nor empty. After the checks pass, it disables the button to
     * block double submits and sends the order.
     */
    public final void onPlaceOrderClick() {
        if (!NetworkUtils.checkNetworkAvailable(true)){
            return;
        }

        if (!UserManager.getInstance().isLogin()){

            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "login_type");
            startActivity(intent);

            return;
        }

        if (orderBean == null) {
            return;
        }

        if (this.orderBean.paymentList == null || this.orderBean.paymentList.size() == 0) {
            showNoticeDialog(ResourceUtils.getString(R.string.text_payment_not_available));
            return;
        }
        if (this.selectedShipping == null || "-1".equals(this.selectedShipping.getId())) {
            showNoticeDialog(ResourceUtils.getString(R.string.text_delivery_not_available));
            return;
        }
        if ("0".equals(addressId) || StringCheckUtils.isEmpty(addressId)) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.text_no_address_id)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(getContext(), AddressActivity.class);
                                intent.putExtra("OPERATE_STATUS", 1);
                                startActivityForResult(intent, REQUEST_CODE_SELECTED_ADDRESS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).create().show();
            return;
        }



        if (orderBean != null) {
            PointBean pointBean = orderBean.pointInfo;
            // The points sent are the full spendPoint when the adapter reports points used, not
            // the amount last passed to onPointsChanged.
            usePointAmount = adapter.isPointsUsed() ? pointBean.spendPoint : 0;
        }
        placeOrderButton.setClickable(false);
        submitOrder();
    }


    /**
     * 处理下单错误码
     */
    public final void handleOrderError(int code, String msg) {
        switch (code) {
            case 4101:
            case 4303:
                //没有地址
                if (getActivity() == null) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_ok, (dialog, which) -> onAddressDialogConfirm(dialog, which))
                        .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> onDialogCancel(dialog, which))
                        .create().show();
                break;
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
            case 4015:
                ToastUtils.showShortToastText(msg);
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
            case 4301:
            case 4302:
            case 4304:
            case 4305:
            case 4306:
            case 4307:
            case 4308:
            case 4309:
                if (getActivity() == null) {
                    return;
                }
                AutoDismissDialog.builder(getActivity(), getChildFragmentManager())
                        .setMessage(msg).setCancelable(false).setDuration(2000).show();

                break;
            default:
                stateView.showNoNetwork();
                break;
        }
    }

    /**
     * Opens the address list with operate status 1, and the result comes back through the shared
     * address request code.
     */
    private void onAddressDialogConfirm(DialogInterface dialog, int which) {

        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("OPERATE_STATUS", 1);
        startActivityForResult(intent, REQUEST_CODE_SELECTED_ADDRESS);

    }

    private void onDialogCancel(DialogInterface dialog, int which) {

        getActivity().finish();

    }


    /**
     * Stores the value unchanged into notUseCoupon, which loadCheckoutData sends inverted.
     */
    public void setNotUseCoupon(boolean isUse) {
        this.notUseCoupon = isUse;
    }

    /**
     * When a highlight is pending, it plays once and clears the flag: it sets the best-discount
     * text, widens the coupon strip, collapses it again after 4000 ms, and shakes the place-order
     * button over 600 ms. The shake frames end at 0, so the button returns to where it started.
     * With nothing pending, the strip is only collapsed.
     */
    public final void handleCouponResult() {
        if (applyCouponPending) {
            applyCouponPending = false;

            BotCouponUtils.INSTANCE.setBestDiscountTextSmall(couponTextView,
                    getString(R.string.r_boot_find_discount_apply, getString(R.string.text_best_discount)));

            setBottomCouponMode(true);
            couponTextView.postDelayed(this::resetBottomLayout, 4000L);

            ObjectAnimator
                    .ofFloat(placeOrderButton, "translationX", -30, 0, 30, 0,-30,0, 30, 0)
                    .setDuration(600)
                    .start();
        } else {
            setBottomCouponMode(false);
        }
    }

}

/*
 * Shows the shopping cart inside its host CartActivity. loadCart fetches the cart, and
 * applyCartData flattens the returned CartListBean into CartListItem rows in the shared cartItems
 * list that CartAdapter draws. applyCartData then refreshes the bottom totals bar, title badge,
 * shipping banner, coupon text and gift banner. Edits such as check-all, attribute changes,
 * deletes, wishlist moves and gift picks each send a request whose reply either carries a new cart
 * back through applyCartData or triggers another loadCart. Checkout runs through login and address
 * screens started for a result. The PayPal quick-pay path runs through browser or transfer
 * activities whose results, or a CartPaypalEvent, end in checkoutWithPaypal.
 */
package com.ralravo.module.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralravo.MyApplication;
import com.ralravo.bean.cart.AddManzengBean;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CartListBean;
import com.ralravo.bean.cart.EditCartGoodBean;
import com.ralravo.bean.cart.ManzengConfig;
import com.ralravo.bean.cart.ManzengDetailBean;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.order.CheckoutOrderBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.product.Sku;
import com.ralravo.bean.response.product.PayPalQuickPayBean;
import com.ralravo.bean.response.product.PayPalQuickPayCheckoutBean;
import com.ralravo.bean.user.UserBean;
import com.ralravo.enums.BannerType;
import com.ralravo.enums.TypeMenuItem;
import com.ralravo.event.CartPaypalEvent;
import com.ralravo.event.EventExchangeCurrent;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.cart.adapter.CartAdapter;
import com.ralravo.module.order.CheckOutOrderActivity;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.product.SelectAttrDialog;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.natives.SecurityImpl;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.cart.PPPaypalTransferActivity;
import com.ralravo.view.activity.product.AddItemActivity;
import com.ralravo.view.activity.product.SimilarProductActivity;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.user.EditAddressActivity2;
import com.ralravo.view.dialog.AutoDismissDialog;
import com.ralravo.view.dialog.CommonDialog;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.ralravo.view.dialog.RegisterCongratsDialog;
import com.ralravo.view.widget.CartGuideView;
import com.ralravo.view.widget.floatview.FloatLayout;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.analytics.tracker.AnalyticsTracker;
import app.core.analytics.tracker.EventTracker;
import app.display.AmountFormatter;
import cart.items.CartListItem;
import analytics.AnalyticsEvents;
import analytics.MessageEvent;
import analytics.HistoryProductEvent;
import analytics.LoginSuccessEvent;
import analytics.BoolHolder;
import glide.GlideHelper;
import app.sku.SkuChangeListener;
import app.common.log.Logger2;
import app.service.api.ApiClient;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.remote.model.UserManager;
import app.core.currency.format.PriceFormatter;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.view.activity.cart.CartActivity;
import decoration.SpaceItemDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.common.util.BannerNavigator;
import collections.CollectionUtils;
import com.ralravo.utils.BrowserUtil;
import com.ralravo.utils.CartPriceUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.TextFormatUtils;
import app.util2.DensityUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberFormatUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import app.core.util.TrackerHolder;

import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import tracking.BranchSession;

/**
 * Cart screen. It flattens a CartListBean into CartListItem rows of these types: 1 topic header, 2
 * usable goods, 3 unusable title, 4 unusable goods, 10 empty-cart row, 11 separator, 16/17
 * recommended header and goods, 18/19 history header and goods. Request codes used: 528
 * registration, 544 address, 560 address during PayPal checkout, 576 PayPal browser, 577 PayPal
 * transfer.
 */
public class CartFragmentNew extends YSBaseFragment implements View.OnClickListener, CartAdapter.CartActionListener {
    /**
     * Gift banner at the top of the list; updateGiftView sets its visibility, label and click
     * target.
     */
    public View freeGiftView;
    public TextView giftTipsView, giftAddView;
    public CurrencyTextView deductionView;
    /**
     * freeShippingLayout stays null until showFreeShipping inflates it, which is why
     * updateShipping checks it for null before touching it.
     */
    public LinearLayout shippingMsgLayout, freeShippingLayout, discountLayout, paypalLayout;
    public TextView freeShippingText;
    public FrameLayout checkoutLayout;
    public TextView checkoutButton, couponView;
    public LinearLayout bottomLayout;
    public CurrencyTextView totalPriceView;
    public TextView bottomShippingText;
    public AppCompatCheckBox checkAllBox;
    /**
     * The first onHiddenChanged(false) skips the reload because onViewCreated has already started
     * one; every later show reloads.
     */
    public boolean isFirstShow = true;
    public RecyclerView recyclerView;
    public CartAdapter cartAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Context context;
    public CartGuideView guideView;
    /**
     * Replaced by the menu type carried in each LoginSuccessEvent; updateCartBadge retitles the
     * host only while this is TO_CART.
     */
    public TypeMenuItem menuType = TypeMenuItem.TO_CART;
    public CartActivity cartListener;
    /**
     * Starts true and is set to false after every loadCart reply, success or not. onResume reloads
     * only when it is false, so once a reply has arrived each later resume reloads. setCartLoaded
     * can change it from outside.
     */
    public boolean cartLoaded = true;
    /**
     * Goods list gathered by onClearClicked. updateCartState sends it as one cart event and clears
     * it when it is non-null, while updateCartGoods and removeAndRefresh reset it to null as their
     * first step.
     */
    public List<CartGoods> pendingDeleteGoods;
    /**
     * The same list object is handed to CartAdapter, so refreshAdapter clears and refills it in
     * place instead of assigning a new list.
     */
    public List<CartListItem> cartItems = new LinkedList<>();

    /**
     * Last cart received from the server. addRecommendGoods, updateTotal, updateShippingTips and
     * the clear-unusable flow all read it, so applyCartData assigns it before building rows.
     */
    public CartListBean cartData;
    /**
     * Set by onGoodsClicked and sent by changeCartGoods, so an attribute change applies to the
     * cart row that opened the dialog.
     */
    public int cartId;
    /**
     * Goods of the single edit in flight; updateCartState reports it once after the server
     * confirms and then clears it.
     */
    public CartGoods currentGoods;
    /**
     * Page label passed to the attribute dialog and to every analytics call that takes a source
     * page.
     */
    public String fromPage = "my_cart";
    public SelectAttrDialog selectAttrDialog;
    /**
     * Guards cartPaypal so that only one CartPaypalEvent is handled; onResume sets it back to
     * false, which re-arms it once per resume.
     */
    public boolean paypalHandled = true;

    /**
     * Set through the BoolHolder event and consumed by scrollToInvalidGoods on the next
     * applyCartData.
     */
    public boolean scrollToInvalid = false;
    /**
     * Written by removeItemAt; deleteCartGoods reads it to decide whether to hold back the list
     * rebuild.
     */
    public boolean itemRemoved = false; // 是否已删除item

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context and cartListener are set only when the host is the CartActivity. Otherwise
        // both stay null, and every call below that passes context receives null.
        if (context instanceof CartActivity) {
            cartListener = (CartActivity) context;
            this.context = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadCart, because the reply handlers use swipeRefreshLayout,
        // recyclerView and cartAdapter, which are set up there.
        setHasOptionsMenu(true);
        initViews();
        loadCart(false, true);
    }

    public boolean isTitleBarVisible() {
        return true;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any pending guide popup is cancelled whether the fragment is being hidden or shown. An
        // already visible guide is dismissed only when hiding, and exceptions here are swallowed
        // so they cannot block the reload below.
        try {
            if (null != recyclerView) {
                recyclerView.removeCallbacks(showGuideRunnable);
            }
            if (guideView != null && hidden) {
                guideView.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hidden) {
            // Refreshes the title from the cached totals first, so the count appears at once while
            // the reload below is still running.
            if (null != cartListener && null != cartData && null != cartData.total) {
                updateCartBadge(cartData.total);
            }
            if (!this.isFirstShow) {
                loadCart(false, false);
            }
            isFirstShow = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        if (null != event) {
            menuType = event.getMenuType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryProductEvent(HistoryProductEvent historyProductEvent) {
        // Rebuilds the rows from the cached cart without a network call. Before the first load
        // cartData is null and applyCartData returns immediately.
        applyCartData(cartData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms cartPaypal for events posted while this screen is in front.
        paypalHandled = false;
        if (!cartLoaded) {
            loadCart(false, false);
        }
    }

    public final void initViews() {
        freeGiftView = findView(R.id.csl_top_free_gift);
        giftTipsView = (TextView) findView(R.id.tv_gift_tips);
        giftAddView = (TextView) findView(R.id.tv_gift_add);
        shippingMsgLayout = (LinearLayout) findView(R.id.ll_button_shipping_msg);
        bottomShippingText = (TextView) findView(R.id.tv_bottom_free_shipping);
        bottomLayout = (LinearLayout) findView(R.id.ll_cart_bottom_view);
        FloatLayout flGift = (FloatLayout) findView(R.id.fl_gift);
        ImageView ivGoodsItem = (ImageView) findView(R.id.iv_gift);
        paypalLayout = (LinearLayout) findView(R.id.ll_paypal);
        paypalLayout.setOnClickListener(this);
        checkoutLayout = (FrameLayout) findView(R.id.fl_cart_checkout);
        checkoutLayout.setOnClickListener(this);
        checkoutButton = (TextView) findView(R.id.btn_cart_buy);
        deductionView = (CurrencyTextView) findView(R.id.tvDeduction);
        discountLayout = (LinearLayout) findView(R.id.rl_discount);
        totalPriceView = (CurrencyTextView) findView(R.id.tvTotalPrice);
        couponView = (TextView) findView(R.id.text_coupon_view);
        LinearLayout linearLayout = (LinearLayout) findView(R.id.ll_total);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        cartAdapter = new CartAdapter(cartItems, this);
        // Moves the discount row below the totals row and pins it to the end edge, dropping its
        // old place beside the total; the totals row loses its vertical centring to match.
        RelativeLayout.LayoutParams discountParams = (RelativeLayout.LayoutParams) discountLayout.getLayoutParams();
        discountParams.removeRule(RelativeLayout.START_OF);
        discountParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        discountParams.addRule(RelativeLayout.BELOW, R.id.ll_total);
        discountParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        discountParams.setLayoutDirection(Gravity.END);
        discountParams.rightMargin = 0;
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        linearLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        // Three-span grid: spanSizeOf lets recommended and history goods (types 17 and 19) take
        // one span each, three to a row, while every other row type fills the whole width.
        WrapGridLayoutManager manager = new WrapGridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        // 添加分隔线
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // 300 ms remove animation; deleteCartGoods waits up to 500 ms after the request starts so
        // this animation can finish before the list is rebuilt.
        itemAnimator.setRemoveDuration(300L);
        recyclerView.setItemAnimator(itemAnimator);
        cartAdapter.setSpanSizeLookup(this::spanSizeOf);
        recyclerView.setAdapter(cartAdapter);
        // Pull-to-refresh reloads without the error toast or loading view; loadCart's onFinish
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::refreshCart);
        View errorStateButton = findView(R.id.errorStateButton);
        errorStateButton.setOnClickListener(this);
        checkAllBox = (AppCompatCheckBox) findView(R.id.tv_checkout);
        checkAllBox.setOnClickListener(this);
    }

    private void refreshCart() {
        core.app.analytics.EventTracker.getInstance().trackEvent(context, "Cart", "Cart - Refresh", "Cart - Refresh Tab", null);
        loadCart(false, false);
    }

    private int spanSizeOf(GridLayoutManager layoutManager, int position) {
        // Example: a row of type 17 returns 1 of the 3 spans, while a type 2 goods row returns
        // getSpanCount(), which is 3.
        int itemType = cartAdapter.getItemViewType(position);
        if (itemType == 17 || itemType == 19) {
            return 1;
        }

        return layoutManager.getSpanCount();
    }

    // true when no cart goods item is checked
    public boolean isFreeShippingMet() {
        // A null list counts as nothing checked. Only usable goods rows (type 2) are examined;
        // unusable rows (type 4) never affect the result.
        if (cartItems == null) {
            return true;
        }
        for (CartListItem item : cartItems) {
            if (item.type == 2 && item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllChecked() {
        // Only type 2 rows count, so a list with none of them, such as the empty-cart layout,
        // reports all checked.
        if (cartItems == null) {
            return true;
        }
        for (CartListItem item : cartItems) {
            if (item.type == 2 && !item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isValidId(String id) {
        // Both an empty id and "0" mean no id, so a numeric manzengId of 0 turned into "0" is
        // treated as absent.
        return StringEmptyUtils.isNotEmpty(id) && !"0".equals(id);
    }

    public final void addGoodsOrManzengItem(String goodsId, String manzengId) {
        // Without a valid manzengId the normal goods detail is fetched; with one, the gift detail
        // is fetched, so the attribute dialog opens in the matching mode.
        if (!isValidId(manzengId)) {
            fetchGoodsDetail(goodsId);
        } else {
            // 加载赠品数据
            fetchManzengDetail(manzengId, goodsId);
        }
    }

    public void loadImage(final String url, ImageView iv, final View iv_bc) {
        try {
            // Uses the application context, so the load is not bound to this fragment's lifecycle;
            // any exception while starting the request is printed and ignored.
            GlideHelper.with(
                    MyApplication.getAppContext()).asDrawable().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // On success the placeholder background behind the image is made transparent.
                    // Returning false leaves Glide to place the drawable into iv as usual.
                    if (iv_bc != null) {
                        iv_bc.setBackgroundResource(R.color.transparent);
                    }
                    return false;
                }
            })
                    .load(url)
                    .into(iv);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void fetchManzengDetail(String manzengId, String goodsId) {
        CartManager.getInstance().fetchManzengDetail(manzengId, goodsId, new DialogNetCallback<NetResultData<ManzengDetailBean>>(context, true) {
            @Override
            public void onNext(NetResultData<ManzengDetailBean> response) {
                if (null != response && response.isSuccess()) {
                    // manzengId is passed on so the attribute dialog opens in gift mode and its
                    // add button calls addManzengToCart.
                    showSelectAttr(response.data.goods, manzengId);
                } else {
                    if (null != response) {
                        response.showError(context);
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
            }


        });
    }

    public final void fetchGoodsDetail(String goodsId) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsId);
        // A null manzengId is passed on below, so the attribute dialog opens in cart mode and its
        // add button changes the attributes of the row in cartId.
        ProductModel.getInstance().requestGoodsDetail(requestParam, new DialogNetCallback<NetResultData<NewProductInfo>>(context, true) {
            @Override
            public void onNext(NetResultData<NewProductInfo> response) {
                if (response.isSuccess()) {
                    if (null != response.data && null != response.data.goods) {
                        showSelectAttr(response.data.goods, null);
                    }
                } else {
                    response.showError(context);
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Lets the loading dialog of this request be closed by tapping outside it.
                LoadingDialogFragment dialog = this.mAlertDialog;
                if (null != dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                }
            }
        });
    }

    @Override
    public void onGoodsClicked(int cartId, String goodsId, String manzengId) {
        // Stored for changeCartGoods, which sends it together with the goods id of the chosen SKU.
        this.cartId = cartId;
        addGoodsOrManzengItem(goodsId, manzengId);
    }

    public final void showSelectAttr(GoodsDetailBean goodsDetailBean, String manzengId) {
        //如果之前弹出的还没有关闭
        if (null != selectAttrDialog && selectAttrDialog.isShowing()) {
            selectAttrDialog.updateGoods(goodsDetailBean);
        } else {
            showSelectAttrDialog(goodsDetailBean, manzengId);
        }
    }

    public final void showSelectAttrDialog(GoodsDetailBean goodsDetailBean, String manzengId) {
        if (goodsDetailBean == null) {
            return;
        }
        // If a dialog is still showing it is closed and no new one is opened on this call.
        if (dismissSelectAttr()) {
            return;
        }
        selectAttrDialog = new SelectAttrDialog();
        Bundle data = new Bundle();
        data.putParcelable("extra_product_data", goodsDetailBean);
        // extra_cart_type is true exactly when there is no valid manzengId, i.e. when the dialog
        // edits an ordinary cart row.
        data.putBoolean("extra_cart_type", !isValidId(manzengId));
        data.putString("from_page", fromPage);
        data.putString("extra_manzeng_id", manzengId);
        selectAttrDialog.setArguments(data);
        selectAttrDialog.show(getFragmentManager(), "select_attr_dialog");
        selectAttrDialog.setSkuChangeListener(new SkuChangeListener() {
            @Override
            public void onSkuChanged(Sku sku) {
                try {
                    String goodsId = sku.getGoodsId();
                    // A SKU change fetches fresh detail for the new goods id; the reply comes back
                    // through showSelectAttr and updates this still-open dialog.
                    addGoodsOrManzengItem(goodsId, sku.getManzengId());
                    EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(context);
                    eventBuilder.setEventName("goods_details_attribute_select");
                    eventBuilder.setItemId(goodsId);
                    eventBuilder.setScreenName("goods_details_attribute_select");
                    eventBuilder.send();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onNumChanged(int amount) {

            }

            @Override
            public void onAddToCart(int type, String goodsId, String manzengGoodsId) {
                // manzengId is captured when the dialog is created, so it decides the add path;
                // manzengGoodsId from the dialog is used only for gifts, goodsId only for
                // attribute changes.
                if (isValidId(manzengId)) {
                    addManzengToCart(manzengId, manzengGoodsId);
                } else {
                    changeCartGoods(goodsId);
                }
                dismissSelectAttr();
            }
        });
    }

    public boolean dismissSelectAttr() {
        // Returns true only when a showing dialog was dismissed; the field is cleared so the next
        // showSelectAttr opens a fresh dialog.
        if (selectAttrDialog != null && selectAttrDialog.isShowing()) {
            selectAttrDialog.dismiss();
            selectAttrDialog = null;
            return true;
        }
        return false;
    }

    public final void addFooterItems(List<CartListItem> itemList) {
        if (null == itemList) {
            return;
        }
        // A separator is added first. Guests get recommended goods from the cart data at once;
        // logged-in users get history goods, which loadRecommend appends to the adapter when its
        // reply arrives.
        itemList.add(createItem(11, null, false));
        if (!UserManager.getInstance().isLogin()) {
            addRecommendGoods(itemList);
        } else {
            loadRecommend();
        }

    }

    public final void updateShipping() {
        if (freeShippingLayout != null) {
            // Needs showFreeShipping to have inflated the banner first. With tips present, the
            // banner is hidden while no usable goods are checked and shown otherwise, and
            // updateShippingTips may then move the text to the bottom bar.
            if (null != cartData && !StringEmptyUtils.isEmpty(cartData.shippingTips)) {
                int visibility = isFreeShippingMet() ? View.GONE : View.VISIBLE;
                freeShippingLayout.setVisibility(visibility);
                // Each setVisibility is followed by the matching VdsAgent call with the same
                // value; keep the pair in step when changing either one.
                VdsAgent.onSetViewVisibility(freeShippingLayout, visibility);
                updateShippingTips();
            } else {
                freeShippingLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(freeShippingLayout, View.GONE);
                bottomShippingText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottomShippingText, View.GONE);
            }
        }
    }

    public final void showFreeShipping() {
        // The message layout is emptied before inflating so that repeated applyCartData calls do
        // not stack copies. freeShippingLayout and freeShippingText are then bound again to the
        // new views.
        shippingMsgLayout.removeAllViews();
        shippingMsgLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(shippingMsgLayout, View.VISIBLE);
        LayoutInflater.from(context).inflate(R.layout.cart_item_free_shipping, shippingMsgLayout);
        freeShippingLayout = (LinearLayout) findView(R.id.ll_free_shipping);
        freeShippingLayout.setOnClickListener(this);
        freeShippingText = (TextView) findView(R.id.free_text_one);
        freeShippingText.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a));
    }

    public final void updateCheckoutButton(CartListBean cartListBean) {
        // The checked-only count, the call with true as the second argument, is the figure
        // payWithPaypal and checkout also use to decide whether anything is selected.
        int itemsCount = CartManager.getInstance().calculateCartNum(cartListBean, false, false);
        int itemsCheckedCount = CartManager.getInstance().calculateCartNum(cartListBean, true, false);
        // With at least one item checked, the button shows that count on the active background;
        // otherwise it shows the no-item text on the grey background.
        if (itemsCheckedCount > 0) {
            if (null != checkoutButton) {
                checkoutButton.setText(ResourceUtils.getFormattedString(R.string.check_out, itemsCheckedCount));
                checkoutLayout.setBackgroundResource(R.drawable.shape_cart_checkout_bg);
            }
        } else {
            if (null != checkoutButton) {
                checkoutButton.setText(ResourceUtils.getString(R.string.check_out_no_item));
                checkoutLayout.setBackgroundResource(R.drawable.shape_cart_grey_checkout_bg);
            }
        }
        if (null != checkoutLayout) {
            checkoutLayout.setEnabled(true);
        }
        // The checkout area is re-enabled on every update and disabled again only when the cart
        // holds no items at all.
        if (0 == itemsCount) {
            checkAllBox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(checkAllBox, View.GONE);
            if (null != checkoutLayout) {
                checkoutLayout.setEnabled(false);
            }
        } else {
            checkAllBox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(checkAllBox, View.GONE);
        }
    }

    public final void showCommonDialog(String content) {
        CommonDialog photoDialog = new CommonDialog();
        photoDialog.setMessage(content);
        // The dialog cannot be closed by tapping outside; only the OK button dismisses it.
        photoDialog.setOutsideCancelable(false);
        photoDialog.setMessageGravity(Gravity.CENTER);
        photoDialog.setMessageColor(ContextCompat.getColor(hostActivity, R.color.color_000000));
        photoDialog.setImageInfo(new CommonDialog.ImageInfo(R.mipmap.ic_warning, DensityUtils.dpToPx(40), DensityUtils.dpToPx(40)));
        photoDialog.setConfirmButton(R.string.text_ok, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                photoDialog.dismiss();
            }
        });
        FragmentManager fm = getFragmentManager();
        photoDialog.show(fm, "rule");
        VdsAgent.showDialogFragment(photoDialog, fm, "rule");
    }


    public final void payWithPaypal() {
        // Stops before any request when no cart has been loaded or no item is checked.
        if (null == cartData) {
            return;
        }
        int itemsCheckedCount = CartManager.getInstance().calculateCartNum(cartData, true, false);
        if (itemsCheckedCount <= 0) {
            ToastUtils.showShortToastRes(R.string.tips_not_selected_product);
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.put("paypalType", "PP_Express");
        JsonResponseCallback<NetResultData<PayPalQuickPayBean>> callback = new JsonResponseCallback<NetResultData<PayPalQuickPayBean>>(context, true) {
            @Override
            public void onSuccess(NetResultData<PayPalQuickPayBean> response) {
                if (null != response && null != response.data && response.isSuccess()) {
                    // A redirect URL containing "paypal=true", together with a non-empty URL from
                    // BrowserUtil, goes to the transfer activity (577) with the quick-pay flag
                    // set. Any other URL opens the in-app browser (576).
                    if (response.data.redirectUrl.contains("paypal=true") && StringEmptyUtils.isNotEmpty(BrowserUtil.getUrl(getContext()))) {
                        MyApplication.getInstance().setPayPalQuickPay(true);
                        Intent intent = new Intent(hostActivity, PPPaypalTransferActivity.class);
                        intent.putExtra("pppaypal_url", response.data.redirectUrl);
                        startActivityForResult(intent, 577);
                    } else {
                        Intent intent = new Intent(hostActivity, BrowserActivity.class);
                        intent.putExtra("WEB_VIEW_URL", response.data.redirectUrl);
                        intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.order_payment));
                        intent.putExtra("CATCH_TITLE", false);
                        intent.putExtra("is_quick_pay", true);
                        startActivityForResult(intent, 576);
                    }
                } else {
                    // A server message is shown as a toast when present; otherwise the response
                    // shows its own error.
                    if (null != response && StringUtils.isNotEmpty(response.msg)) {
                        ToastUtils.showShortToastText(response.msg);
                    } else {
                        response.showError(context);
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                ToastUtils.showShortToastRes(R.string.request_failed);
            }
        };
        // The request runs on the io scheduler and is observed on the main thread, so the callback
        // can start activities and show toasts directly.
        ApiClient.getSearchService().getExpCart(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items the host may already have added, so the cart menu is not
        // duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_carts, menu);
    }

    /**
     * 打开地址
     */
    public final void openAddressPage() {
        Intent intent = new Intent(getActivity(), EditAddressActivity2.class);
        intent.putExtra("OPERATE_STATUS", 1);
        // Request 544 has no branch of its own in onActivityResult; its OK result reaches the
        // final branch, which checks out with the returned or stored address.
        startActivityForResult(intent, 544);
    }

    /**
     * 注册
     */
    public final void openLoginPageRegister() {
        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
        intent.putExtra("enter_type", "register_type");
        intent.putExtra("login_page_type", 2);
        // Request 528: an OK result makes onActivityResult call checkout again, now logged in.
        startActivityForResult(intent, 528);
    }

    public final boolean isLoginPending() {
        // Returns false, so the 528 result reruns checkout unconditionally.
        return false;
    }

    public final void startLoginFlow() {
        openLoginPage();
    }

    public final void checkoutOrLogin() {
        String addressId = UserManager.getInstance().getAddressId();
        // A missing or "0" stored address opens the address editor first; otherwise the checkout
        // request is sent with the stored id.
        if (StringEmptyUtils.isEmpty(addressId) || "0".equals(addressId)) {
            openAddressPage();
        } else {
            checkoutWithAddress(addressId);
        }
    }

    /**
     * login page
     */
    public final void openLoginPage() {
        openLoginPageRegister();
    }


    public final void saveUserInfo(String info) {
        if (StringUtils.isEmpty(info)) {
            return;
        }
        try {
            SecurityImpl security = new SecurityImpl(false);
            // The payload is decrypted with SecurityImpl, parsed as a JSON array into a UserBean,
            // stored field by field and committed before LoginSuccessEvent is posted. Any failure
            // in these steps is printed and nothing after the failing step runs.
            String userInfo = security.decryptValue(info);
            JSONArray obj = new JSONArray(userInfo);
            UserBean bean = new UserBean().parseJsonArrayToObj(obj);
            UserManager.getInstance().setToken(bean.token);
            UserManager.getInstance().setEmail(bean.getEmail());
            UserManager.getInstance().setUserId(bean.userId);
            UserManager.getInstance().setNickName(bean.nickName);
            UserManager.getInstance().setAddressId(bean.addressId);
            UserManager.getInstance().setUser(bean);
            UserManager.getInstance().commit();
            postEvent(new LoginSuccessEvent(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void updateTotal(CartListBean.TotalBean totalBean) {
        // Needs cartData already set. The bottom bar is shown when either goods list has a group;
        // otherwise it is hidden and nothing else is updated.
        if ((null != cartData.unusableGoods && cartData.unusableGoods.size() != 0)
                || (null != cartData.usableGoods && cartData.usableGoods.size() != 0)) {
            bottomLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomLayout, View.GONE);
            return;
        }

        if (null == totalBean) {
            return;
        }
        if (null == discountLayout) {
            return;
        }
        // The discount row shows only for a positive total discount, and the amount is cut down
        // rather than rounded.
        if (null != deductionView && totalBean.totalDiscount > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(discountLayout, View.VISIBLE);
            deductionView.setAmount(totalBean.totalDiscount, RoundingMode.DOWN);
        } else {
            discountLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(discountLayout, View.GONE);
        }

        if (null != totalPriceView) {
            List<CartGoods> list = new ArrayList<>();
            if (StringUtils.isListNotEmpty(cartData.usableGoods)) {
                List<UsableGoodsBean> usableGoods = cartData.usableGoods;
                for (UsableGoodsBean goods : usableGoods) {
                    List<CartGoods> goodsList = goods.goodsList;
                    for (CartGoods cartGoods : goodsList) {
                        // Only checked usable goods without a valid manzengId enter the sum, so
                        // gift rows and unchecked rows add nothing.
                        if (1 == cartGoods.isChecked && !isValidId("" + cartGoods.manzengId)) {
                            list.add(cartGoods);
                        }
                    }
                }
            }
            double origin = CartPriceUtils.sumCartGoodsPrice(list);
            String discountPrice = PriceFormatter.getInstance().formatDiscount(totalBean.totalDiscount, false, RoundingMode.DOWN);
            // Both values go through BigDecimal from their string forms to avoid binary rounding.
            // Example: checked goods worth 30.00 and 19.99 give 49.99; with a discount formatted
            // as 5.00, the shown total is 44.99, rounded up for display.
            BigDecimal minus = new BigDecimal(String.valueOf(origin)).subtract(new BigDecimal(discountPrice));
            String finalPrice = PriceFormatter.getInstance().formatPrice(minus.doubleValue(), RoundingMode.UP);
            totalPriceView.setText(finalPrice);
            if (null != paypalLayout) {
                // The PayPal button is hidden only when the computed total is exactly zero.
                int visibility = minus.doubleValue() == 0 ? View.GONE : View.VISIBLE;
                paypalLayout.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(paypalLayout, visibility);
            }
        }
    }

    public final void updateGiftView(boolean hasScene, boolean scene, ManzengConfig manzengConfig) {
        // The banner needs both the gift flag from the cart and a config. Config type 1 shows the
        // pick label, type 2 the repick label, and any other type shows no label and the alternate
        // arrow.
        boolean show = hasScene && null != manzengConfig;
        int visibility = show ? View.VISIBLE : View.GONE;
        freeGiftView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(freeGiftView, visibility);
        if (show) {
            String tips = TextFormatUtils.replacePlaceholdersWithFields(manzengConfig.msg, manzengConfig, true);
            giftTipsView.setText(Html.fromHtml(tips));
            int res = R.mipmap.icon_arrow_right;
            switch (manzengConfig.type) {
                case 1:
                    giftAddView.setText(R.string.text_pick);
                    break;
                case 2:
                    giftAddView.setText(R.string.text_repick);
                    break;
                default:
                    giftAddView.setText("");
                    res = R.mipmap.icon_gift_arrow_right;
                    break;
            }
            Drawable rightImg = AppCompatResources.getDrawable(context, res);
            // setCompoundDrawablesRelative draws with the bounds already set on the drawable, so
            // they are set to its intrinsic size first.
            rightImg.setBounds(0, 0, rightImg.getIntrinsicWidth(), rightImg.getIntrinsicHeight());
            giftAddView.setCompoundDrawablesRelative(null, null, rightImg, null);
            freeGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    startActivity(new Intent(getHostActivity(CartFragmentNew.this), ManzengActivity.class));
                }
            });
        }
    }


    public final void updateCouponText(CartListBean.RegisterCouponBean registerCouponBean) {
        String couponTex, rate;
        // The coupon line is made visible in both branches. Logged-in users see the rate text only
        // when youhuilv is present and fangshi is "1"; otherwise they see the next-coupon text.
        if (UserManager.getInstance().isLogin()) {
            couponView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(couponView, View.VISIBLE);
            if (null != registerCouponBean && StringUtils.isNotEmpty(registerCouponBean.youhuilv) && "1".equalsIgnoreCase(registerCouponBean.fangshi)) {
                rate = registerCouponBean.youhuilv + "%";
                couponTex = context.getString(R.string.cart_list_new_user_price_msg, rate);
                couponView.setText(Html.fromHtml(couponTex));
            } else {
                rate = context.getString(R.string.cart_coupon_next);
                couponView.setText(rate);
            }
        } else {
            couponView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(couponView, View.VISIBLE);
            // Guests see the stored coupon value, "15%" when none is stored, with a percent sign
            // appended when missing: "20" becomes "20%".
            String couponStr = PreferenceUtils.getString("EXTRA_REGISTER_COUPON_INFO", "15%");
            String coupon = couponStr;
            if (!couponStr.contains("%")) {
                coupon = couponStr + "%";
            }
            couponTex = context.getString(R.string.cart_list_new_user_price_msg, coupon);
            couponView.setText(Html.fromHtml(couponTex));
        }
    }

    /**
     * 添加商品
     */
    public void addGoodsItem(List<CartListItem> itemList, CartGoods goodsBean, int id, boolean highLight) {
        // The highlight flag becomes the row's background flag, and the check state mirrors
        // isChecked == 1 from the server.
        CartListItem item = createItem(id, goodsBean, highLight);
        item.setEnableChecked(true);
        item.setChecked(goodsBean.isChecked == 1);
        itemList.add(item);
    }

    public final void updateManzengBar(boolean hasManzeng, boolean scene) {
    }

    public final void addManzengToCart(String manzengId, String goodsId) {
        // On success the whole cart is reloaded instead of applying a reply.
        DialogNetCallback<NetResultData<AddManzengBean>> callback = new DialogNetCallback<NetResultData<AddManzengBean>>(hostActivity, true) {
            @Override
            public void onNext(NetResultData<AddManzengBean> response) {
                if (response.isSuccess()) {
                    loadCart(false, false);
                } else {
                    // Without a message only a generic toast appears. With reply data, the
                    // "#diffAmount" placeholder in the message is filled from replaceKeyMap before
                    // the message is shown in a warning dialog.
                    if (StringEmptyUtils.isEmpty(response.msg)) {
                        ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                        return;
                    }
                    String msg;
                    if (null == response.data) {
                        msg = response.msg;
                    } else {
                        msg = AmountFormatter.replaceAmountPlaceholder(response.data.replaceKeyMap, "#diffAmount", response.msg, false);
                    }
                    showCommonDialog(msg);
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
            }
        };
        CartManager.getInstance().addManzengToCart(manzengId, goodsId, callback);
    }

    public final void showErrorToast(String msg, boolean showErrorToast) {
        // Shows any message, not only errors, but only when the flag is true.
        if (showErrorToast) {
            ToastUtils.showShortToastText(msg);
        }
    }

    public final void showDataError(NetResultData responseData) {
        if (null != responseData && StringUtils.isNotEmpty(responseData.msg)) {
            ToastUtils.showShortToastText(responseData.msg);
        } else {
            responseData.showError(context);
        }
    }

    /**
     * PayPal Payment Start
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartPaypal(CartPaypalEvent event) {
        if (paypalHandled) return; //如果已经处理，则不再执行
        paypalHandled = true;
        String payerId = event.payerID;
        quickPayToken = event.token;
        // A missing or "0" address is sent as an empty string, the same way the 576 and 2449
        // results handle it.
        String addressId = UserManager.getInstance().getAddressId();
        if (StringEmptyUtils.isEmpty(addressId) || "0".equals(addressId)) {
            addressId = "";
        }
        checkoutWithPaypal(quickPayToken, addressId);
    }

    /**
     * Kept after checkoutWithPaypal starts, so the 560 result, after the user adds an address, can
     * resume checkout with the same token.
     */
    public String quickPayToken;

    public void checkoutWithPaypal(String expToken, String addressId) {
        RequestParam param = new RequestParam();
        param.put("expToken", expToken);
        param.put("addressId", addressId);
        param.put("couponCode", "");
        param.put("notUseCoupon", 0);
        param.put("cartPolicy", "1");
        JsonResponseCallback<NetResultData<PayPalQuickPayCheckoutBean>> callback = new JsonResponseCallback<NetResultData<PayPalQuickPayCheckoutBean>>(context, true) {
            @Override
            public void onSuccess(NetResultData<PayPalQuickPayCheckoutBean> response) {
                if (null != response && null != response.data && response.isSuccess()) {
                    PayPalQuickPayCheckoutBean paypalQuickPayBean = response.data;
                    if (null != paypalQuickPayBean) {
                        int needLogin = paypalQuickPayBean.getNeedLogin();
                        int needAddAddress = paypalQuickPayBean.getNeedAddAddress();
                        String responseData = paypalQuickPayBean.getUserInfo();
                        // The user info is saved before the address branch below, so an account
                        // created by this step already stores its address id when it is read.
                        if (needLogin == 1) {
                            saveUserInfo(responseData);
                        }
                        // When the server asks for an address, the editor opens prefilled with any
                        // address it returned, and its 560 result resumes this checkout.
                        if (needAddAddress == 1) {
                            Intent intent = new Intent(getActivity(), EditAddressActivity2.class);
                            if (null != paypalQuickPayBean.userAddress) {
                                intent.putExtra("addressBean", (Parcelable) paypalQuickPayBean.userAddress);
                            }
                            startActivityForResult(intent, 560);
                        } else {
                            String newAddressId = addressId;
                            // An empty address id is replaced by the stored one, which
                            // saveUserInfo may have just written.
                            if (StringUtils.isEmpty(newAddressId)) {
                                newAddressId = UserManager.getInstance().getAddressId();
                            }
                            CheckOutOrderActivity.startCheckOutQuick(getActivity(), paypalQuickPayBean, newAddressId, true, expToken);
                        }
                    } else {
                        showDataError(response);
                    }
                } else {
                    showDataError(response);
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                ToastUtils.showShortToastRes(R.string.request_failed);
            }


        };
        // The PayPal token, address and cart policy are sent to fetchCartSummary; the reply
        // decides login, address or checkout.
        CartManager.getInstance().fetchCartSummary(param, callback);
    }

    /**
     * PayPal Payment END
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeExchange(EventExchangeCurrent changeEvent) {
        if (null != cartAdapter) {
            // Redraws every row from unchanged data, so prices are formatted again without a
            // reload.
            cartAdapter.notifyDataSetChanged();
        }
    }

    public final void refreshAdapter(List<CartListItem> data) {
        if (cartAdapter != null) {
            // Refilled in place because the adapter holds this same list; without an adapter the
            // rows are not replaced, but the event below is still sent.
            cartItems.clear();
            cartItems.addAll(data);
            if (null != checkAllBox) {
                // The header check box follows isAllChecked, so a list with no usable goods shows
                // it checked.
                if (isAllChecked()) {
                    checkAllBox.setChecked(true);
                } else {
                    checkAllBox.setChecked(false);
                }
            }

            cartAdapter.notifyDataSetChanged();
        }
        // Reports all usable goods numbers, checked or not, with event type 0 on each rebuild.
        AnalyticsEvents.sendTypeEvent(getCheckedGoodsSns(false), 0);
    }

    public final String getCheckedGoodsSns(boolean isChecked) {
        // Builds a comma-terminated list of goodsSn from type 2 rows; e.g. two rows A1 and B2 give
        // "A1,B2,". With isChecked true, only rows whose goods have isChecked == 1 are included.
        StringBuffer buffer = new StringBuffer();
        if (cartItems != null && cartItems.size() != 0) {
            for (CartListItem item : cartItems) {
                if (item.type != 2) {
                    continue;
                }
                CartGoods goods = (CartGoods) item.value;
                if (null == goods) {
                    continue;
                }
                if (isChecked) {
                    if (goods.isChecked == 1) {
                        buffer.append(goods.goodsSn + ",");
                    }
                } else {
                    buffer.append(goods.goodsSn + ",");
                }
            }
        }
        return buffer.toString();
    }

    public final void checkout() {
        if (null == cartData) {
            return;
        }
        // Clears the quick-pay flag, which payWithPaypal sets on the transfer path, before a
        // normal checkout.
        MyApplication.getInstance().setPayPalQuickPay(false);
        int itemsCheckedCount = CartManager.getInstance().calculateCartNum(cartData, true, false);
        if (itemsCheckedCount <= 0) {
            ToastUtils.showShortToastRes(R.string.tips_not_selected_product);
            return;
        }
        // Logged-in users go to the address check. Others go to registration, whose OK result
        // calls checkout again; the tracking calls below run in either case.
        if (UserManager.getInstance().isLogin()) {
            checkoutOrLogin();
        } else {
            startLoginFlow();
        }
        TrackerHolder.getTracker(context).track(ResourceUtils.getString(R.string.fire_cart_check)); //CheckOut总购物车结算
        AnalyticsEvents.sendTypeEvent(getCheckedGoodsSns(true), 1);
    }

    public final void checkoutWithAddress(final String addressId) {
        // Without a network only a toast appears and no request is sent.
        if (NetworkUtils.isNetworkReady()) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("addressId", addressId);
            requestParam.put("cartPolicy", "1");
            JsonResponseCallback<NetResultData<CheckoutOrderBean>> callback = new JsonResponseCallback<NetResultData<CheckoutOrderBean>>(context, true) {
                @Override
                public void onSuccess(NetResultData<CheckoutOrderBean> response) {
                    if (null != response && response.isSuccess()) {
                        CheckoutOrderBean checkoutOrderBean = response.data;
                        if (null != checkoutOrderBean) {
                            // Opens checkout in normal mode, with false and no PayPal token, using
                            // the address id sent in the request.
                            CheckOutOrderActivity.startCheckOutQuick(getActivity(), checkoutOrderBean, addressId, false, null);
                            TrackerHolder.getTracker(context).track(ResourceUtils.getString(R.string.fire_cart_check));
                            app.core.analytics.google.AnalyticsTracker.getInstance().logEvent(hostActivity, "impression_add_cart_success", "impression_add_cart_success", "CartFragment", "1");
                            core.app.analytics.EventTracker.getInstance().trackEvent(context, "impression_add_cart_success", "impression_add_cart_success", "CartFragment", "1");

                        }
                    } else {
                        response.showError(context);
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    super.onError(exception);
                    try {
                        // On failure the exception text is shown in a dialog that cannot be
                        // cancelled and closes itself after 2000 ms; any error showing it is
                        // printed and ignored.
                        AutoDismissDialog.Builder builder = (AutoDismissDialog.Builder) ((AutoDismissDialog.Builder) AutoDismissDialog.builder(hostActivity, getChildFragmentManager())
                                .setMessage(exception.toString())).setCancelable(false);
                        builder.setDuration(2000);
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            CartManager.getInstance().fetchCartGoods(requestParam, callback);
        } else {
            ToastUtils.showShortToastRes(R.string.text_network_error);
        }
    }

    public final void loadRecommend() {
        JsonResponseCallback<NetResultData<List<HistoryBean>>> callback = new JsonResponseCallback<NetResultData<List<HistoryBean>>>(context, false) {
            @Override
            public void onSuccess(NetResultData<List<HistoryBean>> response) {

                List<CartListItem> itemList = new ArrayList<>();
                // A non-empty history list becomes header 18, carrying the count, followed by one
                // type 19 row per entry. Otherwise, and on error, the recommended goods from the
                // cart data are used instead.
                if (response.isSuccess() && null != response.data && response.data.size() > 0) {
                    itemList.add(createItem(18, response.data.size(), false));
                    for (HistoryBean bean : response.data) {
                        itemList.add(createItem(19, bean, false));
                    }
                    saveRecommendHistory(response.data);
                    trackHistoryList(response.data);
                } else {
                    addRecommendGoods(itemList);
                }
                if (null != cartAdapter && null != cartAdapter.getData()) {
                    // Rows are appended to the adapter's data after the list refresh that added
                    // the separator, so they land after the empty-cart rows.
                    cartAdapter.getData().addAll(itemList);
                    cartAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                List<CartListItem> itemList = new ArrayList<>();
                addRecommendGoods(itemList);
                if (null != cartAdapter && null != cartAdapter.getData()) {
                    cartAdapter.getData().addAll(itemList);
                    cartAdapter.notifyDataSetChanged();
                }
            }
        };
        ProductModel.getInstance().fetchHistoryGoods(callback);
    }

    public void trackHistoryList(List<HistoryBean> list) {
        if (null == list || list.size() <= 0) {
            return;
        }
        for (HistoryBean bean : list) {
            // Reports each history entry as a view, not a click.
            trackHistoryItem(false, bean);
        }
    }

    public final void saveRecommendHistory(List<HistoryBean> data) {
        if (null != data && data.size() > 0) {
            AnalyticsEvents.sendListEvent("recommend_cartpage_history", null, data);
        }
    }

    public final void addRecommendGoods(List<CartListItem> itemList) {
        // Reads cartData, which applyCartData assigns before calling addFooterItems. Header 16
        // carries the count, followed by one type 17 row per goods, and each goods also gets
        // impression events named after it.
        if (StringUtils.isListNotEmpty(cartData.recommendCartGoods)) {
            itemList.add(createItem(16, cartData.recommendCartGoods.size(), false));
            for (RecommandProductBean bean : cartData.recommendCartGoods) {
                itemList.add(createItem(17, bean, false));
            }
            saveRecommendCart(cartData.recommendCartGoods);

            for (RecommandProductBean bean : cartData.recommendCartGoods) {
                String screen_name_id = "impression_cart_recommend_" + bean.goodsName;
                app.core.analytics.google.AnalyticsTracker.getInstance().logEvent(context, screen_name_id, screen_name_id, "CartActivity", "1");
                core.app.analytics.EventTracker.getInstance().trackEvent(context, screen_name_id, screen_name_id, "CartActivity", "1");
                trackRecommend(false, bean);
            }
        }
    }

    public final void saveRecommendCart(List<RecommandProductBean> data) {
        if (null != data && data.size() > 0) {
            AnalyticsEvents.sendListEvent("recommend_cartpage", null, data);
        }
    }

    public final void updateShippingTips() {
        if (null != cartData && freeShippingText != null) {
            // Position 2 puts the filled tips as HTML in the top banner with a red-tinted arrow
            // and hides the bottom text. Position 1 hides the banner and shows the filled tips as
            // plain text in the bottom bar. Any other position leaves both views as they are.
            if (cartData.position == 2) {
                String tips = TextFormatUtils.replacePlaceholdersWithMap(cartData.shippingTips, cartData.replaceField, true);
                freeShippingText.setText(Html.fromHtml(tips));
                Drawable imageLeft = ContextCompat.getDrawable(context, R.mipmap.cart_yellow_arrow);
                // mutate gives this drawable its own state, so the tint does not change other
                // users of the same resource.
                imageLeft.mutate();
                DrawableCompat.wrap(imageLeft);
                DrawableCompat.setTint(imageLeft, ResourceUtils.getColor(R.color.color_FF5353));
                // setCompoundDrawables uses the bounds already on the drawable, so they are set
                // from its minimum size.
                imageLeft.setBounds(0, 0, imageLeft.getMinimumWidth(), imageLeft.getMinimumHeight());
                freeShippingText.setCompoundDrawables(null, null, imageLeft, null);
                freeShippingLayout.setEnabled(true);
                freeShippingText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                bottomShippingText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottomShippingText, View.GONE);
            } else if (cartData.position == 1) {
                String tips = TextFormatUtils.replacePlaceholdersWithMap(cartData.shippingTips, cartData.replaceField, true);
                freeShippingLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(freeShippingLayout, View.GONE);
                bottomShippingText.setText(tips);
                bottomShippingText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bottomShippingText, View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK results are matched on request code. Results 2448 and 2449 come from the PayPal
        // transfer activity and are matched on result code alone.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CartAdapter.loginRequestCode) {
                boolean loginType = PreferenceUtils.getBoolean("login_type", false);
                if (loginType) {
                    RegisterCongratsDialog dialog = new RegisterCongratsDialog();
                    dialog.show(getChildFragmentManager(), "show");
                }
            } else if (requestCode == 528) {
                // Registration finished, so checkout reruns now that the user is logged in.
                if (!isLoginPending()) {
                    checkout();
                }
            } else if (requestCode == 576) {
                // Browser return: the token is also stored for a later 560 result. The address is
                // the returned id, else the stored one when it is neither empty nor "0", else an
                // empty string.
                String payerId = data.getStringExtra("quickpay_payerid");
                String token = quickPayToken = data.getStringExtra("quickpay_token");
                String addressId = data.getStringExtra("addressId");
                String currentAddressId = UserManager.getInstance().getAddressId();
                String addressIdCheckout = "";
                if (!TextUtils.isEmpty(addressId)) {
                    addressIdCheckout = addressId;
                } else {
                    if (!StringEmptyUtils.isEmpty(currentAddressId) && !"0".equals(currentAddressId)) {
                        addressIdCheckout = currentAddressId;
                    }
                }
                checkoutWithPaypal(token, addressIdCheckout);
            } else if (requestCode == 560) {
                // The address editor opened by checkoutWithPaypal returned; checkout resumes with
                // the same token and the new address.
                if (StringUtils.isNotEmpty(quickPayToken) && data != null) {
                    String newAddressId = data.getStringExtra("addressId");
                    checkoutWithPaypal(quickPayToken, newAddressId);
                }

            } else {
                if (null == data) {
                    return;
                }
                // The final branch handles 544 and any other OK result. is_login reruns the
                // address check; otherwise checkout uses the returned address, or the stored one
                // when it is neither empty nor "0".
                boolean isLogin = data.getBooleanExtra("is_login", false);
                if (isLogin) {
                    checkoutOrLogin();
                } else {
                    String addressId = data.getStringExtra("addressId");
                    String currentAddressId = UserManager.getInstance().getAddressId();
                    if (!TextUtils.isEmpty(addressId)) {
                        checkoutWithAddress(addressId);
                    } else {
                        if (!StringEmptyUtils.isEmpty(currentAddressId) && !"0".equals(currentAddressId)) {
                            checkoutWithAddress(currentAddressId);
                        }
                    }
                    TrackerHolder.getTracker(context).track(ResourceUtils.getString(R.string.fire_cart_check));//CheckOut 总购物车结算
                    AnalyticsEvents.sendTypeEvent(getCheckedGoodsSns(true), 1);
                }
            }
        } else if (resultCode == 2448) {
            // The transfer activity hands back a payment URL, which opens in the in-app browser
            // under request 576.
            String payUrl = data.getStringExtra("pppaypal_url");
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("WEB_VIEW_URL", payUrl);
            intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.order_payment));
            intent.putExtra("CATCH_TITLE", false);
            intent.putExtra("is_quick_pay", true);
            startActivityForResult(intent, 576);
        } else if (resultCode == 2449) {
            // The transfer activity finished payment; the token and address are handled the same
            // way as the 576 result.
            String payerId = data.getStringExtra("quickpay_payerid");
            String token = quickPayToken = data.getStringExtra("quickpay_token");
            String addressId = data.getStringExtra("addressId");
            String currentAddressId = UserManager.getInstance().getAddressId();
            String addressIdCheckout = "";
            if (!TextUtils.isEmpty(addressId)) {
                addressIdCheckout = addressId;
            } else {
                if (!StringEmptyUtils.isEmpty(currentAddressId) && !"0".equals(currentAddressId)) {
                    addressIdCheckout = currentAddressId;
                }
            }
            checkoutWithPaypal(token, addressIdCheckout);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this ,v);
        switch (v.getId()) {
            case R.id.tv_checkout:
                // The box has already toggled when the click arrives, so its new state is applied
                // to every row.
                checkAll(checkAllBox.isChecked());
                break;
            case R.id.ll_paypal:
                payWithPaypal();
                // Event type 2 marks the PayPal path; payWithPaypal itself may stop when nothing
                // is checked.
                AnalyticsEvents.sendTypeEvent(getCheckedGoodsSns(true), 2);
                break;
            case R.id.fl_cart_checkout:
                checkout();
                break;
            case R.id.ll_free_shipping:
                startActivity(new Intent(hostActivity, AddItemActivity.class));
                break;
            case R.id.errorStateButton:
                loadCart(true, false);
                break;
        }
    }

    public void checkAll(boolean isChecked) {
        List<EditCartGoodBean> updateList = new ArrayList<>();
        for (CartListItem item : this.cartItems) {
            // Every row's check flag is set, but only type 2 rows change their goods and enter the
            // update list.
            item.setChecked(isChecked);
            if (item.type == 2) { //type只有type为2的时候
                CartGoods goodsBean = (CartGoods) item.value;
                goodsBean.isChecked = isChecked ? 1 : 0;
                updateList.add(toEditBean(goodsBean));
            }
        }
        // No goods and no toast text are passed, so updateCartState is not called and the bulk
        // change sends no per-goods analytics.
        this.updateCartGoods(false, null, updateList, null, false); // bulk select
    }

    public void updateCartGoods(boolean skipUnavailable, final String successToast, List<EditCartGoodBean> updateList, final CartGoods goods, final boolean showErrorToast) {
        // Records the goods for analytics and drops any pending bulk list before the request is
        // made.
        currentGoods = goods;
        pendingDeleteGoods = null;
        if (!NetworkUtils.checkNetwork(true)) {
            ToastUtils.showShortToastRes(R.string.text_network_error);
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.put("update", updateList);

        JsonResponseCallback<NetResultData<CartListBean>> callback = new JsonResponseCallback<NetResultData<CartListBean>>(context, true) {
            @Override
            public void onSuccess(NetResultData<CartListBean> response) {
                if (response.isSuccess()) {
                    CartListBean listBean = response.data;
                    // Analytics run only when both a success text and the flag are given;
                    // skipUnavailable picks the path for updateCartState, with 1 as brackets.
                    if (StringEmptyUtils.isNotEmpty(successToast) && showErrorToast) {
                        if (skipUnavailable) {
                            updateCartState(true, 1);
                        } else {
                            updateCartState(false, 1);
                        }
                    }
                    if (null != listBean) {
                        Logger2.info("jdoe", "编辑购车网商品成功>>>statusCode:");
                        // The reply carries the whole updated cart, so the list is rebuilt from it
                        // without a separate reload.
                        applyCartData(listBean);
                    }
                } else {
                    response.showError(context);
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                try {
                    Logger2.log("编辑购车网商品失败");
                    ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        CartManager.getInstance().updateCart(requestParam, callback);
    }

    public EditCartGoodBean toEditBean(CartGoods goodsBean) {
        EditCartGoodBean goodBean = new EditCartGoodBean();
        // A null goods yields an empty edit bean instead of failing.
        if (null == goodsBean) {
            return goodBean;
        }
        goodBean.setChecked(goodsBean.isChecked == 1);
        goodBean.setCartId(goodsBean.cartId);
        goodBean.setCartNum(goodsBean.goodsCartNum);
        goodBean.setShopPrice(goodsBean.shopPrice);
        return goodBean;
    }

    @SuppressLint("AutoDispose")
    public void loadCart(final boolean showErrorToast, final boolean showProgressBar) {
        if (NetworkUtils.checkNetwork(true)) {
            RequestParam requestParam = new RequestParam();
            // The same cart policy is sent by the checkout requests, which keeps the list and
            // checkout consistent.
            requestParam.put("cartPolicy", "1");
            ApiClient.getSearchService().getCartList(requestParam.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResponseCallback<NetResultData<CartListBean>>(context, showErrorToast) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Stops the pull-to-refresh spinner after success or error alike.
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The full-screen loading view appears only for the first load from
                            // onViewCreated; refreshes keep the current content visible.
                            if (showProgressBar) {
                                stateView.showLoadingView();
                            }
                        }

                        @Override
                        public void onSuccess(NetResultData<CartListBean> response) {
                            stateView.showContentView();
                            if (response.isSuccess()) {
                                applyCartData(response.data);
                            } else {
                                response.showError(context);
                            }
                            // Cleared after any reply, so the next onResume reloads.
                            cartLoaded = false;
                        }

                        @Override
                        public void onError(Throwable exception) {
                            super.onError(exception);
                            try {
                                Logger2.info("添加商品至购物车失败", "添加商品至购物车失败");
                                Toast.makeText(context, R.string.text_add_to_cart_failure, Toast.LENGTH_LONG).show();
                                stateView.showErrorView();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    });
        } else {
            // With no network the error view replaces the list; its retry button calls
            // loadCart(true, false).
            stateView.showErrorView();
        }
    }

    public final void applyCartData(CartListBean data) {
        if (null == data) {
            return;
        }
        if (!TextUtils.isEmpty(data.cartSecKillPrompt)) {
            ToastUtils.showLongToastText(data.cartSecKillPrompt);
        }
        // Stored before the rows are built, because addRecommendGoods and the update calls below
        // read the field rather than the parameter.
        cartData = data;

        List<CartListItem> itemList = new LinkedList<>();
        // The first blocked-gift group is put at the front of the usable groups. The identity
        // check stops it from being inserted twice when the same bean is applied again, as
        // onHistoryProductEvent does.
        if (StringUtils.isListNotEmpty(cartData.manzengDisableGoods) && StringUtils.isListNotEmpty(data.usableGoods)
                && data.usableGoods.get(0) != cartData.manzengDisableGoods.get(0)) {
            data.usableGoods.add(0, cartData.manzengDisableGoods.get(0));
        }

        // Example: one normal group with two goods and one unusable group with one goods yields
        // rows 2, 2, 11, 3, 4. An empty cart yields 11, 10 and then the footer rows.
        if (!StringUtils.isListEmpty(data.usableGoods) || !StringUtils.isListEmpty(data.unusableGoods)) {
            recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            //添加有可用购物车话题商品
            if (StringUtils.isListNotEmpty(data.usableGoods)) {
                addUsableGroups(itemList, data.usableGoods);
            }

            if (StringUtils.isListNotEmpty(cartData.unusableGoods)) {
                itemList.add(createItem(3, null, false));
                for (UsableGoodsBean bean : cartData.unusableGoods) {
                    if (null != bean.goodsList && bean.goodsList.size() > 0) {
                        for (CartGoods goodsBean : bean.goodsList) {
                            addGoodsItem(itemList, goodsBean, 4, false);
                        }
                    }

                }
            }
        } else {
            itemList.add(createItem(11, null, false));
            recyclerView.setBackgroundColor(ResourceUtils.getColor(com.im.sdk.R.color.color_f7f7f7));
            CartListItem cartItem = new CartListItem<>();
            cartItem.type = 10;
            itemList.add(cartItem);
            addFooterItems(itemList);
        }

        refreshAdapter(itemList);

        // Runs after the adapter is refilled, so the search for the unusable title sees the new
        // rows.
        scrollToInvalidGoods();

        updateTotal(data.total);
        updateCartBadge(data.total);
        updateCheckoutButton(data);
        // showFreeShipping must come before updateShipping, which needs the freshly inflated
        // banner views.
        showFreeShipping();
        updateShipping();
        updateCouponText(data.registerCoupon);
        boolean hasManzeng = data.hasManzeng == 1;
        boolean scene = data.scene == 0;
        updateManzengBar(hasManzeng, scene);
        updateGiftView(hasManzeng, scene, data.manzengConfig);
    }

    /**
     * 添加话题组（title + 商品）
     *
     * @param itemList   目标Items
     * @param usableList 可用列表
     */
    public final void addUsableGroups(List<CartListItem> itemList, List<UsableGoodsBean> usableList) {
        // Returns at once for a null target list or a null or empty group list.
        if (null == itemList || StringUtils.isListEmpty(usableList) || null == usableList || usableList.size() <= 0) {
            return;
        }

        for (UsableGoodsBean bean : usableList) {
            if (null != bean) {
                // Groups whose key is not "normal" and that have a name get a type 1 header. Its
                // activeInfo is created when missing, and its cartTips is set to the group name.
                if (!"normal".equalsIgnoreCase(bean.key) && !StringEmptyUtils.isEmpty(bean.name)) {
                    UsableGoodsBean.ActiveInfoBean modelBean = bean.activeInfo;
                    if (modelBean == null) {
                        modelBean = new UsableGoodsBean.ActiveInfoBean();
                        modelBean.cartTips = bean.name;
                        bean.activeInfo = modelBean;
                    } else {
                        modelBean.cartTips = bean.name;
                    }
                    // The first goods' manzengScene is copied to the header only when its
                    // manzengId is positive.
                    if (CollectionUtils.isNotEmpty(bean.goodsList) && bean.goodsList.get(0).manzengId > 0) {
                        bean.activeInfo.manzengScene = bean.goodsList.get(0).manzengScene;
                    }
                    // 添加group
                    itemList.add(createItem(1, bean.activeInfo, true));
                }
                //添加话题组商品
                List<CartGoods> goods = bean.goodsList;
                if (null != goods && goods.size() > 0) {
                    for (int i = 0; i < bean.goodsList.size(); i++) {
                        // 话题的可购高亮，普通不高亮
                        addGoodsItem(itemList, bean.goodsList.get(i), 2, !"normal".equalsIgnoreCase(bean.key));
                    }
                }
                // 在每一个话题组后添加分隔线
                itemList.add(createItem(11, null, false));
            }
        }
    }

    public final void scrollToInvalidGoods() {
        // One-shot: set by a BoolHolder event and cleared after one apply, even when no type 3 row
        // exists.
        if (scrollToInvalid) {
            int needScrollPosition = -1;
            if (null != cartAdapter && null != cartAdapter.getData() && cartAdapter.getData().size() > 0) {
                for (int i = 0; i < cartAdapter.getData().size(); i++) {
                    if (((CartListItem) cartAdapter.getData().get(i)).type == 3) {  //不可购标题
                        needScrollPosition = i;
                        break;
                    }
                }
            }

            if (null != recyclerView && needScrollPosition != -1) {
                // The offset of 0 places the unusable title at the top edge instead of wherever
                // scrollToPosition leaves it.
                recyclerView.scrollToPosition(needScrollPosition);
                if (null != recyclerView.getLayoutManager()) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(needScrollPosition, 0);
                    } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(needScrollPosition, 0);
                    }
                }
            }
            scrollToInvalid = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollInvalidGoods(BoolHolder invalidEvent) {
        // Takes effect on the next applyCartData, not immediately.
        this.scrollToInvalid = invalidEvent.enabled;
    }

    public final void trackRecommendSource() {
        // Two source entries are recorded in turn, one naming the placement and one naming the
        // goods source, before a recommended or history goods opens.
        SourceEntryEvarEntity entity1 = new SourceEntryEvarEntity();
        entity1.firstSourceName = "购物车推荐位";
        entity1.sndSourceName = "购物车推荐位";
        BranchSession.getInstance().updateSourceEntry(entity1);
        SourceEntryEvarEntity entity2 = new SourceEntryEvarEntity();
        entity2.goodsSourceType = "推荐相关";
        entity2.goodSourceName = "recommend_recengtlyviewed";
        BranchSession.getInstance().updateSourceEntry(entity2);
    }

    public void onGoodsTagClick(View view) {

        // The media source comes from the view's tag, or an empty string when there is none.
        final Object tag = view.getTag(R.id.goods_mediasource);
        openGoodsDetail(view, tag != null ? tag.toString() : "");
    }

    public void onBannerClick(View view) {
        try {
            UsableGoodsBean.ActiveInfoBean bean = (UsableGoodsBean.ActiveInfoBean) view.getTag(R.id.recycler_view_item_id);
            // An empty url or "0" means the header has no link, so the tap does nothing.
            if (null != bean && !StringEmptyUtils.isEmpty(bean.url) && !"0".equalsIgnoreCase(bean.url)) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setName(bean.name);
                bannerBean.setUrl(bean.url);
                bannerBean.setActionType(bean.actionType);
                BannerNavigator.open(context, BannerType.cartBanner, "", 0, bannerBean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void openGoodsDetail(View view, String mediaSource) {
        try {
            Object object = view.getTag(R.id.recycler_view_item_id);
            String goodsId = null;
            String goodsImg = null;
            // The tag's type decides where id and image come from; history and recommended goods
            // also record their source and a click before the detail page opens.
            if (object instanceof CartGoods) {
                CartGoods bean = (CartGoods) object;
                goodsId = bean.getGoodsId();
                goodsImg = bean.goodsImg;
            } else if (object instanceof HistoryBean) {
                HistoryBean bean = (HistoryBean) object;
                goodsId = bean.goods_id;
                goodsImg = bean.goods_img;
                trackRecommendSource();
                trackHistoryItem(true, bean);
            } else if (object instanceof RecommandProductBean) {
                RecommandProductBean bean = (RecommandProductBean) object;
                goodsId = bean.getGoodsId();
                goodsImg = bean.goodsImg;
                trackRecommendSource();
                trackRecommend(true, bean);
            }
            ProductDetailActivity.start(getActivity(), view, goodsId, goodsImg, mediaSource, true);
            Product product = new Product();
            product.setId(goodsId);
            product.setName(null);
            product.setCategory("unknow category name");
            product.setPosition(1);
            core.app.analytics.EventTracker.getInstance().trackEvent(context, "Cart", "Cart - Select", "Cart - Pic Tab", null);
            EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(context);
            eventBuilder.setEventName("Bag_" + goodsId);
            eventBuilder.setScreenName("bag_to_product");
            eventBuilder.send();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void trackRecommend(boolean isClick, RecommandProductBean bagBean) {
        if (null == bagBean) {
            return;
        }
        try {
            GrowingIoGoodsBean iBagBean = new GrowingIoGoodsBean();
            iBagBean.setProductCateInfo(null != bagBean.buriedData ? bagBean.buriedData.getCategory() : null);
            iBagBean.setGoodsId(bagBean.getGoodsId());
            iBagBean.setGoodsName(bagBean.goodsName);
            iBagBean.setGoodsSn(bagBean.goodsSn);
            iBagBean.setMarketType(bagBean.goodsActiveType);
            // A missing goodsNumber is parsed as "0" for the stock figure.
            iBagBean.setStorageNum(NumberFormatUtils.parseInt(StringUtils.isNotEmpty(bagBean.goodsNumber) ? bagBean.goodsNumber : "0"));
            iBagBean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_cart));
            BranchSession.getInstance().trackGoodsView(isClick, iBagBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void trackHistoryItem(boolean isClick, HistoryBean historyBean) {
        if (null == historyBean) {
            return;
        }
        try {
            GrowingIoGoodsBean iBagBean = new GrowingIoGoodsBean();
            iBagBean.setProductCateInfo(null != historyBean.buriedData ? historyBean.buriedData.getCategory() : null);
            iBagBean.setGoodsId(historyBean.goods_id);
            iBagBean.setGoodsName(historyBean.goods_name);
            iBagBean.setGoodsSn(historyBean.goods_sn);
            iBagBean.setMarketType(historyBean.goodsActiveType);
            // A missing goods_number is parsed as "0" for the stock figure, as in trackRecommend.
            iBagBean.setStorageNum(NumberFormatUtils.parseInt(StringUtils.isNotEmpty(historyBean.goods_number) ? historyBean.goods_number : "0"));
            iBagBean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_cart));
            BranchSession.getInstance().trackGoodsView(isClick, iBagBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClearClicked() {
        // Collects every unusable cart id into a comma-terminated string such as "12,34," and
        // passes position -1, so no single row is removed locally.
        if (cartData != null && null != cartData.unusableGoods) {
            StringBuilder ids = new StringBuilder();
            List<CartGoods> goods = new ArrayList<>();
            for (UsableGoodsBean bean : cartData.unusableGoods) {
                for (CartGoods cartGoodsBean : bean.goodsList) {
                    ids.append(cartGoodsBean.cartId + ",");
                    goods.add(cartGoodsBean);
                }
            }

            pendingDeleteGoods = goods;
            currentGoods = null;
            confirmDeleteUnusable(ids.toString(), -1);
        }
    }

    public final void confirmDeleteUnusable(final String cardId, final int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.delete_all_unusable_message)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // Deletes with toasts enabled; the event sent afterwards lists every
                        // unusable goods item from the current cart data.
                        removeAndRefresh(cardId, null, position, true, null);
                        EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(context);
                        eventBuilder.setEventName("Selectall_Bag_Goods");
                        eventBuilder.setScreenName("remove_from_cart");
                        List<CartGoods> unusable = new ArrayList<>();
                        for (UsableGoodsBean bean : cartData.unusableGoods) {
                            unusable.addAll(bean.goodsList);
                        }
                        eventBuilder.setItems(unusable);
                        eventBuilder.send();
                    }
                }).setNegativeButton(R.string.dialog_cancel, null).create();
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    public void removeAndRefresh(final String cartIds, final String goodsId, final int position, final boolean showToast, CartGoods goodsBean) {
        currentGoods = goodsBean;
        pendingDeleteGoods = null;
        // Without a network the toast depends on showToast and nothing is removed.
        if (!NetworkUtils.checkNetwork(true)) {
            showErrorToast(ResourceUtils.getString(R.string.text_network_error), showToast);
            return;
        }
        // The row is removed locally before the request to start its animation. Goods with a valid
        // manzengId are deleted as gifts, followed by a reload; others go to deleteCartGoods,
        // whose reply carries the new cart.
        removeItemAt(position);
        if (goodsBean != null && isValidId(String.valueOf(goodsBean.manzengId))) {
            deleteManzengItem(String.valueOf(goodsBean.manzengId), showToast);
        } else {
            deleteCartGoods(cartIds, showToast);
        }
    }

    public final void removeItemAt(final int position) {
        // Position -1 or one past the end removes nothing and leaves itemRemoved false, so
        // deleteCartGoods rebuilds without waiting.
        itemRemoved = false;
        if (position != -1 && position < cartAdapter.getData().size()) {
            cartAdapter.getData().remove(position);
            cartAdapter.notifyItemRemoved(position);
            itemRemoved = true;
        }
    }

    public <T> CartListItem<T> createItem(int type, T data, boolean highLight) {
        CartListItem item = new CartListItem<>();
        item.type = type;
        item.value = data;
        // The highlight flag becomes the row's background flag.
        item.setAddBgColor(highLight);
        return item;
    }

    public void addToWishlist(final CartGoods bean, final int currentPosition) {
        // Guests are sent to the login page and nothing is saved.
        if (UserManager.getInstance().isLogin()) {
            RequestParam params = new RequestParam();
            params.put("goodsId", bean.goodsId);
            params.put("isCollect", 1);
            JsonResponseCallback<NetResultData<String>> callback = new JsonResponseCallback<NetResultData<String>>(context, true) {
                @Override
                public void onSuccess(NetResultData<String> response) {
                    if (null != response && response.isSuccess()) {
                        try {
                            // On success the goods is marked as a favourite, a MessageEvent with
                            // code 21 is posted, and the row is removed from the cart without a
                            // toast. Any exception in these steps shows the failure toast.
                            bean.isFavorites = 1;
                            ToastUtils.showShortToastRes(R.string.add_wish_success);
                            EventBus.getDefault().post(new MessageEvent(bean.goodsId, 21));
                            trackPromotion(bean, fromPage);
                            removeAndRefresh("" + bean.getCartId(), bean.goodsSn, currentPosition, false, bean);
                            AnalyticsEvents.sendCartGoodsListEvent(true, bean, fromPage, null, 0, 0, bean.goodsCartNum);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            ToastUtils.showShortToastRes(R.string.add_to_mywish_failed);
                        }

                    }
                }

                @Override
                public void onError(Throwable exception) {
                    super.onError(exception);
                    ToastUtils.showShortToastRes(R.string.add_to_mywish_failed);
                }
            };
            CartManager.getInstance().updateCollect(params, callback);
        } else {
            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "login_type");
            startActivity(intent);
        }
    }

    public final void trackPromotion(CartGoods goodsBean, String fromPage) {
        // Only a non-null goods is checked; the promotion itself uses fixed names, not the goods.
        if (goodsBean != null) {
            Promotion promotion = new Promotion();
            promotion.setId("impression_saved");
            promotion.setName("impression_saved");
            promotion.setCreative("GoodsDetail");
            promotion.setPosition("");
            ArrayList<Promotion> promotions = new ArrayList<>();
            promotions.add(promotion);
            AnalyticsTracker.getInstance().trackPromotionImpressions(context, "GoodsDetail", promotions);
            AnalyticsTracker.getInstance().trackPromotionClick(context, promotion);
        }
    }

    public final void deleteCartGoods(String cartId, final boolean showToast) {
        final long start = System.currentTimeMillis();
        RequestParam requestParam = new RequestParam();
        requestParam.put("cartId", cartId);
        JsonResponseCallback<NetResultData<CartListBean>> callback = new JsonResponseCallback<NetResultData<CartListBean>>(context, true) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            private void refresh() {
                applyCartData(cartData);
            }

            @Override
            public void onSuccess(NetResultData<CartListBean> response) {
                if (response.isSuccess()) {
                    // The field is replaced before the null check, so a successful reply without
                    // data leaves cartData null and skips the rebuild.
                    cartData = response.data;
                    if (null != cartData) {
                        updateCartState(false, 0);
                        Logger2.log("删除购车网商品成功>>>statusCode:");
                        showErrorToast(ResourceUtils.getString(R.string.delete_success), showToast);
                        long end = System.currentTimeMillis();
                        // Example: a reply after 120 ms with a row removed waits 380 ms more; a
                        // reply after 600 ms, or with no row removed, rebuilds at once.
                        long delay = end - start;
                        // keep the removal animation visible for at least 500 ms
                        if (delay < 500 && itemRemoved) {
                            delay = 500 - delay;
                        } else {
                            delay = 0;
                        }
                        recyclerView.postDelayed(() -> {
                            // refresh reads the cartData field when it runs, so a newer cart
                            // stored during the delay is the one shown.
                            refresh();
                        }, delay);
                    }
                } else {
                    showErrorToast(response.msg, showToast);
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                Logger2.log("删除购车网商品");
                showErrorToast(ResourceUtils.getString(R.string.text_delete_to_cart_failure), showToast);
            }

        };
        ApiClient.getSearchService().deleteCartGoods(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


    public void updateCartBadge(CartListBean.TotalBean data) {
        if (null == data) {
            return;
        }
        try {
            if (null != checkoutButton) {
                // The button is enabled only for a positive final price; updateCheckoutButton
                // separately enables or disables the surrounding layout.
                checkoutButton.setEnabled((data.finalPriceAmount > 0));
            }
            int count = data.itemNum;
            String cartTitle = getString(R.string.text_menu_cart);
            // A positive count gives a title such as "Cart(3)"; zero gives the plain title. The
            // count is also posted as MessageEvent code 3.
            if (count > 0) {
                cartTitle = cartTitle + "(" + count + ")";
            } else {
                cartTitle = getString(R.string.text_menu_cart);
            }
            if (menuType == TypeMenuItem.TO_CART) {
                if (null != cartListener) {
                    cartListener.updateTitle(cartTitle);
                }
            }
            EventBus.getDefault().post(new MessageEvent(3, count));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void deleteManzengItem(String manzengId, final boolean showToast) {
        DialogNetCallback<NetResultData<Object>> callback = new DialogNetCallback<NetResultData<Object>>(hostActivity, true) {
            @Override
            public void onNext(NetResultData<Object> response) {
                // On success the cart is reloaded rather than rebuilt from the reply.
                if (response.isSuccess()) {
                    updateCartState(false, 0);
                    showErrorToast(ResourceUtils.getString(R.string.delete_success), showToast);
                    loadCart(false, false);
                } else {
                    showErrorToast(response.msg, showToast);
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                showErrorToast(ResourceUtils.getString(R.string.text_delete_to_cart_failure), showToast);
            }
        };

        RequestParam requestParam = new RequestParam();
        // The stored user id is sent along with the gift id.
        requestParam.put("userId", UserManager.getInstance().getUserId());
        requestParam.put("manzengId", manzengId);
        ApiClient.getSearchService().deleteManzeng(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void updateCartState(boolean isActive, int brackets) {
        // Each recorded goods or list is sent once and then cleared, so a later reply cannot
        // report it again.
        if (null != pendingDeleteGoods) {
            AnalyticsEvents.sendCartEvent(pendingDeleteGoods, 0, fromPage);
            pendingDeleteGoods = null;
        }
        if (null != currentGoods) {
            // Active uses the single-goods event with code 1; otherwise the goods is wrapped in a
            // one-item list for the cart event.
            if (isActive) {
                AnalyticsEvents.sendCartGoodsEvent(1, currentGoods, fromPage, null, 0, 0, brackets);
            } else {
                AnalyticsEvents.sendCartEvent(Arrays.asList(currentGoods), brackets, fromPage);
            }
            currentGoods = null;
        }
    }

    public void changeCartGoods(String goodsId) {
        if (NetworkUtils.checkNetwork(true)) {
            RequestParam param = new RequestParam();
            param.put("goodsId", goodsId);
            // cartId was set by onGoodsClicked; the reply carries the whole cart and is applied
            // directly.
            param.put("cartId", cartId);
            ApiClient.getSearchService().editCartGoodsAttr(param.createRequestBody())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResponseCallback<NetResultData<CartListBean>>(context, true) {
                @Override
                public void onSuccess(NetResultData<CartListBean> response) {
                    stateView.showContentView();
                    if (response.isSuccess()) {
                        applyCartData(response.data);
                    } else {
                        response.showError(context);
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    super.onError(exception);
                }
            });
        } else {
            stateView.showErrorView();
        }
    }

    @Override
    public void onFindSimilar(CartGoods cartGoods) {
        if (getActivity() != null) {
            SimilarProductActivity.startSearchByConfig(hostActivity, cartGoods.getGoodsSn(), "Cart_FindSimilar", cartGoods.getGoodsImg());
        }
    }

    public Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int[] location = new int[2];
                // Anchors the guide on the row at adapter position 1; a missing view or layout
                // manager throws and is swallowed, which also skips writing the flag.
                View targetView = recyclerView.getLayoutManager().findViewByPosition(1);
                targetView.getLocationOnScreen(location);
                // The guide is created and shown once; later runs only write the preference flag
                // again.
                if (guideView == null) {
                    guideView = CartGuideView.newInstance(location[0], location[1], targetView.getMeasuredHeight());
                    DialogFragment dialogFragment = guideView;
                    FragmentManager fm = getChildFragmentManager();
                    dialogFragment.show(fm, "showGuide");
                    VdsAgent.showDialogFragment(dialogFragment, fm, "showGuide");
                }
                PreferenceUtils.putBoolean("cart_first_guide", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The static helpers from here on forward to instance members or read fields of the given
     * fragment; setCartLoaded returns the value it stored.
     */
    public static boolean setCartLoaded(CartFragmentNew cartFragmentNew, boolean cartLoaded) {
        cartFragmentNew.cartLoaded = cartLoaded;
        return cartLoaded;
    }

    public static void updateDeletedGoods(CartFragmentNew cartFragmentNew, boolean isActive, int brackets) {
        cartFragmentNew.updateCartState(isActive, brackets);
    }

    public static void showGoodsDetail(CartFragmentNew cartFragmentNew, GoodsDetailBean goodsDetailBean, String manzengId) {
        cartFragmentNew.showSelectAttr(goodsDetailBean, manzengId);
    }

    public static void handleError(CartFragmentNew cartFragmentNew, NetResultData responseData) {
        cartFragmentNew.showDataError(responseData);
    }

    /**
     * Returns the host activity field from the base fragment, which updateGiftView uses to open
     * the gift page.
     */
    public static FragmentActivity getHostActivity(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.hostActivity;
    }

    public static String getFromPage(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.fromPage;
    }


    public static Context getCartContext(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.context;
    }

    public static void handleUserInfo(CartFragmentNew cartFragmentNew, String info) {
        cartFragmentNew.saveUserInfo(info);
    }

    public static void reportHistoryList(CartFragmentNew cartFragmentNew, List<HistoryBean> data) {
        cartFragmentNew.saveRecommendHistory(data);
    }

    public static CartAdapter getCartAdapter(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.cartAdapter;
    }

    public static void reportPromotion(CartFragmentNew cartFragmentNew, CartGoods goodsBean, String fromPage) {
        cartFragmentNew.trackPromotion(goodsBean, fromPage);
    }

    public static boolean isValidManzengId(CartFragmentNew cartFragmentNew, String manzengId) {
        return cartFragmentNew.isValidId(manzengId);
    }

    public static void addManzengGoods(CartFragmentNew cartFragmentNew, String manzengId, String goodsId) {
        cartFragmentNew.addManzengToCart(manzengId, goodsId);
    }

    public static void addGoodsOrManzeng(CartFragmentNew cartFragmentNew, String goodsId, String manzengId) {
        cartFragmentNew.addGoodsOrManzengItem(goodsId, manzengId);
    }

    public static void addRecommendItems(CartFragmentNew cartFragmentNew, List<CartListItem> itemList) {
        cartFragmentNew.addRecommendGoods(itemList);
    }

    public static SwipeRefreshLayout getSwipeRefresh(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.swipeRefreshLayout;
    }

    public static void showToast(CartFragmentNew cartFragmentNew, String msg, boolean showErrorToast) {
        cartFragmentNew.showErrorToast(msg, showErrorToast);
    }

    public static boolean isItemRemoved(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.itemRemoved;
    }

    public static RecyclerView getRecyclerView(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.recyclerView;
    }

    /**
     * Runs the full row rebuild and view update of applyCartData with the given cart.
     */
    public static void bindCartData(CartFragmentNew cartFragmentNew, CartListBean cartListBean) {
        cartFragmentNew.applyCartData(cartListBean);
    }

    public static void showRuleDialog(CartFragmentNew cartFragmentNew, String message) {
        cartFragmentNew.showCommonDialog(message);
    }

    public static CartGuideView getGuideView(CartFragmentNew cartFragmentNew) {
        return cartFragmentNew.guideView;
    }

    /**
     * Replaces the stored guide view and returns the value passed in.
     */
    public static CartGuideView setGuideView(CartFragmentNew cartFragmentNew, CartGuideView guideView) {
        cartFragmentNew.guideView = guideView;
        return guideView;
    }

}

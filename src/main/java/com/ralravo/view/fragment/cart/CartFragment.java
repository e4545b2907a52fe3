/*
 * Shows a shopping cart screen. It asks the presenter for the cart and lists valid goods followed
 * by invalid ones, switching between loading, filled and empty layouts, the filled one with a
 * price and checkout bar. Every cart load, whether it succeeds or fails, then fetches recently
 * viewed products into a horizontal list below. Item actions from the adapters (open, edit,
 * delete, wishlist) go to CartPresenter or CollectPresenter, and most results come back through
 * the CartView callbacks, which reload the cart. Checkout requires login and network, sends the
 * checked ids, and returns through onActivityResult with request codes 544 and 545; main-thread
 * EventBus events reload the cart or mark it stale for onHiddenChanged.
 */
package com.ralravo.view.fragment.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.R;
import com.ralravo.adapter.common.listener.CartItemActionListener;
import com.ralravo.adapter.cart.CartAdapter;
import com.ralravo.adapter.cart.CartRecentAdapter;
import com.ralravo.analytics.EventTracker;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.db.HistoryRecordProduct;
import com.ralravo.bean.request.cart.CheckOutOrderRequest;
import com.ralravo.bean.request.cart.DeleteCartRequest;
import com.ralravo.bean.request.cart.EditCartRequest;
import com.ralravo.bean.request.product.CollectChangeRequest;
import com.ralravo.bean.response.cart.CartListResponse;
import com.ralravo.bean.response.cart.CheckoutOrderResponse;
import com.ralravo.callback.local.DataCallback;
import callback.RequestCallback;
import com.ralravo.callback.remote.SuccessResult;
import com.ralravo.enums.TypeMenuItem;
import analytics.LoginSuccessEvent;
import analytics.LogoutEvent;
import com.ralravo.event.MsgEvent;
import com.ralravo.listener.OnCartEditListener;
import com.ralravo.log.AppLog;
import com.ralravo.presenter.cart.CartPresenter;
import com.ralravo.presenter.cart.CollectPresenter;
import analytics2.AppsFlyerTracker;
import com.im.sdk.utils.NetworkUtil;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StatusBarUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.cart.CheckOutInfoActivity;
import com.ralravo.view.activity.product.GoodsDetailActivity;
import com.ralravo.view.activity.system.MainActivity;
import com.ralravo.view.activity.user.AddressActivity;
import com.ralravo.view.activity.user.EditAddressActivity;
import com.ralravo.view.activity.user.LoginActivity;
import com.ralravo.view.contract.cart.CartView;
import com.ralravo.view.dialog.DialogUtil;
import com.ralravo.view.fragment.base.BaseMvpFragment;
import com.ralravo.view.widget.decoration.CartDividerDecoration;
import ui.decoration.SpacingItemDecoration;
import com.ralravo.view.widget.listener.ShowHideListener;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class CartFragment extends
        BaseMvpFragment<CartPresenter, CartListResponse> implements CartItemActionListener, OnCartEditListener, CartView {

    /**
     * Tag on the cart-count MsgEvents this fragment posts, so onMessageEvent can tell its own type
     * 3 events from those of other senders.
     */
    private static final String CLASS_NAME = CartFragment.class.getName();

    @BindView(R.id.rv_cart_list)
    RecyclerView rvCartList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_cart_empty)
    ImageView ivCartEmpty;

    @BindView(R.id.tv_shipping_now)
    TextView tvShippingNow;

    @BindView(R.id.ll_empty_cart)
    LinearLayout llEmptyCart;

    @BindView(R.id.tv_cart_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.tv_checkout)
    TextView tvCheckout;

    @BindView(R.id.rl_cart_price_and_checkout)
    RelativeLayout rlCartPriceAndCheckout;

    @BindView(R.id.fl_cart_loading_view)
    FrameLayout flCartLoadingView;

    @BindView(R.id.iv_free_shipping)
    ImageView ivFreeShipping;

    @BindView(R.id.ll_free_shipping)
    LinearLayout llFreeShipping;

    @BindView(R.id.rv_cart_recent)
    RecyclerView rvCartRecent;

    @BindView(R.id.ll_cart_recent)
    LinearLayout llCartRecent;

    @BindView(R.id.fl_cart_content)
    FrameLayout flCartContent;

    @BindView(R.id.tv_recent_view_count)
    TextView tvRecentViewCount;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Set in initView and released in onDestroyView; after unbind every bound view field is null
     * again.
     */
    Unbinder unbinder;
    /**
     * Created in initData because initView attaches this same instance to rvCartList.
     */
    private CartAdapter cartAdapter;
    private CartRecentAdapter recentAdapter;
    /**
     * Raised when checkout starts and lowered when the order page opens or a 544 result returns;
     * onLoginSuccess reads it to resume a checkout that the login screen interrupted.
     */
    private boolean checkingOut = false;
    /**
     * Marks the cart as stale; onHiddenChanged clears it and reloads with the refresh spinner the
     * next time the fragment is shown.
     */
    private boolean needRefresh = false;
    /**
     * Raised on logout so the next showCartGoods empties the adapter before adding new data; every
     * load lowers it again.
     */
    private boolean clearCartOnNextLoad = false;
    /**
     * Each edit, delete or collect action replaces the request held here with a new one.
     */
    private EditCartRequest editCartRequest;
    private DeleteCartRequest deleteCartRequest;
    private CollectChangeRequest collectChangeRequest;
    /**
     * Updated by type 22 events; updateMenuCartCount writes the count into the menu title only
     * while this is TO_CART.
     */
    private TypeMenuItem currentMenuItem = TypeMenuItem.TO_CART;
    /**
     * Kept as a field so showCartGoods can tell it which row is the last valid one.
     */
    private CartDividerDecoration divider;
    /**
     * Told onShow or onHide from onHiddenChanged; when null, nobody is notified.
     */
    private ShowHideListener showHideListener;

    /**
     * Attached to this view in initData and detached in onDestroyView.
     */
    @Inject
    CollectPresenter collectPresenter;

    @Override
    public void inject() {
        // Fills the injected fields, including collectPresenter, which initData uses.
        MyApplication.getComponent(CartFragment.this).inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        cartAdapter = new CartAdapter(context);
        cartAdapter.setCheckOutView(this);
        // Paired with detachView in onDestroyView.
        collectPresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Must run before any bound view field below is touched, since they are null until
        // binding.
        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh only reloads; showCartGoods is what turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadCart();
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvCartList.setLayoutManager(layoutManager);

        divider = new CartDividerDecoration(R.color.list_divider, ResourceUtils.getDimen(R.dimen.x1),1);
        rvCartList.addItemDecoration(divider);
        rvCartList.setHasFixedSize(true);
        rvCartList.setItemAnimator(new DefaultItemAnimator());
        rvCartList.setAdapter(cartAdapter);
        cartAdapter.setOnCartEditListener(this);

        recentAdapter = new CartRecentAdapter(context);
        recentAdapter.setCheckOutView(this);
        // The recently viewed products scroll horizontally, unlike the vertical cart list.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCartRecent.setLayoutManager(layoutManager2);
        rvCartRecent.addItemDecoration(new SpacingItemDecoration(ResourceUtils.getDimen(R.dimen.x24)));
        rvCartRecent.setAdapter(recentAdapter);
        recentAdapter.setItemActionListener(this);

        // Stays hidden until loadRecentViews receives at least one product.
        llCartRecent.setVisibility(View.GONE);

        // The loading layout is shown until the first onCartLoaded or onError.
        showLoadingState();
        loadCart();
    }

    /**
     * The result arrives later in onCartLoaded or onError, not as a return value.
     */
    private void loadCart() {
        presenter.loadCart();
    }

    @Override
    public void onCartLoaded(@NonNull CartListResponse data) {
        hideLoading();
        // Clearing this stops hideLoadingIfDone from also hiding flCartLoadingView for an edit
        // that has finished.
        editingGoods = false;
        showCartGoods(data.getValidGoods(), data.goodsCount,  data.getInvalidGoods(), data.totalPrice);
        // Called after showCartGoods so the price bar's visibility, which sets the recent
        // section's minimum height, matches this load.
        loadRecentViews();
    }

    @Override
    public void onError(int errorNo, String messsage) {
        hideLoading();
        editingGoods = false;
        loadRecentViews();
        // Codes 4201 to 4209 show the server message and load the cart again; any other code only
        // switches to the empty layout.
        switch (errorNo) {
            // cart errors: show the message and reload
            case 4201:
            case 4202:
            case 4203:
            case 4204:
            case 4205:
            case 4206:
            case 4207:
            case 4208:
            case 4209:
                showToast(messsage);
                loadCart();
                break;
            default:
                showEmptyState();
                break;
        }
    }

    /**
     * Sends one count to three places: the app-wide store, a type 3 MsgEvent tagged with
     * CLASS_NAME, and the menu title.
     */
    private void notifyCartCount(int count) {
        MyApplication.getInstance().setCartCount(count);
        postEvent(new MsgEvent(3, CLASS_NAME, count));
        updateMenuCartCount(count);
    }

    private void showCartGoods(List<CartGoods> datas, int goodsCount, List<CartGoods> invalidList, double totalPrice) {
        swipeRefreshLayout.setRefreshing(false);
        // Empties the adapter only for the first load after a logout.
        if(clearCartOnNextLoad){
            cartAdapter.clear();
        }
        clearCartOnNextLoad = false;

        // Valid goods go in first so that appendInvalid places the invalid rows after them.
        cartAdapter.setData(datas);
        // The filled layout shows when either list has entries; for example, 0 valid and 2 invalid
        // goods still show the list and the price bar.
        if((datas != null && datas.size() > 0) || (invalidList != null && invalidList.size() > 0)){
            if(datas != null && datas.size() > 0) {
                // Index of the last valid row. For example, 3 valid goods give 2. When only
                // invalid goods exist, no valid row remains, so it is -1.
                divider.setLastItemPosition(datas.size() - 1);
            } else {
                divider.setLastItemPosition(-1);
            }
            cartAdapter.appendInvalid(invalidList);
            rvCartList.setVisibility(View.VISIBLE);
            llEmptyCart.setVisibility(View.GONE);
            flCartLoadingView.setVisibility(View.GONE);
            rlCartPriceAndCheckout.setVisibility(View.VISIBLE);
            llFreeShipping.setVisibility(View.VISIBLE);
            cartAdapter.notifyDataSetChanged();
            // Reports the server's goodsCount, not the number of rows in the list.
            notifyCartCount(goodsCount);
            updateTotalPrice(totalPrice);
        }else{
            notifyCartCount(0);//只有购物车为空,才将购买数量去掉
            showEmptyState();
        }
    }

    private void loadRecentViews() {
        ((CartPresenter) presenter).loadRecentViews(new DataCallback<List<HistoryRecordProduct>>() {
            @Override
            public void onSuccess(List<HistoryRecordProduct> goods) {
                // A null or empty history hides the section just as a failure does.
                if (goods != null && goods.size() > 0) {
                    tvRecentViewCount.setText(ResourceUtils.getString(R.string.text_recent_count, goods.size()));
                    llCartRecent.setVisibility(View.VISIBLE);
                    // fit the content to the screen below the action bar
                    int height = ScreenUtils.getScreenHeight() - ResourceUtils.getDimen(R.dimen.abc_action_bar_default_height_material);
                    // Example: a 1920 screen minus a 112 action bar gives 1808, minus 125 for the
                    // visible price bar gives 1683, and minus a 63 status bar gives a minimum
                    // height of 1620.
                    if (rlCartPriceAndCheckout.getVisibility() == View.VISIBLE) {
                        height -= ResourceUtils.getDimen(R.dimen.x125); //bottom layout's height
                    }
                    rlContent.setMinimumHeight(height - StatusBarUtils.getStatusBarHeight(context));
                    recentAdapter.setData(goods);
                    recentAdapter.notifyDataSetChanged();
                } else {
                    llCartRecent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                llCartRecent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows only the loading view; showEmptyState hides the same set of views but shows the empty
     * layout instead.
     */
    private void showLoadingState() {
        llFreeShipping.setVisibility(View.GONE);
        llEmptyCart.setVisibility(View.GONE);
        rvCartList.setVisibility(View.GONE);
        flCartLoadingView.setVisibility(View.VISIBLE);
        rlCartPriceAndCheckout.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        llFreeShipping.setVisibility(View.GONE);
        rvCartList.setVisibility(View.GONE);
        llEmptyCart.setVisibility(View.VISIBLE);
        flCartLoadingView.setVisibility(View.GONE);
        rlCartPriceAndCheckout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so code reached later must not touch them without a
        // null check.
        unbinder.unbind();
        if (collectPresenter != null) {
            collectPresenter.detachView();
        }
    }

    @OnClick({R.id.tv_checkout, R.id.tv_shipping_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_checkout:
                // Checks that the adapter holds rows at all; the request itself carries
                // presenter.getCheckedIds().
                if(cartAdapter == null || cartAdapter.getData().size() <= 0) {
                    showToast(R.string.tips_not_selected_product);
                    return;
                }
                checkout();
                EventTracker.with(context).setLabel("Cart checkout").setEventName("click_event").track();
                break;
            case R.id.tv_shipping_now:
                // The menu item is switched to TO_HOME before MainActivity starts and the cart is
                // finished.
                setMenuItem(TypeMenuItem.TO_HOME);
                startActivity(new Intent(context, MainActivity.class));
                finishCart();
                EventTracker.with(context).setLabel("Cart shipping now").setEventName("click_event").track();
                break;
        }
    }

    private void checkout() {
        // Raised before the login check so that onLoginSuccess calls checkout again once the user
        // has logged in.
        checkingOut = true;
        if (!presenter.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP brings back an existing LoginActivity instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (NetworkUtil.checkNetwork(true)) {
                showLoading();
                String ids = presenter.getCheckedIds();
                CheckOutOrderRequest request = new CheckOutOrderRequest(ids);
                ((CartPresenter) presenter).checkout(request, new RequestCallback<CheckoutOrderResponse>() {
                    @Override
                    public void onSuccess(CheckoutOrderResponse data) {
                        hideLoading();
                        navigateToCheckout(data);

                    }

                    @Override
                    public void onError(int errorNo, String message) {
                        hideLoading();
                        // Codes 4303 and 4101 open AddressActivity under request 544;
                        // onActivityResult retries checkout when that screen returns RESULT_OK.
                        if (errorNo == 4303 || errorNo == 4101) {
                            // an address is needed before checkout
                            Intent intent = new Intent(context, AddressActivity.class);
                            intent.putExtra("OPERATE_STATUS", 1);
                            startActivityForResult(intent, 544);
                        } else {
                            // Any other code shows the message for 2000 ms in a dialog the user
                            // cannot cancel, then reloads the cart.
                            DialogUtil.create(context, getFragmentManager())
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setDuration(2000)
                                    .show();
                            loadCart();
                        }
                    }
                });
            }
        }
    }

    private void navigateToCheckout(CheckoutOrderResponse data) {
        // Reads the checked ids again rather than reusing the ones sent with the request.
        String ids = presenter.getCheckedIds();
        // Empty ids or the string "0" open EditAddressActivity under request 544 instead of the
        // order page.
        if (StringUtils.isEmpty(ids) || "0".equals(ids)) {
            Intent to_add_intent = new Intent(context, EditAddressActivity.class);
            startActivityForResult(to_add_intent, 544);
        } else {
            AppLog.info("上传操作成功后,准备跳转至订单页");
            // Lowered here because checkout has reached the order page, so a later login will not
            // start it again.
            checkingOut = false;
            Intent intent = new Intent(context, CheckOutInfoActivity.class);
            intent.putExtra("CHECKOUT_RESPONSE", data);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // On return under request 545, onActivityResult reloads the cart whatever the result
            // code is.
            startActivityForResult(intent, 545);
        }
    }

    @Override
    public void onGoodsClick(int position) {
        // Without network the tap does nothing further.
        if(!NetworkUtil.checkNetwork(context)){
            return;
        }
        CartGoods goods = cartAdapter.getItem(position);
        if (goods != null) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("GOODS_ID", goods.getGoodsId());
            startActivity(intent);
        }
    }

    /**
     * True while an edit request is in flight; onCartLoaded and onError lower it.
     */
    boolean editingGoods = false;
    @Override
    public void onGoodsEdit(CartGoods goods) {
        if (goods == null) return;
        editingGoods = true;
        // Shows the loading overlay directly; hideLoadingIfDone hides it again once editingGoods
        // is set.
        flCartLoadingView.setVisibility(View.VISIBLE);
        editCartRequest = new EditCartRequest();
        editCartRequest.setUpdateBean(new EditCartRequest.UpdateBean(goods));
        presenter.editCart(editCartRequest);
    }

    @Override
    public void onDeleteClick(int position) {
        if (cartAdapter != null) {
            final CartGoods goods = cartAdapter.getItem(position);
            if(goods == null) return;
            // Deleting and the remove_from_cart event happen only after the user confirms; the
            // value sent is unit price times quantity, for example 12.5 × 3 = 37.5.
            new AlertDialog.Builder(context).setMessage(R.string.delete_message).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteGoods(goods.getCartId());

                    EventTracker.with(context)
                            .send(EventTracker.newParamsBuilder()
                                    .setContentType(goods.getItemType())
                                    .setName(goods.getTitle())
                                    .setContentIds(goods.getSku())
                                    .setPrice(goods.getPrice())
                                    .setCurrency("USD")
                                    .setQuantity(goods.getQuantity())
                                    .setValue(goods.getUnitPrice() * goods.getQuantity())
                                    .build())
                            .setEventName("remove_from_cart").track();
                }
            }).setNegativeButton(R.string.dialog_cancel, null).create().show();
        }
    }

    private void deleteGoods(int cartId) {
        // A non-positive cart id sends no request and shows no loading.
        if (cartId <= 0)
            return;
        showLoading();
        deleteCartRequest = new DeleteCartRequest(cartId);
        presenter.deleteCart(deleteCartRequest);
    }

    @Override
    public void onAddToWishlist(int position) {
        // A user who is not logged in is sent to LoginActivity, and nothing is tracked or sent.
        if (presenter.isLogin()) {
            if(!NetworkUtil.checkNetwork(context)){
                return;
            }
            if (cartAdapter != null) {
                CartGoods goods = cartAdapter.getItem(position);
                if(goods == null) return;
                showLoading();
                String goodsId = goods.getGoodsId();
                HashMap<String, Object> map = new HashMap<>();
                map.put("content_ids", goods.getSku());
                map.put("content_type", goods.getItemType());
                AppsFlyerTracker.trackEvent(context, "af_add_to_wishlist", map);

                EventTracker.with(context)
                        .send(EventTracker.newParamsBuilder()
                                .setContentType(goods.getItemType())
                                .setName(goods.getTitle())
                                .setContentIds(goods.getSku())
                                .setPrice(goods.getPrice())
                                .setCurrency("USD")
                                .setQuantity(1)
                                .setValue(goods.getUnitPrice())
                                .build())
                        .setEventName("add_to_wishlist").track();
                // Toggles the collect state: a status of 1 sends false, and any other status sends
                // true.
                collectChangeRequest = new CollectChangeRequest(goodsId, goods.getCollectStatus() != 1);
                collectPresenter.collect(collectChangeRequest);
            }
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public String formatPrice(double price) {
        return presenter.formatPrice(price);
    }

    public void updateTotalPrice(double price){
        // Checkout is enabled only for a positive total, so 0.0 disables it; the null checks cover
        // calls made after unbind.
        if(tvCheckout != null) {
            tvCheckout.setEnabled(price > 0);
        }
        if(tvTotalPrice != null) {
            tvTotalPrice.setText(formatPrice(price));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppLog.info("LockCart>>>resultCode-->"+resultCode+",REQUEST_CODE_TO_PAY:545");
        switch(requestCode){
            case 544:
                AppLog.info("resultCode-->"+resultCode);
                // Only a RESULT_OK from request 544 retries checkout.
                if (resultCode == Activity.RESULT_OK) {//编辑地址成功
                    checkout();
                }
                checkingOut = false;
                break;
            case 545:
                // back from the order page
                loadCart();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        // Events that arrive before the view is ready are ignored.
        if (viewReady) {
            // Resumes a checkout that was cut off by the login screen, then reloads the cart for
            // the newly logged-in user.
            if (checkingOut) {
                checkingOut = true;
                checkout();
            }
            loadCart();
        }
    }

    @Override
    public void onRecentItemClick(View view, int position) {
        HistoryRecordProduct recentProduct = recentAdapter.getItem(position);
        if (recentProduct != null) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("GOODS_ID", recentProduct.getGoodsId());
            startActivity(intent);
        }
    }

    public void updateMenuCartCount(int cartCount) {
        String cart = getString(R.string.text_menu_cart);
        // For example, a count of 3 gives the cart title followed by "(3)", while 0 or less gives
        // the bare title.
        if (cartCount > 0) {
            cart = getString(R.string.text_menu_cart) + "(" + cartCount + ")";
        } else {
            cart = getString(R.string.text_menu_cart);
        }
        // menuItem may be null, and the title is left alone whenever the current item is not the
        // cart.
        if (TypeMenuItem.TO_CART.equals(currentMenuItem) && menuItem != null) {
            menuItem.setTitle(cart);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (!viewReady) return;
        // Types 3 and 11 reload the cart only when another sender posted them, so the events
        // notifyCartCount posts do not start another load.
        if (!CLASS_NAME.equals(event.tag) && (event.type == 3 || event.type == 11)) {
            // cart changed by another sender
            needRefresh = true;
            loadCart();
        } else if (event.type == 4) {
            //浏览历史
            loadRecentViews();
        } else if (event.type == 22) {
            // Type 22 events carry a TypeMenuItem in their data.
            currentMenuItem = (TypeMenuItem) event.data;
        } else if (event.type == 21) {
            // collect status changed: reload only if the goods is in the cart
            String goodsId = event.goodsId;
            if(StringUtils.isEmpty(goodsId)) return;
            // Scans every adapter row for the goods id and stops at the first match; the cart
            // reloads only when a match is found.
            int count = cartAdapter.getItemCount();
            boolean hasGoods = false;
            for(int i=0;i<count; i++){
                CartGoods cartGoods = cartAdapter.getItem(i);
                String cartGoodsId = cartGoods.getGoodsId();
                if(goodsId.equals(cartGoodsId)){
                    hasGoods = true;
                    break;
                }
            }
            AppLog.debug("Lock:"+getClass().getSimpleName()+">>>>hasGoods:"+hasGoods);
            if(hasGoods){
                needRefresh = true;
                loadCart();
            }
        }
    }

    @Override
    public void onSuccess(SuccessResult data) {
        // A success shows a toast and reloads the cart; a failure (onRequestError) only shows a
        // toast.
        hideLoading();
        showToast(R.string.success);
        loadCart();
    }

    @Override
    public void onRequestError(int errorNo, String message) {
        hideLoading();
        // Falls back to a generic message when the server sends none.
        if (StringUtils.isEmpty(message)) {
            showToast(R.string.request_failed);
        } else {
            showToast(message);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only marks the cart; the clearing and reload happen the next time the fragment is shown.
        needRefresh = true;
        clearCartOnNextLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyExchange(ExchangeBean exchangeBean) {
        // A change of currency reloads the cart only for a logged-in user.
        if(presenter == null || !presenter.isLogin()) return;
        needRefresh = true;
        loadCart();
    }

    @Override
    public boolean hideLoadingIfDone() {
        // While an edit is in flight, also hides the overlay that onGoodsEdit showed directly.
        if(editingGoods && flCartLoadingView.getVisibility() == View.VISIBLE){
            flCartLoadingView.setVisibility(View.GONE);
        }
        return super.hideLoadingIfDone();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Takes the count from the app-wide store that notifyCartCount last wrote.
            updateMenuCartCount(MyApplication.getAppInstance().getCartCount());
            AppLog.info("isNeedRefreshCartInfo:" + needRefresh);
            // The deferred reload runs once, and the flag is cleared before the load starts.
            if (needRefresh) {
                needRefresh = false;
                swipeRefreshLayout.setRefreshing(true);
                loadCart();
            }
            if(showHideListener != null){
                showHideListener.onShow();
            }
        }else{
            if(showHideListener != null){
                showHideListener.onHide();
            }
        }
    }
}

/*
 * Runs the app's main screen: a drawer whose header holds the sign-in text and a custom menu
 * group, a container of ten fragments, and a toolbar whose actions change with the selected menu.
 * Drawer clicks, EventBus events, launchMenu, new intents, back presses and login results all pass
 * through selectMenuItem. It records currentMenu, updates the toolbar and search views, switches
 * the tab and broadcasts the change. Network callbacks for cart count, unpaid orders, unread
 * messages, atmosphere theme, floating ad and user profile update shared badge views and two flags
 * that refreshNavIcon combines into the drawer icon. onCreate must bind views and look up header
 * children before the first selectMenuItem. After onSaveInstanceState, menu switches wait until
 * onResume.
 */
package com.ralravo.view.activity.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.MyApplication;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.order.NoPayOrderBean;
import com.ralravo.bean.order.OrderContinuePayBean;
import com.ralravo.bean.order.OrderNoPayBean;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.bean.response.system.VerifyTokenResponse;
import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.bean.system.HomeFloatBean;
import com.ralravo.bean.user.UserBean;
import com.ralravo.enums.TypeMenuItem;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.message.bean.MessageNetResult;
import com.ralravo.message.ui.MessageMainActivity;
import com.ralravo.module.cart.CartFragmentNew;
import com.ralravo.module.home.HomeFragment;
import com.ralravo.module.home.menu.home.MenuItemView;
import com.ralravo.module.home.menu.home.MenuItemViewGroup;
import com.ralravo.module.user.NewAccountActivity;
import com.ralravo.receiver.LocalChangedReceiver;
import com.ralravo.receiver.NetworkConnectChangedReceiver;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.base.BaseToolbarActivity;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.activity.product.SearchActivity;
import com.ralravo.view.activity.user.WishListActivity;
import com.ralravo.view.dialog.FloatingDialog;
import com.ralravo.view.dialog.GrapCashDialog;
import com.ralravo.view.dialog.RegisterCongratsDialog;
import com.ralravo.view.dialog.WakeUpOrderDialog;
import com.ralravo.view.fragment.inspire.InspireHomeFragment;
import com.ralravo.view.fragment.product.CategoryFragment;
import com.ralravo.view.fragment.system.SettingsFragment;
import com.ralravo.view.fragment.user.ContactUsFragment;
import com.ralravo.view.fragment.user.CouponsFragment;
import com.ralravo.view.fragment.user.MyOrdersFragment;
import com.ralravo.view.fragment.user.MyWishFragment;
import com.ralravo.view.fragment.user.NewPointsFragment;
import com.ralravo.view.widget.HackyDrawerLayout;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.SearchExpandView;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.android.material.navigation.NavigationView;

import fz.cache.FineCache;

import global.common.analytics.firebase.AnalyticsTracker;
import com.ralravo.utils.CacheStore;
import global.common.base.support.ResultCallback;
import global.common.config.ContactConfig;
import global.common.data.callback.ApiCallback;
import app.common.network.callback.SimpleObserver;
import global.common.data.manager.ApiManager;
import com.ralravo.remote.model.CartManager;
import global.common.data.manager.ConfigManager;
import global.common.data.manager.LoginManager;
import global.common.data.manager.OrderManager;
import global.common.data.manager.PayManager;
import global.common.data.manager.PushManager;
import global.common.data.manager.SystemManager;
import com.ralravo.deeplink.DeepLinkHandler;
import global.common.event.ChatsEvent;
import analytics.EditProfileEvent;
import global.common.event.EventTracker;
import global.common.event.HomeEvent;
import analytics.LoginSuccessEvent;
import analytics.LogoutEvent;
import global.common.event.MenuItemEvent;
import analytics.MessageEvent;
import analytics.NetworkConnectionEvent;
import global.common.event.ReceiveMessageEvent;
import global.common.event.ScrollEvent;
import global.common.event.SearchVisibilityEvent;
import com.fz.common.utils.LogUtils;
import global.common.message.BadgeUtils;
import global.common.message.viewmodel.MainViewModel;
import global.common.module.checkout.CheckoutNavigator;
import global.common.module.web.route.LinkRouter;
import global.common.mvp.presenter.EventPresenter;
import global.common.mvp.presenter.FeedbackPresenter;
import global.common.mvp.presenter.SplashPresenter;
import global.common.ui.view.main.MenuActionListener;
import global.common.ui.view.main.ReloadListener;
import global.common.ui.view.setting.StatusListener;
import global.common.ui.view.user.LoginResultListener;
import app.common.util.BannerNavigator;
import app.util2.DensityUtils;
import global.common.util.IntentNavigator;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberFormatUtils;
import app.common.util.PlaceholderDrawableFactory;
import global.common.util.PreferenceHelper;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils;
import app.core.util.SpUtils;
import global.common.util.StringChecker;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import app.core.util.TrackerHolder;

import growingio.entity.GrowingIoOrderAndSkuPayInfo;
import growingio.entity.SourceEntryEvarEntity;

import io.branch.referral.Branch;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tracking.GrowingIoPayInfoBuilder;
import tracking.GrowingIoTracker;

/**
 * Acts as the listener for header and toolbar clicks, navigation-view items, settings status and
 * login results. The generic arguments fix the presenter to SplashPresenter, whose isLogin,
 * refresh, loadData and stored-string helpers are used throughout.
 */
public class MainActivity extends BaseToolbarActivity<SplashPresenter, List<ExchangeBean>> implements MenuActionListener
        , StatusListener, LoginResultListener, ReloadListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Closed by closeDrawer, onBackPressed and onKeyDownEvent. Its postDelayed also schedules the
     * delayed app exit.
     */
    @BindView(R.id.drawer_layout)
    public HackyDrawerLayout drawerLayout;
    /**
     * Header view 0 of this view supplies headerLayout, the register texts and the menu item group
     * in onCreate. Its own item-selected callback does nothing.
     */
    @BindView(R.id.nav_view)
    public NavigationView navigationView;
    //放Fragment的布局
    @BindView(R.id.fragment_container)
    public FrameLayout frameLayout;

    /**
     * Shown only while isHomeGiftVisible holds. A click is handled in onClick, which builds a
     * banner from the home fragment's selected position.
     */
    @BindView(R.id.img_gif_banner)
    public RatioImageView rigGif;
    /**
     * Visible only on the home menu. updateHomeGift sets its right margin to 1dp when the gift
     * image sits beside it and to 10dp otherwise.
     */
    @BindView(R.id.search_expande_view)
    public SearchExpandView searchExpandView;

    //侧面抽屉的头部
    public RelativeLayout headerLayout;
    //登陆注册的控件
    public TextView registerText, registerOffText;
    //菜单控件的容器
    public MenuItemViewGroup menuItemGroup;

    /**
     * Created in onCreate if still null and kept for gift lookups. updateHomeGift stores whichever
     * instance it is given.
     */
    public HomeFragment homeFragment;
    /**
     * Kept so the toolbar edit action and updateEditMenuItem can read and toggle its edit mode and
     * list directly.
     */
    public MyWishFragment wishFragment;

    //记录当前选中的菜单
    public TypeMenuItem currentMenu = TypeMenuItem.TO_HOME;

    //记录toolbar上的menu
    public MenuItem editMenuItem, searchMenuItem, onlineMenuItem, cartMenuItem;
    //记录菜单的id
    public int savedMenuId;

    //记录退出的时间
    public long lastBackPressTime;

    /**
     * Reset to false at the start of every checkUnpaidOrders and on logout. Set true only when the
     * server returns order ids missing from the local cache.
     */
    public boolean hasUnpaidOrder;
    /**
     * Set in onSaveInstanceState and cleared in onResume. While it is true, onChangeMenuItem only
     * records the menu and does not switch fragments.
     */
    public boolean pendingMenuRefresh = false;

    /**
     * Looked up in onCreate as the tv_new_red_point child of the matching drawer menu item.
     * BadgeUtils shows or hides them.
     */
    public TextView messageRedPoint, cartRedPoint, settingsRedPoint, myOrdersRedPoint;
    /**
     * Found in initToolbarMenuActionView from the cart action layout, so it stays null until the
     * toolbar action view exists; updateCartCount checks for that.
     */
    public BadgeFrameLayout cartBadge;
    /**
     * Created in onCreate. It handles the launch intent 1500 ms later and each intent that arrives
     * through onNewIntent.
     */
    public DeepLinkHandler deepLinkHandler;
    /**
     * Supplies the unread-message LiveData observed in observeUnreadMessages. It is refreshed in
     * onStart and on logout.
     */
    public MainViewModel mainViewModel;
    //是否有未读消息
    public boolean hasUnreadMessage;

    /**
     * Updated from message events of type 17 and passed as a string to SearchActivity. It stays 0
     * until such an event arrives.
     */
    public long currentCategoryId = 0L;

    /**
     * Created on the first goHome event that carries a URL, then reused.
     */
    public LinkRouter pushRouter;
    /**
     * Registered for ACTION_LOCALE_CHANGED in onCreate and unregistered in onDestroy.
     */
    public LocalChangedReceiver localeReceiver = new LocalChangedReceiver();
    /**
     * Shown only while the category menu is selected. A click opens search with the "Category"
     * source.
     */
    @BindView(R.id.category_search_view)
    public View categorySearchRootView;
    /**
     * Attached in onCreate and detached in onDestroy. The null check there covers an instance that
     * was never set.
     */
    @Inject
    public EventPresenter eventPresenter;
    /**
     * Follows the same attach-in-onCreate, detach-in-onDestroy lifecycle as eventPresenter.
     */
    @Inject
    public FeedbackPresenter adPresenter;

    /**
     * 购物车的ImageView
     */
    public ImageView cartIcon;

    /**
     * Puts the URI both in the intent data and in the "url" extra, then starts the activity with
     * no extra flags.
     */
    public static void launchWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(uri);
        intent.putExtra("url", uri);
        context.startActivity(intent);
    }

    /**
     * Delegates to launchMenu, so a caller that already is this activity switches to home in place
     * instead of starting a new instance.
     */
    public static void openMain(Context context) {
        launchMenu(context, TypeMenuItem.TO_HOME);
    }

    /**
     * 未付款订单弹窗中点击支付的回调
     */
    public WakeUpOrderDialog.OnOrderActionListener orderDialogListener = orderId -> {
        // Invoked by WakeUpOrderDialog with the order the user chose to pay.
        continuePayIfValid(orderId);
    };

    /**
     * 如果orderId非空，那么就去继续支付
     * @param orderId
     */
    private void continuePayIfValid(String orderId) {
        // Null or empty ids are dropped, so no continue-pay request is sent without an order id.
        if (StringUtils.isNotEmpty(orderId)) {
            requestContinuePay(orderId);
        }
    }

    /**
     * Clears the unread flag first, so a null or failed result leaves it false. The badge, nav
     * icon and stored counts change only on success.
     */
    private void handleUnreadMessages(MessageNetResult result) {
        hasUnreadMessage = false;
        // An unread state needs both a non-zero tips type and a positive total. For example, tips
        // type 0 with total 5 counts as no unread.
        if (result != null && result.isSuccess()) {

            //如果有最新的消息
            hasUnreadMessage = result.getData().getTips_type() != 0 && result.getData().getTotal() > 0;

            //菜单上消息的红点
            BadgeUtils.showBadge(messageRedPoint, result.getData().getTips_type(), result.getData().getTotal());

            //更新导航图标
            refreshNavIcon();

            //将提示信息的类型和总数存下来
            PreferenceHelper.getInstance().putInt("msg_tips_type", result.getData().getTips_type());
            PreferenceHelper.getInstance().putInt("msg_count", result.getData().getTotal());
        }
    }


    /**
     * Runs 1500 ms after onCreate. It first opens any stored delayed deep link, then lets
     * DeepLinkHandler process the launch intent.
     */
    private void handleDeepLink() {
        LogUtils.log("DL_AppsFlyer,初始化进入MainActivity,处理deeplink跳转");
        openDelayedDeeplinkIfAny();
        deepLinkHandler.handle(this, getIntent());
    }

    /**
     * Uses the last category id received through message events, so searches from the category
     * page are scoped to it.
     */
    private void onCategorySearchClicked(View view) {
        SearchActivity.start(this, String.valueOf(currentCategoryId), "Category");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    /**
     * Registers this activity with the application component. The injected presenters below are
     * later attached in onCreate.
     */
    @Override
    public void initData() {
        MyApplication.getComponent(this).registerEvent(this);
    }

    @Override
    public int getContentViewId() {
        return R.id.fragment_container;
    }

    /**
     * 设置左上角的导航图标
     */
    public final void refreshNavIcon() {
        // The icon turns red when either an unpaid order or an unread message is pending;
        // otherwise the plain menu icon is used.
        int flagIcon = R.mipmap.menu;
        if (hasUnpaidOrder || hasUnreadMessage) {
            flagIcon = R.mipmap.icon_nav_red;
        }
        setToolbarIcon(flagIcon);
    }

    /**
     * 根据当前菜单刷新toolbar上action的显示
     */
    public void refreshNavIconAndToolbar() {
        // Orders, coupons, points, settings and inspire hide both cart and search. Other menus
        // hide cart on cart or home and hide search on category or wishlist. For example, the cart
        // menu shows search and the wish action and hides cart. Home gets search here, but
        // selectMenuItem hides it again afterwards.
        if (currentMenu == TypeMenuItem.TO_MY_ORDERS ||
                currentMenu == TypeMenuItem.TO_MY_COUPONS || currentMenu == TypeMenuItem.TO_MY_POINTS ||
                currentMenu == TypeMenuItem.TO_SETTINGS || currentMenu == TypeMenuItem.TO_INSPIRE) {
            setToolbarActionVisible(R.id.action_cart, false);
            setToolbarActionVisible(R.id.action_search, false);
        } else {
            setToolbarActionVisible(R.id.action_cart,
                    !(currentMenu == TypeMenuItem.TO_CART || currentMenu == TypeMenuItem.TO_HOME));
            setToolbarActionVisible(R.id.action_search,
                    !(currentMenu == TypeMenuItem.TO_CATEGORY || currentMenu == TypeMenuItem.TO_WISHLIST));
        }

        setToolbarActionVisible(R.id.action_wish, currentMenu == TypeMenuItem.TO_CART);
        setToolbarActionVisible(R.id.action_edit, currentMenu == TypeMenuItem.TO_WISHLIST);
        setToolbarActionVisible(R.id.action_online, currentMenu == TypeMenuItem.TO_MY_ORDERS);
        // Re-evaluated on every menu change, so the gift disappears as soon as the selection
        // leaves home.
        updateHomeGift(homeFragment);
        updateEditMenuItem();
    }

    /**
     * 更新编辑menu
     */
    public void updateEditMenuItem() {
        // Acts only while the wish fragment is attached, the edit item exists and the wishlist is
        // selected. An empty or null list hides the action. Otherwise it is shown titled Done in
        // edit mode and Edit outside it.
        if (wishFragment != null && wishFragment.isAdded() && editMenuItem != null) {
            if (currentMenu == TypeMenuItem.TO_WISHLIST) {
                if(wishFragment.getWishList() == null || wishFragment.getWishList().size() == 0){
                    editMenuItem.setVisible(false);
                }else{
                    if (currentMenu == TypeMenuItem.TO_WISHLIST) {
                        editMenuItem.setVisible(true);
                        if (wishFragment.isEditMode()) {
                            editMenuItem.setTitle(ResourceUtils.getString(R.string.text_done));
                        } else {
                            editMenuItem.setTitle(ResourceUtils.getString(R.string.text_edit));
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches the four toolbar items for later visibility changes. On orders: edit, search and cart
     * hidden, online shown. On home: search and cart hidden. On wishlist: edit shown, search
     * hidden, cart left as inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            editMenuItem = menu.findItem(R.id.action_edit);
            searchMenuItem = menu.findItem(R.id.action_search);
            onlineMenuItem = menu.findItem(R.id.action_online);
            cartMenuItem = menu.findItem(R.id.action_cart);

            boolean flag = currentMenu == TypeMenuItem.TO_WISHLIST;
            boolean flagSearch = currentMenu == TypeMenuItem.TO_HOME;
            boolean flagOnline = currentMenu == TypeMenuItem.TO_MY_ORDERS;
            //提供相应的menu显示或者不显示
            editMenuItem.setVisible(flag);

            if (flagOnline) searchMenuItem.setVisible(false);
            else searchMenuItem.setVisible(!flag && !flagSearch);

            if (flagOnline || flagSearch) cartMenuItem.setVisible(false);

            onlineMenuItem.setVisible(flagOnline);
        }

        //菜单项中购物车数目的刷新
        CartManager.getInstance().requestCartCount(new RequestParam(), new ApiCallback<NetResultData<Integer>>(context, false) {
            @Override
            public void onResult(NetResultData<Integer> netResultData) {
                if (netResultData.isSuccess()) {
                    updateCartCount(netResultData.data);
                }
            }
        });

        return true;

    }

    @Override
    public boolean onToolbarItemSelected(int itemId, MenuItem item) {
        // Returns early with true, so the search action never reaches the superclass handler. The
        // source label is "homepage" only on the home menu.
        if (itemId == R.id.action_search) {
            SearchActivity.start(this, String.valueOf(currentCategoryId),
                    currentMenu == TypeMenuItem.TO_HOME ? "homepage" : "Category");

            TrackerHolder.getInstance(context).logEvent("Toolbar menu search");
            // The promotion uses the fixed id, name and creative "impression_search" with an empty
            // position, the same as the search bar listener in onCreate.
            Promotion promotion = new Promotion()
                    .setId("impression_search");
            promotion.setName("impression_search");
            promotion.setCreative("impression_search");
            promotion.setPosition("");

            AnalyticsTracker.getInstance().trackPromotion(this, promotion);
            return true;
        }

        // Logged-out users get the login page with request code 4099. Cancelling it sends
        // onActivityResult back to home.
        if (itemId == R.id.action_wish) {
            //购物车页面点击头部wishlist跳转到wishlist界面
            if (!presenter.isLogin()) {
                Intent intentLogin = new Intent(context, LoginAndRegisterActivity.class);
                intentLogin.putExtra("enter_type", "login_type");
                intentLogin.putExtra("login_page_type", 6);
                startActivityForResult(intentLogin, 4099);
            } else {
                startActivity(new Intent(context, WishListActivity.class));
            }
            TrackerHolder.getInstance(context).logEvent("Toolbar menu wish");
        }

        // editMode is read before it is flipped, so true here means the user just tapped Done.
        // Then any selection is cleared and the bottom bar hidden; entering edit mode shows the
        // bar.
        if (itemId == R.id.action_edit) {
            if (wishFragment != null && wishFragment.isAdded()) {
                boolean editMode = wishFragment.isEditMode();
                wishFragment.setEditMode(!editMode);

                List<String> selectedIds = wishFragment.getSelectedIds();

                //点击完成时取消选中
                if (editMode && selectedIds != null && selectedIds.size() > 0) {
                    wishFragment.selectAll(false);
                }

                //刷新Wishfragment显示
                wishFragment.refreshList();

                wishFragment.editBottomBar.setVisibility(editMode ? View.GONE : View.VISIBLE);

                updateEditMenuItem();
            }
        }

        // Opens the order chat. The impression and click are tracked only when a context is
        // present.
        if (itemId == R.id.action_online) {
            OrderManager.getInstance().openChat(this);
            TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_acacount_avatar));
            if(context!=null) {
                AnalyticsTracker.getInstance().trackImpression(this, "impression_account_on_line", "impression_account_on_line", "OrderListActivity", "1");
                AnalyticsTracker.getInstance().trackClick(this, "impression_account_on_line", "impression_account_on_line", "OrderListActivity", "1");
            }
        }
        // All other ids, including wish, edit and online after their own handling, fall through to
        // the base toolbar handling.
        return super.onToolbarItemSelected(itemId, item);
    }

    /**
     * 是否有新的未付款订单
     *
     * @param orders
     * @param localOrders
     * @return
     */
    public boolean hasNewOrders(List<String> orders, List<String> localOrders) {
        // A null local list means every order is new. Server ids [A,B] with local [A] returns true
        // because B is missing; server [A] with local [A,B] returns false. The server list must be
        // non-null.
        if (localOrders == null)
            return true;
        for (int i = 0; i < orders.size(); i++)
            if (!localOrders.contains(orders.get(i)))
                return true;
        return false;
    }

    /**
     * 处理推送过来的参数
     */
    public final void handlePendingPush() {
        // The pending push payload is cleared after handling, so each payload is processed once.
        JSONObject jsonData = MyApplication.getPushStore().getPendingPushData();
        if (null != jsonData) {
            ConfigManager.getInstance().handlePushData(this, jsonData);
            MyApplication.getPushStore().setPendingPushData(null);
        }
    }

    public final void fetchUserProfile() {
        // Runs only when logged in and connected. The response is a JSON array string parsed into
        // a user, which is saved with its new-user flag before the header is updated. Parse
        // failures are printed and swallowed, leaving the header as it was.
        if (LoginManager.getInstance().isLogin() && NetworkUtils.isConnected()) {
            ApiManager.getInstance().requestUserInfo(new ApiCallback<NetResultData<String>>(context, false) {
                @Override
                public void onResult(NetResultData<String> netResultData) {
                    if (netResultData.isSuccess() && netResultData.data != null) {
                        try {
                            JSONArray json = new JSONArray(netResultData.data);
                            UserBean user = ApiManager.getInstance().parseUser(json);
                            LoginManager.getInstance().saveUser(user);
                            //从接口获取是否是新用户 变更本地缓存
                            LoginManager.getInstance().setNewUser(user.isNewUser);

                            updateUserHeader(user.avatar, user.nickName);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

    }

    /**
     * Restores the default header image and the menu group's default theme. Used whenever no
     * usable atmosphere theme applies.
     */
    public final void resetHeaderBackground() {
        if (headerLayout != null) {
            headerLayout.setBackgroundResource(R.mipmap.username_bg);
        }
        if (menuItemGroup != null) {
            menuItemGroup.resetTheme();
        }
    }

    /**
     * The theme applies only when home.isShow equals "1" ignoring case and an android section
     * exists; every other shape falls back to resetHeaderBackground. With an empty leftPic the
     * menu theme is still reset and the default image set.
     */
    @SuppressLint("AutoDispose")
    public final void applyAtmosphereTheme(ActivityThemeInfo data) {
        //对头部的背景进行相应的设置和处理
        if (data != null && data.dataJson != null && data.dataJson.home != null) {

            if ("1".equalsIgnoreCase(data.dataJson.home.isShow)) {
                //只对菜单栏的背景做处理
                ActivityThemeInfo.DataJsonBean.HomeBean.AndroidHomeBean android = data.dataJson.home.android;
                if (android != null) {
                    menuItemGroup.resetTheme();
                    if (!StringEmptyUtils.isEmpty(android.leftPic)) {
                        // The image is read from leftPic as a blocking stream on the IO scheduler
                        // and delivered on the main thread. Any exception is printed and yields a
                        // null drawable, which onSuccess ignores.
                        RxUtils.fromCallable(new Callable<Drawable>() {
                            @Override
                            public Drawable call() {
                                Drawable drawable = null;
                                try {
                                    URL url = new URL(android.leftPic);
                                    try (InputStream in = url.openStream()) {
                                        drawable = Drawable.createFromStream(in, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return drawable;
                            }

                        }).compose(RxUtils.applyIoScheduler()).compose(RxUtils.applyMainScheduler()).subscribe(RxUtils.toObserver(new ResultCallback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (drawable != null) {
                                    if (headerLayout != null) {
                                        headerLayout.setBackground(drawable);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                resetHeaderBackground();
                            }
                        }));
                    } else {
                        if (headerLayout != null) {
                            headerLayout.setBackgroundResource(R.mipmap.username_bg);
                        }
                    }
                } else {
                    resetHeaderBackground();
                }
            } else {
                resetHeaderBackground();
            }

        } else {
            resetHeaderBackground();
        }
    }

    /**
     * Success with null data clears the stored atmosphere and resets the header. Success with data
     * caches dataJson under "TRANSITION_NAME", stores it in SystemManager and applies it. An
     * unsuccessful result changes nothing; a network error resets the header.
     */
    public final void loadAtmosphere() {
        //加载气氛配置
        ApiManager.getInstance().requestAtmosphere(new ApiCallback<NetResultData<ActivityThemeInfo>>(this, false) {
            @Override
            public void onResult(NetResultData<ActivityThemeInfo> activityThemeInfoNetResultData) {
                LogUtils.log("requestAtmosphere  氛围请求数据成功");
                if (activityThemeInfoNetResultData.isSuccess()) {

                    ActivityThemeInfo activityThemeInfo = activityThemeInfoNetResultData.data;
                    if (activityThemeInfo == null) {
                        SystemManager.getInstance().setAtmosphere(null);
                        resetHeaderBackground();
                    } else {
                        CacheStore.get().putObject("TRANSITION_NAME", activityThemeInfo.dataJson);

                        SystemManager.getInstance().setAtmosphere(activityThemeInfo.dataJson);
                        applyAtmosphereTheme(activityThemeInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                resetHeaderBackground();
                LogUtils.log("requestAtmosphere onError");
            }
        });
    }

    /**
     * The greeting concatenates without a space: nickname "Ann" shows "Hi,Ann". The second line
     * switches to the logged-in tagline.
     */
    public final void updateUserHeader(String avatar, String nickName) {
        registerText.setText("Hi," + nickName);
        registerText.setTextColor(ResourceUtils.getColor(R.color.color_2a2a2a));
        registerOffText.setText(getString(R.string.text_enjoy_shopping_life));
    }

    /**
     * The register coupon text defaults to "15%". A stored value without a percent sign gets one
     * appended, so "20" becomes "20%" before it is formatted into the prompt.
     */
    public final void showSignInPrompt() {
        registerText.setText(getString(R.string.text_sign_in_register));
        registerText.setTextColor(ResourceUtils.getColor(R.color.color_860000));

        String couponString = SpUtils.getString("EXTRA_REGISTER_COUPON_INFO", "15%");
        if (!couponString.contains("%")) {
            couponString += "%";
        }
        registerOffText.setText(String.format(getString(R.string.text_register_15_off), couponString));
    }

    /**
     * Left empty; the presenter is attached in onCreate instead.
     */
    @Override
    public void initPresenter() {
    }

    //跳转到指定的菜单页面
    public static void launchMenu(Context context, TypeMenuItem item) {
        // A null context is ignored. Inside this activity the menu switches immediately. Any other
        // context starts the activity with the item under the "menu_type" extra, which onNewIntent
        // reads.
        if (null != context) {
            if (context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) context;
                if (null != mainActivity) {
                    mainActivity.selectMenuItem(item);
                }
            } else {
                //其他的Activity跳转，带上需要显示的菜单
                Bundle extra = new Bundle();
                extra.putSerializable("menu_type", item);
                IntentNavigator.start(context, MainActivity.class, extra);
            }
        }
    }

    /**
     * 设置状态栏全透明或半透明
     */
    public void setTransparentStatusBar() {
        // On Lollipop and later it lays content out behind a transparent status bar and clears the
        // translucent flags, including the one onCreate just added. On KitKat it only ORs the
        // translucent bit into the window attributes. On Marshmallow and later the visibility is
        // replaced by light-status-bar plus fullscreen layout, dropping LAYOUT_STABLE.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= bits;
        }
        // Android6.0以上设置状态栏图标字体为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 打开AppsFlyer延迟下发的deeplink
     */
    public final void openDelayedDeeplinkIfAny() {
        // Blank values are skipped. Otherwise the stored link is opened and then overwritten with
        // an empty string, so it opens once.
        String deeplink = presenter.getString("af_delay_deeplink", "");
        if (!StringEmptyUtils.isBlank(deeplink)) {
            BannerNavigator.openUri(this, Uri.parse(deeplink), null);
            presenter.putString("af_delay_deeplink", "");
        }
    }


    /**
     * Refreshes the drawer header right after the profile is edited, without waiting for a new
     * profile request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileSuccess(EditProfileEvent event) {
        if (event != null) {
            UserBean user = event.user;
            if (user != null) {
                updateUserHeader(user.getAvatar(), user.nickName);
            }
        }
    }

    /**
     * With RESULT_OK, code 10086 opens checkout. Any other code closes the drawer and reselects
     * currentMenu, which retries a menu gated on login. Code 4644 also shows the congrats dialog
     * when the "login_type" preference is true. A non-OK result for 257, 4097, 4099 or 4643
     * returns to home.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10086) {
                CheckoutNavigator.getInstance().openCheckout(this, false);
            } else {
                closeDrawer();
                selectMenuItem(currentMenu);
                if (SpUtils.getBoolean("login_type", false) && requestCode == 4644) {
                    RegisterCongratsDialog congratsDialog = new RegisterCongratsDialog();
                    congratsDialog.show(getSupportFragmentManager(), "show");
                }
            }
        } else if (requestCode == 257 || requestCode == 4097
                || requestCode == 4099 || requestCode == 4643) {//取消了登陆则回到首页
            selectMenuItem(TypeMenuItem.TO_HOME);
        }
    }

    /**
     * An open drawer is closed first. Off home, back returns to home. On home, a press at t=0
     * shows the tip and records the time; another at t=1500 ms exits after a 1000 ms delay, while
     * one at t=2500 ms shows the tip again.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            //首页 两秒钟内按两次返回则退出
            long currentTime = System.currentTimeMillis();
            if (currentMenu == TypeMenuItem.TO_HOME) {
                if (currentTime - lastBackPressTime < 2000) {
                    EventTracker.logAppExit();
                    drawerLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().exitApp();
                        }
                    }, 1000);
                } else {
                    lastBackPressTime = currentTime;
                    showToastById(R.string.app_exit_tips);
                }
            } else {
                selectMenuItem(TypeMenuItem.TO_HOME);
            }
        }
    }

    /**
     * 从其他页面跳转到目标菜单
     *
     * @param menuItem
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMenuItem(TypeMenuItem menuItem) {
        // currentMenu is recorded even when the switch is deferred, so onResume applies the latest
        // requested menu.
        currentMenu = menuItem;

        //保存过状态时留到onResume()再切换
        if (!pendingMenuRefresh) {
            selectMenuItem(menuItem);
        }
    }

    /**
     * 选择搜索是否显示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSearchShow(SearchVisibilityEvent event) {
        // Lets other pages show or hide the expanded search bar through EventBus.
        searchExpandView.setShow(event.visible);
    }

    /**
     * currentMenu is assigned and the drawer closed before the login checks. A gated menu that
     * returns early therefore stays as currentMenu, and onActivityResult can retry it after login
     * or send the user home on cancel. The rest of the method runs only once a menu is allowed.
     */
    public void selectMenuItem(TypeMenuItem nextMenuItem) {
        currentMenu = nextMenuItem;
        closeDrawer();
        // fragmentId selects the drawer item to check. Elevation is non-zero only for coupons and
        // points. The default case's -1 matches no menu view.
        int fragmentId = 0;
        int elevation = 0;
        switch (nextMenuItem) {
            case TO_HOME:
                fragmentId = R.id.nav_home;
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_home));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_main));
                break;
            case TO_INSPIRE:
                fragmentId = R.id.nav_inspire;
                setToolbarTitle(R.string.text_menu_inspire);
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_inspire));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_main));
                break;
            case TO_CATEGORY:
                fragmentId = R.id.nav_category;
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_category));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_main));
                EventTracker.logCategoryEntry("left_homepage");
                break;
            case TO_CART:
                fragmentId = R.id.nav_cart;
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_cart));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_cart));
                break;
            case TO_MY_ORDERS:
                fragmentId = R.id.nav_my_orders;
                // Orders, coupons and points send login page types 0, 8 and 9 with request code
                // 257. Cancelling leads home through onActivityResult.
                if (!presenter.isLogin()) {
                    launchLoginPage(0);
                    return;
                }
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_orders));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_my_orders));
                trackSourceEntry("个人中心首页", "order");
                break;
            case TO_MY_COUPONS:
                fragmentId = R.id.nav_my_coupons;
                elevation = ResourceUtils.getDimension(R.dimen._6sdp);

                if (!presenter.isLogin()) {
                    launchLoginPage(8);
                    return;
                }

                setToolbarTitle(R.string.text_menu_my_coupons);
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_coupons));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_my_coupons));
                break;
            case TO_MY_POINTS:
                fragmentId = R.id.nav_my_points;
                elevation = ResourceUtils.getDimension(R.dimen._6sdp);

                if (!presenter.isLogin()) {
                    launchLoginPage(9);
                    return;
                }
                setToolbarTitle(R.string.text_menu_my_points);
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_points));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_my_d_points));
                trackSourceEntry("个人中心首页", "points");
                break;
            case TO_CONTACT_US:
                fragmentId = R.id.nav_contact_us;
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_contact));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_contact_us));
                break;
            case TO_WISHLIST:
                fragmentId = R.id.nav_wish_list;
                // Uses the same login intent, page type 6 and request code 4099 as the toolbar
                // wish action.
                if (!presenter.isLogin()) {
                    Intent intentLogin = new Intent(context, LoginAndRegisterActivity.class);
                    intentLogin.putExtra("enter_type", "login_type");
                    intentLogin.putExtra("login_page_type", 6);
                    startActivityForResult(intentLogin, 4099);
                    return;
                }
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_acacount_wish));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_my_wish_list));
                break;
            case TO_SETTINGS:
                fragmentId = R.id.nav_settings;
                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_settings));
                TrackerHolder.getInstance(context).setScreenName(ResourceUtils.getString(R.string.screen_name_setting));
                break;
            default:
                fragmentId = -1;
                break;
        }

        //先将Toolbar进行相应的刷新
        refreshNavIconAndToolbar();

        // Elevation is set on every switch, so leaving coupons or points puts it back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setElevation(elevation);
        }

        // The group's listener is invoked by hand only when the item is not already checked,
        // keeping the drawer's checked item in step with routes that did not start from a drawer
        // click.
        MenuItemView menu = menuItemGroup.findViewById(fragmentId);
        if (menu != null && !menu.isChecked()) {
            menuItemGroup.getmChildOnCheckedChangeListener().onCheckedChanged(menu, true);
        }

        // Contact us opens the chat and keeps the current tab. Every other menu switches the
        // container to the tab position carried by its enum value.
        if (currentMenu == TypeMenuItem.TO_CONTACT_US) {
            OrderManager.getInstance().openChat(this);
        } else {
            setTabPosition(currentMenu.getPosition());
        }

        // Runs after refreshNavIconAndToolbar, so home's search action ends up hidden in favor of
        // the expanded search view.
        if (currentMenu == TypeMenuItem.TO_HOME) {
            searchExpandView.setVisibility(View.VISIBLE);
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
        } else {
            searchExpandView.setVisibility(View.GONE);
        }

        categorySearchRootView.setVisibility(currentMenu == TypeMenuItem.TO_CATEGORY ? View.VISIBLE : View.GONE);

        // Announces the change twice: as a MenuItemEvent through the base class and as a type-22
        // MessageEvent on the default EventBus.
        postMenuItemEvent();

        //通知其他页面当前菜单已切换
        EventBus.getDefault().post(new MessageEvent(22, currentMenu));
    }

    public final void postMenuItemEvent() {
        postEvent(new MenuItemEvent(currentMenu));
    }

    /**
     * 更新首页礼物显示
     *
     * @param homeFragment
     */
    public void updateHomeGift(HomeFragment homeFragment) {
        // The gift shows only when isHomeGiftVisible holds and both the image view and fragment
        // exist. Showing it tightens the search bar margin to 1dp and logs impressions. Otherwise
        // it is hidden and the margin widened to 10dp.
        if (isHomeGiftVisible() && rigGif != null && homeFragment != null) {
            this.homeFragment = homeFragment;

            HomeNetBean.AppSpecialFloorBean.PositionsBean mZoreItemBean = this.homeFragment.getSelectedPosition();
            if (mZoreItemBean != null) {
                rigGif.setVisibility(View.VISIBLE);
                rigGif.setImageUrl(mZoreItemBean.image);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchExpandView.getLayoutParams();
                lp.rightMargin = DensityUtils.dp2px(1);
                searchExpandView.setLayoutParams(lp);

                String impression_gift = "impression_Home_Gift_" + mZoreItemBean.name;
                AnalyticsTracker.getInstance().trackImpression(context, impression_gift, impression_gift, "HomeFragment", "1");
                trackHomeGiftImpression(mZoreItemBean);
            }
        }else{
            if(rigGif != null) {
                rigGif.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchExpandView.getLayoutParams();
                lp.rightMargin = DensityUtils.dp2px(10);
                searchExpandView.setLayoutParams(lp);
            }
        }
    }

    /**
     * True only on the home menu with an attached home fragment whose selected position has a
     * non-empty image.
     */
    public boolean isHomeGiftVisible() {
        if (currentMenu == TypeMenuItem.TO_HOME && homeFragment != null && homeFragment.isAdded()) {
            HomeNetBean.AppSpecialFloorBean.PositionsBean mZoreItemBean = homeFragment.getSelectedPosition();
            return mZoreItemBean != null && !StringEmptyUtils.isEmpty(mZoreItemBean.image);
        }

        return false;
    }

    public final void trackHomeGiftImpression(HomeNetBean.AppSpecialFloorBean.PositionsBean mZoreItemBean) {
        EventTracker.logBannerImpression("Homepage", mZoreItemBean.name, mZoreItemBean.actionType, mZoreItemBean.positionId);
    }

    /**
     * Safe to call when the drawer is already closed; every menu switch and header click goes
     * through it.
     */
    public final void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * All callers share request code 257, so cancelling any of these logins leads home through
     * onActivityResult.
     */
    public final void launchLoginPage(int loginType) {
        Intent intentLogin = new Intent(this, LoginAndRegisterActivity.class);
        intentLogin.putExtra("enter_type", "login_type");
        intentLogin.putExtra("login_page_type", loginType);
        startActivityForResult(intentLogin, 257);
    }

    /**
     * Returns true without acting; drawer navigation goes through the header's menu group instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return true;
    }

    /**
     * The id is ignored. An open status shows the settings red point with badge type 2, and type 0
     * with count 0 hides it.
     */
    @Override
    public void onStatusChanged(boolean isOpen, String id) {
        if (isOpen) {
            BadgeUtils.showBadge(settingsRedPoint, 2, 0);
        } else {
            BadgeUtils.showBadge(settingsRedPoint, 0, 0);
        }
    }

    /**
     * 更新购物车中的数目
     *
     * @param cartCounts
     */
    public void updateCartCount(int cartCounts) {

        // The toolbar title changes only on the cart menu, but the app-wide count is always
        // stored. The badge shows "99+" above 99 (120 gives "99+") and hides at 0 or below. The
        // drawer red point gets type 1 with the raw count.
        if (currentMenu == TypeMenuItem.TO_CART) {
            updateCartTitle(cartCounts);
        }

        //保存购物车的数目
        MyApplication.getInstance().setCartCount(cartCounts);
        if (cartBadge != null) {
            if (cartCounts > 0) {
                cartBadge.showBadge((cartCounts > 99 ? "99+" : NumberFormatUtils.formatNumber(cartCounts)));
            } else {
                cartBadge.hideBadge();
            }

        }

        if (cartRedPoint != null) {
            BadgeUtils.showBadge(cartRedPoint, 1, cartCounts);
        }
    }

    /**
     * 更新购物车的标题
     * 在于更新标题的数目显示
     *
     * @param cartCounts
     */
    public final void updateCartTitle(int cartCounts) {
        // A positive count is formatted into the title, for example 3 gives the cart title with 3;
        // zero or less shows the plain cart title.
        if (cartCounts > 0) {
            setToolbarTitleText(getString(R.string.text_cart_fragment_title, cartCounts));
        } else {
            setToolbarTitle(R.string.text_menu_cart);
        }
    }

    /**
     * Target 1 selects category; any other target selects home. A non-empty URL is then opened
     * through the lazily created LinkRouter after the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goHome(HomeEvent event) {
        if(event!=null && event.target == 1){
            selectMenuItem(TypeMenuItem.TO_CATEGORY);
        }else{
            selectMenuItem(TypeMenuItem.TO_HOME);
        }

        String eventUrl = event.url;
        if (StringUtils.isNotEmpty(eventUrl)) {
            if (pushRouter == null) {
                pushRouter = new LinkRouter(this);
            }

            pushRouter.open(this, eventUrl);
        }
    }

    /**
     * Opens the order chat from an EventBus request, the same action as the contact-us menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goChats(ChatsEvent event) {
        OrderManager.getInstance().openChat(this);
    }

    /**
     * Header text opens the account page when logged in, or registration with code 4644 otherwise.
     * The gift opens the selected home position as a banner. The toolbar cart opens CartActivity
     * and logs the source for category and wishlist. The drawer is closed after every click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                if (LoginManager.getInstance().isLogin()) {
                    startActivity(new Intent(context, NewAccountActivity.class));
                    TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_account));
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginAndRegisterActivity.class);
                    intent.putExtra("enter_type", "register_type");
                    startActivityForResult(intent, 4644);
                    TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_sign_up));
                }
                break;
            case R.id.img_gif_banner: {//点击礼物跳转相应的界面
                if (null != homeFragment && homeFragment.isAdded() && homeFragment.getSelectedPosition() != null) {

                    BannerBean bannerBean = new BannerBean();
                    HomeNetBean.AppSpecialFloorBean.PositionsBean mZoreItemBean = homeFragment.getSelectedPosition();
                    if (mZoreItemBean != null) {
                        bannerBean.id = mZoreItemBean.positionId;
                        bannerBean.setActionType(mZoreItemBean.actionType);
                        bannerBean.setUrl(mZoreItemBean.url);
                        bannerBean.setName(mZoreItemBean.name);
                        BannerNavigator.openBanner(this, null, "", 0, bannerBean);
                        String impression_gift = "impression_Home_Gift_" + mZoreItemBean.name;
                        AnalyticsTracker.getInstance().trackClick(context, impression_gift, impression_gift, "HomeFragment", "1");
                    }

                    EventTracker.logBannerClick("HomePage", bannerBean.getName(), bannerBean.getActionType(), bannerBean.id);
                }
                break;
            }
            case R.id.ib_cart:
                startActivityByClass(CartActivity.class);

                TrackerHolder.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_menu_toolbar_cart));
                if (currentMenu == TypeMenuItem.TO_CATEGORY) {
                    EventTracker.logCartClick("Category");
                } else if (currentMenu == TypeMenuItem.TO_WISHLIST) {
                    EventTracker.logCartClick("wish_list");
                }
                break;
        }

        closeDrawer();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent flag added here for API 22 and later is cleared again inside
        // setTransparentStatusBar on those versions.
        if (Build.VERSION.SDK_INT >= 22) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setTransparentStatusBar();
        }

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Binding must come before any use of the annotated views below, all of which are
        // dereferenced during onCreate.
        ButterKnife.bind(this);
        setPageLoading(false);

        deepLinkHandler = new DeepLinkHandler();

        // currentThreadTimeMillis measures CPU time of this thread, so the launch timing reported
        // below excludes time spent waiting.
        long start = SystemClock.currentThreadTimeMillis();

        /*LANGUAGE_CHANGED*/
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, intentFilter);

        // All header references come from header view 0. The menu group must be initialized before
        // its children are looked up for red points.
        headerLayout = navigationView.getHeaderView(0).findViewById(R.id.ll_header_top);
        registerText = navigationView.getHeaderView(0).findViewById(R.id.tv_register);
        registerOffText = navigationView.getHeaderView(0).findViewById(R.id.tv_register_off);

        menuItemGroup = navigationView.getHeaderView(0).findViewById(R.id.menu_item_group);
        menuItemGroup.initMenuItems();

        //菜单子项的选中
        menuItemGroup.setOnCheckedChangeListener(new MenuItemViewGroup.OnMenuCheckedListener() {
            @Override
            public void onChecked(MenuItemViewGroup group, int menuId) {
                onMenuItemChecked(menuId);
            }
        });

        MenuItemView homeMenuItem = menuItemGroup.findViewById(R.id.nav_home);
        MenuItemView settingsMenuItem = menuItemGroup.findViewById(R.id.nav_settings);
        // Each drawer item carries its own tv_new_red_point child, so each lookup goes through the
        // specific item first.
        cartRedPoint = menuItemGroup.findViewById(R.id.nav_cart).findViewById(R.id.tv_new_red_point);
        messageRedPoint = menuItemGroup.findViewById(R.id.nav_message).findViewById(R.id.tv_new_red_point);
        settingsRedPoint = settingsMenuItem.findViewById(R.id.tv_new_red_point);
        myOrdersRedPoint = menuItemGroup.findViewById(R.id.nav_my_orders).findViewById(R.id.tv_new_red_point);
        navigationView.setItemIconTintList(null);
        // Opening the drawer writes 1 to IS_CLICK_NO_PAY_ORDER; checkUnpaidOrders writes 0 when
        // new unpaid orders appear.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {//抽屉打开的时候
                super.onDrawerOpened(drawerView);
                CacheStore.get().putInt("IS_CLICK_NO_PAY_ORDER", 1);
            }
        };

        if (searchExpandView != null) {
            searchExpandView.setImgLogo(ResourceUtils.getDrawable(R.mipmap.icon_ralravo_logo));
        }

        // The toggle is both a drawer listener and the toolbar hamburger. syncState aligns its
        // indicator with the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        //注册登陆的点击事件
        registerText.setOnClickListener(this);

        rigGif.setOnClickListener(this);

        // The plain icon is set first; unpaid-order and unread-message callbacks may later switch
        // it to the red one.
        setToolbarIcon(R.mipmap.menu);
        refreshLoginState();
        presenter.attach(this, this);
        eventPresenter.attach(this);
        adPresenter.attach(this);

        // Existing home and wish fragments are reused; the other eight are created fresh on each
        // onCreate.
        if (null == homeFragment)
            homeFragment = new HomeFragment();

        if (null == wishFragment) {
            wishFragment = MyWishFragment.newInstance(getPageSource());
        }

        addFragments(
                homeFragment,//首页
                new CategoryFragment(),//分类
                new CartFragmentNew(),//购物车
                new MyOrdersFragment(),//订单
                new CouponsFragment(),//优惠券
                new NewPointsFragment(),//积分
                ContactUsFragment.newInstance(ContactConfig.contactType, ResourceUtils.getString(R.string.text_menu_contact_us)),//联系我们
                wishFragment,//收藏
                new SettingsFragment(),//设置
                new InspireHomeFragment()//灵感
        );

        // A missing saved menu falls back to home. The saved id defaults to the home item.
        if (savedInstanceState != null) {
            currentMenu = (TypeMenuItem) savedInstanceState.getSerializable("SAVE_CURRENT_MENU");
            currentMenu = currentMenu != null ? currentMenu : TypeMenuItem.TO_HOME;
            savedMenuId = savedInstanceState.getInt("SAVE_MENU_ID", R.id.nav_home);
        }

        // Must run after the fragments are added and header views are resolved, because it
        // switches tabs and updates the drawer state.
        selectMenuItem(currentMenu);

        presenter.loadData();

        fetchUserProfile();

        PushManager.getInstance().init(this);

        requestPushParams();

        NetworkConnectChangedReceiver.register(this);

        //首页漂浮广告
        requestFloatingAd();

        //气氛配置
        loadAtmosphere();
        // The deep link is handled 1500 ms after creation rather than immediately.
        rootView.postDelayed(() -> handleDeepLink(), 1500);
        long end = SystemClock.currentThreadTimeMillis();
        long laucherTime = end - start;
        AnalyticsTracker.getInstance().trackTiming("App_Cost_Time", "app_laucher_time", "start_up_homepage", laucherTime);
        checkUnpaidOrders();
        // The expanded search bar always reports "homepage" as its source, unlike the toolbar
        // action, which depends on the current menu.
        searchExpandView.setOnSearchClickListener(new SearchExpandView.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                SearchActivity.start(MainActivity.this, String.valueOf(currentCategoryId),
                        "homepage");
                TrackerHolder.getInstance(context).logEvent("Toolbar menu search");
                Promotion promotion = new Promotion()
                        .setId("impression_search");
                promotion.setName("impression_search");
                promotion.setCreative("impression_search");
                promotion.setPosition("");

                AnalyticsTracker.getInstance().trackPromotion(MainActivity.this, promotion);
            }
        });

        categorySearchRootView.setOnClickListener(this::onCategorySearchClicked);
        // The pending push is handled at the end of onCreate, after the fragments and current menu
        // are set up.
        handlePendingPush();
        observeUnreadMessages();
    }

    /**
     * Mirrors onCreate's registrations so the locale and network receivers do not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(localeReceiver);
        NetworkConnectChangedReceiver.unregister(this);
        if (eventPresenter != null) {
            eventPresenter.detach();
        }
        if (adPresenter != null) {
            adPresenter.detach();
        }
    }

    @Override
    public void onUserStateChanged(int event, String message) {
        // Only events 301 and 302 trigger a presenter refresh and a header reload; other codes are
        // ignored.
        if (event == 301 || event == 302) {
            presenter.refresh();
            refreshLoginState();
        }
    }

    /**
     * Logged-in users get their nickname, falling back to LoginManager's display name when it is
     * empty. Logged-out users see the sign-in prompt with the coupon text.
     */
    public final void refreshLoginState() {
        //刷新头部的登陆状态
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().getUserInfo(new SimpleObserver<UserBean>() {
                @Override
                public void onNext(UserBean result) {
                    if(result!=null){
                        String nickName = result.getNickName();
                        updateUserHeader(result.getAvatar(), StringChecker.isEmpty(nickName) ? LoginManager.getInstance().getDisplayName() : nickName);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            showSignInPrompt();
        }
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // Any key first closes an open drawer and is consumed; otherwise the base class handles
        // it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }

        return super.onKeyDownEvent(keyCode, event);
    }

    public void showGrapCashDialog(GrapCashBean grapCashBean) {
        // Exceptions while building or showing the dialog are printed and swallowed, so the event
        // handler that called it continues.
        try {
            GrapCashDialog.Builder grabBuilder = GrapCashDialog.create(context, getSupportFragmentManager());
            grabBuilder.setData(grapCashBean);
            grabBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionEvent(NetworkConnectionEvent event) {
        // Acts only when the connection returns and config has not loaded yet. Config is
        // requested, and user data is requested too when logged in.
        if (event.connected && !MyApplication.getInstance().isConfigLoaded()) {
            SystemManager.getInstance().requestConfig(this, null);

            if (presenter.isLogin()) {
                presenter.requestData(new BaseRequest());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        LogUtils.logWithTag("jdoe", "onLoginSuccess");
        // The order matters: header, cart count, unpaid orders, reselecting the current menu for
        // login-gated pages, push params, then a fresh profile.
        if (event != null) {
            UserBean user = event.user;
            LogUtils.logWithTag("jdoe", "getAvatar==" + user.getAvatar());
            updateUserHeader(user.getAvatar(), user.nickName);
        }

        //刷新购物车数目
        CartManager.getInstance().requestCartCount(new RequestParam(), new ApiCallback<NetResultData<Integer>>(this, false) {
            @Override
            public void onResult(NetResultData<Integer> netResultData) {
                if (netResultData.isSuccess()) {
                    updateCartCount(netResultData.data);
                }
            }
        });

        checkUnpaidOrders();

        selectMenuItem(currentMenu);

        requestPushParams();

        fetchUserProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // updateMyOrdersBadge ignores null, so the orders red point is cleared directly with a
        // zero count right after it.
        showSignInPrompt();
        updateCartCount(0);
        updateMyOrdersBadge(null);
        if (myOrdersRedPoint != null) {
            BadgeUtils.showBadge(myOrdersRedPoint, 1, 0);
        }
        hasUnpaidOrder = false;
        refreshNavIcon();
        // Sets currentMenu to home inline before switching, so a logged-out user never stays on a
        // gated menu.
        selectMenuItem(currentMenu = TypeMenuItem.TO_HOME);
        EventTracker.logLogout();
        mainViewModel.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Type 3 updates the cart count, 17 stores the category id, 25 shows the cash dialog and 8
        // rechecks unpaid orders. Other types go only to the base class.
        super.onMessageEvent(event);

        if (event.type == 3) {
            updateCartCount(event.count);
        } else if (event.type == 17) {
            currentCategoryId = NumberFormatUtils.toLong(event.payload);
        } else if (event.type == 25) {
            //显示抢优惠券弹窗，奖励内容不可以是空
            int showTime = SpUtils.getInt("GRAPAH_IS_SHOW", 0);
            GrapCashBean grapCashBean = (GrapCashBean) event.payload;
            // The cash dialog needs a coupon and a non-empty reward. Each showing raises the
            // stored GRAPAH_IS_SHOW counter by one.
            if (grapCashBean != null && grapCashBean.coupon != null && !StringEmptyUtils.isEmpty(grapCashBean.reward)) {
                showGrapCashDialog(grapCashBean);
                showTime++;
                SpUtils.putInt("GRAPAH_IS_SHOW", showTime);
            }
        } else if (event.type == 8) {
            checkUnpaidOrders();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is handled by DeepLinkHandler and the atmosphere reloaded before
        // setIntent replaces the current intent.
        super.onNewIntent(intent);
        if (deepLinkHandler != null) {
            deepLinkHandler.handle(this, intent);
        }

        loadAtmosphere();

        setIntent(intent);

        // For push launches, the "branch" extra becomes the intent data and the Branch session is
        // reinitialized. Both extras are then removed so a later pass does not repeat this.
        boolean fromPush = intent.getBooleanExtra("from_push", false);
        if (fromPush) {
            this.getIntent().setData(Uri.parse(this.getIntent().getStringExtra("branch")));
            Branch.getInstance().reInitSession(this, ConfigManager.getInstance().getBranchListener(this));
            this.getIntent().removeExtra("from_push");
            this.getIntent().removeExtra("branch");
        }

        // Reads the "menu_type" extra written by launchMenu and switches menus only when it holds
        // a TypeMenuItem.
        if (null != intent.getExtras()) {
            Serializable menuType = intent.getExtras().getSerializable("menu_type");
            if (null != menuType && menuType instanceof TypeMenuItem) {
                selectMenuItem((TypeMenuItem) menuType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(ReceiveMessageEvent event) {
        // Home is selected first, then login info is cleared and the login page opened.
        selectMenuItem(TypeMenuItem.TO_HOME);
        redirectToLoginOnTokenFail();
    }

    /**
     * Clears login info before starting login with the "login_token_fail" extra.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login instance in the task.
     */
    public final void redirectToLoginOnTokenFail() {
        LoginManager.getInstance().clearLoginInfo();
        Intent loginIntent = new Intent(context, LoginAndRegisterActivity.class);
        loginIntent.putExtra("enter_type", "login_type");
        loginIntent.putExtra("login_token_fail", true);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
    }

    /**
     * Every scroll event re-runs the one-day check, so the wake-up order request fires on the
     * first scroll after the interval passes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(ScrollEvent event) {
        checkWakeUpOrderTime();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存当前选中的菜单
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the menu and id for recreation. Setting pendingMenuRefresh makes menu switches
        // wait until onResume.
        super.onSaveInstanceState(outState);
        outState.putSerializable("SAVE_CURRENT_MENU", currentMenu);
        outState.putInt("SAVE_MENU_ID", savedMenuId);
        pendingMenuRefresh = true;
    }

    @Override
    public void onResume() {
        // Applies the menu recorded while state was saved, running the full switch once the
        // activity is resumed.
        super.onResume();
        if (pendingMenuRefresh) {
            pendingMenuRefresh = false;
            selectMenuItem(currentMenu);
        }
    }

    @Override
    public void onStart() {
        // Branch is initialized with the current intent's data on every start. The intent may be
        // null, which gives a null URI.
        super.onStart();
        //用当前intent的数据初始化branch

        Intent intent = getIntent();
        Uri intentUri = null;
        if (intent != null)
            intentUri = intent.getData();

        ConfigManager.getInstance().initBranch(this, intentUri);

        mainViewModel.refresh();

        // The store-opening request is cleared before the store opens, so it fires once per
        // request.
        if (MyApplication.getInstance().isNeedOpenStore()) {
            MyApplication.getInstance().setNeedOpenStore(false);
            PlaceholderDrawableFactory.openStore(this, "com.valvato.app.ralravo");
        }
    }

    public final void requestPushParams() {
        // Only logs the outcome; the response body is not used here.
        SystemManager.getInstance().requestFcmParams(new ApiCallback<NetResultData<String>>(this, false) {
            @Override
            public void onResult(NetResultData<String> stringNetResultData) {
                LogUtils.logWithTag("requestFcmParams", "requestFcmParams 请求fcm推送成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("requestFcmParams", "onError");
            }
        });
    }

    /**
     * 请求首页的漂浮广告
     */
    public final void requestFloatingAd() {
        // An appShowTimes of -1 means no limit and no counting. Otherwise, with a limit of 3, a
        // stored count of 3 skips the ad and a count of 2 shows it and stores 3. An empty picture
        // URL shows nothing.
        if (NetworkUtils.isConnected()) {
            ApiManager.getInstance().requestHomeFloat(new com.ralravo.remote.config.RequestParam(), new ApiCallback<NetResultData<HomeFloatBean>>(context, false) {
                @Override
                public void onResult(NetResultData<HomeFloatBean> homeFloatBeanNetResultData) {
                    if (null != homeFloatBeanNetResultData && homeFloatBeanNetResultData.isSuccess()) {
                        HomeFloatBean homeFloatBean = homeFloatBeanNetResultData.data;
                        int showTime = 0;
                        showTime = SpUtils.getInt("HOME_FLOAT_COUNT", 0);
                        if (null != homeFloatBean && !TextUtils.isEmpty(homeFloatBean.picUrl)) {
                            if (homeFloatBean.appShowTimes != -1 && homeFloatBean.appShowTimes <= showTime) {
                                return;//已达到展示次数上限
                            }
                            List<BannerBean> floatingAds = new ArrayList<>();
                            BannerBean ad = new BannerBean();
                            ad.setName(homeFloatBean.name);
                            ad.setImage(homeFloatBean.picUrl);
                            floatingAds.add(ad);

                            showFloatingDialog(homeFloatBean);
                            if (homeFloatBean.appShowTimes != -1) {
                                showTime++;
                                SpUtils.putInt("HOME_FLOAT_COUNT", showTime);
                            }
                            AnalyticsTracker.getInstance().trackImpression(context, ad.getName(), "impression_floatingwindow_" + homeFloatBean.name, ad.getImage(), "1");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    public void showFloatingDialog(HomeFloatBean homeFloatBean) {
        // Needs a context. Also reports the popup with the ad's category id and name.
        if (null != context) {
            FloatingDialog.Builder floatingBuilder = FloatingDialog.create(context, getSupportFragmentManager());
            floatingBuilder.setData(homeFloatBean);
            floatingBuilder.show();
            GrowingIoTracker.getInstance().trackEvent(homeFloatBean.catId, homeFloatBean.name, "", "首页弹窗", false);
        }
    }

    @Override
    public void onVerifyTokenResult(VerifyTokenResponse result) {
        // Only result code 1 refreshes the presenter and the header; a null result or any other
        // code does nothing.
        if (result != null) {
            int retCode = result.getResult();
            if (retCode == 1) {
                presenter.refresh();
                refreshLoginState();
            }
        }
    }

    //菜单项选中的监听
    public boolean onMenuItemChecked(int menuId) {
        // Maps drawer item ids to menus. Contact us and messages return false after opening chat
        // or the message page without switching menus. Unmatched ids return true with no action.
        if (menuId == R.id.nav_home) {
            selectMenuItem(TypeMenuItem.TO_HOME);
        } else if (menuId == R.id.nav_inspire) {
            selectMenuItem(TypeMenuItem.TO_INSPIRE);
        } else if (menuId == R.id.nav_category) {
            selectMenuItem(TypeMenuItem.TO_CATEGORY);
        } else if (menuId == R.id.nav_cart) {
            selectMenuItem(TypeMenuItem.TO_CART);
        } else if (menuId == R.id.nav_my_orders) {
            selectMenuItem(TypeMenuItem.TO_MY_ORDERS);
        } else if (menuId == R.id.nav_my_coupons) {
            selectMenuItem(TypeMenuItem.TO_MY_COUPONS);
        } else if (menuId == R.id.nav_my_points) {
            selectMenuItem(TypeMenuItem.TO_MY_POINTS);
        } else if (menuId == R.id.nav_contact_us) {
            OrderManager.getInstance().openChat(this);
            return false;
        } else if (menuId == R.id.nav_wish_list) {
            selectMenuItem(TypeMenuItem.TO_WISHLIST);
        } else if (menuId == R.id.nav_settings) {
            selectMenuItem(TypeMenuItem.TO_SETTINGS);
        } else if (menuId == R.id.nav_message) {
            startActivity(new Intent(this, MessageMainActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 未付款订单查询
     *
     */
    public final void checkUnpaidOrders() {
        // The unpaid flag is reset before any request. Offline or logged out, nothing is requested
        // and the icon is not redrawn here. The flag is set, the orders cached and
        // IS_CLICK_NO_PAY_ORDER reset only when orders exist and are new. Every branch redraws the
        // nav icon.
        hasUnpaidOrder = false;
        if (NetworkUtils.isConnected() && LoginManager.getInstance().isLogin()) {
            //查看是否有未支付的订单
            OrderManager.getInstance().requestNoPayOrder(new ApiCallback<NetResultData<OrderNoPayBean>>(context, false) {
                @Override
                public void onResult(NetResultData<OrderNoPayBean> orderNoPayBeanNetResultData) {
                    if (orderNoPayBeanNetResultData.isSuccess()) {
                        if (orderNoPayBeanNetResultData.data != null && orderNoPayBeanNetResultData.data.orderCount > 0) {
                            // The cached unpaid orders from the last save are compared with the
                            // server ids to decide whether anything is new.
                            OrderNoPayBean localOrderNoPayBean = FineCache.get(OrderManager.NO_PAY_CACHE_NAME, OrderManager.NO_PAY_CACHE_KEY, null);
                            if (null == localOrderNoPayBean || hasNewOrders(orderNoPayBeanNetResultData.data.orderIds, localOrderNoPayBean.orderIds)) {
                                hasUnpaidOrder = true;
                                refreshNavIcon();
                                //保存最新的未付款订单
                                OrderManager.getInstance().saveNoPayOrder(orderNoPayBeanNetResultData.data);
                                CacheStore.get().putInt("IS_CLICK_NO_PAY_ORDER", 0);
                            } else {
                                refreshNavIcon();
                            }
                        } else {
                            refreshNavIcon();
                        }
                    } else {
                        refreshNavIcon();
                    }
                    //更新订单角标上的数目
                    updateMyOrdersBadge(orderNoPayBeanNetResultData.data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    updateMyOrdersBadge(null);
                    refreshNavIcon();
                }
            });
        }
    }

    //更改订单角标的数目
    public void updateMyOrdersBadge(OrderNoPayBean orderNoPayBean) {
        // A null bean leaves the badge unchanged; otherwise it shows the unpaid order count with
        // badge type 1.
        if (myOrdersRedPoint != null && orderNoPayBean != null) {
            BadgeUtils.showBadge(myOrdersRedPoint, 1, orderNoPayBean.orderCount);
        }
    }

    //请求未付款订单信息并弹窗提醒
    public final void requestWakeUpOrder() {
        // Requires a connection. The dialog appears only on success with a non-null goods list,
        // and its pay button leads to requestContinuePay.
        if (NetworkUtils.isConnected()) {
            OrderManager.getInstance().requestWakeUpOrder(new ApiCallback<NetResultData<NoPayOrderBean>>(context, false) {
                @Override
                public void onResult(NetResultData<NoPayOrderBean> noPayOrderBeanNetResultData) {
                    LogUtils.log("nopay data = " + (noPayOrderBeanNetResultData.data != null && noPayOrderBeanNetResultData.data.getGoodsList() != null));
                    if (noPayOrderBeanNetResultData.isSuccess()) {
                        if (noPayOrderBeanNetResultData.data != null && noPayOrderBeanNetResultData.data.getGoodsList() != null) {
                            WakeUpOrderDialog wakeUpOrderDialog = WakeUpOrderDialog.newInstance(noPayOrderBeanNetResultData.data);
                            wakeUpOrderDialog.setListener(orderDialogListener);
                            wakeUpOrderDialog.show(getSupportFragmentManager(), "show order");
                            //弹窗展示时的埋点
                            AnalyticsTracker.getInstance().trackImpression(context, "floatingwindow_order", ResourceUtils.getString(R.string.impression_floatingwindow_order_call), "floatingwindow_order", "0");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * 已登陆且距上次展示未付款订单弹窗超过一天时，请求未付款订单
     */
    public final void checkWakeUpOrderTime() {
        // 86400000 ms is 24 hours. A missing timestamp defaults to 0, so the first check after
        // login always passes.
        long lastShow = SpUtils.getLong("no_pay_order_show_time", 0L);
        LogUtils.log("nopay show = " + (presenter.isLogin() && ((System.currentTimeMillis() - lastShow) >= 86400000L)));
        if (presenter.isLogin() && ((System.currentTimeMillis() - lastShow) >= 86400000L)) {
            requestWakeUpOrder();
        }
    }

    /**
     * Sends the order id with page source "index" plus the pay manager's parameters. Success goes
     * to payContinueOrder; a failed result toasts the server message, and an error toasts
     * request_failed.
     */
    public final void requestContinuePay(String orderId) {
        com.ralravo.remote.config.RequestParam requestParam = new com.ralravo.remote.config.RequestParam();
        requestParam.put("orderId", orderId);
        requestParam.put("pageSource", "index");
        PayManager.getInstance().appendPayParams(requestParam);

        ApiCallback<NetResultData<OrderContinuePayBean>> callback = new ApiCallback<NetResultData<OrderContinuePayBean>>(this, true) {
            @Override
            public void onResult(NetResultData<OrderContinuePayBean> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        payContinueOrder(result.data);
                    } else {
                        showToastText(result.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToastById(R.string.request_failed);
            }
        };
        OrderManager.getInstance().continuePay(requestParam, callback);
    }

    public final void observeUnreadMessages() {
        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // started.
        mainViewModel.getUnreadMessages().observe(this, result -> handleUnreadMessages(result));
    }

    public void payContinueOrder(OrderContinuePayBean remindOrder) {
        // Checkout opens only with order info and a non-empty redirect URL. The order fields are
        // copied into the pay entity with isPayFinish false. Otherwise the server message, or an
        // empty string for a null bean, is toasted.
        if (remindOrder != null && remindOrder.orderInfo != null && !TextUtils.isEmpty(remindOrder.redirectUrl)) {
            OrderPayNeedParamsEntity entity = new OrderPayNeedParamsEntity();
            OrderContinuePayBean.OrderInfo newOrderInfo = remindOrder.orderInfo;
            entity.orderId = newOrderInfo.orderId;
            entity.orderSn = newOrderInfo.orderSn;
            entity.orderAmount = newOrderInfo.orderAmount;
            entity.shippingFee = newOrderInfo.orderShippingCost;
            entity.useCouponCode = newOrderInfo.orderCoupon;
            entity.payCode = remindOrder.payName;
            entity.isPayFinish = false;
            entity.orderGoodsList = newOrderInfo.goodsList;

            GrowingIoOrderAndSkuPayInfo growingIoOrderAndSkuPayInfo = GrowingIoPayInfoBuilder.build(newOrderInfo, "Main Dialog Pay");
            CheckoutNavigator.getInstance().openCheckoutPage(this, remindOrder.redirectUrl, entity, false, growingIoOrderAndSkuPayInfo);
        } else {
            showToastText(remindOrder != null ? remindOrder.msg : "");
        }
    }

    /**
     * Tags the source entry used when orders and points are opened from the drawer.
     */
    public final void trackSourceEntry(String firstSourceName, String sndSourceName) {
        SourceEntryEvarEntity mEvarEntity = new SourceEntryEvarEntity();
        mEvarEntity.firstSourceName = firstSourceName;
        mEvarEntity.sndSourceName = sndSourceName;
        GrowingIoTracker.getInstance().trackSource(mEvarEntity);
    }

    @Override
    public int getToolbarMenuRes() {
        // The menu resource must contain the search, wish, edit, online and cart items that
        // onCreateOptionsMenu and onToolbarItemSelected look up.
        return R.menu.main_toolbar_menu;
    }

    @Override
    public int getToolbarActionLayoutRes() {
        return R.layout.menu_cart_main;
    }

    @Override
    public int getToolbarActionId() {
        return R.id.action_cart;
    }

    /**
     * 当初始化ToolBar的Action时，获取对应的View
     *
     * @param view
     */
    @Override
    public void initToolbarMenuActionView(View view) {
        // The action layout must contain ib_cart and bfl_cart_num. The cart icon's clicks go to
        // onClick.
        cartIcon = findToolbarViewById(R.id.ib_cart);
        cartBadge = findToolbarViewById(R.id.bfl_cart_num);

        cartIcon.setOnClickListener(this);
    }

}

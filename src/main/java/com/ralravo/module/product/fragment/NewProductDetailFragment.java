/*
 * Shows one product's detail page as a single grid list, and keeps a fading toolbar, a sticky
 * three-tab bar, a floating buyer ticker and a bottom wish/cart bar in step with that list.
 * Loading starts in onViewCreated through the product view model. The result arrives in
 * onGoodsResult, and bindProductInfo rebuilds itemList and records where each section sits.
 * Reviews and inspiration goods are then requested and patched into the list when they return.
 * Scroll callbacks read the stored section positions to set header alpha, move the ticker and
 * select tabs, and tab taps scroll back to those positions. Cart, wish, notify-me and checkout
 * actions call the cart and product managers and broadcast results over EventBus.
 */
package com.ralravo.module.product.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import productdetail.ProductDetailListener;

import collections.CollectionUtilsKt;

import com.ralravo.bean.inspire.GoodsInspireBean;
import com.ralravo.bean.order.CheckoutOrderBean;
import com.ralravo.bean.product.BuyViewData;
import com.ralravo.bean.product.BuyViewDataResponse;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.common.goods.GoodsInfoParser;
import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_beans.GoodsBean;
import com.ralravo.kt_beans.GoodsReviewBean;
import com.ralravo.kt_beans.NetResult;
import com.ralravo.kt_beans.ServerGoods;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_review.ui.GoodsDetailReviewMainActivity;
import com.ralravo.kt_vm.ProductViewModel;
import com.ralravo.kt_vm.ReviewViewModel;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.order.CheckOutOrderActivity;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.product.ProductActionListener;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.product.ProductDetailMenu;
import com.ralravo.module.product.ShowInfoDialog;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.InspireNetResult;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.InspireRepository;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.DeviceUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.user.EditAddressActivity2;
import com.ralravo.view.dialog.AutoDismissDialog;
import com.ralravo.view.dialog.CommonDialog;
import com.ralravo.view.widget.BuyViewLoopTextView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.ScrollSpeedGridManger;
import com.fz.common.utils.ContextUtils;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.android.material.tabs.TabLayout;

import compat.ColorCompat;

import app.decoration.GridSpacingDecoration;

import app.goods.detail.ItemWrapper;
import app.goods.detail.ProductDetailAdapter;

import analytics.AnalyticsEvents;
import analytics.ItemCount;
import analytics.LogoutEvent;
import analytics.MessageEvent;
import analytics.ReplyReport;
import analytics.UserInfoSuccessEvent;

import app.logging.AppLogger;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's row listener, the menu helper's host and the attribute picker's
 * listener, so callbacks from list rows, the options menu and variant selection all arrive in this
 * one class.
 */
public class NewProductDetailFragment extends YSBaseFragment
        implements View.OnClickListener, ProductDetailAdapter.ProductDetailListener,
        ProductDetailMenu.ProductDetailHost, ProductDetailListener {
    /**
     * Request codes handled in onActivityResult. A RESULT_OK for the register code reloads the
     * goods, and a RESULT_OK for the login or address code retries onBuyNowClick.
     */
    public static int loginRequestCode = 1103;
    public static int registerRequestCode = 1104;
    public static int addressRequestCode = 1105;
    public ProductViewModel productViewModel;
    /**
     * Starts as the GOODS_ID argument. onValueChanged replaces it with a chosen variant's id, and
     * bindProductInfo replaces it with the id the server returns.
     */
    public String goodsId;
    /**
     * Sent with every detail request, and defaults to "0" when the argument is absent.
     */
    public String specialId;
    public ConstraintLayout rootLayout; //根布局
    public Toolbar toolbar;
    public TabLayout tabLayout;//标签
    public View tabLine;//顶部标签线

    /**
     * Null until bindProductInfo receives a result that has goods, so several methods check it for
     * null before reading it.
     */
    public GoodsDetailBean goodsDetail;
    public String goodsImageUrl;
    public RecyclerView recyclerView;
    public ScrollSpeedGridManger scrollLayoutManager;
    public ProductDetailAdapter productAdapter;
    public Handler handler = new Handler();
    /**
     * Largest top margin the buyer ticker may take below the toolbar. updateBuyTipsPosition
     * recomputes it on each scroll.
     */
    public int lastHeaderOffset = 0;
    /**
     * Rows rendered by productAdapter. Each insert, removal or change made to this list is
     * followed by a matching notify call to the adapter.
     */
    public List<ItemWrapper> itemList = new ArrayList<>();
    public BuyViewLoopTextView buyTipsView;//购买买家垫条
    //展示购买，浏览信息
    public List<BuyViewData> buyViewList, buyViewExtraList;
    /**
     * Indexes into itemList of the suit header, the collocation row and the recommend header. A
     * value of 0 means the section is absent, which works because index 0 always holds the image
     * row.
     */
    public int suitHeaderPosition, collocationPosition, recommendPosition;
    /**
     * infoItemPosition is the detail info row, which is refreshed whenever reviews arrive.
     * reviewItemPosition is the review row, and it drops to 0 once that row is removed.
     */
    public int infoItemPosition, reviewItemPosition;
    /**
     * Placeholder review row. applyReviewResult fills its data, or removes it from itemList when
     * no reviews come back.
     */
    public ItemWrapper reviewItem;
    /**
     * True when the goods has isSuit == 1. In that case addToCart opens the selection dialog
     * instead of posting to the cart.
     */
    public boolean suitProduct;

    public RelativeLayout titleGroup;
    public TextView toolbarTitleView;
    public RatioImageView thumbView;
    public int tabLayoutHeight = 0;
    public int screenHeight;
    public RelativeLayout floatCartLayout;
    public View shadowView;
    /**
     * Starts at -1 so that the first setHeaderAlpha call with any alpha from 0 to 1 applies. Later
     * calls with an unchanged value are skipped.
     */
    public float lastAlpha = -1;

    //底部界面
    public ConstraintLayout bottomLayout;
    public TextView stockTipsView, addToCartView;
    public LinearLayout addWishLayout; //心愿项
    public CurrencyTextView priceView;
    public ImageView wishImage;

    // 底部弹窗界面
    public ShowInfoDialog infoDialog;
    public ProductDetailMenu menuHelper;

    /**
     * Set when the user is sent to the notification settings. onResume clears it and sends the
     * stock request if notifications are now on.
     */
    public boolean pendingNotify;
    /**
     * Parsed to an int for analytics events, with a blank value counted as 0. It defaults to "0"
     * when the argument is missing.
     */
    public String rank;
    public String sort;
    public String openSource;
    /**
     * Time of the last accepted wish tap. Taps within 500 ms after it are dropped.
     */
    public long lastClickTime;
    /**
     * Last cart count fetched. onPrepareOptionsMenu passes it to the menu helper.
     */
    public int cartCount = 0;

    public ReviewViewModel reviewViewModel;
    /**
     * Becomes true after the first successful variant choice, and is reported as 1 in analytics
     * events from then on.
     */
    public boolean variantReady = false;
    /**
     * Given to the adapter as its flag for showing more suit items.
     */
    public boolean cartProduct;
    /**
     * At most 30 inspiration goods. The server goods lookup fills in their color and size before
     * the list reaches the adapter.
     */
    public List<GoodsInspireBean> inspireGoods;
    /**
     * Guard that stops tab selection and scroll syncing from driving each other. A tab tap holds
     * it for 300 ms, and syncTabWithScroll holds it only while it selects a tab.
     */
    public boolean syncingTab;
    /**
     * Full suit list from the last detail result. onMoreSuitClick takes pages from it after the
     * first three.
     */
    public List<GoodsBean> suitGoods;

    public int suitVisibleCount = 3;//加载更多按钮前需要显示的条目
    public int suitPageSize = 5;//每次加载更多显示的条目数
    public int suitPageIndex = 0;//加载更多的次数

    public int recommendCount = 0;//推荐商品数目


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_detail;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both view models are scoped to this fragment. They must exist before observeViewModels
        // runs, because it attaches observers to each.
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        setHasOptionsMenu(true);

        // Each argument falls back to a default when missing. goodsId, goodsImageUrl and sort stay
        // null if their arguments are absent.
        if (getArguments() != null) {
            goodsId = getArguments().getString("GOODS_ID");
            goodsImageUrl = getArguments().getString("GOODS_IMG");
            sort = getArguments().getString("GOODS_sort");
            rank = getArguments().getString("GOODS_rank", "0");
            specialId = getArguments().getString("SPECIAL_ID", "0");
            cartProduct = getArguments().getBoolean("CART_PRODUCT", false);
            openSource = getArguments().getString("open_product_detail_flag", "unknow mediasource");
        }
        // menuHelper is given goodsId as it stands here, before any variant change replaces it.
        menuHelper = new ProductDetailMenu(this, goodsId);

        observeViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A status event is sent only if a detail result was ever bound.
        if (goodsDetail != null) {
            AnalyticsEvents.sendStatusEvent(goodsDetail.goodsSn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes the notify-me flow started in onNotifyConfirmClick. Coming back from settings
        // with notifications enabled sends the stock request; otherwise the pending flag is simply
        // dropped.
        if (pendingNotify) {
            pendingNotify = false;
            if (ContextUtils.isNotificationEnabled(context)) {
                requestNotifyMe();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These two heights, together with tabLayoutHeight, form the bar area used by the alpha
        // range, the tab anchor line and the tab scroll offset.
        screenHeight = DeviceUtils.getStatusBarHeight(context);
        statusBarHeight = DeviceUtils.getActionBarHeight(context);
        tabLayoutHeight = getResources().getDimensionPixelOffset(R.dimen.goods_detail_tablayout_height);
        initViews();
        // Seeds placeholder rows so that the list has an image row before any detail data arrives.
        addHeaderItems();

        // A zero change duration stops rows from cross-fading when notifyItemChanged refreshes
        // them, for example the image row on an unavailable-variant payload.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        // Three-column grid. getSpanSize gives recommend items one column each, so they lay out
        // three per row, while every other row spans all three.
        scrollLayoutManager = new ScrollSpeedGridManger(context, 3, statusBarHeight, screenHeight);
        recyclerView.setLayoutManager(scrollLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3));
        // The adapter is built over the list as it is at this point, which holds only the
        // placeholders. This fragment acts as both its listener and its tracker.
        productAdapter = new ProductDetailAdapter(goodsId, itemList);
        recyclerView.setAdapter(productAdapter);
        productAdapter.setGridSpanSizeLookup(this::getSpanSize);
        productAdapter.setActivityAndListener(hostActivity, this);
        productAdapter.setActivityAndTracker(hostActivity, this);
        productAdapter.setThemeImageUrl(goodsImageUrl);
        productAdapter.setShowSuitMore(cartProduct);
        // The loading view stays up until onGoodsResult calls showContent, whatever the result
        // turns out to be.
        stateView.showLoading();
        refreshGoods(goodsId);
        fetchCartCount();

        // Rebuilds the options menu now that menuHelper exists, so the create and prepare
        // callbacks below can delegate to it.
        hostActivity.invalidateOptionsMenu();
    }

    /**
     * Asks the cart manager for the cart count without a progress dialog. A successful value goes
     * to updateCartCount; any other outcome leaves the previous count in place.
     */
    public final void fetchCartCount() {
        CartManager.getInstance().fetchCartNum(new RequestParam(),
                new JsonResponseCallback<NetResultData<Integer>>(getContext(), false) {
                    @Override
                    public void onSuccess(NetResultData<Integer> result) {
                        if (result.isSuccess()) {
                            updateCartCount(result.data);
                        }
                    }
                });
    }

    /**
     * Span lookup for the grid; oldSpanSize is ignored. Example: with 3 spans, a type 21 row gets
     * 1 and a section header gets 3.
     */
    private int getSpanSize(GridLayoutManager layoutManager, int oldSpanSize, int position) {
        // 推荐商品子项占一列
        if (productAdapter.getItemViewType(position) == 21) {
            return 1;
        }
        return layoutManager.getSpanCount();
    }

    @SuppressLint("NewApi")
    public final void initViews() {
        // All view fields are looked up before any listener is attached, because the scroll, tab
        // and click listeners below read these fields when they fire.
        rootLayout = findViewByIdSafe(R.id.cl_detail_root_view);
        //资源布局
        buyTipsView = findViewByIdSafe(R.id.bltv_buy_tips);
        recyclerView = findViewByIdSafe(R.id.rl_product_detail);
        toolbar = findViewByIdSafe(R.id.toolbar);

        tabLayout = findViewByIdSafe(R.id.tab_layout);
        tabLine = findViewByIdSafe(R.id.tab_line);

        //顶部标题栏
        thumbView = findViewByIdSafe(R.id.iv_goods_thumb);
        titleGroup = findViewByIdSafe(R.id.rl_toolbar_title_group);
        toolbarTitleView = findViewByIdSafe(R.id.tv_toolbar_title);
        priceView = findViewByIdSafe(R.id.ctv_bar_price);
        shadowView = findViewByIdSafe(R.id.view_shadow);
        //底部动作区
        bottomLayout = findViewByIdSafe(R.id.csl_bottom);
        stockTipsView = findViewByIdSafe(R.id.tv_stock_tips);
        addWishLayout = findViewByIdSafe(R.id.ln_add_wish);
        wishImage = findViewByIdSafe(R.id.img_wish);
        addToCartView = findViewByIdSafe(R.id.tv_add_to_cart);

        //返回顶部布局
        floatCartLayout = findViewByIdSafe(R.id.rl_float_Cart);

        addWishLayout.setOnClickListener(this);
        addToCartView.setOnClickListener(this);
        // 设置工具栏
        AppCompatActivity appCompatActivity = (AppCompatActivity) hostActivity;
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setTitle("");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= 22) {
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
        } else {
            layoutParams.height = 0;
        }

        // The navigation arrow finishes the whole host activity, not only this fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostActivity.finish();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // scrollOffset adds the negative of each dy, so it goes below zero as content
                // moves up. The float button resets it to 0.
                scrollOffset -= dy;
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int topPosition = layoutManager.findFirstVisibleItemPosition();
                AppLogger.debug("onScrolled>>>topPosition:" + topPosition);
                // maxHeight starts as the adapter's picture height. When row 0 is laid out, it is
                // replaced by that row's height minus its flash group, and updateBuyTipsPosition
                // then uses it as the base of the ticker's margin cap.
                int maxHeight = productAdapter.getPictureHeight();
                if (topPosition >= 0) {
                    View topView = layoutManager.findViewByPosition(0);
                    if (topView != null) {
                        maxHeight = topView.getMeasuredHeight() - topView.findViewById(R.id.rl_flash_group).getMeasuredHeight();
                        AppLogger.debug("onScrolled>>>topView.measuredHeight:" + topView.getMeasuredHeight());
                        float toTopDistance = Math.abs(topView.getTop());
                        AppLogger.debug("onScrolled>>>toTopDistance:" + toTopDistance);
                        // Alpha is the distance scrolled divided by the header height minus the
                        // two bar heights, capped at 1. Example: a 1200 px header with bars
                        // totalling 200 gives a range of 1000, so 400 px scrolled sets alpha 0.4,
                        // and 1000 px or more sets 1.
                        int alphaRange = topView.getMeasuredHeight() - (screenHeight + statusBarHeight);
                        AppLogger.debug("onScrolled>>>maxHeight:" + alphaRange);
                        float gap = toTopDistance / alphaRange;
                        gap = Math.min(1f, gap);
                        AppLogger.debug("onScrolled>>>gap:" + gap);
                        setHeaderAlpha(gap);
                    }
                }


                //判断顶部悬浮布局是否显示
                if (Math.abs(scrollOffset) > ScreenUtils.getScreenHeight()) {
                    floatCartLayout.setVisibility(View.VISIBLE);
                } else {
                    floatCartLayout.setVisibility(View.GONE);
                }
                //滚动时更新买家展示的位置
                updateBuyTipsPosition(maxHeight);
                // Runs on every scroll, so the selected tab follows whichever section currently
                // sits under the bars.
                syncTabWithScroll();
            }
        });


        floatCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroing the offset here means the one-screen check for the float button starts
                // again from the top after the jump.
                scrollOffset = 0;
                floatCartLayout.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
            }
        });

        setupTabs();
    }

    public int scrollOffset;
    /**
     * Both paddings are read from resources on the first updateBuyTipsPosition call. A value of 0
     * means they have not been loaded yet.
     */
    public int smallPadding = 0;//8sdp
    public int largePadding = 0;//24sdp
    public int statusBarHeight;
    /**
     * Zero means the baseline has not been captured yet. updateBuyTipsPosition records it on its
     * first call that finds row 0.
     */
    public int statusBarOffset = 0;// 首项初始的屏幕纵坐标

    /**
     * 添加吸顶切换Goods，Reviews，Rec
     */
    public final void setupTabs() {
        // Clearing first means a repeat call does not add a second set of three tabs. Tab indexes
        // are fixed: 0 goods, 1 reviews, 2 recommendations.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.goods_detail_tab_goods)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.goods_detail_tab_reviews)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.goods_detail_tab_rec)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returns early when the selection came from syncTabWithScroll, so programmatic
                // selects never start a scroll of their own.
                if (syncingTab) {
                    return;
                }
                syncingTab = true;
                // Stopping the current fling first keeps it from carrying the list past the
                // target. The ticker is paused while the jump happens.
                recyclerView.stopScroll();
                buyTipsView.pause();
                int tabIndex = tab.getPosition();

                // The goods tab returns to the top with a clear header. The other tabs force an
                // opaque header and place their section just below the toolbar and tab bar.
                if (tabIndex == 0) {
                    setHeaderAlpha(0f);
                    scrollLayoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    setHeaderAlpha(1f);
                    int targetTopOffset = statusBarHeight + tabLayoutHeight;
                    if (tabIndex == 1) {
                        scrollLayoutManager.scrollToPositionWithOffset(resolveFirstSectionPosition(), targetTopOffset);
                    } else {
                        scrollLayoutManager.scrollToPositionWithOffset(recommendPosition, targetTopOffset);
                    }
                }

                // The guard stays up for 300 ms, so the onScrolled calls caused by this jump
                // cannot reselect a different tab.
                recyclerView.postDelayed(() -> syncingTab = false, 300);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Picks the row the reviews tab jumps to: the review row if present, otherwise the first
     * section found among suit header, collocation and recommend header. Example: review 0, suit
     * 0, collocation 9 gives 9. If every position is 0, the result is 0.
     */
    public final int resolveFirstSectionPosition() {
        int firstSection = reviewItemPosition > 0 ? reviewItemPosition : suitHeaderPosition;
        if (firstSection <= 0) {
            firstSection = collocationPosition;
        }
        if (firstSection <= 0) {
            firstSection = recommendPosition;
        }
        return firstSection;
    }

    /**
     * Chooses a tab by comparing section rows' screen positions with an anchor line below the
     * bars. If the recommend header is above the line, tab 2 is chosen; otherwise tab 1 or 0
     * depends on whether the first section is above the line. Rows that are not laid out leave the
     * selection unchanged.
     */
    public final void syncTabWithScroll() {
        if (syncingTab) {
            return;
        }

        try {
            // Raising the guard makes the tab listener ignore the select() calls below instead of
            // scrolling the list.
            syncingTab = true;
            // The anchor is the bars' combined height. A row whose top on screen lies above it
            // counts as reached.
            int anchorOffset = statusBarHeight + tabLayoutHeight + screenHeight;
            boolean selectedRec = false;

            if (recommendPosition > 0) {
                View recView = scrollLayoutManager.findViewByPosition(recommendPosition);
                if (recView != null) {
                    int[] location = new int[2];
                    recView.getLocationOnScreen(location);
                    if (location[1] < anchorOffset) {
                        tabLayout.getTabAt(2).select();
                        selectedRec = true;
                    } else if (reviewItemPosition > 0) {
                        tabLayout.getTabAt(1).select();
                    }
                }
            }

            if (!selectedRec) {
                int firstSection = resolveFirstSectionPosition();
                if (firstSection > 0) {
                    View firstView = scrollLayoutManager.findViewByPosition(firstSection);
                    if (firstView != null) {
                        int[] location = new int[2];
                        firstView.getLocationOnScreen(location);
                        if (location[1] < anchorOffset) {
                            tabLayout.getTabAt(1).select();
                        } else {
                            tabLayout.getTabAt(0).select();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            syncingTab = false;
        }
    }

    /**
     * 添加两项占位条目
     */
    public final void addHeaderItems() {
        // Type 11 is the image row. Both placeholders are dropped when bindProductInfo clears the
        // list for real data.
        ItemWrapper item = new ItemWrapper();
        item.itemType = 11;
        itemList.add(item);

        item = new ItemWrapper();
        item.itemType = 12;
        itemList.add(item);
    }

    /**
     * Counts as sellable only when a detail is loaded, isOnSale is 1 and stock is above zero. This
     * choice splits the cart button between adding and the notify-me path.
     */
    public final boolean isGoodsAvailable() {
        return goodsDetail != null
                && goodsDetail.isOnSale == 1
                && goodsDetail.goodsNumber > 0;
    }

    /**
     * Scales the color's own alpha by the factor and keeps its RGB unchanged. Example: an opaque
     * color (255) at 0.4 gives alpha 102. Factors above 1 are capped at 1.
     */
    public int blendAlpha(int color, float alpha) {
        if (alpha > 1) {
            alpha = 1;
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb((int) (alpha * Color.alpha(color)), red, green, blue);
    }

    public final void setHeaderAlpha(float alpha) {
        try {
            // Repeated values are skipped, which avoids re-tinting every view on each scroll event
            // once alpha has reached 1.
            if (lastAlpha != alpha) {
                lastAlpha = alpha;
                float baseAlpha = alpha;
                int toolbarColor = ResourceUtils.getColor(R.color.colorPrimary);
                int blendedToolbarColor = blendAlpha(toolbarColor, baseAlpha);
                toolbar.setBackgroundColor(blendedToolbarColor);
                tabLayout.setBackgroundColor(blendedToolbarColor);
                titleGroup.setAlpha(baseAlpha);
                thumbView.setAlpha(baseAlpha);
                // 图片透明度取值范围为 0-255
                int thumbAlpha = (int) (baseAlpha * 255);
                thumbView.setImageAlpha(thumbAlpha);
                titleGroup.setAlpha(baseAlpha);
                shadowView.setAlpha(baseAlpha);
                tabLayout.setAlpha(baseAlpha);
                // The tab divider shows only when the header is fully opaque, so it appears on
                // non-goods tab taps and after the header has been scrolled past.
                tabLine.setVisibility(baseAlpha == 1.0f ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places the buyer ticker under the toolbar at a margin that follows row 0 as it scrolls, kept
     * between a floor and a cap. Example: offset 900, bars 60 and paddings 16 and 48 give a cap of
     * 776. With the header scrolled up 500 px, the margin becomes 276. A floor of 136 would clamp
     * anything lower.
     */
    public final void updateBuyTipsPosition(int offset) {
        int topY;
        if (smallPadding == 0) {
            smallPadding = getResources().getDimensionPixelOffset(R.dimen._8sdp);
            largePadding = getResources().getDimensionPixelOffset(R.dimen._24sdp);
        }
        View headerView = scrollLayoutManager.findViewByPosition(0);
        if (headerView != null) {
            // The screen y of row 0 at the first call becomes the baseline, and later calls
            // measure distance from it.
            if (statusBarOffset == 0) {
                headerView.getLocationOnScreen(locationBuffer);
                statusBarOffset = locationBuffer[1];
            }
            headerView.getLocationOnScreen(locationBuffer);
            int distanceFromTop = locationBuffer[1] - statusBarOffset;
            lastHeaderOffset = offset - statusBarHeight - smallPadding - largePadding;
            int adjustedOffset = distanceFromTop + lastHeaderOffset;
            topY = Math.min(adjustedOffset, lastHeaderOffset);
            topY = Math.max(topY, smallPadding + tabLayoutHeight);
        } else {
            // When row 0 is not laid out, the list is scrolled well past the header, so the ticker
            // sits at the floor.
            topY = smallPadding + tabLayoutHeight;
        }

        // The ticker's top constraint is rebuilt on each call. It clones the root layout's
        // constraints and reconnects the ticker's top to the toolbar's bottom with the new margin.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.clear(R.id.bltv_buy_tips, ConstraintSet.TOP);
        constraintSet.connect(
                R.id.bltv_buy_tips,
                ConstraintSet.TOP,
                R.id.ll_toolbar,
                ConstraintSet.BOTTOM,
                topY
        );
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Reused by getLocationOnScreen in updateBuyTipsPosition, so no new array is allocated per
     * scroll event.
     */
    public int[] locationBuffer = new int[2];

    /**
     * 更新工具栏缩略图、名称、价格，底部购买项的状态，收藏状态
     */
    public final void bindGoodsDetail() {
        thumbView.setImageUrl(goodsDetail.goodsThumb);

        toolbarTitleView.setText(goodsDetail.getGoodsName());
        // The price is shown rounded up.
        priceView.setPrice(goodsDetail.shopPrice, RoundingMode.UP);
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // The cart button reads goodsDetail, so this must run after bindProductInfo has set it.
        updateAddToCartButton(addToCartView, isGoodsAvailable());
        // The icon is selected when isCollect is non-zero. toggleCollect reads this selected state
        // to decide whether to add or remove.
        wishImage.setSelected(goodsDetail.isCollect != 0);

        // When isShowGoods is 1, the wish button is disabled and shown with the gray icon.
        if (goodsDetail.isShowGoods == 1) {
            wishImage.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_wish_gray));
            addWishLayout.setEnabled(false);
        } else {
            wishImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.goods_detail_collect_red));
            addWishLayout.setEnabled(true);
        }

        // 预处理数据，信息窗Fragment在需要显示的时候进行展示
        if (infoDialog == null) {
            infoDialog = ShowInfoDialog.newInstance(goodsDetail, ShowInfoDialog.TYPE_DESCRIPTION);
        }

        updateStockTips();
    }

    /**
     * 更新购买和浏览信息，商品可售时开始轮播
     *
     * @param buyList
     * @param viewList
     * @param show
     */
    public final void updateBuyViewData(List<BuyViewData> buyList, List<BuyViewData> viewList, boolean show) {
        // Both lists are stored even when the ticker ends up stopped.
        this.buyViewList = buyList;
        this.buyViewExtraList = viewList;
        // The ticker starts only when the goods is on sale with stock, show is true and at least
        // one list has entries. Each non-empty list is handed over before start(), and any other
        // case stops the ticker.
        if (goodsDetail.goodsNumber > 0 && goodsDetail.isOnSale == 1 && show && (CollectionUtilsKt.isNotNullOrEmpty(buyList) ||
                CollectionUtilsKt.isNotNullOrEmpty(viewList))) {
            if (CollectionUtilsKt.isNotNullOrEmpty(buyList)) {
                buyTipsView.setData(buyList);
            }
            if (CollectionUtilsKt.isNotNullOrEmpty(viewList)) {
                buyTipsView.setViewData(viewList);
            }
            buyTipsView.start();
        } else {
            buyTipsView.stop();
        }
    }

    @Override
    public void onBuyProtectionClick() {
        // A new protection dialog is built on each tap, unlike the description dialog, which is
        // reused.
        ShowInfoDialog ds = ShowInfoDialog.newInstance(goodsDetail, ShowInfoDialog.TYPE_BUYER_PROTECTION);
        ds.show(getChildFragmentManager(), "show_guaid");
    }

    /**
     * 描叙信息弹窗处理
     *
     * @param detailBean
     */
    @Override
    public void onDetailDescriptionClick(GoodsDetailBean detailBean) {
        // Before the first bind there is no dialog, so the tap is ignored.
        if (infoDialog != null) {
            infoDialog.show(getChildFragmentManager(), "show_des");
        }
    }

    @Override
    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    /**
     * 弹出商品选择框
     *
     * @param str
     */
    @Override
    public void onSizeChooseClick(GoodsDetailBean detail) {
        // Opens the same attribute picker that suit goods use in addToCart.
        showProductSelectDialog(detail.goodsId);
    }

    @Override
    public void onFbGroupClick() {
        ApiUrls.openFacebook(context, false);
    }

    /**
     * 处理Collection回调，更新收藏状态和上传收藏信息
     *
     * @param imageView
     */
    public void onWishClick(ImageView imageView) {
        // Taps within 500 ms of the last accepted tap are dropped. Logged-in users have the
        // promotion tracked and the collect state toggled; guests are sent to registration without
        // waiting for a result.
        if (System.currentTimeMillis() - lastClickTime <= 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (UserManager.getInstance().isLogin()) {
            trackCollectPromotion(imageView);
            toggleCollect(goodsDetail, imageView);
        } else {
            Intent intent = new Intent(getContext(), LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "register_type");
            intent.putExtra("login_page_type", 4);
            startActivity(intent);
        }
    }

    /**
     * Sends the opposite of the icon's current selection: selected sends 0 to remove, unselected
     * sends 1 to add. Offline, only a network toast appears, and a null bean sends nothing.
     */
    public final void toggleCollect(final GoodsDetailBean goodsBean, final ImageView wishView) {
        if (NetworkUtils.isConnected()) {
            if (null != goodsBean) {
                final int needCollect = (wishView.isSelected()) ? 0 : 1;

                RequestParam requestParam = new RequestParam();
                requestParam.put("goodsId", goodsBean.goodsId);
                requestParam.put("isCollect", needCollect);
                CartManager.getInstance().updateCollect(requestParam, new JsonResponseCallback<NetResultData<String>>(getContext(), true) {
                    @Override
                    public void onSuccess(NetResultData<String> result) {
                        // On success, the bean and the icon flip together, a code 21 MessageEvent
                        // carries goodsId, and an add or remove analytics event is sent. Errors in
                        // this block are printed and ignored.
                        if (result.isSuccess()) {
                            try {
                                goodsBean.isCollect = needCollect;
                                wishView.setSelected(!wishView.isSelected());
                                EventBus.getDefault().post(new MessageEvent(goodsId, 21));
                                ToastUtils.showShortToastRes(R.string.success);
                                // A blank rank counts as 0. isAddWish picks between the add-wish
                                // and remove-wish form of the event.
                                int intRank = NumberUtils.isBlank(rank) ? 0 : Integer.parseInt(rank);
                                int isVariant = variantReady ? 1 : 0;
                                boolean isAddWish = needCollect == 1;
                                AnalyticsEvents.sendCommonGoodsEvent(isAddWish, Arrays.asList(GoodsInfoParser.getInstance().toGoodsInfo(goodsBean)), openSource, sort, intRank, isVariant, 1);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showShortToastRes(R.string.request_failed);
                    }
                });
            }
        } else {
            ToastUtils.showShortToastRes(R.string.text_network_error);
        }
    }

    @Override
    public void onMoreSuitClick() {
        // Counts the suit items already shown, since the first load shows suitVisibleCount of
        // them. Example: with 12 suit goods, 3 visible and a page size of 5, shownCount is 3, then 8, then
        // 13. At 13 the method returns early.
        int shownCount = suitVisibleCount + (suitPageIndex * suitPageSize);
        if (shownCount >= suitGoods.size()) {
            return;
        }
        // The last page may be short. With 12 goods and 8 already shown, length is min(5, 4) = 4.
        int length = Math.min(suitPageSize, suitGoods.size() - shownCount);

        // Added rows use the same type 24 as the first three suit items.
        List<ItemWrapper> newRows = new ArrayList();
        ItemWrapper wrapper;
        for (int i = 0; i < length; i++) {
            GoodsBean bean = suitGoods.get(shownCount + i);
            wrapper = new ItemWrapper();
            wrapper.itemType = 24;
            wrapper.data = bean;
            newRows.add(wrapper);
        }
        // New rows go right after the suit header and the shownCount items already shown. With the header
        // at 7 and shownCount = 3, five rows are inserted at 11 to 15.
        itemList.addAll(suitHeaderPosition + shownCount + 1, newRows);
        productAdapter.notifyItemRangeInserted(suitHeaderPosition + shownCount + 1, length);
        // suitPageIndex advances after the insert, so the next click starts after these rows.
        // Sections below the suit list shift down by length, so their stored positions move with
        // them.
        ++suitPageIndex;
        //修改搭配下方位置索引
        collocationPosition += length;
        //修改推荐商品标题位置索引
        recommendPosition += length;
        // 已经加载完所有商品，改更多为加载完成
        if (shownCount + length >= suitGoods.size()) {
            // Once every suit good is shown, the more row sits right after them, at header + size
            // + 1, and its flag is set to false. Example: header 7 with 12 goods puts it at 20.
            wrapper = itemList.get(suitHeaderPosition + suitGoods.size() + 1);
            wrapper.data = false;
            productAdapter.notifyItemChanged(suitHeaderPosition + suitGoods.size() + 1);
        }
    }

    @Override
    public void onNewUserPriceClick() {
        // Opens registration for a result. A RESULT_OK under registerRequestCode reloads the
        // goods.
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.putExtra("enter_type", "register_type");
        intent.putExtra("login_page_type", 4);
        startActivityForResult(intent, registerRequestCode);
    }

    @Override
    public void onReviewClick() {
        // Smooth-scrolls to the review row. After that row is removed, the position is 0, so this
        // scrolls to the top.
        scrollToSection(reviewItemPosition);
    }

    public final void scrollToSection(int position) {
        // Negative positions are ignored, and the recycler view is asked to scroll only to a
        // position of 0 or more.
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for the three fields' codes are handled here. The 1106 code from
        // addToCartOrLogin is checked against login state instead, whatever the result code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == registerRequestCode) {
                refreshGoods(goodsId);
            } else if (requestCode == loginRequestCode) {
                onBuyNowClick();
            } else if (requestCode == addressRequestCode) {
                onBuyNowClick();
            }
        }
        if (requestCode == 1106 && UserManager.getInstance().isLogin()) {
            onNotifyMeClick();
        }
    }

    /**
     * 底部心愿和加购处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ln_add_wish:
                onWishClick(wishImage);
                break;
            case R.id.tv_add_to_cart:
                // A sellable goods is added directly. Otherwise the same button leads to notify-me
                // or login.
                if (isGoodsAvailable()) {
                    addToCart(1, goodsId, false);
                } else {
                    addToCartOrLogin();
                }
            default:
                break;
        }
    }

    /**
     * 用户登录时进行到货通知操作，未登录时跳转登录界面
     */
    public final void addToCartOrLogin() {
        if (UserManager.getInstance().isLogin()) {
            onNotifyMeClick();
        } else {
            Intent intent1 = new Intent(getContext(), LoginAndRegisterActivity.class);
            intent1.putExtra("enter_type", "register_type");
            startActivityForResult(intent1, 1106);
        }
        // A view analytics event is sent in both branches whenever a detail is loaded.
        if (goodsDetail != null) {
            int intRank = NumberUtils.isBlank(rank) ? 0 : Integer.parseInt(rank);
            int isVariant = variantReady ? 1 : 0;
            AnalyticsEvents.sendBeanViewEvent(goodsDetail, openSource, sort, intRank, isVariant);
        }

    }

    /**
     * 加载购物车商品数量，进行通知修改
     *
     * @param count
     */
    public final void updateCartCount(int count) {
        // Stores the count for onPrepareOptionsMenu and passes it to menuHelper when one exists.
        cartCount = count;
        if (menuHelper != null) {
            menuHelper.updateCartCount(count);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Menu building, menu state and item taps are all delegated to menuHelper, which onCreate
        // creates before any menu callback can run.
        menuHelper.createOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menuHelper.updateMenuState(menu, cartCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return menuHelper.handleOptionsItem(menuItem);
    }

    public final void onNotifyMeClick() {
        // With notifications off, the user is first asked to enable them, and onResume picks the
        // flow back up on return.
        if (ContextUtils.isNotificationEnabled(context)) {
            requestNotifyMe();
        } else {
            showNotifyDialog();
        }
    }

    public final void showNotifyDialog() {
        CommonDialog dialog = new CommonDialog();
        // Back press cannot dismiss this dialog, but an outside tap can. The No button has no
        // action.
        dialog.setBackCancelable(false).setMessage(R.string.notify_tips).setOutsideCancelable(true)
                .setConfirmButton(R.string.text_yes, v -> onNotifyConfirmClick(dialog, v))
                .setCancelButton(R.string.text_no, (View.OnClickListener) null)
                .show(getFragmentManager(), "notify");
    }

    private void onNotifyConfirmClick(CommonDialog commonDialog, View view) {
        // The flag is set before leaving for settings, so onResume knows to retry the stock
        // request.
        pendingNotify = true;
        ContextUtils.openAppNotificationSettings(context);
        commonDialog.dismiss();
    }

    public final void requestNotifyMe() {
        // Registers a stock notification for the current goodsId, with a progress dialog. A null
        // reply shows a failure toast, success shows the confirmation dialog, and any other reply
        // shows the server message.
        RequestParam param = new RequestParam();
        param.put("goodsId", goodsId);
        ProductModel.getInstance().requestStockNotify(param, new DialogNetCallback<NetResultData<Object>>(hostActivity, true) {
            @Override
            public void onNext(NetResultData<Object> result) {
                if (result == null) {
                    ToastUtils.showLongToastRes(R.string.request_failed);
                } else if (result.isSuccess()) {
                    showNotifyResult();
                } else {
                    ToastUtils.showLongToastText(result.msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * A null button is ignored, and goodsDetail must already be set. Sellable goods get an enabled
     * add-to-cart button; unsellable goods with isShowRemindStock get an enabled notify-me button.
     * Everything else is disabled, showing sold out when isOnSale is 0 and out of stock otherwise.
     */
    public final void updateAddToCartButton(TextView btn, boolean goodsCheckout) {
        if (btn == null) {
            return;
        }
        if (goodsCheckout || goodsDetail.isShowRemindStock) {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.selector_cart_add_cart_bg_red);
            btn.setTextColor(ResourceUtils.getColor(R.color.white));
            btn.setText(goodsCheckout ? R.string.add_to_cart : R.string.text_notify_me);
        } else {
            btn.setEnabled(false);
            btn.setText(goodsDetail.isOnSale == 0 ? R.string.text_sold_out : R.string.text_out_of_stock);
            btn.setTextColor(ResourceUtils.getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.btn_cart_check_out_grey);
        }
    }

    public final void showNotifyResult() {
        // Any exception while showing this dialog is printed and ignored.
        try {
            CommonDialog dialog = new CommonDialog();
            dialog.setBackCancelable(false).setTitle(R.string.notify_result_title)
                    .setMessage(R.string.notify_result_content).setOutsideCancelable(true)
                    .setConfirmButton(R.string.dialog_ok, v -> dismissDialog(dialog, v))
                    .show(getFragmentManager(), "notify");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void dismissDialog(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
    }

    public final void refreshGoods(String goodsId) {
        // The result does not come back from this call. It arrives through the detail observer
        // that observeViewModels registers.
        fetchGoods(goodsId, false);
    }

    /**
     * The flag is true for variant loads from onValueChanged and false for a normal refresh.
     */
    public final void fetchGoods(String goodsId, boolean showLoading) {
        productViewModel.requestGoodsDetailInfo(hostActivity, goodsId, specialId, showLoading);
    }

    /**
     * 变体选择结果，商品ID为空时表示不可购买
     *
     * @param variantGoodsId
     * @param map
     */
    @Override
    public void onValueChanged(String variantGoodsId, Map<String, String> map) {
        // An empty id stops the ticker with the stored lists and sends an unavailable payload to
        // the image row. Otherwise the variant id replaces goodsId and the full detail is
        // reloaded, which rebuilds the list in bindProductInfo.
        if (TextUtils.isEmpty(variantGoodsId)) {
            addToCartView.setText(R.string.text_unavailable);
            addToCartView.setEnabled(false);
            updateBuyViewData(buyViewList, buyViewExtraList, false);
            addToCartView.setBackgroundResource(R.drawable.btn_cart_check_out_grey);
            productAdapter.notifyItemChanged(0, "payload_unavailable");
            return;
        }
        variantReady = true;
        goodsId = variantGoodsId;
        fetchGoods(goodsId, true);
    }

    public final void observeViewModels() {
        // Observers use the fragment as lifecycle owner and are registered once, from onCreate.
        // Detail results go to onGoodsResult, and review results go to applyReviewResult.
        productViewModel.getProductDetailResponse().observe(this, result -> onGoodsResult(result));
        reviewViewModel.getGoodsReviews().observe(this, new Observer<NetResult<GoodsReviewBean>>() {
            @Override
            public void onChanged(NetResult<GoodsReviewBean> result) {
                applyReviewResult(result);
            }
        });

        reviewViewModel.getServerGoods().observe(this, new Observer<NetResult<ServerGoods>>() {
            @Override
            public void onChanged(NetResult<ServerGoods> serverGoodsNetResult) {
                // A successful server goods reply fills color and size into each inspiration good
                // from the first goods with a matching id. Whether or not the lookup worked, the
                // inspiration list is then handed to the adapter, and an insert is signalled at
                // reviewItemPosition.
                if (serverGoodsNetResult != null
                        && serverGoodsNetResult.isSuccess()
                        && serverGoodsNetResult.getData() != null
                        && ListUtils.isNotEmpty(serverGoodsNetResult.getData().getGoodsList())
                        && ListUtils.isNotEmpty(inspireGoods)) {
                    List<GoodsBean> list = serverGoodsNetResult.getData().getGoodsList();
                    for (GoodsInspireBean inspireBean : inspireGoods) {
                        for (GoodsBean bean : list) {
                            if (inspireBean.goods_id.equals(bean.getGoodsId())) {
                                if (bean.getGoodsAttr() != null) {
                                    inspireBean.color = bean.getGoodsAttr().getColor();
                                    inspireBean.size = bean.getGoodsAttr().getSize();
                                }
                                break;
                            }
                        }
                    }
                }
                productAdapter.setInspireList(inspireGoods);
                productAdapter.notifyItemInserted(reviewItemPosition);
            }
        });
    }

    /**
     * 加入购物车成功后刷新购物车数量
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        // Code 3 events, such as the one addToCart posts after a normal add, trigger a fresh cart
        // count fetch.
        if (messageEvent.code == 3) {
            fetchCartCount();
        }
    }

    /**
     * 获取用户信息成功后请求评论
     *
     * @param userInfoSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoSuccessEvent(final UserInfoSuccessEvent userInfoSuccessEvent) {
        fetchReviews();
    }

    /**
     * 举报成功后刷新评论
     *
     * @param replyReport
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(final ReplyReport replyReport) {
        // Only report type 1 triggers a review refresh.
        if (replyReport.getReportType() == 1) {
            fetchReviews();
        }
    }

    /**
     * 登出后刷新评论
     *
     * @param logoutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        fetchReviews();
    }

    /**
     * 加载会员评论结果
     *
     * @param result
     */
    public final void applyReviewResult(NetResult<GoodsReviewBean> result) {
        // Reviews present fill the review row and refresh it. An empty list or a failed result
        // removes the row and shifts later indexes. In every case, the adapter gets the bean (null
        // on failure) and the info row is refreshed.
        boolean hasReviews = false;
        GoodsReviewBean reviewBean = null;
        if (result != null && result.isSuccess()) {
            reviewBean = result.getData();
            if (reviewBean != null && reviewBean.getReviewList() != null && reviewBean.getReviewList().size() != 0) {
                if (reviewItem != null && itemList != null) {
                    reviewItem.data = reviewBean;
                    productAdapter.notifyItemChanged(itemList.indexOf(reviewItem));
                    hasReviews = true;
                }
            } else if (reviewItem != null && itemList != null) {
                // remove returns false on a repeat, so section indexes shift only the first time
                // the row is removed.
                if (itemList.remove(reviewItem)) {
                    resetSectionCounts();
                }
                productAdapter.notifyDataSetChanged();
            }
        } else if (reviewItem != null && itemList != null) {
            if (itemList.remove(reviewItem)) {
                resetSectionCounts();
            }
            productAdapter.notifyDataSetChanged();
        }
        productAdapter.setReviewBean(reviewBean);
        productAdapter.notifyItemChanged(infoItemPosition);
        // The reviews tab gets a "(0)" suffix whenever the review row was not filled, including
        // when the request failed.
        if (hasReviews) {
            tabLayout.getTabAt(1).setText(getString(R.string.goods_detail_tab_reviews));
        } else {
            tabLayout.getTabAt(1).setText(getString(R.string.goods_detail_tab_reviews) + "(" + 0 + ")");
        }
    }

    /**
     * 评论条目移除后，修正其后各区块的位置索引
     */
    public final void resetSectionCounts() {
        // Each section after the review row moves up one place, and zeros stay zero because they
        // mark an absent section. Example: suit header 7 and recommend 15 become 6 and 14.
        reviewItemPosition = 0;
        if (suitHeaderPosition > 0) {
            suitHeaderPosition--;
        }
        if (collocationPosition > 0) {
            collocationPosition--;
        }
        if (recommendPosition > 0) {
            recommendPosition--;
        }
    }

    /**
     * 绑定商品详情信息
     */
    private void onGoodsResult(NetResult<NewProductInfo> result) {
        // The loading view is cleared before the result is examined. Code 4210 shows the server
        // message and closes the activity; other failures use the result's own error display.
        stateView.showContent();
        if (result == null) {
            ToastUtils.showLongToastRes(R.string.text_check_network);
        } else if (result.isSuccess()) {
            bindProductInfo(result.getData());
        } else if (result.getCode() == 4210) {
            ToastUtils.showLongToastText(result.getMsg());
            finishActivity();
        } else {
            result.showError(getContext());
        }
    }

    //快速购买加入购物车成功后进入结账
    public final void goToCheckout() {
        // Fetches the cart's checkout data for the saved address and opens checkout with it. A
        // network error instead shows a two-second dialog with the exception text.
        if (NetworkUtils.isConnected()) {
            final String addressId = UserManager.getInstance().getAddressId();
            RequestParam requestParam = new RequestParam();
            requestParam.put("addressId", addressId);
            CartManager.getInstance().fetchCartGoods(requestParam, new JsonResponseCallback<NetResultData<CheckoutOrderBean>>(getContext(), true) {
                @Override
                public void onSuccess(NetResultData<CheckoutOrderBean> result) {
                    if (result == null || !result.isSuccess()) {
                        // A null result returns without showing an error.
                        if (result != null) {
                            result.showError(getContext());
                        }
                        return;
                    }
                    CheckoutOrderBean checkoutOrderBean = result.data;
                    if (checkoutOrderBean != null) {
                        CheckOutOrderActivity.startCheckOut(getActivity(), checkoutOrderBean, addressId);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    try {
                        AutoDismissDialog.builder(context, getFragmentManager()).setMessage(t.toString()).setCancelable(false).setDuration(2000).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtils.showShortToastRes(R.string.text_network_error);
        }
    }

    /**
     * 绑定详情信息，构建列表条目
     *
     * @param newProductInfo
     */
    public final void bindProductInfo(NewProductInfo newProductInfo) {
        // Nothing changes without goods data. Rows are rebuilt in a fixed order: image, info,
        // shipping, optional same-goods, spec selection, optional description, review placeholder,
        // then the optional suit, collocation and recommend sections. Each position is recorded as
        // its row is added.
        if (newProductInfo == null || newProductInfo.goods == null) {
            return;
        }
        if (newProductInfo.recommend != null) {
            recommendCount = newProductInfo.recommend.size();
        }
        goodsDetail = newProductInfo.goods;
        // From here on, goodsId follows the id the server returned.
        goodsId = goodsDetail.goodsId;

        BuyViewDataResponse buyViewDataResponse = newProductInfo.userBuyViewData;
        // 展示购买和浏览信息变量，展示购买和浏览信息
        if (buyViewDataResponse != null) {
            updateBuyViewData(buyViewDataResponse.getBuyList(), buyViewDataResponse.getViewList(), true);
        }

        // Clearing removes the placeholders and any rows from an earlier goods, so a variant
        // reload starts from an empty list.
        itemList.clear();
        suitProduct = (goodsDetail.isSuit == 1);
        // 添加图片
        ItemWrapper dataItem = new ItemWrapper();
        dataItem.itemType = 11;
        dataItem.data = goodsDetail;
        itemList.add(dataItem);

        // 详情信息
        dataItem = new ItemWrapper();
        dataItem.itemType = 13;
        dataItem.data = newProductInfo;
        itemList.add(dataItem);
        // With the image row at 0, the info row always lands at index 1.
        infoItemPosition = itemList.indexOf(dataItem);

        // 发货
        dataItem = new ItemWrapper();
        dataItem.itemType = 16;
        dataItem.data = newProductInfo;
        itemList.add(dataItem);

        // 有同款商品时添加同款列表
        if (ListUtils.isNotEmpty(goodsDetail.sameGoodsList)
                || ListUtils.isNotEmpty(goodsDetail.sameGoodsListExtend)) {
            dataItem = new ItemWrapper();
            dataItem.itemType = 14;
            dataItem.data = newProductInfo.goods;
            itemList.add(dataItem);
        }

        //添加规格选择列表
        dataItem = new ItemWrapper();
        dataItem.itemType = 17;
        dataItem.data = newProductInfo;
        itemList.add(dataItem);

        //添加描述信息或模特信息
        if (!TextUtils.isEmpty(goodsDetail.description) || goodsDetail.modelInfo != null) {
            dataItem = new ItemWrapper();
            dataItem.itemType = 15;
            dataItem.data = goodsDetail;
            itemList.add(dataItem);
        }

        //评论信息添加,后续需要填空
        dataItem = new ItemWrapper();
        // Added with no data. applyReviewResult fills it, or removes it once the review request
        // returns.
        dataItem.itemType = 18;
        reviewItem = dataItem;
        itemList.add(reviewItem);
        reviewItemPosition = itemList.indexOf(reviewItem);


        // All section positions reset to 0, meaning absent, before the optional sections below may
        // set them.
        suitHeaderPosition = collocationPosition = recommendPosition = 0;
        suitPageIndex = 0;//重新加载页面，展示套件页码设置为0
        suitGoods = newProductInfo.suitGoodsList;
        if (ListUtils.isNotEmpty(suitGoods)) {
            // The suit header goes at the current end of the list. Example: with seven rows before
            // it, the header is at 7, the first three suit goods take 8 to 10, and the more row
            // takes 11.
            suitHeaderPosition = itemList.size();
            //标题加载套件标题和搭配按钮
            dataItem = new ItemWrapper();
            dataItem.itemType = 23;
            itemList.add(dataItem);
            //添加搭配列表,但不超过3条
            int length = Math.min(suitGoods.size(), suitVisibleCount);
            GoodsBean suitGood;
            for (int i = 0; i < length; i++) {
                suitGood = suitGoods.get(i);
                dataItem = new ItemWrapper();
                dataItem.itemType = 24;
                dataItem.data = suitGood;
                itemList.add(dataItem);
            }

            //添加一项搭配的加载更多按钮
            dataItem = new ItemWrapper();
            dataItem.itemType = 25;
            // This flag tells the more button whether anything is left beyond the first
            // suitVisibleCount items. onMoreSuitClick sets it to false once the last page is
            // inserted.
            dataItem.data = suitGoods.size() > suitVisibleCount;
            itemList.add(dataItem);
        }

        //组合搭配列表信息添加
        List<NewProductInfo.CollocationGoods> collocationGoodsList = newProductInfo.collocationGoods;
        if (collocationGoodsList != null && collocationGoodsList.size() != 0) {
            dataItem = new ItemWrapper();
            dataItem.itemType = 19;
            dataItem.data = newProductInfo;
            itemList.add(dataItem);
            collocationPosition = itemList.indexOf(dataItem);
        }

        //推荐列表标题添加
        List<com.ralravo.bean.product.GoodsBean> recommendList = newProductInfo.recommend;
        // Each recommend good becomes its own type 21 row, which getSpanSize lays out one column
        // wide.
        if (recommendList != null && recommendList.size() != 0) {
            dataItem = new ItemWrapper();
            dataItem.itemType = 20;
            dataItem.data = newProductInfo.recommend;
            itemList.add(dataItem);
            recommendPosition = itemList.indexOf(dataItem);

            for (com.ralravo.bean.product.GoodsBean recommendGoods : newProductInfo.recommend) {
                dataItem = new ItemWrapper();
                dataItem.itemType = 21;
                dataItem.data = recommendGoods;
                itemList.add(dataItem);
            }
        }

        // Stores the share rule url in the in-memory cache under the key share_rule_url.
        AppCacheManager.INSTANCE.putMemory("share_rule_url", newProductInfo.shareRuleUrl);
        trackGoodsView(goodsDetail);
        // Reports position 0 with quantity 1 here as part of view tracking. A real add through
        // addToCart reports position 1 and the sent quantity.
        trackAddToCart(0, 1);
        trackCollocationImpression(newProductInfo.collocationGoods);
        trackRecommendImpression(newProductInfo.recommend);
        productViewModel.sendGoodsDetailLog(goodsId, goodsDetail.shopPrice);
        //存入本地历史浏览
        ProductModel.getInstance().saveHistory(goodsId);

        // Reviews and inspiration goods load only after the rows exist, because their handlers
        // find rows through reviewItem and reviewItemPosition.
        fetchReviews();
        // 加载灵感搭配
        loadInspireGoods(goodsDetail.getGoodsSn());
        // The list is redrawn first, and then bindGoodsDetail fills the toolbar, price, bottom bar
        // and stock tips from goodsDetail.
        productAdapter.notifyDataSetChanged();
        bindGoodsDetail();
    }

    public final void trackRecommendImpression(List<com.ralravo.bean.product.GoodsBean> goodsList) {
        // A list impression is sent only for a non-empty recommend list.
        if (goodsList != null && goodsList.size() != 0) {
            AnalyticsEvents.sendListEvent("recommend_productdetail", null, goodsList);
        }
    }

    public final void trackCollocationImpression(List<NewProductInfo.CollocationGoods> collocationGoodsList) {
        try {
            // A list impression is sent only for a non-empty collocation list. Any exception is
            // printed and ignored.
            if (collocationGoodsList != null && collocationGoodsList.size() != 0) {
                AnalyticsEvents.sendListEvent("recommend_buytogether", null, collocationGoodsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求会员评论信息
     */
    public final void fetchReviews() {
        // Does nothing before a detail is bound. Otherwise it requests reviews for the loaded
        // goods id, and the results reach applyReviewResult through the observer.
        if (goodsDetail == null) {
            return;
        }
        reviewViewModel.requestGoodsReviewList(hostActivity, goodsDetail.goodsId, 0, 1, 20);
    }

    public final void trackCollectPromotion(ImageView imageView) {
        if (goodsDetail == null) {
            return;
        }
        // One promotion object is reported first as an impression and then as a click.
        Promotion promotion = new Promotion()
                .setId("impression_saved")
                .setName("impression_saved")
                .setCreative("GoodsDetail")
                .setPosition("");
        ArrayList<Promotion> list = new ArrayList<>();
        list.add(promotion);
        EcommerceTracker.getInstance().sendPromotionImpressions(getContext(), "GoodsDetail", list);
        EcommerceTracker.getInstance().sendPromotionClick(getContext(), promotion);
    }

    public final void trackGoodsView(GoodsDetailBean bean) {
        if (bean == null) {
            return;
        }
        try {
            Product product = new Product();
            // The tracked product id is the goods serial number, not the goods id.
            product.setId(bean.goodsSn);
            product.setName(bean.goodsName);
            product.setCategory(bean.cateName);
            EcommerceTracker.getInstance().sendProductDetailView(getActivity(), getString(R.string.screen_name_goods_detail), null, product);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackAddToCart(int position, int quantity) {
        // A blank rank counts as 0. The position and quantity are passed through unchanged.
        int rankValue = NumberUtils.isBlank(rank) ? 0 : Integer.parseInt(rank);
        int variant = variantReady ? 1 : 0;
        AnalyticsEvents.sendGoodsBeanEvent(position, goodsDetail, openSource, sort, rankValue, variant, quantity);
    }

    public final void trackRecommendClick(com.ralravo.bean.product.GoodsBean bean) {
        if (bean != null) {
            // The creative string joins a fixed prefix with the tapped goods' serial number.
            String creative = "impression_good_recommend_" + bean.goodsSn;
            EcommerceTracker.getInstance().trackPromotionClick(getContext(), "RecommandGoods", creative, "RecommandGoods", "1");
        }
    }

    /**
     * 底部购买点击，进入结账流程
     */
    public final void onBuyNowClick() {
        // Fast buy needs both a login and a saved address. Without login, the login screen opens;
        // with an empty or "0" address, the address editor opens, each using a request code that
        // onActivityResult maps back to this method. Otherwise the goods is added with fastBuy
        // set, which leads on to checkout.
        if (UserManager.getInstance().isLogin()) {
            String addressId = UserManager.getInstance().getAddressId();
            if (StringCheckUtils.isEmpty(addressId) || "0".equals(addressId)) {
                Intent addressIntent = new Intent(getContext(), EditAddressActivity2.class);
                addressIntent.putExtra("OPERATE_STATUS", 1);
                getActivity().startActivityForResult(addressIntent, addressRequestCode);
            } else {
                addToCart(1, goodsId, true);
            }
        } else {
            Intent loginIntent = new Intent(getContext(), LoginAndRegisterActivity.class);
            loginIntent.putExtra("enter_type", "login_type");
            getActivity().startActivityForResult(loginIntent, loginRequestCode);
        }
    }

    /**
     * 加载网络灵感搭配
     *
     * @param goodsSn
     */
    public final void loadInspireGoods(String goodsSn) {
        // Releases the adapter's previous inspiration state first. A successful non-empty reply is
        // cut to 30 goods and stored, and its ids are joined with commas to look up server goods.
        // Example: ids 11, 22 and 33 become "11,22,33".
        if (productAdapter != null) {
            productAdapter.release();
        }
        InspireRepository.getInstance().fetchGoodsInspire(goodsSn,
                new DialogNetCallback<InspireNetResult<List<GoodsInspireBean>>>(hostActivity, false) {
                    @Override
                    public void onNext(InspireNetResult<List<GoodsInspireBean>> result) {
                        if (result != null && result.isSuccess() && ListUtils.isNotEmpty(result.data)) {
                            if (result.data.size() > 30) {
                                result.data = result.data.subList(0, 30);
                            }
                            inspireGoods = result.data;
                            if (ListUtils.isEmpty(inspireGoods)) {
                                productAdapter.setInspireList(inspireGoods);
                                productAdapter.notifyItemInserted(reviewItemPosition);
                                return;
                            }
                            StringBuilder buffer = new StringBuilder();
                            for (GoodsInspireBean bean : inspireGoods) {
                                buffer.append(bean.goods_id).append(",");
                            }
                            // Cuts off the trailing comma. The list is non-empty here, so the
                            // buffer always ends with one.
                            String ids = buffer.substring(0, buffer.toString().length() - 1);
                            reviewViewModel.requestGoodsInfoByIds(getActivity(), ids);
                        }
                    }
                });
    }

    public final void updateStockTips() {
        // Hidden by default and shown only when processTipsHighLight is 1.
        stockTipsView.setVisibility(View.GONE);
        if (goodsDetail.processTipsHighLight == 1) {
            stockTipsView.setVisibility(View.VISIBLE);
            String processTime = goodsDetail.processTime;
            if (processTime != null && processTime.contains("!")) {
                // 感叹号之前的文字高亮
                SpannableString spannable = new SpannableString(goodsDetail.processTime);
                int end = goodsDetail.processTime.indexOf("!");
                spannable.setSpan(new ForegroundColorSpan(ColorCompat.getColor(hostActivity, R.color.color_ff4545)), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                stockTipsView.setText(spannable);
            } else {
                stockTipsView.setText(goodsDetail.processTime);
            }
        }
    }

    /**
     * 消费者评论列表项点击（评论数量）
     *
     * @param reviewBean
     */
    @Override
    public void onReviewSeeAllClick(GoodsReviewBean reviewBean) {
        // Opens the full review screen with the total and picture counts taken from the bean.
        // Without both a detail and a bean, nothing happens.
        if (goodsDetail != null && reviewBean != null) {
            Intent intent = new Intent(hostActivity, GoodsDetailReviewMainActivity.class);
            intent.putExtra("goods_id", goodsDetail.goodsId);
            intent.putExtra("goods_review_count", reviewBean.getReviewCount());
            intent.putExtra("goods_review_pic_count", reviewBean.getPicReviewTotals());
            startActivity(intent);
        }
    }

    /**
     * 跳转到商品详情信息页面
     *
     * @param sameSharedElement
     * @param goods
     */
    @Override
    public void onGoodsClick(View sameSharedElement, com.ralravo.bean.product.GoodsBean goods) {
        // Opens a new detail page for the tapped recommend goods, tagged with
        // recommend_productdetail as its source. The click is then logged both as an object event
        // and as a promotion click.
        ProductDetailActivity.startDetail(
                hostActivity,
                sameSharedElement,
                goods.goodsId,
                goods.goodsImg,
                "recommend_productdetail"
        );
        AnalyticsEvents.sendObjectEvent("recommend_productdetail", null, goods);
        trackRecommendClick(goods);
    }

    /**
     * 底部添加到购物车回调
     *
     * @param goodsBean
     */
    @Override
    public void onAddSuitToCartClick(String goodsId) {
        // Adds one unit of the given goods. addToCart still diverts to the selection dialog when
        // the page's main goods is a suit.
        addToCart(1, goodsId, false);
    }

    @Override
    public void onCouponCopyClick(String goodsId) {
        // Copies the passed string to the clipboard and confirms with a toast.
        AppUtils.copyToClipboard(hostActivity, goodsId);
        ToastUtils.showShortToastRes(R.string.text_copy_share);
    }

    @Override
    public void onCollocationGoodsClick(View sharedElement, final NewProductInfo.CollocationGoods goods) {
        // Opens the tapped collocation goods with recommend_buytogether as its source. The same
        // promotion is then reported as an impression and as a click.
        ProductDetailActivity.startDetail(
                hostActivity,
                sharedElement,
                goods.goodsId,
                goods.goodsImg,
                "recommend_buytogether"
        );
        EcommerceTracker.getInstance().trackPromotionImpression(getContext(), "Good_Combine", "impression_good_combine", "ProuductDetail", "1");
        EcommerceTracker.getInstance().trackPromotionClick(getContext(), "Good_Combine", "impression_good_combine", "ProuductDetail", "1");
        AnalyticsEvents.sendObjectEvent("recommend_buytogether", null, goods);
    }

    /**
     * Nothing is sent when no detail is loaded, and suit goods open the selection dialog instead.
     * On success, a normal add posts code 34, an ItemCount and code 3 (which refetches the count
     * here) and tracks the add, while a fast buy goes on to checkout. Both paths then show a
     * toast, record history and show the cart popup.
     */
    public final void addToCart(int quantity, String goodsId, boolean fastBuy) {
        try {
            if (goodsDetail != null) {
                //套装商品弹出选择框
                if (suitProduct) {
                    showProductSelectDialog(goodsId);
                    return;
                }
                // The quantity is capped at stock. Example: asking for 3 with 2 in stock sends 2.
                int num = quantity > goodsDetail.getGoodsNumber() ? goodsDetail.getGoodsNumber() : quantity;
                RequestParam param = new RequestParam();
                param.put("goodsId", goodsId);
                param.put("num", num);
                param.put("isFast", fastBuy ? 1 : 0);
                CartManager.getInstance().updateCart(param, new JsonResponseCallback<NetResultData<Integer>>(getContext(), true) {
                    @Override
                    public void onSuccess(NetResultData<Integer> result) {
                        if (result.isSuccess()) {
                            if (!fastBuy) {
                                EventBus.getDefault().post(new MessageEvent(34));
                                EventBus.getDefault().post(new ItemCount(result.data));
                                EventBus.getDefault().post(new MessageEvent(3, result.data));
                                trackAddToCart(1, num);
                            } else {
                                goToCheckout();
                            }
                            ToastUtils.showToastTextGravity(ResourceUtils.getString(R.string.text_add_to_cart_success), Gravity.BOTTOM);
                            ProductModel.getInstance().addHistory(goodsId, true);
                            menuHelper.showCartPopupForGoods(goodsDetail);
                        } else {
                            // A non-blank server message is shown as is; otherwise a generic
                            // failure text is used.
                            if (com.ralravo.utils.StringUtils.isNotBlank(result.msg)) {
                                ToastUtils.showShortToastText(result.msg);
                            } else {
                                ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        AppLogger.debug("添加商品至购物车失败");
                        ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //商品尺寸选择框
    public final void showProductSelectDialog(String goodsId) {
        // Builds the attribute picker for the given goods and loads its data at once. Its add
        // callback shows the cart popup for the chosen goods, while buy-now and close each call a
        // ProductActionHelper notify method with this listener.
        AddToCartHelper.Builder builder = new AddToCartHelper.Builder();
        ProductActionListener productActionListener = new ProductActionListener() {
            @Override
            public void onAttributeChanged(int attrId, String attr, String value) {
            }

            @Override
            public void onAddToCart(com.ralravo.bean.product.GoodsBean goodsBean, String attrCombo, String quantity) {
                menuHelper.showCartPopupForGoods(goodsBean);
            }

            @Override
            public void onBuyNow() {
                com.ralravo.module.product.ProductActionHelper.notifyBuyNow(this);
            }

            @Override
            public void onClose() {
                com.ralravo.module.product.ProductActionHelper.notifyAddToCart(this);
            }
        };
        builder.setFragment(this).setFromPage(openSource).setGoodsId(goodsId).setListener(productActionListener).build().refreshProduct();
    }
}

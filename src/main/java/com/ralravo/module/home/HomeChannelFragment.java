/*
 * Displays one home-screen channel as a three-column grid of mixed rows, backed by a single
 * entities list that it shares with HomeAdapter. loadData requests the channel floors for menuId,
 * and handleHomeData rebuilds entities from them. handleHomeData then calls loadRecommendGoods,
 * which appends pages of recommended goods when the response enables them and no footer channel
 * floor was found; load-more requests later pages. Scroll callbacks drive a floating cart button
 * and a floating ad image, and post scroll events through postEvent. A goods selection from the
 * adapter loads its detail into SelectAttrDialog, whose add-to-cart callback posts to the cart
 * API, while most steps also report timings, impressions or clicks to analytics.
 */
package com.ralravo.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.adapter.home.HomeAdapter;
import com.ralravo.bean.home.HomeAdapterEntity;
import com.ralravo.bean.home.HomeRecommandBean;
import com.ralravo.bean.home.HomeSecondKillAdapterEntity;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.product.Sku;
import com.ralravo.bean.special.HomeChannelBean;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.subject.wiget.ChannelFooterView;
import com.ralravo.module.product.SelectAttrDialog;
import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.ralravo.module.subject.wiget.FloatInnerRecyclerView;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.ralravo.view.widget.RatioImageView;
import com.fz.network.params.VpRequestParams;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.module.wiget.LoadMoreView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.analytics.tracker.BannerTracker;
import app.core.analytics.tracker.EventTracker;
import app.common.event.EventReporter;
import analytics.AnalyticsEvents;
import analytics.MessageEvent;
import app.core.event.ScrollStartEvent;
import app.core.event.ScrollStateEvent;
import app.sku.SkuChangeListener;
import app.common.log.Logger2;
import app.common.network.manager.ApiManager;
import app.core.net.request.CartRequest;
import app.core.net.manager.NetworkClient;
import app.core.net.subscriber.BaseSubscriber;
import app.core.net.subscriber.LoadingSubscriber;
import app.core.ui.main.callback.HomeCallback;
import app.core.widget.scroll.listener.HidingScrollListener;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import app.core.util.TrackerHolder;
import core.common.ui.widget.decoration.GridSpacingItemDecoration;

import growingio.entity.GrowingIoGoodsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracking.BranchSession;

/**
 * State lives in public fields so the static helpers at the end can reach it. entities is the same
 * list object the adapter renders, so code that changes it follows up with notifyDataSetChanged or
 * setNewData to keep the grid in step.
 */
public class HomeChannelFragment extends YSBaseFragment {
    public RelativeLayout floatCartView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Argument keys read in onCreate. MENU_ID becomes menuId, which is sent as specialId.
     * MENU_NAME becomes menuName, which is used as the tracked screen name and in event labels.
     */
    private static final String EXTRA_MENU_NAME = "MENU_NAME";
    private static final String MENU_ID = "MENU_ID";
    public MainActivity mainActivity;
    public FloatInnerRecyclerView recyclerView;
    public HomeAdapter adapter;
    /**
     * Rows for the grid: floor rows from handleHomeData first, then type-1 recommended goods
     * appended page by page. The list object is passed to HomeAdapter and to each flash-sale
     * HomeSecondKillAdapterEntity, so it is cleared and refilled in place and never reassigned.
     */
    public List<HomeAdapterEntity> entities = new ArrayList<>();
    /**
     * Starts empty and is overwritten from the arguments in onCreate. Bundle.getString returns
     * null when the key is absent, so menuId may be null if arguments exist without it.
     */
    public String menuId = "";
    public String menuName;
    /**
     * Recommended-goods page last requested, starting at 1. Load-more increments it before the
     * request, and every failure path in loadRecommendGoods decrements it. So after page 3 fails,
     * page is back at 2 and the next load-more asks for page 3 again.
     */
    public int page = 1;
    /**
     * Page count from the latest non-empty recommend response. It is 0 until then, which makes the
     * load-more check page < totalPage false and ends loading.
     */
    public int totalPage = 0;
    public GridLayoutManager layoutManager;
    public HomeCallback homeListener;
    public SelectAttrDialog selectAttrDialog;
    public View headerView;
    public LinearLayout freeShippingView;
    public TextView freeShippingText;
    /**
     * Set once the free-shipping header has been added to the adapter and not cleared in this
     * class, so the header is added at most once per fragment instance.
     */
    public boolean headerAdded = false;
    /**
     * Quantity chosen in the attribute dialog, clamped by onNumChanged to 1..stock. It is compared
     * with the next number to pick the add or cut event; addToCart takes its quantity from the
     * callback argument instead.
     */
    public int buyNumber = 1;
    /**
     * Set to true when the dialog switches SKU, and sent with add-to-cart analytics as 1 or 0.
     */
    public boolean fromDetail = false;
    /**
     * Subscription of the newest goods-detail request, stored in onSubscribe and cancelled when
     * loadGoodsDetail starts another one.
     */
    public Subscription requestDisposable;
    public LoadingDialogFragment loadingDialog;
    /**
     * Random tag of the newest goods-detail request; a response whose subscriber tag differs is
     * dropped.
     */
    public String requestTag;
    /**
     * True only when the channel response had isShowRecommend == 1; loadRecommendGoods does
     * nothing otherwise.
     */
    public boolean showRecommend;
    public List<SubjectChannelBean> channelList;
    public ChannelFooterView footerView;
    /**
     * Floor of type 13 from the latest channel response, or null. It is cleared at the start of
     * every loadData, so an ad missing from a new response ends up hidden by updateFloatAd.
     */
    public HomeNetBean.AppSpecialFloorBean floatFloor;
    /**
     * True when the latest channel response contained a type-6 footer floor. The footer channels
     * then take the space below the floors, and recommended goods are neither loaded nor paged.
     */
    public boolean hasFooterFloor;
    public long loadTimeCost, recommendStartTime;
    /**
     * Latch that lets ScrollStateEvent(true) be posted once per trip away from the first item; it
     * is reset when the first item shows again.
     */
    public boolean scrolledDown;
    /**
     * Starts true and is cleared by the first downward scroll of more than 6 pixels, so
     * ScrollStartEvent is posted once until setFloatCartEnabledOf sets it back.
     */
    public boolean floatCartEnabled = true;

    public RatioImageView floatAdView;
    /**
     * Last requested hide state of the floating ad; animateFloatAd compares against it to skip
     * repeated requests.
     */
    public boolean floatAdHidden;
    /**
     * True when the current float floor has at least one position and the ad view is visible;
     * animations run only then.
     */
    public boolean floatAdShown;
    /**
     * Horizontal shift in pixels applied when the ad hides, set from the _36sdp dimension in
     * updateFloatAd.
     */
    public int floatAdOffset;

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_new_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, because this cast throws ClassCastException for any
        // other context. HomeCallback below is optional and stays null when the host does not
        // implement it.
        mainActivity = (MainActivity) context;
        if (context instanceof HomeCallback) {
            homeListener = (HomeCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuId = getArguments().getString(MENU_ID);
            menuName = getArguments().getString(EXTRA_MENU_NAME);
        }
        // Screen tracking uses menuName, so it runs after the arguments are read.
        trackPage();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // stateView comes from the base fragment; the loading state stays until loadData reports
        // content or an error.
        if (stateView != null) {
            stateView.showLoading();
        }
        initViews();
    }

    /**
     * The grid has three spans. Types 1 (recommended goods) and 7 (countdown-floor goods) take one
     * span so three fit per row; every other row type takes all three. For example, a banner
     * followed by three type-7 goods lays out as one full-width row and one row of three. position
     * is used directly as an index into entities.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        if (entities.get(position).type == 1 || entities.get(position).type == 7) {
            return 1;
        }
        return 3;
    }

    /**
     * Builds the list and its listeners and starts the first load. The network response is
     * delivered on the main thread only after this method returns, so listeners registered after
     * the loadData call are in place before data arrives; only the offline branch of loadData runs
     * synchronously.
     */
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewByIdSafe(R.id.swipe_refresh_layout);
        recyclerView = (FloatInnerRecyclerView) findViewByIdSafe(R.id.recycler_view);
        floatCartView = (RelativeLayout) findViewByIdSafe(R.id.rl_float_Cart);
        floatAdView = (RatioImageView) findViewByIdSafe(R.id.iv_ad_float);

        // Inflated without a parent and kept until updateShippingTips adds it as the adapter
        // header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_free_shipping, null);
        if (headerView != null) {
            freeShippingView = (LinearLayout) headerView.findViewById(R.id.ll_free_shipping);
            freeShippingText = (TextView) headerView.findViewById(R.id.free_text);
        }
        adapter = new HomeAdapter(this, entities, menuId, menuName);
        adapter.setMainActivity(mainActivity);
        adapter.setLoadMoreView(new LoadMoreView());
        // Three spans; getSpanSize decides how many each row takes.
        layoutManager = new WrapGridLayoutManager(getContext(), 3);
        //每行间隔
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(ResourceUtils.getDimension(R.dimen._12sdp), ResourceUtils.getDimension(R.dimen._12sdp));
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setSpanSizeLookup((gridLayoutManager, position) -> getSpanSize(gridLayoutManager, position));
        recyclerView.setBackgroundResource(com.im.sdk.R.color.white);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Puts the adapter's load-more footer into its loading state before any data arrives.
        adapter.notifyLoadMoreToLoading();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh starts recommended goods again from page 1; handleHomeData clears
                // entities before they are appended again.
                page = 1;
                loadData(true, false);
                trackPage();
            }
        });
        // Initial load: not a refresh, and with the full-screen loading state.
        loadData(false, true);

        //回到顶部
        if (floatCartView != null) {
            floatCartView.setOnClickListener(view -> scrollToTop(view));
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the next page only while pages remain and no footer floor owns the
                // bottom of the list. For example, with totalPage 3 and page 1 it loads page 2,
                // then page 3, then ends.
                if (page < totalPage && !hasFooterFloor) {
                    page++;
                    loadRecommendGoods();
                } else {
                    if (adapter != null) {
                        // The flag is true only while still on page 1, in which case
                        // BaseQuickAdapter's loadMoreEnd(gone) hides the end view instead of
                        // showing it.
                        adapter.loadMoreEnd(page > 1 ? false : true);
                    }
                }
            }
        }, recyclerView);

        // Shows and hides the floating cart button as HidingScrollListener decides. INVISIBLE
        // keeps the button's layout space, so the layout around it does not shift.
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                //吸底的视图隐藏
                if (floatCartView.getVisibility() == View.VISIBLE) {
                    floatCartView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onShow() {
                //吸底的视图显示
                if (floatCartView.getVisibility() != View.VISIBLE) {
                    floatCartView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Retrying after an error repeats the initial load with the loading state.
        findViewByIdSafe(R.id.errorStateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(false, true);
            }
        });

        bindScrollListener();

        // A goods selection from the flash-sale rows loads its detail, which then opens or updates
        // the attribute dialog.
        adapter.setSecKillListener(new HomeAdapter.OnGoodsSelectedListener() {
            @Override
            public void onGoodsSelected(String goodsId) {
                loadGoodsDetail(goodsId);
            }
        });
    }

    /**
     * Requests recommended goods for the current value of page, 20 per page. The caller sets page
     * first: handleHomeData uses it as it stands and load-more increments it. Whenever the request
     * cannot complete (offline, error or unsuccessful result), the adapter's load-more is marked
     * failed and page is decremented to undo the increment.
     */
    @SuppressLint("AutoDispose")
    public final void loadRecommendGoods() {
        // Both early returns leave the adapter's load-more state and page untouched.
        if (!showRecommend) return;
        if (hasFooterFloor) return;
        recommendStartTime = SystemClock.elapsedRealtime();
        // Being offline counts as a failure without sending a request.
        if (NetworkUtils.isConnected()) {
            VpRequestParams params = new RequestParam();
            params.put("page", page);
            params.put("pageSize", 20);
            ApiManager.getInstance().getRecommendGoods(
                    params.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<NetResultData<HomeRecommandBean>>(getContext(), false) {

                        @Override
                        public void onSuccess(NetResultData<HomeRecommandBean> result) {
                            // A response that reports failure is treated like a network error.
                            if (!result.isSuccess()) {
                                if (adapter != null) {
                                    adapter.loadMoreFail();
                                }
                                page--;
                                return;
                            }
                            // Until this line recommendStartTime holds the start stamp; here it is
                            // overwritten with the elapsed value. Both readings come from
                            // SystemClock.elapsedRealtime, which counts wall-clock time, network
                            // wait included. The reported timing adds
                            // the channel cost from loadData, so 40 + 15 is sent as 55.
                            recommendStartTime = SystemClock.elapsedRealtime() - recommendStartTime;
                            EcommerceTracker.getInstance().trackTiming("App_Cost_Time", "app_load_home_fragment", "load_home_interface_time", loadTimeCost + recommendStartTime);
                            HomeRecommandBean homeRecommandBean = result.data;
                            // The header goes in before the rows are appended, and analytics run
                            // last on the same page of data.
                            updateShippingTips(homeRecommandBean);
                            appendRecommendGoods(homeRecommandBean);
                            reportRecommendGoods(homeRecommandBean);
                            trackRecommendGoods(homeRecommandBean);
                        }

                        //失败
                        @Override
                        public void onError(Throwable e) {
                            // super.onError runs the base subscriber's error handling before the
                            // list state is rolled back.
                            super.onError(e);
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                            page--;
                        }
                    });
        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            page--;
        }
    }

    /**
     * Adds the free-shipping header the first time a recommend response carries non-empty
     * shippingTips; until then, each response without tips keeps the row hidden. For example, page
     * 1 without tips hides the row, page 2 with tips shows it at header index 0, and later pages
     * skip all of this because headerAdded is true. Requires the header views from initViews.
     */
    public final void updateShippingTips(HomeRecommandBean homeRecommandBean) {
        if (adapter != null && headerAdded == false && freeShippingView != null && freeShippingText != null) {
            if (homeRecommandBean != null && !StringEmptyUtils.isEmpty(homeRecommandBean.shippingTips)) {
                freeShippingView.setVisibility(View.VISIBLE);
                freeShippingText.setText(homeRecommandBean.shippingTips);
                adapter.setHeaderView(headerView, 0);
                headerAdded = true;
            } else {
                freeShippingView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each recommended goods as a type-1 row appended after the floors. totalPage is
     * refreshed only from a non-empty page. Load-more is re-enabled only while page < totalPage,
     * so with totalPage 4 page 2 re-enables it and page 4 does not. A null or empty page ends
     * load-more.
     */
    public final void appendRecommendGoods(HomeRecommandBean homeRecommandBean) {
        if (adapter != null) {
            if (homeRecommandBean != null && homeRecommandBean.recommendGoods != null && homeRecommandBean.recommendGoods.size() > 0) {
                totalPage = homeRecommandBean.totalPage;
                for (HomeRecommandBean.RecommendGoodsBean recommendGoodsBean : homeRecommandBean.recommendGoods) {
                    HomeAdapterEntity<HomeRecommandBean.RecommendGoodsBean> homeAdapterEntity = new HomeAdapterEntity<>();
                    homeAdapterEntity.type = 1;
                    homeAdapterEntity.value = recommendGoodsBean;
                    entities.add(homeAdapterEntity);
                }
                adapter.loadMoreComplete();
                if (page < totalPage) {
                    adapter.setEnableLoadMore(true);
                }
            } else {
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();

            // Impressions are reported for any non-null response, including one with an empty
            // goods list.
            if (homeRecommandBean != null) {
                reportGoodsProducts(homeRecommandBean.recommendGoods);
                TrackerHolder.with(getActivity()).trackItemList(ResourceUtils.getString(R.string.fire_home_recommend), homeRecommandBean.recommendGoods, "view_item_list");
            }
        }
    }

    /**
     * Skipped once the fragment is detached, since getContext then returns null.
     */
    public final void reportRecommendGoods(HomeRecommandBean homeRecommandBean) {
        if (getContext() == null) return;
        if (homeRecommandBean != null && homeRecommandBean.recommendGoods != null) {
            EventReporter.trackRecommendGoods("recommend_homepage", null, homeRecommandBean.recommendGoods);
        }
    }

    /**
     * Scroll state controls the floating ad: any non-idle state hides it and idle brings it back.
     * A downward delta above 6 pixels posts ScrollStartEvent once, and posts
     * ScrollStateEvent(true) once after the first item leaves view. ScrollStateEvent(false) is
     * posted on every scroll callback while the first item is visible.
     */
    public final void bindScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int
                    newState) {
                super.onScrollStateChanged(recyclerView, newState);
                setScrollActive(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 6 && floatCartEnabled) {
                    floatCartEnabled = false;
                    postEvent(new ScrollStartEvent());
                }
                // The inner parameter shadows the field, so the fragment's FloatInnerRecyclerView
                // is reached through HomeChannelFragment.this for getFirstVisibleItemPosition.
                if (dy > 6 && !scrolledDown && HomeChannelFragment.this.recyclerView.getFirstVisibleItemPosition() != 0) {
                    scrolledDown = true;
                    postEvent(new ScrollStateEvent(true));
                } else if (HomeChannelFragment.this.recyclerView.getFirstVisibleItemPosition() == 0) {
                    scrolledDown = false;
                    postEvent(new ScrollStateEvent(false));
                }

            }
        });
    }

    //选择属性弹框
    public final void showSelectAttrDialog(final GoodsDetailBean goodsDetailBean) {
        // A null bean does nothing. If a dialog is already showing, the call only closes it and
        // returns, so two calls in a row close and then reopen. The product bean is passed as the
        // extra_product_data parcelable. The listener ties the dialog back to loadGoodsDetail,
        // buyNumber and addToCart.
        if (goodsDetailBean == null) return;
        if (dismissSelectDialog()) {
            return;
        }
        selectAttrDialog = new SelectAttrDialog();
        Bundle bundle = new Bundle();
        //传入当前商品实体类
        bundle.putParcelable("extra_product_data", goodsDetailBean);
        selectAttrDialog.setArguments(bundle);
        selectAttrDialog.show(getFragmentManager(), "select_attr_dialog");
        selectAttrDialog.setSkuChangeListener(new SkuChangeListener() {
            @Override
            public void onSkuChanged(Sku sku) {
                try {
                    fromDetail = true;
                    // Changing SKU loads that goods; loadGoodsDetail finds the dialog still
                    // showing and calls updateGoods on it instead of opening a new one. Any
                    // exception, including one from tracking, is caught and printed.
                    loadGoodsDetail(sku.getGoodsId());
                    // 详情页选择属性埋点
                    EventTracker.EventBuilder eventBuilder = EventTracker.with(getContext());
                    eventBuilder.setLabel("goods_details_attribute_select");
                    eventBuilder.putParam("id", sku.getGoodsId());
                    eventBuilder.setEventName("goods_details_attribute_select");
                    eventBuilder.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNumChanged(int number) {
                try {

                    // The stock limit is read from the bean the dialog was created with.
                    int maximum = goodsDetailBean.goodsNumber;    //最大库存
                    int newNumber = number;
                    // Direction is judged against the previous buyNumber: a larger number sends
                    // the add event, and an equal or smaller one sends the cut event.
                    if (newNumber > buyNumber) {
                        // 详情页添加事件埋点
                        EventTracker.EventBuilder eventBuilder = EventTracker.with(getContext());
                        eventBuilder.setEventName("goods_details_add_number");
                        eventBuilder.putGoods(goodsDetailBean);
                        eventBuilder.putParam("quantity", newNumber);
                        eventBuilder.send();
                    } else {
                        // 详情页减少事件埋点
                        EventTracker.EventBuilder eventBuilder = EventTracker.with(getContext());
                        eventBuilder.setEventName("goods_details_cut_number");
                        eventBuilder.putGoods(goodsDetailBean);
                        eventBuilder.putParam("quantity", newNumber);
                        eventBuilder.send();
                    }

                    // Clamps into 1..stock: with stock 5, number 7 stores 5, 0 stores 1 and 3
                    // stores 3.
                    if (newNumber > maximum) {
                        buyNumber = maximum;
                    } else if (newNumber < 1) {
                        buyNumber = 1;
                    } else {
                        buyNumber = newNumber;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddToCart(int number, String addToCartId, String extra) {
                // addToCartId and extra from the dialog are not used here.
                addToCart(number, goodsDetailBean);
            }
        });
    }

    /**
     * 添加至购物车
     */
    public final void addToCart(int number, GoodsDetailBean goodsDetailBean) {
        // Adds the goods to the cart with its quantity capped at stock, so stock 3 and number 5
        // sends num 3. The click event at the end is sent as soon as the request is issued,
        // whatever its outcome. On success the dialog closes, several add-to-cart analytics events
        // are recorded, a toast shows, and MessageEvent code 3 is posted with the response's
        // integer data. A null bean does nothing.
        if (goodsDetailBean != null) {
            int newNumber = number > goodsDetailBean.getGoodsNumber() ? goodsDetailBean.getGoodsNumber() : number;
            String goodsId = goodsDetailBean.getGoodsId();
            RequestParam requestParam = new RequestParam();
            requestParam.put("goodsId", goodsId);
            requestParam.put("num", newNumber);
            CartRequest.getInstance()
                    .addToCart(requestParam, new BaseSubscriber<NetResultData<Integer>>(getContext(), true) {
                        @Override
                        public void onSuccess(NetResultData<Integer> result) {
                            if (result.isSuccess()) {
                                // Source label for the goods analytics event; for example,
                                // menuName Home gives recommend_Home.
                                String string = "recommend_" + getMenuName();
                                // 关闭选取窗体
                                dismissSelectDialog();
                                EventTracker.EventBuilder eventBuilder = EventTracker.with(HomeChannelFragment.this.getContext());
                                eventBuilder.setEventName("add_to_cart");
                                eventBuilder.putCartGoods(goodsDetailBean);
                                eventBuilder.send();
                                BranchSession.getInstance().trackAddToCart(goodsId, newNumber, goodsDetailBean);
                                ToastUtils.showShortToastText(ResourceUtils.getString(R.string.success));
                                // Other EventBus subscribers receive the cart response's integer
                                // data under code 3.
                                EventBus.getDefault().post(new MessageEvent(3, result.data));
                                // Sends fromDetail as 1 or 0 together with the capped quantity.
                                AnalyticsEvents.sendGoodsBeanEvent(1, goodsDetailBean, string, null, 0, fromDetail ? 1 : 0, newNumber);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Logger2.error("添加商品至购物车失败");
                            ToastUtils.showShortToastRes(R.string.text_add_to_cart_failure);
                        }
                    });

            // 添加至购物车事件埋点
            EventTracker.EventBuilder eventBuilder = EventTracker.with(getContext());
            eventBuilder.setLabel("Goods detail add to cart");
            eventBuilder.setEventName("click_event");
            eventBuilder.send();
        }
    }

    //头部事件
    private void scrollToTop(View view) {
        // Jumps to the first row without smooth scrolling; the clicked view is not used.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);    // 置顶
        }
    }

    /**
     * 当列表获得焦点状态下隐藏浮动图标，失去焦点状态下显示浮动图标
     */
    public final void setScrollActive(boolean active) {
        // active means the list is moving, which hides the floating ad.
        animateFloatAd(active);
    }

    /**
     * Slides the floating ad by floatAdOffset when hiding and back to translationX 0 when showing;
     * alpha stays 1 both ways, so only the position changes. Repeated requests for the current
     * state return early. Any running animation is cancelled first so the latest request wins.
     * Showing waits 500 ms before its 200 ms slide, while hiding starts at once. When no ad is
     * shown, only floatAdHidden is updated.
     */
    public void animateFloatAd(boolean hide) {
        if (floatAdHidden == hide) {
            return;
        }
        if (floatAdShown) {
            floatAdView.animate().cancel();
            if (!hide) {
                Logger2.debug("dd", "show");
                floatAdView.animate().translationX(0.0f).alpha(1).setDuration(200).setStartDelay(500).start();
            } else {
                Logger2.debug("dd", "hide");
                floatAdView.animate().translationX(floatAdOffset).alpha(1).setDuration(200).setStartDelay(0).start();
            }
        }
        floatAdHidden = hide;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds one SubjectChannelBean per floor position, gives them to the footer, and lets the
     * inner recycler hand scrolling over to the footer's current channel list. Returns at once
     * when there is no footer view; the caller has already skipped floors with null or empty
     * positions.
     */
    public void setupFooterChannels(HomeNetBean.AppSpecialFloorBean itemResult) {
        if (footerView == null) {
            return;
        }
        channelList = new ArrayList<>();
        for (HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean : itemResult.positions) {
            SubjectChannelBean bean = new SubjectChannelBean();
            bean.name = positionsBean.name;
            bean.channelId = positionsBean.positionId;
            bean.changeData(positionsBean);
            channelList.add(bean);
        }

        footerView.setChannels(channelList);

        // isAtTop compares the first visible adapter position with entities.size(). Without a
        // header, rows 0..size-1 are entities, so that position is the footer itself.
        recyclerView.setOnCustomScrollListener(new FloatInnerRecyclerView.OnCustomScrollListener() {
            @Override
            public int getScrollOffset() {
                return recyclerView.getViewScrollY(footerView.getCurrentScrollView());
            }

            @Override
            public boolean isAtTop() {
                return recyclerView.getFirstVisibleItemPosition() == entities.size();
            }
        });

        // Deferred 10 ms so the recycler has been laid out. The footer is then made as tall as the
        // visible list, and the adapter redraws with the new height.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    footerView.getLayoutParams().height = recyclerView.getHeight();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, 10);
    }

    /**
     * Requests the floors of channel menuId and hands them to handleHomeData. isRefresh stops the
     * pull-to-refresh spinner when the call ends, and needLoading shows the full-screen loading
     * state first. loadTimeCost is stamped here for the timing that loadRecommendGoods sends
     * later. Failure and offline both show the error state.
     */
    @SuppressLint("AutoDispose")
    public void loadData(final boolean isRefresh, boolean needLoading) {
        loadTimeCost = SystemClock.elapsedRealtime();
        // Cleared so that a response without a type-13 floor leaves the floating ad hidden.
        floatFloor = null;
        if (NetworkUtils.isConnected()) {
            if (needLoading) {
                stateView.showLoading();
            }

            RequestParam requestParam = new RequestParam();
            requestParam.put("specialId", menuId);
            ApiManager.getInstance().getChannelData(
                    requestParam.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<NetResultData<HomeChannelBean>>(getContext(), false) {

                        //成功
                        @Override
                        public void onSuccess(NetResultData<HomeChannelBean> result) {
                            // Exceptions from parsing, building rows or reporting are caught and
                            // printed, and the steps after the failing one are skipped.
                            try {
                                // Here loadTimeCost switches from a start stamp to elapsed
                                // time. loadRecommendGoods later adds it to its own timing.
                                loadTimeCost = SystemClock.elapsedRealtime() - loadTimeCost;
                                // Content is shown even when the result then reports failure,
                                // leaving the previous rows in place.
                                stateView.showContent();
                                if (isRefresh) {
                                    refreshLayout.setRefreshing(false);
                                }

                                // Returning here still runs the finally block, so updateFloatAd
                                // hides the ad because floatFloor was cleared above.
                                if (!result.isSuccess()) {
                                    return;
                                }
                                HomeChannelBean channelBean = result.data;
                                if (channelBean != null) {
                                    HomeNetBean homeNetBean = channelBean.getList();
                                    handleHomeData(homeNetBean);
                                    BannerTracker.trackBanners(getActivity(), homeNetBean);
                                    reportImpressions(homeNetBean);
                                    reportFloorClicks(homeNetBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs after handleHomeData has set floatFloor, so the ad matches
                                // the new floors.
                                updateFloatAd();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (isRefresh) {
                                refreshLayout.setRefreshing(false);
                            }
                            stateView.showError();
                        }
                    });
        } else {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
            stateView.showError();
        }
    }

    /**
     * With clear set, removes every row whose value is a single PositionsBean with the same
     * positionId as goodsList, and keeps all others, including rows that hold position lists. For
     * example, rows [pos 5, list, pos 5, pos 7] with positionId 5 become [list, pos 7]. Without
     * clear it only redraws. Exceptions, such as one from a null positionId, are caught and
     * printed.
     */
    public void refreshItem(HomeNetBean.AppSpecialFloorBean.PositionsBean goodsList, boolean clear) {
        try {
            if (clear) {
                // An empty list has nothing to remove, so no redraw happens.
                if (entities == null || entities.size() == 0) {
                    return;
                }
                List<HomeAdapterEntity> tempPositions = new ArrayList<>();
                HomeAdapterEntity positions;
                for (int i = 0; i < this.entities.size(); i++) {
                    positions = this.entities.get(i);
                    Object o = positions.value;
                    if (o instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean) {
                        HomeNetBean.AppSpecialFloorBean.PositionsBean oldPositions = (HomeNetBean.AppSpecialFloorBean.PositionsBean) o;
                        if (!goodsList.positionId.equals(oldPositions.positionId)) {
                            tempPositions.add(positions);
                        }
                    } else {
                        tempPositions.add(positions);
                    }
                }
                // Refilled in place because the adapter and the flash-sale entities hold this same
                // list object.
                entities.clear();
                entities.addAll(tempPositions);
                adapter.setNewData(entities);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求商品详情
     */
    public final void loadGoodsDetail(String productId) {
        // Loads goods detail for productId and opens or updates the attribute dialog. Each call
        // creates a new random requestTag and cancels the previous request after closing its
        // loading dialog, so only the newest response is applied. The subscriber copies its
        // loading dialog and subscription into fields so the next call can close and cancel them.
        try {
            // currentTimeMillis times Math.random, turned into a string; the tag only has to
            // differ from the previous request's tag for the check in onNext.
            requestTag = "" + System.currentTimeMillis() * Math.random();
            if (requestDisposable != null) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // Cancels the old subscription; the tag check in onNext covers a response that
                    // still arrives.
                    requestDisposable.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            RequestParam requestParam = new RequestParam();
            requestParam.put("goodsId", productId);
            NetworkClient.getInstance()
                    .getGoodsDetail(requestParam, new LoadingSubscriber<NetResultData<NewProductInfo>>(getContext(), true, requestTag) {

                        @Override
                        public void showLoading() {
                            super.showLoading();
                            // Exposes the subscriber's loading dialog so a later call can dismiss
                            // it.
                            HomeChannelFragment.this.loadingDialog = this.loadingDialog;
                        }

                        @Override
                        public void onNext(NetResultData<NewProductInfo> result) {
                            // 只处理最近一次请求的结果
                            if (StringUtils.isNotEmpty(requestTag) && !requestTag.equals(tag)) {
                                // The subscriber's tag differs from the newest requestTag, so this
                                // is an older request: it is cancelled and its result ignored.
                                cancelRequest();
                                return;
                            }
                            // On success the dialog is updated in place when showing, and opened
                            // otherwise; a null goods bean does nothing. A failed result shows its
                            // own error message.
                            if (result.isSuccess()) {
                                GoodsDetailBean goodsDetailBean = result.data.goods;
                                if (goodsDetailBean != null) {
                                    if (selectAttrDialog != null && selectAttrDialog.isShowing()) {
                                        selectAttrDialog.updateGoods(goodsDetailBean);
                                    } else {
                                        showSelectAttrDialog(goodsDetailBean);
                                    }
                                }
                            } else {
                                result.showError(HomeChannelFragment.this.getContext());
                            }

                        }

                        //失败
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSubscribe(Subscription disposable) {
                            super.onSubscribe(disposable);
                            // Kept so the next loadGoodsDetail call can cancel this request.
                            requestDisposable = subscription;
                            if (this.loadingDialog != null) {
                                // Lets the user dismiss the loading dialog by touching outside it.
                                this.loadingDialog.setCanceledOnTouchOutside(true);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one impression event per floor that has positions, named by floor type with the type
     * appended: floorType 3 gives impression_ads_banner_3 and 7 gives
     * impression_home_banner_timecount7. Types without a branch here, such as 4, 6 and 13, are not
     * reported. Null data, a null floor list and null floors are skipped.
     */
    public final void reportImpressions(HomeNetBean homeNetBean) {
        if (homeNetBean == null) return;
        List<HomeNetBean.AppSpecialFloorBean> floorList = homeNetBean.appSpecialFloor;
        if (floorList == null) return;
        for (HomeNetBean.AppSpecialFloorBean item : floorList) {
            if (item == null) continue;
            List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positionsBeans = item.positions;
            if (positionsBeans == null || positionsBeans.size() == 0) continue;

            if (item.floorType == 1 || item.floorType == 2) {
                //滑动楼层埋点
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_banner_" + item.floorType);
            } else if (item.floorType == 3) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_ads_banner_" + item.floorType);
            } else if (item.floorType == 5) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_sku_banner_" + item.floorType);
            } else if (item.floorType == 7) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_banner_timecount" + item.floorType);
            } else if (item.floorType == 8) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_banner_coupon_" + item.floorType);
            } else if (item.floorType == 9) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_banner_slide_" + item.floorType);
            } else if (item.floorType == 10) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_banner_flashsale_" + item.floorType);
            } else if (item.floorType == 12) {
                TrackerHolder.with(getActivity()).trackImpressions(item.positions, "impression_home_banner_skip_head_" + item.floorType);
            }
        }
    }

    /* 上报推荐商品列表
     */
    public final void reportGoodsProducts(List<HomeRecommandBean.RecommendGoodsBean> goodsBeans) {
        // Each goods becomes an ecommerce Product with goodsSn as id and goodsNumber as quantity,
        // and all are reported under the list name HomeFragment.
        if (goodsBeans == null) return;
        // The whole list is tracked as impressions. A failure is caught
        // so it does not propagate to the caller that appends the page.
        try {
            List<Product> list = new ArrayList<>();
            for (HomeRecommandBean.RecommendGoodsBean bean : goodsBeans) {
                Product product = new Product();
                product.setId(bean.getGoodsSn());
                product.setName(bean.getGoodsName());
                product.setCategory(bean.getCategoryStr());
                product.setPrice(bean.getShopPrice());
                product.setQuantity(bean.getGoodsNumber());
                list.add(product);
            }
            EcommerceTracker.getInstance().trackImpressions(getContext(), "HomeFragment", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报楼层点击数据
     */
    public final void reportFloorClicks(HomeNetBean homeNetBean) {
        // Every listed floor type, 4 included, forwards its positions to reportPositionClicks;
        // types 6 and 13 and unlisted types are skipped. appSpecialFloor must be non-null here;
        // when called from loadData, a thrown exception is caught by its catch block.
        if (homeNetBean == null) return;
        List<HomeNetBean.AppSpecialFloorBean> floorList = homeNetBean.appSpecialFloor;
        for (HomeNetBean.AppSpecialFloorBean item : floorList) {
            if (item == null) continue;
            List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positionsBeans = item.positions;
            if (positionsBeans == null || positionsBeans.size() == 0) continue;

            if (item.floorType == 1 || item.floorType == 2) {
                //banner滑动楼层
                reportPositionClicks(item.positions);
            } else if (item.floorType == 3) {
                //广告楼层
                reportPositionClicks(item.positions);
            } else if (item.floorType == 4) {
                reportPositionClicks(item.positions);
            } else if (item.floorType == 5) {
                //sku滑动楼层
                reportPositionClicks(item.positions);
            } else if (item.floorType == 7) {
                //倒计时
                reportPositionClicks(item.positions);
            } else if (item.floorType == 8) {
                //优惠券
                reportPositionClicks(item.positions);
            } else if (item.floorType == 9) {
                //图片滑动
                reportPositionClicks(item.positions);
            } else if (item.floorType == 10) {
                //flashsale
                reportPositionClicks(item.positions);
            } else if (item.floorType == 12) {
                reportPositionClicks(item.positions);
            }
        }
    }

    /**
     * 上报楼层中位置点击情况
     */
    public final void reportPositionClicks(List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positionsBeans) {
        // Sends one trackBannerImpression event per non-null position, labelled with menuName and
        // the position's name, actionType and positionId.
        if (positionsBeans == null || positionsBeans.size() <= 0) return;
        for (HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean : positionsBeans) {
            if (positionsBean != null) {
                EventReporter.trackBannerImpression(menuName, positionsBean.name, positionsBean.actionType, positionsBean.positionId);
            }
        }
    }

    /**
     * 跟踪商品曝光、点击事件
     */
    public void trackGoodsView(boolean isClick, HomeRecommandBean.RecommendGoodsBean goodsBean) {
        // Builds the goods record for the view or click event. Category comes from the buried data
        // when present, the market type is empty, and the page is the home-channel screen name. A
        // null goods sends nothing.
        if (goodsBean != null) {
            GrowingIoGoodsBean growingIoGoodsBean = new GrowingIoGoodsBean();
            growingIoGoodsBean.setProductCateInfo(
                    goodsBean.getBuriedData() != null ? goodsBean.getBuriedData().getCategory() : null);
            growingIoGoodsBean.setGoodsId(goodsBean.getGoodsId());
            growingIoGoodsBean.setGoodsName(goodsBean.getGoodsName());
            growingIoGoodsBean.setGoodsSn(goodsBean.getGoodsSn());
            growingIoGoodsBean.setMarketType("");
            growingIoGoodsBean.setStorageNum(goodsBean.getGoodsNumber());
            growingIoGoodsBean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_home_channel));
            BranchSession.getInstance().trackGoodsView(isClick, growingIoGoodsBean);
        }
    }

    /**
     * Sends a view event for each goods of this one page only, so each page is reported once when
     * it arrives.
     */
    public final void trackRecommendGoods(HomeRecommandBean bean) {

        if (bean != null) {
            if (bean.recommendGoods != null) {
                for (HomeRecommandBean.RecommendGoodsBean recommendGoodsBean : bean.recommendGoods) {
                    trackGoodsView(false, recommendGoodsBean);
                }
            }
        }
    }

    /**
     * Rebuilds entities from the floors in response order, one case per floorType, then resets the
     * footer, hands the rows to the adapter and starts the recommended goods. Null data or a null
     * floor list returns before anything is cleared, keeping the old rows; floors that are null or
     * have no positions add nothing. For example, floors of types 1, 7 (two positions with three
     * goods each) and 13 give a type-0 banner row, a type-5 countdown row and six type-7 goods
     * rows, and set floatFloor without adding a row.
     */
    public void handleHomeData(HomeNetBean homeNetBean) {
        if (homeNetBean == null || homeNetBean.appSpecialFloor == null) {
            return;
        }
        // Cleared before the adapter check, so with no adapter the list is emptied and nothing
        // else happens.
        if (entities != null) {
            entities.clear();
        }
        if (adapter == null) return;

        adapter.setSpecialId(homeNetBean.specialId);
        HomeAdapterEntity<List<HomeNetBean.AppSpecialFloorBean.PositionsBean>> homeAdapterEntity;
        boolean hasFooterView = false;
        for (HomeNetBean.AppSpecialFloorBean appSpecialFloorBean : homeNetBean.appSpecialFloor) {
            if (appSpecialFloorBean == null) continue;
            List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positions = appSpecialFloorBean.positions;
            if (positions == null || positions.size() == 0) continue;

            // Carousel floors: a single type-0 row holds the whole position list.
            if (appSpecialFloorBean.floorType == 1
                    || appSpecialFloorBean.floorType == 2) {
                //楼层-轮播楼层
                homeAdapterEntity = new HomeAdapterEntity<>();
                homeAdapterEntity.type = 0;
                homeAdapterEntity.value = appSpecialFloorBean.positions;
                homeAdapterEntity.floorType = appSpecialFloorBean.floorType;
                entities.add(homeAdapterEntity);
            } else if (appSpecialFloorBean.floorType == 3) {
                //楼层-广告楼层
                HomeAdapterEntity<List<HomeNetBean.AppSpecialFloorBean.PositionsBean>> ads = new HomeAdapterEntity<>();
                // Ad floor: one type-10 row with all positions.
                ads.type = 10;
                ads.value = appSpecialFloorBean.positions;
                ads.floorType = appSpecialFloorBean.floorType;
                entities.add(ads);
            } else if (appSpecialFloorBean.floorType == 5) {
                //Sku楼层
                HomeAdapterEntity<List<HomeNetBean.AppSpecialFloorBean.PositionsBean>> skuBanner = new HomeAdapterEntity<>();
                // Rows are added before their fields are filled, which works because the adapter
                // only reads them after setNewData below. A type-3 title row for the first
                // position follows the type-0 SKU banner.
                entities.add(skuBanner);
                skuBanner.type = 0;
                skuBanner.value = appSpecialFloorBean.positions;
                skuBanner.floorType = appSpecialFloorBean.floorType;

                HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean> skuTitle = new HomeAdapterEntity<>();
                entities.add(skuTitle);
                skuTitle.type = 3;
                skuTitle.value = appSpecialFloorBean.positions.get(0);


            } else if (appSpecialFloorBean.floorType == 7) {
                //楼层-倒计时楼层
                HomeAdapterEntity<List<HomeNetBean.AppSpecialFloorBean.PositionsBean>> bannerAd
                        = new HomeAdapterEntity<>();
                bannerAd.type = 0;
                bannerAd.value = appSpecialFloorBean.positions;
                bannerAd.floorType = appSpecialFloorBean.floorType;

                // Countdown floor: a type-5 row for the first position, then one type-7 row per
                // goods of every position. Each position's goodsList must be non-null, or the loop
                // throws into loadData's catch block.
                HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean> countdownTime = new HomeAdapterEntity<>();
                entities.add(countdownTime);
                countdownTime.type = 5;
                countdownTime.value = appSpecialFloorBean.positions.get(0);

                //sku楼层
                List<HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> skuGoodsListBeans;
                HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> sku;
                for (HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean : appSpecialFloorBean.positions) {
                    skuGoodsListBeans = positionsBean.goodsList;
                    for (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean : skuGoodsListBeans) {
                        sku = new HomeAdapterEntity<>();
                        entities.add(sku);
                        sku.type = 7;
                        sku.value = goodsListBean;
                    }
                }
            } else if (appSpecialFloorBean.floorType == 8) {
                //优惠券楼层
                HomeAdapterEntity<List<HomeNetBean.AppSpecialFloorBean.PositionsBean>> coupon
                        = new HomeAdapterEntity<>();
                // Coupon floor: one type-9 row with all positions and no floorType set on the row.
                coupon.type = 9;
                coupon.value = appSpecialFloorBean.positions;
                entities.add(coupon);
            } else if (appSpecialFloorBean.floorType == 9) {
                //楼层-图片滑动
                HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean> singleBanner = new HomeAdapterEntity<>();
                // Picture-slide floor: one type-8 row holding the whole floor bean.
                singleBanner.type = 8;
                singleBanner.value = appSpecialFloorBean;
                singleBanner.floorType = appSpecialFloorBean.floorType;
                entities.add(singleBanner);
            } else if (appSpecialFloorBean.floorType == 10) {

                // Flash-sale floor: the helper entity gets the adapter, this same entities list
                // and the floor. After its type-4 row come the rows that createAdapterEntity
                // builds for the first position.
                HomeSecondKillAdapterEntity singleBanner = new HomeSecondKillAdapterEntity();
                singleBanner.adapter = adapter;
                singleBanner.mData = this.entities;
                singleBanner.appSpecialFloorBean = appSpecialFloorBean;

                //楼层-秒杀楼层
                HomeAdapterEntity<HomeSecondKillAdapterEntity> listHomeAdapterEntity = new HomeAdapterEntity<>();
                listHomeAdapterEntity.type = 4;
                listHomeAdapterEntity.floorType = appSpecialFloorBean.floorType;
                listHomeAdapterEntity.value = singleBanner;
                entities.add(listHomeAdapterEntity);
                List<HomeAdapterEntity> temp = singleBanner.createAdapterEntity(appSpecialFloorBean.positions.get(0));
                entities.addAll(temp);
            } else if (appSpecialFloorBean.floorType == 12) {
                // Only when the first position has goods: two rows, types 11 and 12, both holding
                // the first position. A floor that fails the check adds nothing.
                if (appSpecialFloorBean != null
                        && (appSpecialFloorBean.positions != null)
                        && (appSpecialFloorBean.positions.size() > 0)
                        && (appSpecialFloorBean.positions.get(0) != null)
                        && (StringUtils.hasItems(appSpecialFloorBean.positions.get(0).goodsList))
                ) {
                    HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean> homeAdapterEntity1 = new HomeAdapterEntity<>();
                    homeAdapterEntity1.type = 11;
                    homeAdapterEntity1.value = appSpecialFloorBean.positions.get(0);
                    entities.add(homeAdapterEntity1);

                    HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean> homeAdapterEntity2 = new HomeAdapterEntity<>();
                    homeAdapterEntity2.type = 12;
                    homeAdapterEntity2.value = appSpecialFloorBean.positions.get(0);
                    entities.add(homeAdapterEntity2);
                }
            } else if (appSpecialFloorBean.floorType == 6) {
                //底部频道楼层
                if (adapter.getFooterLayout() == null && footerView != null) {
                    // The adapter has no footer layout, so the kept footerView is no longer
                    // attached; it is dropped and a new one is made below.
                    footerView = null;
                }
                if (footerView == null) {
                    footerView = new ChannelFooterView(getContext());
                }
                // Added only when it is not already inside a parent, so a repeated type-6 floor or
                // a reload reuses the attached footer; the channels of the last type-6 floor win.
                if (adapter != null && footerView.getParent() == null) {
                    adapter.addFooterView(footerView);
                }
                setupFooterChannels(appSpecialFloorBean);
                hasFooterView = true;
            } else if (appSpecialFloorBean.floorType == 13) {
                //浮动广告组件
                floatFloor = appSpecialFloorBean;
            }
        }

        // A response without a type-6 floor takes the old footer out of the adapter and forgets
        // it.
        if (!hasFooterView) {
            try {
                if (footerView != null) {
                    adapter.removeFooterView(footerView);
                    footerView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set before loadRecommendGoods, which returns early when a footer floor exists.
        hasFooterFloor = hasFooterView;
        if (adapter != null) {
            adapter.setNewData(entities);
        }

        if (homeNetBean != null) {
            // isShowRecommend must be exactly 1 to enable recommended goods.
            showRecommend = homeNetBean.isShowRecommend == 1 ? true : false;
        }

        // Starts from the current page, which is 1 after the initial load or a pull refresh.
        loadRecommendGoods();
    }

    public final void updateFloatAd() {
        // Shows the floating ad only when the type-13 floor has positions. The first position
        // supplies the image and the click target, and floatAdOffset is set from the _36sdp
        // dimension for animateFloatAd.
        floatAdShown = floatFloor != null && ListUtils.isNotEmpty(floatFloor.positions);
        floatAdView.setVisibility(floatAdShown ? View.VISIBLE : View.GONE);
        if (floatAdShown) {
            floatAdOffset = getResources().getDimensionPixelOffset(R.dimen._36sdp);
            final HomeNetBean.AppSpecialFloorBean.PositionsBean banner = floatFloor.positions.get(0);
            floatAdView.setImageUrl(banner.image);
            floatAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // floatFloor is checked at click time because a later loadData may have
                    // cleared it; the banner itself is the one captured when the listener was set.
                    if (floatFloor == null) {
                        return;
                    }
                    adapter.onBannerClick(banner, floatFloor.floorType);
                }
            });
        }
    }

    /**
     * Tracks the screen under menuName; called from onCreate and on pull refresh.
     */
    public final void trackPage() {
        TrackerHolder.with(getActivity()).trackScreen(menuName);
    }

    /**
     * Returns true only when it closed a showing dialog, and then forgets that dialog;
     * showSelectAttrDialog uses the result to close instead of opening.
     */
    public boolean dismissSelectDialog() {
        if (selectAttrDialog != null && selectAttrDialog.isShowing()) {
            selectAttrDialog.dismiss();
            selectAttrDialog = null;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the adapter makes the adapter != null checks in pending callbacks skip list
        // updates after destruction.
        if (adapter != null) {
            adapter = null;
        }
    }

    public String getMenuName() {
        return menuName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent message) {
        // Only code 28 is handled, on the main thread: the rows redraw and the footer refreshes.
        // Other codes are ignored.
        if (message.code == 28) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (footerView != null) {
                footerView.refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows redraw whenever the fragment resumes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each static helper from here on forwards to a member of the given fragment; a null fragment
     * throws NullPointerException.
     */
    public static void setScrollActiveOf(HomeChannelFragment fragment, boolean active) {
        fragment.setScrollActive(active);
    }

    
    public static boolean isFloatCartEnabledOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.floatCartEnabled;
    }

    
    public static void updateFloatAdOf(HomeChannelFragment homeChannelFragment) {
        homeChannelFragment.updateFloatAd();
    }

    
    /**
     * The setters in this group return the value they stored.
     */
    public static boolean setFloatCartEnabledOf(HomeChannelFragment homeChannelFragment, boolean enabled) {
        homeChannelFragment.floatCartEnabled = enabled;
        return enabled;
    }

    
    /**
     * The value is a start stamp while a recommend request is pending and a duration after its
     * response.
     */
    public static long getRecommendStartTimeOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.recommendStartTime;
    }

    
    public static long setRecommendStartTimeOf(HomeChannelFragment homeChannelFragment, long startTime) {
        homeChannelFragment.recommendStartTime = startTime;
        return startTime;
    }

    
    public static void updateShippingTipsOf(HomeChannelFragment homeChannelFragment, HomeRecommandBean homeRecommandBean) {
        homeChannelFragment.updateShippingTips(homeRecommandBean);
    }

    
    public static void appendRecommendGoodsOf(HomeChannelFragment homeChannelFragment, HomeRecommandBean homeRecommandBean) {
        homeChannelFragment.appendRecommendGoods(homeRecommandBean);
    }

    
    public static void reportRecommendGoodsOf(HomeChannelFragment homeChannelFragment, HomeRecommandBean homeRecommandBean) {
        homeChannelFragment.reportRecommendGoods(homeRecommandBean);
    }

    
    public static void trackRecommendGoodsOf(HomeChannelFragment homeChannelFragment, HomeRecommandBean homeRecommandBean) {
        homeChannelFragment.trackRecommendGoods(homeRecommandBean);
    }

    
    public static ChannelFooterView getFooterViewOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.footerView;
    }

    
    public static LoadingDialogFragment setLoadingDialogOf(HomeChannelFragment homeChannelFragment, LoadingDialogFragment loadingDialogFragment) {
        homeChannelFragment.loadingDialog = loadingDialogFragment;
        return loadingDialogFragment;
    }

    
    public static String getRequestTagOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.requestTag;
    }

    
    public static SelectAttrDialog getSelectAttrDialogOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.selectAttrDialog;
    }

    
    public static boolean isScrolledDownOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.scrolledDown;
    }

    
    /**
     * Same toggle as the instance method: a showing dialog is closed instead of replaced.
     */
    public static void showSelectAttrDialogOf(HomeChannelFragment homeChannelFragment, GoodsDetailBean goodsDetailBean) {
        homeChannelFragment.showSelectAttrDialog(goodsDetailBean);
    }

    
    public static boolean setScrolledDownOf(HomeChannelFragment homeChannelFragment, boolean scrolledDown) {
        homeChannelFragment.scrolledDown = scrolledDown;
        return scrolledDown;
    }

    
    /**
     * The quantity is capped at stock inside addToCart.
     */
    public static void addToCartOf(HomeChannelFragment homeChannelFragment, int number, GoodsDetailBean goodsDetailBean) {
        homeChannelFragment.addToCart(number, goodsDetailBean);
    }

    
    public static int getBuyNumberOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.buyNumber;
    }

    
    public static int setBuyNumberOf(HomeChannelFragment homeChannelFragment, int buyNumber) {
        homeChannelFragment.buyNumber = buyNumber;
        return buyNumber;
    }

    
    public static boolean isFromDetailOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.fromDetail;
    }

    
    public static boolean setFromDetailOf(HomeChannelFragment homeChannelFragment, boolean fromDetail) {
        homeChannelFragment.fromDetail = fromDetail;
        return fromDetail;
    }

    
    public static String getMenuNameOf(HomeChannelFragment homeChannelFragment) {
        return homeChannelFragment.menuName;
    }

    
    public static HomeNetBean.AppSpecialFloorBean getFloatFloorOf(HomeChannelFragment fragment) {
        return fragment.floatFloor;
    }

    
    public static void trackPageOf(HomeChannelFragment fragment) {
        fragment.trackPage();
    }

    
    public static boolean hasFooterFloorOf(HomeChannelFragment fragment) {
        return fragment.hasFooterFloor;
    }

    
    /**
     * The showRecommend and hasFooterFloor guards still apply, and page is used as it stands.
     */
    public static void loadRecommendOf(HomeChannelFragment fragment) {
        fragment.loadRecommendGoods();
    }

    
    public static void loadGoodsDetailOf(HomeChannelFragment fragment, String productId) {
        fragment.loadGoodsDetail(productId);
    }

    
    public static void reportImpressionsOf(HomeChannelFragment fragment, HomeNetBean homeNetBean) {
        fragment.reportImpressions(homeNetBean);
    }

    
    public static void reportFloorClicksOf(HomeChannelFragment fragment, HomeNetBean homeNetBean) {
        fragment.reportFloorClicks(homeNetBean);
    }
}

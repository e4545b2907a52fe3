/*
 * Shows a special-offer page as a two-column RecyclerView built from the page's floors, with
 * coupon claiming, a floating coupon banner and switchable goods tabs. onViewCreated wires the
 * adapter and layout manager, then loadData fetches the page and hands it to parseFloors.
 * parseFloors flattens each floor into typed SubjectItem rows in the shared items list. It caches
 * each tab's goods rows in positionItemsMap so onFloorPositionClick can swap one tab's rows for
 * another's in place. Coupon claims that need a signed-in user go through the login screen with
 * request code 100 and are retried in onActivityResult using selectedPosition.
 */
package com.ralravo.view.fragment.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.bean.special.CouponBean;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.subject.NativeSubjectActivity;
import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.ralravo.module.subject.wiget.FloatInnerRecyclerView;
import com.ralravo.module.subject.wiget.NativeChannelFooterView;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.UserManager;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.fragment.base.LoadMoreScrollListener;
import com.ralravo.view.widget.countdown.CountdownView;
import com.ralravo.view.widget.stickyheader.StickyLayoutManager;
import com.ralravo.view.widget.stickyheader.TopSnappedStickyLayoutManager;
import com.valvato.app.ralravo.R;

import app.analytics.promotion.PromotionTracker;
import app.service.api.ApiClient;

import special.SpecialGridItemDecoration;

import subject.SubjectAdapter;
import subject.SubjectHeaderItem;
import subject.SubjectItem;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that renders the page and also receives the adapter's callbacks for coupon taps, tab
 * switches and buy clicks.
 */
public class NativeSubjectFragment extends YSBaseListFragment implements SubjectAdapter.ActionListener {

    public FloatInnerRecyclerView subjectRecyclerView;
    public NativeChannelFooterView channelFooterView;
    public RelativeLayout floatCartLayout;

    public String specialId;
    public String categoryName;

    /**
     * Row list shared with subjectAdapter, which gets it in its constructor and again through
     * setNewData; every rebuild or tab switch mutates this list and then hands it back to the
     * adapter.
     */
    public List<SubjectItem> items = new ArrayList<>();
    /**
     * Caches each tab position's goods rows (one type 5 header plus one type 6 row per goods) so a
     * tab switch can remove exactly the rows it added earlier; cleared at the start of every
     * parseFloors.
     */
    public HashMap<SpecialNetBean.AppSpecialFloorBean.PositionsBean, List<SubjectItem>> positionItemsMap = new HashMap<>();
    public SubjectAdapter subjectAdapter;
    /**
     * One channel per position of the floor of type 6, passed to the footer view.
     */
    public List<SubjectChannelBean> channelBeans;
    public SwipeRefreshLayout swipeRefreshLayout;

    public View couponItemContainer;
    public TextView couponDiscountView;
    public CountdownView countdownView;

    /**
     * positionId of the first position flagged couponFloating == 1, sent with the floating coupon
     * request.
     */
    public String couponPositionId;
    /**
     * Starts true and is set to false once a floating coupon request is sent, so later reloads of
     * the page do not request the banner again.
     */
    public boolean shouldFetchCoupon = true;
    /**
     * Remembers the position the user tapped so the claim can be retried after a login round trip.
     */
    public SpecialNetBean.AppSpecialFloorBean.PositionsBean selectedPosition;

    /**
     * The special id is stored under the "CATEGORY_ID" key and read back from that key in
     * onViewCreated.
     */
    public static NativeSubjectFragment newInstance(String specialId, String categoryName) {
        NativeSubjectFragment fragment = new NativeSubjectFragment();
        Bundle args = new Bundle();
        args.putString("CATEGORY_ID", specialId);
        args.putString("CATEGORY_NAME", categoryName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The grid has two spans, so a value of 1 puts two such rows side by side. For example, a
     * goods row of type 7 returns 1 and shares its line with the next type 7 row, while a type 0
     * header returns 2 and fills the line.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int spanCount, int layoutPosition) {
        // Item types 1 and 7 take one column, everything else the full row
        int spanSize = 2;
        if (items.get(layoutPosition).itemType == 1) {
            spanSize = 1;
        } else if (items.get(layoutPosition).itemType == 7) {
            spanSize = 1;
        }
        return spanSize;
    }

    @Override
    public void onPositionSelected(SpecialNetBean.AppSpecialFloorBean.PositionsBean s) {
        selectedPosition = s;
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "register_type");
            startActivityForResult(intent, 100);
        } else if (s != null) {
            fetchPositionCoupon(s);
        }

    }

    /**
     * Turns a floor of type 6 into a footer holding one channel per position. It also lets the
     * recycler view hand off scrolling between itself and the footer's current inner scroll view.
     */
    public void setupChannels(SpecialNetBean.AppSpecialFloorBean floor) {

        // The footer sits after every item row, which is what the isAtTop check below relies on.
        subjectAdapter.addFooterView(channelFooterView);

        channelBeans = new ArrayList<>();
        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean positions : floor.positions) {
            SubjectChannelBean channelBean = new SubjectChannelBean();
            channelBean.name = positions.name;
            channelBean.positionsBean = positions;
            channelBean.channelId = positions.positionId;
            channelBeans.add(channelBean);
        }

        channelFooterView.setChannels(channelBeans);

        subjectRecyclerView.setOnCustomScrollListener(new FloatInnerRecyclerView.OnCustomScrollListener() {
            @Override
            public boolean isAtTop() {
                // Counts as at the top when the first visible adapter position equals
                // items.size(), which is the footer's position. For example, with 12 rows the
                // footer is at position 12.
                return subjectRecyclerView.getFirstVisibleItemPosition() == items.size();
            }

            @Override
            public int getScrollOffset() {
                return subjectRecyclerView.getViewScrollY(channelFooterView.getCurrentScrollView());
            }
        });

        // Runs 10 ms later, once the recycler view has a measured height. The footer is made as
        // tall as the recycler view, and the adapter is refreshed so the new height is applied.
        subjectRecyclerView.postDelayed(new Runnable() {
            public void run() {
                if (subjectRecyclerView != null) {
                    channelFooterView.getLayoutParams().height = subjectRecyclerView.getHeight();
                    if (subjectAdapter != null) {
                        subjectAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, 10);
    }


    /**
     * 楼层
     *
     * @param specialNetBean
     */
    public void parseFloors(SpecialNetBean specialNetBean) {

        // Rebuilds the list from scratch: a floor that is null or has no positions is skipped, and
        // each known floorType adds rows of fixed item types. Any exception is printed, and then
        // setNewData is not reached for that pass.
        try {
            notifyActivityTitle(specialNetBean.name);

            // Both collections are cleared so a refresh does not append to the previous page's
            // rows or keep stale tab caches.
            items.clear();
            positionItemsMap.clear();


            for (SpecialNetBean.AppSpecialFloorBean floor : specialNetBean.appSpecialFloor) {
                if (null == floor || null == floor.positions || floor.positions.size() == 0) {
                    continue;
                }

                // Floor types 1 and 2 become a single type 0 row holding all the floor's
                // positions.
                if (floor.floorType == 1 || floor.floorType == 2) {
                    SubjectItem<List<SpecialNetBean.AppSpecialFloorBean.PositionsBean>> subjectItem = new SubjectItem<>();
                    subjectItem.itemType = 0;
                    subjectItem.data = floor.positions;
                    subjectItem.floorType = floor.floorType;
                    items.add(subjectItem);
                } else if (floor.floorType == 5) {
                    // Type 5 adds a type 0 header with all positions, then a type 3 row for the
                    // first position only.
                    SubjectItem subjectHeaderItem = new SubjectItem<>();
                    items.add(subjectHeaderItem);
                    subjectHeaderItem.itemType = 0;
                    subjectHeaderItem.data = floor.positions;
                    subjectHeaderItem.floorType = floor.floorType;

                    SubjectItem subjectItem = new SubjectItem<>();
                    items.add(subjectItem);
                    subjectItem.itemType = 3;
                    subjectItem.data = floor.positions.get(0);


                } else if (floor.floorType == 6) {
                    // The channel footer is created only when none exists yet, so a reload does
                    // not add a second footer.
                    if (channelFooterView == null) {
                        channelFooterView = new NativeChannelFooterView(getContext());
                        setupChannels(floor);
                    }
                } else if (floor.floorType == 7) {
                    // Type 7 adds a header, a type 5 row for the first position, and then one type
                    // 7 half-width row per goods of every position. For example, two positions
                    // with 3 and 2 goods give 2 + 5 = 7 rows.
                    SubjectItem subjectHeaderItem = new SubjectItem<>();
                    subjectHeaderItem.itemType = 0;
                    subjectHeaderItem.data = floor.positions;
                    subjectHeaderItem.floorType = floor.floorType;
                    items.add(subjectHeaderItem);

                    SubjectItem secondKillItem = new SubjectItem<>();
                    secondKillItem.itemType = 5;
                    secondKillItem.data = floor.positions.get(0);
                    items.add(secondKillItem);

                    for (SpecialNetBean.AppSpecialFloorBean.PositionsBean recommendGoodsBeans : floor.positions) {
                        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean : recommendGoodsBeans.goodsList) {
                            SubjectItem<SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> item = new SubjectItem<>();
                            item.itemType = 7;
                            item.data = goodsListBean;
                            items.add(item);
                        }
                    }
                } else if (floor.floorType == 8) {
                    // Type 8 becomes a type 9 row and, on the first load only, may trigger the
                    // floating coupon request.
                    SubjectItem subjectHeaderItem = new SubjectItem<>();
                    subjectHeaderItem.itemType = 9;
                    subjectHeaderItem.data = floor.positions;
                    items.add(subjectHeaderItem);
                    if (shouldFetchCoupon) {
                        checkCouponFloating(floor.positions);
                    }
                } else if (floor.floorType == 9) {
                    SubjectItem subjectItem = new SubjectItem<>();
                    subjectItem.itemType = 8;
                    subjectItem.data = floor;
                    subjectItem.floorType = floor.floorType;
                    items.add(subjectItem);
                } else if (floor.floorType == 10) {
                    // Type 10 is a tabbed goods floor. Rows are built and cached for every
                    // position, but only the first position's rows are shown. For example, with 3
                    // positions where the first has 4 goods, the list gains a type 10 header, a
                    // type 5 header, four type 6 rows and a closing type 12 row, and
                    // positionItemsMap holds 3 entries.
                    SubjectHeaderItem subjectHeaderItem = new SubjectHeaderItem();
                    subjectHeaderItem.itemType = 10;
                    subjectHeaderItem.data = floor;
                    subjectHeaderItem.floorType = floor.floorType;
                    items.add(subjectHeaderItem);
                    for (SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean : floor.positions) {
                        buildGoodsItems(positionsBean);
                    }

                    // This lookup finds an entry because buildGoodsItems just stored a list for
                    // every position of this floor.
                    items.addAll(positionItemsMap.get(floor.positions.get(0)));

                    SubjectHeaderItem subjectPositionHeaderItem = new SubjectHeaderItem();
                    subjectPositionHeaderItem.itemType = 12;
                    items.add(subjectPositionHeaderItem);
                }
            }


            subjectAdapter.setNewData(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 领取优惠券
     */
    @SuppressLint("AutoDispose")
    public void fetchPositionCoupon(SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean) {

        // The second constructor argument is true here and false in the other callbacks in this
        // file.
        JsonResponseCallback<NetResultData<CouponBean>> callback = new JsonResponseCallback<NetResultData<CouponBean>>(context, true) {
            @Override
            public void onSuccess(NetResultData<CouponBean> response) {
                try {
                    response.showError(context);

                    // Code 4701 is handled the same as success. Either way, the position is marked
                    // as received, the adapter redraws, and the returned coupon is shown.
                    if (response.isSuccess() || response.code == 4701) {


                        positionsBean.couponReceive = 1;
                        subjectAdapter.notifyDataSetChanged();
                        showCoupon(response.data);
                    }

                    // The promotion click is tracked whether or not the claim succeeded, keyed by
                    // the returned coupon code.
                    String impressionKey = "impression_Native_banner_coupon_" + response.data.code;
                    EcommerceTracker.getInstance().trackPromotionClick(context, impressionKey, impressionKey,
                            impressionKey, impressionKey);

                } catch (Exception e) {
                    // Any exception inside this block, including from reading response.data, is
                    // printed instead of reaching the caller.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showLongToastRes(R.string.text_check_network);
            }
        };

        // Request body carries the page's specialId and the tapped position's positionId. Work
        // runs on the IO scheduler, and the callback runs on the main thread so it can touch
        // views.
        com.fz.okhttp.params.OkRequestParams okRequestParams = new RequestParam();
        okRequestParams.put("specialId", specialId);
        okRequestParams.put("positionId", positionsBean.positionId);
        ApiClient.getCartService()
                .receiveCoupon(okRequestParams.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Binds the floating coupon banner views; showCoupon dereferences all three, so this must run
     * before any coupon response arrives.
     */
    public final void initViews() {
        couponItemContainer = findViewByIdSafe(R.id.ll_coupon_item_container);
        couponDiscountView = findViewByIdSafe(R.id.tv_coupons_discount);
        countdownView = findViewByIdSafe(R.id.cvCountdownTimer);
    }

    /**
     * Fetches the floating coupon for couponPositionId, which checkCouponFloating sets before
     * calling this. Only a successful response reaches showCoupon.
     */
    @SuppressLint("AutoDispose")
    public final void requestCouponData() {


        JsonResponseCallback<NetResultData<CouponBean>> callback = new JsonResponseCallback<NetResultData<CouponBean>>(getContext(), false) {
            @Override
            public void onSuccess(NetResultData<CouponBean> resultData) {
                if (resultData.isSuccess()) {
                    showCoupon(resultData.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };


        com.fz.okhttp.params.OkRequestParams okRequestParams = new RequestParam();
        okRequestParams.put("specialId", specialId);
        okRequestParams.put("positionId", couponPositionId);
        Flowable<String> observable;

        observable = ApiClient.getCartService()
                .getFloatingCoupon(okRequestParams.createRequestBody());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Shows the banner and countdown only when leftTime is positive, treating leftTime as seconds.
     * For example, leftTime 90 starts the countdown at 90000 ms, while 0 hides both the banner and
     * the timer.
     */
    public void showCoupon(final CouponBean bean) {
        if (bean != null) {
            couponDiscountView.setText(bean.tip1);
            couponItemContainer.setVisibility(bean.leftTime > 0 ? View.VISIBLE : View.GONE);
            countdownView.setVisibility(bean.leftTime <= 0 ? View.GONE : View.VISIBLE);

            if (countdownView.getVisibility() == View.VISIBLE) {
                countdownView.start(bean.leftTime * 1000);
                // Each tick writes the remaining time back into the bean.
                countdownView.setIntervalListener(1, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, final long remainTime) {
                        bean.leftTime = remainTime;
                    }
                });

                // When the countdown finishes, it is stopped and the banner is hidden.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (cv != null) {
                            cv.stop();
                        }
                        couponItemContainer.setVisibility(View.GONE);
                    }
                });

                couponItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @SuppressLint("AutoDispose")
    public void loadData(final boolean isRefresh, final boolean isAutoLoading) {
        if (NetworkUtils.isNetworkAvailable()) {
            RequestParam params = new RequestParam();
            params.put("specialId", specialId);
            Flowable<String> observable = ApiClient.getCartService().getSpecialData(params.createRequestBody());
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonResponseCallback<NetResultData<SpecialNetBean>>(getContext(), false) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // This stops the base class's refreshLayout. onSuccess and onError stop this
                    // fragment's own swipeRefreshLayout when isRefresh is set.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (isAutoLoading) {
                        stateView.showLoading();
                    }
                }

                @Override
                public void onSuccess(NetResultData<SpecialNetBean> resultData) {
                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    stateView.showContent();
                    // A successful response rebuilds the rows and records floor impressions. A
                    // null result shows the empty state, and any other failure leaves the content
                    // state showing.
                    if (resultData.isSuccess()) {
                        parseFloors(resultData.data);
                        PromotionTracker.trackSpecialFloorImpressions(context, resultData.data);
                    } else if (resultData.isResultNull()) {
                        stateView.showEmpty();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    stateView.showEmpty();
                }
            });
        } else {
            stateView.showNoNetwork();
        }
    }

    /**
     * Builds one tab's rows: a type 5 header for the position, then a type 6 row per goods. Each
     * goods is stamped with the position's isStart value. The list is cached in positionItemsMap,
     * replacing any earlier entry for that position, and returned.
     */
    public List<SubjectItem> buildGoodsItems(SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean) {
        List<SubjectItem> goodsData = new ArrayList<>();
        SubjectItem subjectHeaderItem = new SubjectItem<>();
        subjectHeaderItem.itemType = 5;
        subjectHeaderItem.data = positionsBean;
        goodsData.add(subjectHeaderItem);

        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean : positionsBean.goodsList) {
            SubjectItem item = new SubjectItem<>();
            item.itemType = 6;
            item.data = goodsListBean;
            goodsListBean.isStart = positionsBean.isStart();
            goodsData.add(item);
        }
        positionItemsMap.put(positionsBean, goodsData);
        return goodsData;
    }

    /**
     * Takes the first position with couponFloating == 1. The request is sent and shouldFetchCoupon
     * cleared only if couponPositionId is non-blank afterwards.
     */
    public final void checkCouponFloating(List<SpecialNetBean.AppSpecialFloorBean.PositionsBean> positions) {
        if (null == positions || positions.size() <= 0) {
            return;
        }
        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean position : positions) {
            if (position.couponFloating == 1) {
                couponPositionId = position.positionId;
                break;
            }
        }

        if (!NumberUtils.isBlank(couponPositionId)) {
            requestCouponData();
            shouldFetchCoupon = false;
        }
    }

    /**
     * The title is only pushed when the host is a NativeSubjectActivity; any other host is left
     * unchanged.
     */
    public final void notifyActivityTitle(String title) {
        if (this.getActivity() != null && this.getActivity() instanceof NativeSubjectActivity) {
            NativeSubjectActivity nativeSubjectActivity = (NativeSubjectActivity) this.getActivity();
            nativeSubjectActivity.setToolbarTitle(title);
        }
    }


    /**
     * Page source is "promotion_" plus categoryName when it is a valid string, otherwise
     * "promotion_activity". For example, categoryName "Shoes" gives "promotion_Shoes".
     */
    public final void trackPromotion(String goodsId) {
        String fromPage;
        if (TextFormatUtils.isValidString(categoryName)) {
            fromPage = "promotion_" + categoryName;
        } else {
            fromPage = "promotion_activity";
        }
        new AddToCartHelper.Builder()
                .setFragment(this)
                .setFromPage(fromPage)
                .setGoodsId(goodsId)
                .build().refreshProduct();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen started with code 100 retries the coupon
        // claim.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (null != selectedPosition) {
                fetchPositionCoupon(selectedPosition);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, before the adapter is created, because setSpecialInfo and
        // loadData both use specialId and categoryName.
        if (getArguments() != null) {
            specialId = getArguments().getString("CATEGORY_ID");
            categoryName = getArguments().getString("CATEGORY_NAME");
        }
        subjectRecyclerView = findViewByIdSafe(R.id.recycler_view);

        swipeRefreshLayout = findViewByIdSafe(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, false);
            }
        });
        // Pull-to-refresh is disabled, although the listener above is still wired.
        swipeRefreshLayout.setEnabled(false);

        floatCartLayout = findViewByIdSafe(R.id.rl_float_Cart);
        // Tapping the floating cart scrolls back to the first row and lets the channel footer
        // refresh its current page.
        floatCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subjectRecyclerView.scrollToPosition(0);
                if (channelFooterView != null) {
                    channelFooterView.notifyCurrentPage();
                }
            }
        });

        // The floating cart button follows the scroll listener's bar show and hide events,
        // changing visibility only when it differs.
        subjectRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onBarShow() {
                if (floatCartLayout.getVisibility() == View.GONE) {
                    floatCartLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBarHide() {
                if (floatCartLayout.getVisibility() == View.VISIBLE) {
                    floatCartLayout.setVisibility(View.GONE);
                }
            }
        });

        subjectAdapter = new SubjectAdapter(this, items);
        subjectAdapter.setSpecialInfo(specialId, categoryName);
        subjectAdapter.setActivity(hostActivity);
        subjectAdapter.setListener(this);
        SpecialGridItemDecoration decoration = new SpecialGridItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
        subjectRecyclerView.addItemDecoration(decoration);
        // Uses a two-column sticky layout manager with the adapter attached; getSpanSize decides
        // how many of the two columns each row takes.
        StickyLayoutManager manager = new TopSnappedStickyLayoutManager(getContext(), 2, subjectAdapter);
        manager.setStickyOffsetEnabled(true);
        subjectRecyclerView.setLayoutManager(manager);
        subjectRecyclerView.setAdapter(subjectAdapter);

        subjectAdapter.setGridSpanSizeLookup((gridLayoutManager, spanCount, layoutPosition) -> getSpanSize(gridLayoutManager, spanCount, layoutPosition));

        initViews();

        // Initial load uses the full-screen loading state rather than the refresh spinner.
        loadData(false, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_subject;
    }

    @Override
    public void onFloorPositionClick(SpecialNetBean.AppSpecialFloorBean floorItems, int beforePosition, int curPosition, int postion) {
        if (null == floorItems || floorItems.positions == null || floorItems.positions.size() == 0) {
            return;
        }
        List<SubjectItem> removeList = positionItemsMap.get(floorItems.positions.get(beforePosition));

        if (removeList != null) {
            items.removeAll(removeList);
        }

        List<SubjectItem> goodsData = positionItemsMap.get(floorItems.positions.get(curPosition));
        if (goodsData == null) {
            goodsData = buildGoodsItems(floorItems.positions.get(curPosition));
        }

        try {
            items.addAll(postion + 1, goodsData);
            subjectAdapter.setNewData(items);

            if (subjectRecyclerView != null) {
                // The row at postion is rebound 50 ms after the data reset, and only if the
                // adapter still exists.
                subjectRecyclerView.postDelayed(new Runnable() {
                    public void run() {
                        if (subjectAdapter != null) {
                            subjectAdapter.notifyItemChanged(postion);
                        }
                    }
                }, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGoodsBuyClick(String goodsId) {
        trackPromotion(goodsId);
    }


}

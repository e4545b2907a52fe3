/*
 * Shows one special page. It posts the special id to the cart service, flattens each returned
 * floor into typed SubjectItem rows in floorItems, and shows them in a two-column grid. Rows of
 * type 1 and 7 take one column and all others span both. A type-8 floor with a position flagged
 * couponFloating starts a second request for a floating coupon, shown with a countdown that hides
 * it when time runs out. A type-6 floor adds a channel footer whose inner scrolling is linked to
 * the list. A back-to-top button hides and shows as the list scrolls.
 */
package com.ralravo.module.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.MyApplication;
import com.ralravo.R;
import com.ralravo.bean.special.CouponBean;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.databinding.SubjectBinding;
import com.ralravo.module.base.DLBaseActivity;
import com.ralravo.module.subject.adapter.SubjectChannelBean;
import decoration.SpaceItemDecoration;
import com.ralravo.module.subject.wiget.ChannelFooterView;
import com.ralravo.module.subject.wiget.FloatInnerRecyclerView;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;
import app.analytics.promotion.PromotionTracker;
import app.core.widget.scroll.listener.HidingScrollListener;
import app.service.api.ApiClient;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.widget.countdown.CountdownView;

import special.TimeBuyFloorManager;
import subject.SubjectAdapter;
import subject.SubjectItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends DLBaseActivity<SubjectBinding> {

    private TextView couponDiscountText;
    private CountdownView countdownView;
    private View couponContainer;

    /**
     * CATEGORY_NAME is read in onCreate for the first title, and CATEGORY_ID in initViews, where
     * it becomes the specialId sent by both requests.
     */
    public static void start(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent();
        intent.setClass(context, SubjectActivity.class);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("CATEGORY_NAME", categoryName);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        loadSpecial(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        String categoryName = getIntent().getStringExtra("CATEGORY_NAME");
        // Falls back to the categories label when no name was passed. bindSpecial later replaces
        // the title with the name the server returns.
        setTitle(categoryName == null ? ResourceUtils.getString(R.string.text_menu_categories) : categoryName);
    }

    ChannelFooterView footerView;

    @Override
    protected void initViews() {
        super.initViews();
        // Must be set before the loadSpecial call below, since that request sends categoryId as
        // specialId.
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        footerView = new ChannelFooterView(this);
        adapter = new SubjectAdapter(null, floorItems);
        layoutManager = new GridLayoutManager(MyApplication.getContext(), 2);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.x20));
        binding.recyclerView.addItemDecoration(decoration);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager layoutManager, int position) {
                // The span lookup indexes floorItems by adapter position, so floorItems must stay
                // in step with the adapter's rows. Example: a type-7 goods row returns 1, so two
                // goods sit side by side, while a type-0 floor row returns 2 and fills the width.
                int p = floorItems.get(position).itemType == 1 || floorItems.get(position).itemType == 7 ? 1 : 2;
                return p;
            }
        });
        binding.recyclerView.setBackgroundResource(R.color.white);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().loadMoreToLoading();
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadSpecial(true);
            }
        });
        // The refresh listener is registered but the layout is disabled, so loadSpecial(true) runs
        // only if refreshing is triggered some other way.
        binding.refreshLayout.setEnabled(false);
        loadSpecial(false);
        if (binding.backToTop != null) {
            binding.backToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        binding.recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        binding.recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                try {
                    if (binding.backToTop.getVisibility() == View.VISIBLE) {
                        binding.backToTop.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShow() {
                try {
                    if (binding.backToTop.getVisibility() == View.GONE) {
                        binding.backToTop.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The coupon strip stays hidden until showCoupon finds time left on a coupon.
        couponContainer = findViewById(R.id.ll_coupon_item_container);
        couponContainer.setOnClickListener(null);
        couponContainer.setVisibility(View.GONE);
        couponDiscountText = findViewById(R.id.tv_coupons_discount);
        countdownView = findViewById(R.id.cvCountdownTimer);
    }

    GridLayoutManager layoutManager;
    SubjectAdapter adapter;
    /**
     * Rebuilt by bindSpecial on each successful load. The same list is also handed to
     * TimeBuyFloorManager.
     */
    List<SubjectItem> floorItems = new ArrayList<>();
    String categoryId = "";
    /**
     * Kept across loads. handleCouponFloor only overwrites it when it finds a flagged position.
     */
    String couponPositionId = "";
    /**
     * Cleared once a coupon request has been sent, so later loads do not send it again.
     */
    private boolean needCoupon = true;

    /**
     * The refresh flag only decides whether the pull-to-refresh spinner is stopped when the
     * response arrives. The request runs on the io scheduler and its callbacks run on the main
     * thread.
     */
    public void loadSpecial(final boolean refresh) {
        try {
            RequestParam params = new RequestParam();
            params.put("specialId", categoryId);
            ApiClient.getCartService().getSpecialData(params.createRequestBody())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResponseCallback<NetResultData<SpecialNetBean>>(this, false) {
                        @Override
                        public void onSuccess(NetResultData<SpecialNetBean> result) {
                            if (refresh) {
                                binding.refreshLayout.setRefreshing(false);
                            }
                            hideLoading();
                            // A successful result rebuilds the rows and reports floor impressions.
                            // A null result shows the empty view. Any other unsuccessful result
                            // only hides the loading view.
                            if (result.isSuccess()) {
                                bindSpecial(result.data);
                                PromotionTracker.trackSpecialFloorImpressions(SubjectActivity.this, result.data);
                            } else if (result.isResultNull()) {
                                showEmpty();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (refresh) {
                                binding.refreshLayout.setRefreshing(false);
                            }
                            showError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定页面领取优惠券
     */
    private void handleCouponFloor(List<SpecialNetBean.AppSpecialFloorBean.PositionsBean> positions) {
        // Takes the first position flagged couponFloating == 1. Without such a position, an id
        // kept from an earlier call is still used if it is not empty.
        if (positions != null && positions.size() > 0) {
            for (SpecialNetBean.AppSpecialFloorBean.PositionsBean pb : positions) {
                if (pb.couponFloating == 1) {
                    couponPositionId = pb.positionId;
                    //找到有优惠券标志的楼层,发出网络请求
                    break;
                }
            }
            if (!StringUtils2.isEmpty(couponPositionId)) {
                requestCoupon();
                needCoupon = false;
            }
        }
    }

    /**
     * 请求专题页的优惠券
     */
    private void requestCoupon() {
        try {
            RequestParam params = new RequestParam();
            params.put("specialId", categoryId);
            params.put("positionId", couponPositionId);
            ApiClient.getCartService().getFloatingCoupon(params.createRequestBody())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResponseCallback<NetResultData<CouponBean>>(this, false) {
                        @Override
                        public void onSuccess(NetResultData<CouponBean> result) {
                            hideLoading();
                            if (result.isSuccess()) {
                                showCoupon(result.data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideLoading();
                            // On error the coupon strip is hidden. An unsuccessful result leaves
                            // it as it was.
                            couponContainer.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示页面的优惠券
     */
    public void showCoupon(final CouponBean coupon) {
        couponDiscountText.setText(coupon.tip1);
        // Both the strip and the countdown show only when leftTime is above zero. leftTime is
        // multiplied by 1000 before start, so 90 becomes 90000.
        couponContainer.setVisibility(coupon.leftTime > 0 ? View.VISIBLE : View.GONE);
        countdownView.setVisibility(coupon.leftTime > 0 ? View.VISIBLE : View.GONE);
        if (countdownView.getVisibility() == View.VISIBLE) {
            countdownView.start(coupon.leftTime * 1000);
            countdownView.setIntervalListener(1, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    // Writes the remaining time back into the coupon on each interval tick.
                    coupon.leftTime = remainTime;
                }
            });
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When the countdown ends, the timer is stopped and the whole coupon strip is
                    // hidden.
                    cv.stop();
                    couponContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Floors without positions are skipped. Floor types map to rows as follows: 1 and 2 give one
     * type-0 row; 5 gives a type-0 row plus a type-3 row for the first position; 6 goes to the
     * channel footer; 8 gives a type-9 row; 9 gives a type-8 row holding the whole floor; 10 gives
     * a type-4 row plus the helper's rows. Any other floor type adds nothing.
     */
    public void bindSpecial(final SpecialNetBean sp) {
        setTitle(sp.name);
        floorItems.clear();
        for (SpecialNetBean.AppSpecialFloorBean bean : sp.appSpecialFloor) {
            if (bean == null || bean.positions == null || bean.positions.size() == 0) continue;
            if (bean.floorType == 1 || bean.floorType == 2) {
                SubjectItem item = new SubjectItem();
                item.itemType = 0;
                item.data = bean.positions;
                item.floorType = bean.floorType;
                floorItems.add(item);
            } else if (bean.floorType == 5) {
                SubjectItem item = new SubjectItem();
                item.itemType = 0;
                item.data = bean.positions;
                item.floorType = bean.floorType;
                floorItems.add(item);
                item = new SubjectItem();
                item.itemType = 3;
                // get(0) cannot fail here, because empty position lists were skipped above.
                item.data = bean.positions.get(0);
                floorItems.add(item);
            } else if (bean.floorType == 6) {
                bindChannelFloor(bean);
            } else if (bean.floorType == 8) {
                SubjectItem item = new SubjectItem();
                item.itemType = 9;
                item.data = bean.positions;
                floorItems.add(item);
                //遍历Position找到优惠券楼层即可
                if (needCoupon) {
                    handleCouponFloor(bean.positions);
                }
            } else if (bean.floorType == 7) {
                // A type-7 floor gives a type-0 row, a type-5 row, then one type-7 row per goods
                // entry. Example: two positions with three goods each give 1 + 1 + 6 = 8 rows.
                SubjectItem item = new SubjectItem();
                item.itemType = 0;
                item.data = bean.positions;
                item.floorType = bean.floorType;
                floorItems.add(item);
                item = new SubjectItem();
                item.itemType = 5;
                item.data = bean.positions.get(0);
                floorItems.add(item);
                for (SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean : bean.positions) {
                    for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean : positionsBean.goodsList) {
                        item = new SubjectItem<>();
                        item.itemType = 7;
                        item.data = goodsListBean;
                        floorItems.add(item);
                    }
                }
            } else if (bean.floorType == 9) {
                SubjectItem item = new SubjectItem();
                item.itemType = 8;
                item.data = bean;
                item.floorType = bean.floorType;
                floorItems.add(item);
            } else if (bean.floorType == 10) {
                // The helper receives the adapter and the shared floorItems list itself, and its
                // buildItems rows are appended right after its own type-4 row.
                TimeBuyFloorManager helper = new TimeBuyFloorManager();
                helper.adapter = adapter;
                helper.mData = floorItems;
                helper.appSpecialFloorBean = bean;
                SubjectItem item = new SubjectItem();
                item.itemType = 4;
                item.floorType = bean.floorType;
                item.data = helper;
                floorItems.add(item);
                floorItems.addAll(helper.buildItems(bean.positions.get(0)));
            }
            // Inside the loop, so the adapter is notified after each floor that was not skipped.
            adapter.notifyDataSetChanged();
        }
    }

    List<SubjectChannelBean> channels;

    public void bindChannelFloor(SpecialNetBean.AppSpecialFloorBean bean) {
        // The footer is added and the channel list rebuilt, one channel per position, each time a
        // type-6 floor is bound.
        adapter.addFooterView(footerView);
        channels = new ArrayList<>();
        SubjectChannelBean channel;
        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean : bean.positions) {
            channel = new SubjectChannelBean();
            channel.name = positionsBean.name;
            channel.positionsBean = positionsBean;
            channel.channelId = positionsBean.positionId;
            channels.add(channel);
        }
        footerView.setChannels(channels);
        binding.recyclerView.setOnCustomScrollListener(new FloatInnerRecyclerView.OnCustomScrollListener() {
            @Override
            public boolean isAtTop() {
                // The list counts as at top when the first visible position equals
                // floorItems.size(), the slot just past the last floor row where the footer
                // follows. Example: with 12 floor rows, that is position 12.
                return binding.recyclerView.getFirstVisibleItemPosition() == floorItems.size();
            }

            @Override
            public int getScrollOffset() {
                return binding.recyclerView.getViewScrollY(footerView.getCurrentScrollView());
            }
        });
        // Delayed so it runs after layout, when getHeight returns the list's measured height. The
        // footer is then sized to fill the whole visible list.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.getLayoutParams().height = binding.recyclerView.getHeight();
                adapter.notifyDataSetChanged();
            }
        }, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Releases the adapter when the screen is destroyed.
            adapter = null;
        }
    }
}

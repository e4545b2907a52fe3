/*
 * Drives an account screen fragment: a header with the user's profile, order and coupon counts,
 * shipment tracking, a notification prompt and a review entry, followed by a two-column list of
 * banner floors and recommended goods. onViewReady creates the review view model, builds the views
 * and the list adapter in initViews, then starts independent network loads. Each load callback
 * writes into the header views or into the cached accountBanner and recommendGoods fields, and
 * buildAccountItems rebuilds the shared accountItems list from both caches. Login, logout,
 * profile-edit and review events arrive over the event bus on the main thread and refresh the same
 * views. A single onClick sends signed-out users to login for most targets, and analytics calls
 * record exposures of goods, banners and entry points, while the nested pager adapter renders one
 * page per tracked shipment.
 */
package com.ralravo.module.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.MyApplication;
import com.ralravo.bean.order.OrderTrackBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.bean.user.AccountBanner;
import com.ralravo.bean.user.UserBean;
import com.ralravo.configs.AppConfig;
import com.ralravo.kt_beans.NetResult;
import com.ralravo.kt_beans.UserReviewBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_review.ui.ReviewMainActivity;
import com.ralravo.kt_vm.ReviewViewModel;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.message.ui.MessageMainActivity;
import com.ralravo.module.product.HistoryListActivity;
import com.ralravo.module.user.NewAccountActivity;
import com.ralravo.receiver.NotificationUtils;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.system.HelpActivity;
import com.ralravo.view.activity.user.AddressActivity;
import com.ralravo.view.activity.user.EditProfileActivity;
import com.ralravo.view.activity.user.MyCouponsActivity;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.ralravo.view.activity.user.MyPointsActivity;
import com.ralravo.view.activity.user.SettingActivity;
import com.ralravo.view.activity.user.WishListActivity;
import com.ralravo.view.dialog.GrapCashDialog;
import com.ralravo.view.dialog.TrackingDialog;
import com.ralravo.view.fragment.base.BaseFragment;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.viewpagerindicator.CirclePageIndicator;

import app.common.adapter.item.AccountItem;
import app.display.GridSpacingDecoration;
import app.common.analytics.tracker.BannerTracker;
import app.common.config.remote.ConfigCache;
import analytics.EditProfileEvent;
import app.common.event.EventReporter;
import analytics.LoginSuccessEvent;
import analytics.LogoutEvent;
import analytics.MessageEvent;
import analytics.ReviewSuccessEvent;
import app.common.log.Logger2;
import app.common.message.MessageBadgeHelper;
import app.common.network.callback.BaseObserver;
import app.common.network.callback.DefaultObserver;
import app.common.network.callback.SimpleObserver;
import app.common.network.manager.ApiManager;
import app.common.network.manager.CustomerServiceManager;
import app.core.mvp.presenter.FeedbackPresenter;
import app.core.net.manager.LoginManager;
import span.IconSpan;
import com.ralravo.utils.MessageCache;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberFormatUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import app.core.util.TrackerHolder;

import tracking.BranchSession;

import growingio.entity.GrowingIoDataBean;
import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 个人中心Fragemnt
 */

public class AccountFragment extends BaseFragment<FeedbackPresenter, UserBean> implements View.OnClickListener, OnTrackClickListener {

    /**
     * Set in onAttach by casting the host context, so the fragment must be hosted by
     * NewAccountActivity. It serves as the Context for intents, inflation and the list adapter,
     * and as the target of trackAccountView and trackAccountClick.
     */
    public NewAccountActivity activity;
    /**
     * Created in initViews over accountItems with headerView attached as its header. Until then
     * buildAccountItems does nothing, so callbacks that arrive earlier only update the cached
     * fields.
     */
    public AccountAdapter accountAdapter;

    /**
     * Backing list handed to the adapter in initViews. buildAccountItems clears and refills this
     * same instance instead of replacing it, so the adapter sees the current rows after
     * notifyDataSetChanged.
     */
    public List<AccountItem> accountItems = new ArrayList<>();
    public FrameLayout myAddressLayout;
    public ConstraintLayout myCouponsLayout;
    public Group loginGroup;
    public Group unLoginGroup;
    public ConstraintLayout myOrdersLayout;
    public FrameLayout myPointsLayout;
    public ConstraintLayout myWishLayout;
    public TextView pointsText;
    public FrameLayout myRecentlyLayout;
    public View myReviewLayout;
    public TextView reviewText;
    public FrameLayout helpLayout;
    public Toolbar toolbar;
    public TextView newMsgPointText;
    public RatioImageView avatarImage;
    public RelativeLayout trackGroupLayout;

    public ViewPager deliverViewPager;
    public RelativeLayout noticeLayout;
    public ImageView contactUsImage;
    public TextView userNameText;

    public FrameLayout mySurveyLayout;
    public FrameLayout myTicketLayout;
    public TextView loginRegisterText;
    public TextView orderMessageCountText;
    public TextView couponMessageCountText;
    public TextView mainEnjoyText;
    public CirclePageIndicator deliverIndicator;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public View headerView;
    /**
     * Last non-empty recommendation result, kept so that a later banner reload can rebuild the
     * list with the goods still included.
     */
    public List<GoodsBean> recommendGoods;
    /**
     * Last successful banner response, kept for the same reason: whichever of the two loads
     * finishes second produces a list that holds both parts.
     */
    public AccountBanner accountBanner;
    public View reviewBubble;
    /**
     * Created in onViewReady before any load or observer uses it; loadReviewState and
     * observeReviewState dereference it without a null check.
     */
    public ReviewViewModel reviewViewModel;

    /**
     * Receives each value emitted by the review LiveData. A null or unsuccessful result is
     * ignored, so a failed check leaves the review entry as it was last drawn rather than hiding
     * it.
     */
    private void handleReviewResult(NetResult<UserReviewBean> netResult) {
        if (netResult == null) {
            return;
        }
        if (netResult.isSuccess()) {
            updateReviewEntry(netResult.getData());
        }
    }

    /**
     * Toolbar navigation handler wired in bindToolbarNavigation. It reports the click to VdsAgent,
     * then finishes the hosting activity; any exception, such as a null activity after detaching,
     * is printed instead of thrown.
     */
    private void onBackClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        try {
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void injectComponent() {
        // Hands this fragment to the application's fragment component for injection; the base
        // class decides when this runs.
        MyApplication.buildFragmentComponent(this).injectAccount(this);
    }

    /**
     * 更新消息提示个数
     */
    public final void updateMessageBadge() {
        // Both values come from the shared message cache, and the badge is updated only when both
        // are present. Each value is parsed through toString, so a non-numeric entry throws
        // NumberFormatException here. When either key is missing, the badge keeps whatever it last
        // showed.
        Object typeObject = MessageCache.getInstance().get("msg_tips_type");
        Object countObject = MessageCache.getInstance().get("msg_count");
        if (typeObject != null && countObject != null) {
            int type = Integer.parseInt(typeObject.toString());
            int count = Integer.parseInt(countObject.toString());
            MessageBadgeHelper.showBadge(newMsgPointText, type, count);
        }
    }

    /**
     * 显示物流追踪详情
     */
    @Override
    public void onTrackClick(OrderTrackBean orderTrackInfo, int position) {
        // Called by OrderTrackPagerAdapter pages when one is tapped. The whole tracking bean and
        // the tapped page index go to the dialog, which is attached to the child fragment manager
        // under the tag "showTrack".
        TrackingDialog.newInstance(orderTrackInfo, position).show(getChildFragmentManager(), "showTrack");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_layout;
    }

    /**
     * 构建列表数据：资源位、推荐标题和推荐商品
     */
    public final void buildAccountItems() {
        // The list is rebuilt from scratch on every call: banner floors first, then one title row,
        // then one row per goods. For example, two floors with positions of types 1 and 3 plus
        // four goods give six rows: one banner row (the type 3 floor is skipped), the title, and
        // four goods rows.
        if (accountAdapter != null) {
            if (accountItems != null) {
                accountItems.clear();
            }
            if (accountBanner != null && accountBanner.appSpecialFloor != null) {//插入资源
                for (AccountBanner.AppSpecialFloorBean floorBean : accountBanner.appSpecialFloor) {
                    // Floors without positions are skipped, so they never produce an empty banner
                    // row.
                    if (floorBean != null && floorBean.positions != null && floorBean.positions.size() != 0) {
                        int floorType = floorBean.floorType;
                        // Floor types 1 and 2 both become item type 1, carrying the floor's
                        // positions list; every other floor type is left out of the list.
                        switch (floorType) {
                            case 1:
                            case 2:
                                AccountItem entity = new AccountItem();
                                entity.itemType = 1;
                                entity.data = floorBean.positions;
                                accountItems.add(entity);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (recommendGoods != null && recommendGoods.size() > 0) {//插入商品推荐
                for (int i = 0; i < recommendGoods.size(); i++) {
                    // The title row (type 2, no data) goes in just before the first goods, so it
                    // appears only when there is at least one recommendation.
                    if (i == 0) {
                        AccountItem viewRecommendTitle = new AccountItem();
                        viewRecommendTitle.itemType = 2;
                        viewRecommendTitle.data = null;
                        accountItems.add(viewRecommendTitle);
                    }
                    GoodsBean goods = recommendGoods.get(i);
                    AccountItem entity = new AccountItem();
                    entity.itemType = 3;
                    entity.data = goods;
                    accountItems.add(entity);
                }
            }
            // A full refresh is used because the list was cleared and refilled. The two activity
            // tracking calls then run on every rebuild, whether the banner load or the goods load
            // triggered it.
            accountAdapter.notifyDataSetChanged();
            activity.trackAccountView("impression_account_recommand");
            activity.trackAccountClick("impression_account_recommand");
        }
    }

    /**
     * 记录推荐商品
     */
    public final void trackRecommendGoods(List<GoodsBean> goods) {
        // A detached fragment has no context; in that case nothing is reported.
        if (getContext() == null) {
            return;
        }
        if (goods != null && goods.size() > 0) {
            EventReporter.trackRecommendGoods("recommend_personal", null, goods);
        }
    }

    /**
     * Reports one impression per non-null position across every floor that has positions, whatever
     * its floorType, so floors that buildAccountItems leaves out are still counted. Called from
     * the banner callback with the fresh response.
     */
    public final void exposeBannerPositions(AccountBanner accountBanner) {
        if (accountBanner == null || accountBanner.appSpecialFloor == null) {
            return;
        }
        List<AccountBanner.AppSpecialFloorBean> floors = accountBanner.appSpecialFloor;
        for (AccountBanner.AppSpecialFloorBean floor : floors) {
            if (floor == null || floor.positions == null || floor.positions.size() == 0) {
                continue;
            }
            trackPositionExposure(floor.positions);
        }
    }

    /**
     * 更新用户信息
     */
    public final void updateUserInfo(UserBean user) {
        // Visibility follows LoginManager, not the argument: a null user while logged in still
        // shows the logged-in group, with a default avatar and a generic greeting.
        boolean isLogin = LoginManager.getInstance().isLogin();
        loginGroup.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        unLoginGroup.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (isLogin) {
            if (user != null) {
                avatarImage.setImageUrl(user.getAvatar());
                userNameText.setText("Hi," + user.nickName);
            } else {
                avatarImage.setBackgroundResource(R.mipmap.default_user_head_red);
                userNameText.setText("Hi,Shop User");
            }
            // Re-anchors the points row below the user name when logged in, and below the
            // register-offer text when logged out, because the two states show different header
            // blocks above it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)myPointsLayout.getLayoutParams();
            params.topToBottom = R.id.tv_user_name;
        } else {
            avatarImage.setImageResource(R.mipmap.default_user_head_red);
            userNameText.setText(R.string.text_login_or_sign_up);
            // The stored coupon value defaults to "15%", and a value without a percent sign gets
            // one appended: "20" becomes "20%" before it fills the offer string.
            String couponText = PreferenceUtils.getString("EXTRA_REGISTER_COUPON_INFO", "15%");
            if (!couponText.contains("%")) {
                couponText = couponText + "%";
            }
            mainEnjoyText.setText(String.format(getString(R.string.text_register_15_off), couponText));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)myPointsLayout.getLayoutParams();
            params.topToBottom = R.id.tv_main_enjoy;
        }
        //设置未支付订单和可用优惠券提示
        if (user != null) {
            // Counts are drawn only for a non-null user, so callers that pass null must hide these
            // badges themselves, as onLogoutSuccess does. A count above 99 shows "99+": 100 gives
            // "99+", 42 gives the formatted 42, and zero or a signed-out state hides the badge.
            if (user.waitOrder > 0 && LoginManager.getInstance().isLogin()) {
                orderMessageCountText.setVisibility(View.VISIBLE);
                // Each visibility change in this class is paired with a
                // VdsAgent.onSetViewVisibility call that reports the same value, so the two lines
                // must change together.
                VdsAgent.onSetViewVisibility(orderMessageCountText, View.VISIBLE);
                orderMessageCountText.setText(user.waitOrder > 99 ? "99+" : NumberFormatUtils.format(user.waitOrder));
            } else {
                orderMessageCountText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(orderMessageCountText, View.GONE);
            }
            if (user.validCoupon > 0 && LoginManager.getInstance().isLogin()) {
                couponMessageCountText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(couponMessageCountText, View.VISIBLE);
                couponMessageCountText.setText(user.validCoupon > 99 ? "99+" : NumberFormatUtils.format(user.validCoupon));
            } else {
                couponMessageCountText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(couponMessageCountText, View.GONE);
            }
        }
    }

    public void initViews() {
        // Looks up the toolbar-level views from the fragment layout, then inflates the header that
        // holds most of the screen's controls. Every view that the loaders and onClick use later
        // is assigned here, so this must run before any of them.
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        toolbar = (Toolbar) findView(R.id.toolbar);
        //设置标题栏
        if (getActivity() != null) {
            ((NewAccountActivity) getActivity()).setSupportActionBar(toolbar);
            ((NewAccountActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_account);
        }
        newMsgPointText = (TextView) findView(R.id.tv_new_msg_point);
        View messageImage = findView(R.id.iv_message);
        messageImage.setOnClickListener(this);
        View contactUsButton = findView(R.id.iv_contact_us);
        contactUsButton.setOnClickListener(this);
        //头部布局
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_account_head, null);
        // The header is inflated without a parent and becomes the adapter's header view, so it
        // scrolls with the list instead of staying fixed above it.
        if (headerView != null) {
            noticeLayout = headerView.findViewById(R.id.rl_notice_prom);
            TextView openNoticeText = headerView.findViewById(R.id.tv_open_notice);
            ImageView closeNoticeImage = headerView.findViewById(R.id.iv_close_notice);
            loginGroup = headerView.findViewById(R.id.gp_login_group);
            avatarImage = headerView.findViewById(R.id.iv_profile_avatar);
            userNameText = headerView.findViewById(R.id.tv_user_name);
            unLoginGroup = headerView.findViewById(R.id.gp_un_login);
            loginRegisterText = headerView.findViewById(R.id.tv_login_register);
            mainEnjoyText = headerView.findViewById(R.id.tv_main_enjoy);
            trackGroupLayout = headerView.findViewById(R.id.rl_track_group);
            deliverViewPager = headerView.findViewById(R.id.vp_deliver);
            deliverIndicator = headerView.findViewById(R.id.circle_indicator);
            myOrdersLayout = headerView.findViewById(R.id.fl_my_orders);
            myCouponsLayout = headerView.findViewById(R.id.fl_my_coupons);
            myPointsLayout = headerView.findViewById(R.id.fl_my_points);
            orderMessageCountText = headerView.findViewById(R.id.message_count_order);
            couponMessageCountText = headerView.findViewById(R.id.message_count_coupon);
            myWishLayout = headerView.findViewById(R.id.fl_my_wish);
            myAddressLayout = headerView.findViewById(R.id.fl_my_address);
            myRecentlyLayout = headerView.findViewById(R.id.fl_my_recently);
            myReviewLayout = headerView.findViewById(R.id.fl_my_review);
            reviewBubble = headerView.findViewById(R.id.bubble_review);
            reviewText = headerView.findViewById(R.id.tv_review);
            pointsText = headerView.findViewById(R.id.tv_points);
            mySurveyLayout = headerView.findViewById(R.id.fl_my_survery);
            myTicketLayout = headerView.findViewById(R.id.fl_my_ticket);
            helpLayout = headerView.findViewById(R.id.fl_help);
            FrameLayout settingLayout = headerView.findViewById(R.id.fl_setting);
            contactUsImage = headerView.findViewById(R.id.img_contact_us);
            // Every clickable header view routes to this fragment's onClick, which branches on the
            // view id.
            openNoticeText.setOnClickListener(this);
            closeNoticeImage.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
            contactUsImage.setOnClickListener(this);
            userNameText.setOnClickListener(this);
            loginRegisterText.setOnClickListener(this);
            myOrdersLayout.setOnClickListener(this);
            myPointsLayout.setOnClickListener(this);
            myCouponsLayout.setOnClickListener(this);
            myWishLayout.setOnClickListener(this);
            myAddressLayout.setOnClickListener(this);
            myRecentlyLayout.setOnClickListener(this);
            myReviewLayout.setOnClickListener(this);
            mySurveyLayout.setOnClickListener(this);
            myTicketLayout.setOnClickListener(this);
            helpLayout.setOnClickListener(this);
            settingLayout.setOnClickListener(this);
            // Runs after toolbar was assigned above, because the navigation listener is set on it
            // directly.
            bindToolbarNavigation();
        }

        // The grid has two spans. The lookup below decides how rows share them.
        accountAdapter = new AccountAdapter(activity, accountItems);
        gridLayoutManager = new WrapGridLayoutManager(activity, 2);
        // Adds 12dp spacing between grid cells through the decoration.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setBackgroundResource(com.im.sdk.R.color.white);
        accountAdapter.addHeaderView(headerView);
        accountAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager manager, int position) {
                AccountItem tmpEntity = accountItems.get(position);
                // Type 3 goods take one of the two columns, so they sit two per row; banner rows
                // (type 1) and the title row (type 2) take the full width.
                if (tmpEntity.itemType == 3) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(accountAdapter);

        // Draws any badge already cached before the screen's own loads run.
        updateMessageBadge();
    }

    /**
     * 打开我的工单
     */
    public final void openMyTickets() {
        // Requests the current user first and opens the page only when one is returned; a null
        // user means no navigation.
        LoginManager.getInstance().requestUser(new SimpleObserver<UserBean>() {
            @Override
            public void onNext(UserBean user) {
                if (user != null) {
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_setting_my_tickets));
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    String ticketUrl = "https://wap-support.shop.example/ticket/ticket/ticket-list?type=app";
                    // The browser activity reads the page address and title from these extras.
                    // CATCH_TITLE false and is_myticket true are flags for that activity, and the
                    // user object travels with the intent.
                    intent.putExtra("WEB_VIEW_URL", ticketUrl);
                    intent.putExtra("WEB_VIEW_TITLE", getContext().getResources().getString(R.string.text_my_tickets));
                    intent.putExtra("CATCH_TITLE", false);
                    intent.putExtra("is_myticket", true);
                    intent.putExtra("user_info", user);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only delegates; the screen's loading starts in onViewReady.
        super.initData();
    }

    /**
     * 加载资源
     */
    public final void loadBanner() {
        // Offline, the request is skipped and the list keeps its previous banner rows.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        RequestParam param = new RequestParam();
        // Loading is dismissed explicitly in both callbacks. On success the response is cached,
        // the list is rebuilt, and then the positions are reported; an unsuccessful result leaves
        // the cache untouched.
        ApiManager.getInstance().getAccountBanner(param, new DefaultObserver<NetResultData<AccountBanner>>(activity, false) {
            @Override
            public void onNext(NetResultData<AccountBanner> result) {
                dismissLoading();
                if (result != null && result.isSuccess()) {
                    accountBanner = result.data;
                    buildAccountItems();
                    exposeBannerPositions(result.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                Logger2.error(",onError:" + e.toString());
            }
        });
    }

    /**
     * 加载推荐商品
     */
    public final void loadRecommendGoods() {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        RequestParam param = new RequestParam();
        // Only a successful, non-empty list replaces recommendGoods, so an empty result keeps the
        // previous goods on screen. The new list then feeds three reporters: the recommendation
        // event, one exposure per goods, and a banner tracker event.
        ApiManager.getInstance().getRecommendGoods(param, new BaseObserver<NetResultData<List<GoodsBean>>>(activity, false) {
            @Override
            public void onSuccess(NetResultData<List<GoodsBean>> result) {
                dismissLoading();
                if (result != null && result.isSuccess()) {
                    List<GoodsBean> resultData = result.data;
                    if (resultData != null && resultData.size() > 0) {
                        recommendGoods = resultData;
                        buildAccountItems();
                        trackRecommendGoods(resultData);
                        trackGoodsList(resultData);
                        BannerTracker.trackEvent("af_account_just_for_you", result.data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                Logger2.error(",onError:" + e.toString());
            }
        });
    }

    public final void loadUserInfo() {
        // Signed-out users get no request here; fetchUserInfo handles the signed-out header. A
        // null user from the request leaves the header unchanged.
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().requestUser(new SimpleObserver<UserBean>() {
                @Override
                public void onNext(UserBean user) {
                    if (user != null) {
                        updateUserInfo(user);
                    }
                }
            });
        }
    }

    public final void loadOrderTracking() {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // A failed result or null data changes nothing. An empty shipment list hides the tracking
        // block. Otherwise a fresh adapter replaces the pager's adapter, with this fragment as its
        // tap listener.
        ApiManager.getInstance().getOrderTrack(new BaseObserver<NetResultData<OrderTrackBean>>(getActivity(), false) {
            @Override
            public void onSuccess(NetResultData<OrderTrackBean> result) {
                if (!result.isSuccess() || result.data == null) {
                    return;
                } else if (result.data.getShipTrackingList() == null || result.data.getShipTrackingList().size() == 0) {
                    trackGroupLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(trackGroupLayout, View.GONE);
                } else {
                    trackGroupLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(trackGroupLayout, View.VISIBLE);
                    OrderTrackPagerAdapter orderTrackPagerAdapter = new OrderTrackPagerAdapter(context, result.data);
                    deliverViewPager.setAdapter(orderTrackPagerAdapter);
                    orderTrackPagerAdapter.setTrackListener(AccountFragment.this);
                    // With one shipment the indicator is hidden. With two or more it is bound to
                    // the pager and reset to the first page.
                    if (result.data.getShipTrackingList().size() == 1) {//只有一个就隐藏
                        deliverIndicator.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(deliverIndicator, View.GONE);
                    } else {
                        deliverIndicator.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(deliverIndicator, View.VISIBLE);
                        deliverIndicator.setViewPager(deliverViewPager);
                        deliverIndicator.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, a host that is not NewAccountActivity throws ClassCastException at
        // attach time.
        activity = (NewAccountActivity) context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Login gate: recently viewed, tickets, settings, survey and review open without sign-in.
        // Any other id while signed out launches login instead, with login page type 5, and logs a
        // login event, so the message, contact, help and notice controls also require sign-in.
        if (v.getId() != R.id.fl_my_recently && v.getId() != R.id.fl_my_ticket && v.getId() != R.id.fl_setting && v.getId() != R.id.fl_my_survery && v.getId() != R.id.fl_my_review && !LoginManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
            intent.putExtra("enter_type", "login_type");
            intent.putExtra("login_page_type", 5);
            startActivity(intent);
            TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_login));
        } else {
            // A branch may set an impression name, which is sent to both activity tracking calls
            // after the switch. Branches that set none still make those calls with the initial
            // value.
            String impression = "";
            switch (v.getId()) {
                case R.id.fl_my_wish:
                    startActivity(new Intent(activity, WishListActivity.class));
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_avatar));
                    impression = "impression_account_wishlist";
                    break;
                case R.id.tv_user_name:
                case R.id.iv_profile_avatar:
                    startActivity(new Intent(activity, EditProfileActivity.class));
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_avatar));
                    impression = "impression_account_address";
                    break;
                case R.id.img_contact_us:
                case R.id.iv_contact_us:
                    CustomerServiceManager.getInstance().startChat(activity);
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_avatar));
                    activity.trackAccountClick("impression_account_on_line");
                    break;
                case R.id.tv_open_notice:
                    NotificationUtils.openNotificationSettings(activity);
                    break;
                case R.id.iv_close_notice:
                    if (noticeLayout != null) {
                        noticeLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(noticeLayout, View.GONE);
                        // Closing the prompt stores the current time, and updateNoticeVisibility
                        // keeps the prompt hidden for seven days after it.
                        PreferenceUtils.putLong("close_notification_set", System.currentTimeMillis());
                    }
                    break;
                case R.id.iv_message:
                    startActivity(new Intent(context, MessageMainActivity.class));
                    break;
                case R.id.fl_my_address:
                    startActivity(new Intent(activity, AddressActivity.class));
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_address_list));
                    impression = "impression_address_list";
                    break;
                case R.id.fl_my_coupons:
                    startActivity(new Intent(activity, MyCouponsActivity.class));
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_coupons));
                    impression = "impression_account_coupon";
                    break;
                case R.id.fl_my_orders:
                    Intent intent = new Intent(activity, MyOrdersActivity.class);
                    intent.putExtra("ORDER_LIST_MOD", false);
                    startActivity(intent);
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_orders));
                    // Records the account home page and "order" as the source entry on the shared
                    // tracking session; the points branch does the same with "points".
                    trackSourceEntry("个人中心首页","order");
                    impression = "impression_account_all_orders";
                    break;
                case R.id.fl_my_points:
                    MyPointsActivity.launchMyPoints(activity, false);
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_points));
                    trackSourceEntry("个人中心首页","points");
                    impression = "impression_account_d_points";
                    break;
                case R.id.fl_my_recently:
                    startActivity(new Intent(activity, HistoryListActivity.class));
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_avatar));
                    impression = "impression_account_View_History";
                    break;
                case R.id.fl_my_review:
                    startActivity(new Intent(context, ReviewMainActivity.class));
                    break;
                case R.id.fl_my_survery:
                    // The survey address comes from remote config. When it is absent or empty, a
                    // built-in address is chosen by AppConfig.isTestEnv, so url is normally
                    // non-empty by the second check.
                    String url = ConfigCache.getInstance().getString("EXTRA_URL_SURVERY", null);
                    if (StringEmptyUtils.isEmpty(url)) {
                        url = (AppConfig.isTestEnv) ? "http://www.release.shop-test.example/m-article.htm?id=286&is_app=1" : "https://www.shop.example/m-article.htm?id=281&is_app=1";
                    }
                    if (!StringEmptyUtils.isEmpty(url)) {
                        BrowserActivity.startWithUserInfo(activity, url, null, Boolean.FALSE);
                    }
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_menu_Satisfaction));
                    TrackerHolder.with(activity).logScreen(ResourceUtils.getString(R.string.screen_name_Satisfaction));
                    impression = "impression_account_survery";
                    break;
                case R.id.fl_my_ticket:
                    // Sign-in is not required to reach this branch, but openMyTickets navigates
                    // only once a user object comes back.
                    openMyTickets();
                    break;
                case R.id.fl_help:
                    startActivity(new Intent(context, HelpActivity.class));
                    break;
                case R.id.fl_setting:
                    startActivity(new Intent(activity, SettingActivity.class));
                    TrackerHolder.with(activity).logEvent(ResourceUtils.getString(R.string.fire_acacount_settings));
                    // Settings reports its own click name here; the shared calls after the switch
                    // also run, with impression unset.
                    activity.trackAccountClick("impression_account_all_setting");
                    break;
                default:
                    break;
            }
            if (activity != null) {
                activity.trackAccountView(impression);
                activity.trackAccountClick(impression);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileSuccess(EditProfileEvent events) {
        // Redraws the header with the edited user; events without a user are ignored.
        if (events != null && events.user != null) {
            Logger2.debug("onEditProfileSuccess ", "event=" + events.user);
            updateUserInfo(events.user);
        }
    }

    /**
     * 登录成功更新用户信息并刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent events) {
        // After login, the header is redrawn from the event's user and all four user-specific
        // loads are repeated: banner, goods, shipment tracking and review state.
        if (events != null) {
            updateUserInfo(events.user);
            loadBanner();
            loadRecommendGoods();
            loadOrderTracking();
            loadReviewState();
        }
    }

    /**
     * 退出登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccess(LogoutEvent events) {
        //重置用户相关视图
        updateUserInfo(null);
        // The updateUserInfo(null) call above switches to the signed-out header but skips the
        // badge block for a null user. That is why the two count badges are hidden explicitly
        // here, along with shipment tracking and, through updateReviewEntry(null), the review
        // entry.
        orderMessageCountText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(orderMessageCountText, View.GONE);
        couponMessageCountText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(couponMessageCountText, View.GONE);
        trackGroupLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(trackGroupLayout, View.GONE);
        updateReviewEntry(null);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Base-class handling runs first. Code 25 carries a GrapCashBean in data, and the dialog
        // opens only when the bean has a coupon and a non-empty reward; other codes are ignored
        // here.
        super.onMessageEvent(event);
        if (event != null) {
            switch (event.code) {
                case 25:
                    GrapCashBean grabCash = (GrapCashBean) event.data;
                    if (grabCash != null && grabCash.coupon != null && !StringEmptyUtils.isEmpty(grabCash.reward)) {
                        showGrabCashDialog(grabCash);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tv_open_notice sends the user to system notification settings, so the prompt is
        // evaluated again each time the screen resumes.
        updateNoticeVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewSuccess(ReviewSuccessEvent event) {
        if (event != null) {
            loadReviewState();
        }
    }

    public final void loadReviewState() {
        // Signed-out users never trigger the check. The result arrives through the LiveData
        // observed in observeReviewState, not as a return value.
        if (LoginManager.getInstance().isLogin()) {
            reviewViewModel.requestUserReviewCheck(getActivity());
        }
    }

    public final void fetchUserInfo() {
        // There are three paths. Signed out resets the header to the signed-out state. Signed in
        // and online fetches raw user data. Signed in and offline falls back to loadUserInfo
        // through LoginManager.
        if (LoginManager.getInstance().isLogin()) {
            if (NetworkUtils.isConnected()) {
                ApiManager.getInstance().getUserInfo(new BaseObserver<NetResultData<String>>(getActivity(), false) {
                    @Override
                    public void onSuccess(NetResultData<String> result) {
                        if (!result.isSuccess() || result.data == null) {
                            return;
                        }
                        try {
                            // The payload is a JSON array string, which parseUser turns into a
                            // UserBean. Any failure while parsing or drawing is printed, and the
                            // header is left unchanged.
                            JSONArray tmpArray = new JSONArray(result.data);
                            UserBean userBean = ApiManager.getInstance().parseUser(tmpArray);
                            updateUserInfo(userBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            } else {
                loadUserInfo();
            }
        } else {
            updateUserInfo(null);
        }
    }

    public final void observeReviewState() {
        // Observes with the fragment as lifecycle owner, so results are delivered only while it is
        // active and the observer is dropped when it is destroyed.
        reviewViewModel.getUserReview().observe(this, result-> {
            handleReviewResult(result);
        });
    }

    /**
     * 通知未开启时显示开启提示，关闭提示后一周内不再显示
     */
    public final void updateNoticeVisibility() {
        if (noticeLayout == null) {
            return;
        }
        // Never closed (stored time 0): the prompt shows whenever notifications are off. Closed
        // before: it shows only if notifications are off and at least 604800000 ms (7 × 24 × 3600
        // × 1000, one week) have passed. For example, closed three days ago means 259200000 ms
        // elapsed, so it stays hidden; enabled notifications always hide it.
        boolean notificationEnabled = NotificationUtils.areNotificationsEnabled(activity);
        long closeTime = PreferenceUtils.getLong("close_notification_set", 0L);
        int visibility = View.GONE;
        if (closeTime > 0L) {
            boolean expired = System.currentTimeMillis() - closeTime >= 604800000L;
            if (!notificationEnabled && expired) {
                visibility = View.VISIBLE;
            }
            noticeLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(noticeLayout, visibility);
        } else {
            if (!notificationEnabled) {
                visibility = View.VISIBLE;
            }
            noticeLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(noticeLayout, visibility);
        }
    }

    /**
     * 更新评论入口、积分气泡和待评论数
     */
    public final void updateReviewEntry(UserReviewBean userReview) {
        // A null bean or null config hides the review entry only, and the bubble and label keep
        // their previous state. Status 1 shows the entry; any other status hides it, while the
        // bubble and count are still updated.
        if (userReview != null && userReview.getConfig() != null) {
            boolean reviewOpen = userReview.getConfig().getStatus() == 1;
            int reviewVisibility;
            if (reviewOpen) {
                reviewVisibility = View.VISIBLE;
            } else {
                reviewVisibility = View.GONE;
            }
            myReviewLayout.setVisibility(reviewVisibility);
            VdsAgent.onSetViewVisibility(myReviewLayout, reviewVisibility);
            int points = userReview.getConfig().getPoints();
            int noReviewCount = userReview.getConfig().getGoodsSnNoReviewNum();
            if (points > 0) {
                reviewBubble.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(reviewBubble, View.VISIBLE);
                String pointsTip = activity.getString(R.string.account_review_points, String.valueOf(points));
                // Two spaces are appended, and the span covers indexes length+1 to length+2, so
                // the second space is drawn as the point icon. A tip of 12 characters gets the
                // icon at index 13. The bounds are set to the intrinsic size because a drawable
                // span needs bounds to draw.
                SpannableString pointsSpan = new SpannableString(pointsTip + "  ");
                Drawable pointIcon = ContextCompat.getDrawable(activity, R.mipmap.icon_point);
                pointIcon.setBounds(0, 0, pointIcon.getIntrinsicWidth(), pointIcon.getIntrinsicHeight());
                pointsSpan.setSpan(new IconSpan(pointIcon), pointsTip.length() + 1, pointsTip.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                pointsText.setText(pointsSpan);
            } else {
                reviewBubble.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(reviewBubble, View.GONE);
            }
            if (noReviewCount > 0) {
                // A pending count above 100 shows "(100+)": 150 gives "(100+)", 100 gives "(100)",
                // and zero shows the label alone.
                reviewText.setText(new StringBuilder().append(getString(R.string.account_my_review))
                        .append(String.format("(%s)",
                        noReviewCount > 100 ? "100+" : String.valueOf(noReviewCount))).toString());
            } else {
                reviewText.setText(getString(R.string.account_my_review));
            }
            return;
        }
        myReviewLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(myReviewLayout, View.GONE);
    }

    public void showGrabCashDialog(GrapCashBean grapCashBean) {
        if (activity != null && grapCashBean != null) {
            // Each display increments the persisted counter under "GRAPAH_IS_SHOW". The dialog
            // goes through the activity's fragment manager, so nothing happens while activity is
            // null.
            int count = PreferenceUtils.getInt("GRAPAH_IS_SHOW", 0);
            GrapCashDialog.GrapCashDialogBuilder builder = GrapCashDialog.builder(activity, activity.getSupportFragmentManager());
            builder.setData(grapCashBean);
            builder.show();
            PreferenceUtils.putInt("GRAPAH_IS_SHOW", count + 1);
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Order matters. The view model must exist before loadReviewState and observeReviewState,
        // and initViews must run before any callback writes into views. When logged in,
        // loadUserInfo and fetchUserInfo both request the user, so the header may be drawn twice,
        // with the later response winning. LiveData hands its latest value to a newly active
        // observer, so a review result set before the last call is not lost.
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        initViews();
        loadUserInfo();
        fetchUserInfo();
        loadBanner();
        loadRecommendGoods();
        loadOrderTracking();
        loadReviewState();
        observeReviewState();
    }

    public final void bindToolbarNavigation() {
        // The lambda defers to onBackClicked, so the click is reported and the activity finished
        // there.
        toolbar.setNavigationOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    public final void trackSourceEntry(String firstName, String sndName) {
        // Stores the first and second source names, the page and the entry clicked, on the shared
        // BranchSession.
        SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
        sourceEntryEvarEntity.firstSourceName = firstName;
        sourceEntryEvarEntity.sndSourceName = sndName;
        BranchSession.getInstance().setSourceEntry(sourceEntryEvarEntity);
    }

    public void trackGoodsExposure(boolean isBatched, GoodsBean goodsBean) {
        // Maps goods fields into the analytics bean. The category is set only when buriedData is
        // present, the market type is empty, and the page is the account screen name. Any
        // exception while mapping or sending is printed, so one bad item does not stop the rest of
        // trackGoodsList.
        if (null == goodsBean) {
            return;
        }
        try {
            GrowingIoGoodsBean growingGoodsBean = new GrowingIoGoodsBean();
            GrowingIoDataBean dataBean = goodsBean.buriedData;
            growingGoodsBean.setProductCateInfo((dataBean != null) ? dataBean.getCategory() : null);
            growingGoodsBean.setGoodsId(goodsBean.getGoodsId());
            growingGoodsBean.setGoodsName(goodsBean.getGoodsName());
            growingGoodsBean.setGoodsSn(goodsBean.getGoodsSn());
            growingGoodsBean.setMarketType("");
            growingGoodsBean.setStorageNum(goodsBean.getGoodsNumber());
            growingGoodsBean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_account));
            BranchSession.getInstance().trackGoods(isBatched, growingGoodsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackGoodsList(List<GoodsBean> goodsList) {
        if (null == goodsList || goodsList.size() <= 0) {
            return;
        }
        // Each goods is reported on its own with isBatched false; trackGoodsExposure skips null
        // entries.
        for (GoodsBean goodsBean : goodsList) {
            trackGoodsExposure(false, goodsBean);
        }
    }

    /**
     * 物流轨迹ViewPager适配器
     */
    public static class OrderTrackPagerAdapter extends PagerAdapter {
        /**
         * Set after construction through setTrackListener. Each page's click handler reads this
         * field at tap time, so pages created before it is set still reach the listener.
         */
        public OnTrackClickListener trackListener;

        public final Context context;
        /**
         * The constructor replaces this with the bean's own shipment list, the same reference. If
         * the bean returns null here, getCount treats it as zero pages.
         */
        public List<OrderTrackBean.OrderBean> orders = new ArrayList<>();
        /**
         * Kept whole so that a tapped page passes the full tracking data, not just its own order,
         * to the listener.
         */
        public OrderTrackBean trackInfo;

        public OrderTrackPagerAdapter(Context context, OrderTrackBean trackInfo) {
            this.context = context;
            this.trackInfo = trackInfo;
            if (trackInfo != null) {
                orders = trackInfo.getShipTrackingList();
            }
        }

        /**
         * 绑定监听事件
         */
        public void setTrackListener(OnTrackClickListener trackListener) {
            this.trackListener = trackListener;
        }

        /**
         * 销毁View
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page view is its own key object, so it is removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return (orders == null) ? 0 : orders.size();
        }

        /**
         * 加载视图
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added to the container explicitly below,
            // because a PagerAdapter must add the page itself and return its key.
            View view = LayoutInflater.from(context).inflate(R.layout.item_track_order, container, false);
            RatioImageView pictureImageView = view.findViewById(R.id.riv_picture);
            TextView deliverTextView = view.findViewById(R.id.tv_deliver);
            TextView dateTextView = view.findViewById(R.id.tv_track_date);
            TextView trackNameTextView = view.findViewById(R.id.tv_track_name);
            TextView totalSizeTextView = view.findViewById(R.id.tv_size);
            OrderTrackBean.OrderBean orderBean = orders.get(position);
            if (orderBean == null) {
                return view;
            }
            List<OrderTrackBean.TrackingBean> trackingList = orderBean.getList();
            List<OrderTrackBean.GoodBean> goodList = orderBean.getGoodsList();
            //取第一条物流记录
            if (trackingList != null && trackingList.size() != 0 && trackingList.get(0) != null) {
                // Only the first tracking record supplies the date and status text.
                OrderTrackBean.TrackingBean track = trackingList.get(0);
                // Parses the "yyyy-MM-dd HH:mm:ss" timestamp and shows it as "HH:mm MM-dd",
                // dropping the year and seconds and putting the time first. A parse failure is
                // printed and leaves the date text as inflated.
                SimpleDateFormat DatePattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat outputPattern = new SimpleDateFormat("HH:mm MM-dd");
                try {
                    dateTextView.setText(outputPattern.format(DatePattern.parse(track.getOndate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                trackNameTextView.setText(track.getStatus());
            }
            if (goodList != null && goodList.size() != 0 && goodList.get(0) != null) {
                OrderTrackBean.GoodBean track = goodList.get(0);
                // The first goods entry supplies the page's picture.
                pictureImageView.setUrl(track.getGoodsImg());
            }
            deliverTextView.setText(orderBean.getOrderStatus());
            // The total label is concatenated directly with the order's goods count.
            totalSizeTextView.setText(ResourceUtils.getString(R.string.text_total) + orderBean.getGoodsNum());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Passes the whole tracking bean and this page's position, which onTrackClick
                    // forwards to the tracking dialog.
                    if (trackListener != null) {
                        trackListener.onTrackClick(trackInfo, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * 判断view是否来自对象
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

    }

    /**
     * Sends one impression per non-null position under the page name "Accountpage", with the
     * position's name, action type and id; a null or empty list sends nothing.
     */
    public final void trackPositionExposure(List<AccountBanner.AppSpecialFloorBean.PositionsBean> postions) {
        if (postions == null || postions.size() <= 0) {
            return;
        }
        for (int i = 0; i < postions.size(); i++) {
            AccountBanner.AppSpecialFloorBean.PositionsBean positionsBean = postions.get(i);
            if (positionsBean == null) {
                continue;
            }
            EventReporter.trackBannerImpression("Accountpage", positionsBean.name, positionsBean.actionType, positionsBean.positionId);
        }
    }
}

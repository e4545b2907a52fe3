/*
 * The screen is driven by loadLive. onViewCreated wires the player, the controller, the comment
 * layer and the countdown to this fragment, sets up the two tab pages and loads once. Each
 * successful load rebinds the title and status through bindLive, then reloads the goods into both
 * the items tab and the landscape list, and restarts the comment history at page one. The player's
 * start, duration and progress reach the controller, and the controller's play, full-screen and
 * seek requests reach the player. Each network callback checks a view for null first, so an answer
 * that arrives after the views are gone is dropped.
 */
package com.ralravo.module.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.live.adapter.ListDetailsItemLandAdapter;
import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.live.data.CommunityLiveListBean;
import com.ralravo.module.live.data.ZegoLiveHistoryBean;
import com.ralravo.module.live.data.ZegoLiveLikeResponse;
import com.ralravo.module.live.data.ZegoLiveMessageBean;
import com.ralravo.module.live.widget.CommunityZegoLiveLandView;
import com.ralravo.module.live.widget.LivePopCouponView;
import com.ralravo.module.live.widget.LivePopItemView;
import com.ralravo.module.live.widget.PlayerControllerView;
import com.ralravo.module.live.widget.ZegoPlayerView;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.ralravo.view.widget.countdown.CountdownView;
import com.valvato.app.ralravo.R;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.Collections;
import java.util.List;

import app.base.module.live.player.PlayerCallback;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import core.common.net.service.LiveService;

/**
 * One live (platform "3"): the player with its controls, the title and state, the goods and hosts
 * tabs, the comment layer and the goods panel. The extras of LiveVideoDetailsActivity.start are
 * its arguments. A live not yet on air shows its countdown; one on air plays its stream in the
 * room; an ended one plays its replay, or says it has ended.
 */
public class LiveDetailsFragmentZego extends YSBaseFragment implements PlayerCallback,
        CommunityZegoLiveLandView.LiveLandCallback, PlayerControllerView.PlayerControlListener {
    /**
     * The number of comments asked for per history page. A page that comes back this full is taken
     * to mean that more may follow.
     */
    private static final int HISTORY_PAGE_SIZE = 20;

    public ConstraintLayout csLiveDetails;
    public ZegoPlayerView playerView;
    public TextView tvLiveTitle;
    public TabLayout tabLayoutLiveDetails;
    public ViewPager vpLiveDetails;
    public Group groupLivePending;
    public Group groupLiveStopStreaming;
    public TextView tvStopSteamingTips;
    public TextView tvStopOperation;
    public CountdownView countDownLive;
    public FrameLayout flProgressPlayer;
    public LinearLayout tvItemsLandscape;
    public LivePopItemView livePopItemView;
    public LivePopCouponView livePopCouponView;
    public ConstraintLayout csItemsLand;
    public RecyclerView rvItemsLand;
    public FrameLayout flGuide;
    public TextView tvGuideToCart;
    public PlayerControllerView playerControllerView;
    public CommunityZegoLiveLandView communityZegoLiveLandView;
    public LinearLayout llLiveStatue;
    public TextView tvLiveStatue;
    public LinearLayout llItemEmpty;
    public BadgeFrameLayout bflCartNum;

    /**
     * Read from the fragment arguments in onViewCreated and sent unchanged with every LiveService
     * call here.
     */
    public String liveId;
    /**
     * The live last bound by bindLive. It stays null until the first load succeeds, and
     * pausePlayers does nothing while it is null.
     */
    public CommunityLiveListBean.LiveListBean live;
    /**
     * Created on the first on-air bind and reused on later reloads, so one room serves the stream
     * however often the live is reloaded.
     */
    public ZegoLiveRoom liveRoom;
    public LiveDetailsItemsFragment itemsFragment;
    public LiveDetailsHostFragment hostFragment;
    public ListDetailsItemLandAdapter landItemsAdapter;
    /**
     * The next comment page to ask for. loadLive resets it to 1, and each loaded page moves it to
     * one past that page.
     */
    public int historyPage = 1;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_details_zego;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        liveId = getArguments() == null ? null : getArguments().getString("extra_community_live_id");
        playerView.setPlayerCallback(this);
        playerControllerView.setOnPlayControlListener(this);
        communityZegoLiveLandView.setCommunityZegoLiveLandCallback(this);
        // When the countdown to the start ends, the live is fetched again so that its new status
        // is bound.
        countDownLive.setOnCountdownEndListener(cv -> loadLive());

        // These are the tags FragmentPagerAdapter gives its pages. After recreation the child
        // manager already holds those pages, and the adapter shows them instead of calling
        // getItem, so the fields must point at the restored instances rather than new ones.
        Fragment restoredItems = getChildFragmentManager().findFragmentByTag("android:switcher:" + vpLiveDetails.getId() + ":0");
        Fragment restoredHosts = getChildFragmentManager().findFragmentByTag("android:switcher:" + vpLiveDetails.getId() + ":1");
        itemsFragment = restoredItems instanceof LiveDetailsItemsFragment ? (LiveDetailsItemsFragment) restoredItems : new LiveDetailsItemsFragment();
        itemsFragment.setLiveId(liveId);
        hostFragment = restoredHosts instanceof LiveDetailsHostFragment ? (LiveDetailsHostFragment) restoredHosts : new LiveDetailsHostFragment();
        final Fragment[] pages = {itemsFragment, hostFragment};
        final int[] titles = {R.string.live_tab_items, R.string.live_tab_hosts};
        // Only the visible tab page is resumed; the other page is held at the started state.
        vpLiveDetails.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles runs parallel to pages: position 0 is the goods tab and position 1 is the
                // hosts tab.
                return getString(titles[position]);
            }
        });
        tabLayoutLiveDetails.setupWithViewPager(vpLiveDetails);
        rvItemsLand.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs last because bindLive and loadLiveItems use hostFragment, itemsFragment and the
        // landscape list set up above.
        loadLive();
    }

    /** Loads the live, then its goods and its latest comments. */
    public final void loadLive() {
        LiveService.getInstance().getLiveDetail(liveId, new DialogNetCallback<NetResultData<CommunityLiveListBean.LiveListBean>>(getContext()) {
            @Override
            public void onNext(NetResultData<CommunityLiveListBean.LiveListBean> result) {
                // A null title view means the views are gone, so a late answer is dropped. An
                // answer without data changes nothing.
                if (tvLiveTitle == null || result == null || result.data == null) {
                    return;
                }
                // bindLive runs first so that live is set before the goods and comments arrive.
                // The page reset makes every reload start the comments from page one.
                bindLive(result.data);
                loadLiveItems();
                historyPage = 1;
                loadHistory();
            }
        });
    }

    public final void bindLive(CommunityLiveListBean.LiveListBean bean) {
        live = bean;
        tvLiveTitle.setText(bean.getTitle());
        hostFragment.setHosts(bean.getAndroid_hot());
        playerControllerView.setViewNumber(bean.getView_num());
        communityZegoLiveLandView.setLikeCount(NumberUtil.parseInt(bean.getLike_num()));
        // Both overlays are hidden first, so a reload shows only the one for the new status.
        groupLivePending.setVisibility(View.GONE);
        groupLiveStopStreaming.setVisibility(View.GONE);
        String status = bean.getLive_status();
        if ("0".equals(status)) {
            // Not on air yet: the countdown runs to its start, then the live is loaded again.
            llLiveStatue.setVisibility(View.GONE);
            flProgressPlayer.setVisibility(View.GONE);
            groupLivePending.setVisibility(View.VISIBLE);
            // start_time is in seconds. A start 90 seconds away gives a 90000 ms countdown, and a
            // start already passed gives 0.
            long startMillis = NumberUtil.parseLong(bean.getStart_time()) * 1000;
            countDownLive.start(Math.max(0, startMillis - System.currentTimeMillis()));
        } else if ("1".equals(status)) {
            llLiveStatue.setVisibility(View.VISIBLE);
            tvLiveStatue.setText(R.string.community_live_streaming);
            playerControllerView.setIsLive(true);
            if (liveRoom == null) {
                liveRoom = new ZegoLiveRoom();
            }
            flProgressPlayer.setVisibility(View.VISIBLE);
            // Room mode uses liveRoom, with the stream id passed as the URL. The replay branch
            // below turns room mode off and passes no room.
            playerView.setLiveRoomMode(true, liveRoom);
            playerView.playUrl(bean.getStream_id());
        } else if (!StringUtils.isEmpty(bean.getLive_replay_url())) {
            llLiveStatue.setVisibility(View.VISIBLE);
            tvLiveStatue.setText(R.string.community_live_videos);
            playerControllerView.setIsLive(false);
            flProgressPlayer.setVisibility(View.VISIBLE);
            playerView.setLiveRoomMode(false, null);
            playerView.playUrl(bean.getLive_replay_url());
        } else {
            // An ended live without a replay shows only the stop message.
            showStopped(R.string.live_stop_streaming_tips);
        }
    }

    /** Reloads the goods and coupon; LiveDetailsItemsFragment calls this after a coupon claim or a pull. */
    public void loadLiveItems() {
        LiveService.getInstance().getLiveItems(liveId, new DialogNetCallback<NetResultData<CommunityLiveItemsBean>>() {
            @Override
            public void onNext(NetResultData<CommunityLiveItemsBean> result) {
                if (rvItemsLand == null || result == null || result.data == null) {
                    return;
                }
                CommunityLiveItemsBean items = result.data;
                // A coupon id is passed only when the answer has a coupon; otherwise the items
                // page keeps what it had.
                if (items.getCoupon() != null) {
                    itemsFragment.setCouponId(items.getCoupon().getCouponId());
                }
                // The items page may not have built its list yet. The landscape list below is
                // filled either way.
                if (itemsFragment.recyclerView != null) {
                    itemsFragment.bindLiveItems(items);
                }
                bindLandItems(items.getGoods());
            }
        });
    }

    public final void bindLandItems(List<CommunityLiveItemsBean.GoodsBean> goods) {
        // The adapter and its click listener are created once; later calls only swap the data.
        if (landItemsAdapter == null) {
            landItemsAdapter = new ListDetailsItemLandAdapter();
            landItemsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The item is looked up at click time, so it matches the data of the latest
                // setNewData. Only the product image opens the product page, and it passes the
                // live as the source.
                CommunityLiveItemsBean.GoodsBean item = landItemsAdapter.getItem(position);
                if (item != null && view.getId() == R.id.iv_product_image) {
                    ProductDetailActivity.start(getActivity(), view, item.getGoodsId(), item.getGoodsImg(), "live_" + liveId);
                }
            });
            rvItemsLand.setAdapter(landItemsAdapter);
        }
        boolean empty = StringUtils.isEmptyList(goods);
        // A null or empty goods list shows an empty list together with the empty view.
        landItemsAdapter.setNewData(empty ? Collections.emptyList() : goods);
        llItemEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public final void loadHistory() {
        // The page is captured before the call. On success historyPage is set from it rather than
        // incremented, so it ends one past the page actually loaded: after page 1 it is 2.
        final int page = historyPage;
        LiveService.getInstance().getLiveHistory(liveId, page, HISTORY_PAGE_SIZE, new DialogNetCallback<NetResultData<ZegoLiveHistoryBean>>() {
            @Override
            public void onNext(NetResultData<ZegoLiveHistoryBean> result) {
                if (communityZegoLiveLandView == null || result == null || result.data == null) {
                    return;
                }
                List<ZegoLiveMessageBean> messages = result.data.getMessage();
                historyPage = page + 1;
                // More is offered only when a page came back full: 20 messages mean another page
                // may exist, and 12 mean the end.
                communityZegoLiveLandView.showHistory(result.data, messages != null && messages.size() >= HISTORY_PAGE_SIZE);
            }
        });
    }

    /**
     * Used both for an ended live without a replay and for a play error. doOperationWhenStop hides
     * it again and reloads.
     */
    public final void showStopped(int tipsRes) {
        flProgressPlayer.setVisibility(View.GONE);
        groupLiveStopStreaming.setVisibility(View.VISIBLE);
        tvStopSteamingTips.setText(tipsRes);
    }

    public void doOperationWhenStop() {
        groupLiveStopStreaming.setVisibility(View.GONE);
        loadLive();
    }

    public void showLandItems() {
        csItemsLand.setVisibility(View.VISIBLE);
    }

    public void hideLandItems() {
        csItemsLand.setVisibility(View.GONE);
    }

    public void hideGuide() {
        flGuide.setVisibility(View.GONE);
    }

    public void toStartCart() {
        startActivity(new Intent(getContext(), CartActivity.class));
    }

    /** Stops the stream or the replay, e.g. when the screen goes off or another screen opens. */
    public void pausePlayers() {
        // There is nothing to pause while no view or live exists, or in room mode before a stream
        // URL is set.
        if (playerView == null || live == null || (playerView.liveRoomMode && playerView.streamUrl == null)) {
            return;
        }
        // The player and its controller are both set to paused, so the two stay in step.
        playerView.setPlaying(false);
        playerControllerView.setPlaying(false);
    }

    /** The stream goes on playing while a product page or another live opens over this one. */
    public void showFloatWindow() {
    }

    /** Keeps the comment layer above what covers the window's bottom (the keyboard). */
    public void setBottomMargin(int bottomMargin) {
        if (communityZegoLiveLandView == null) {
            return;
        }
        // The cast needs the comment layer's parent to give it margin layout params. Setting the
        // params again applies the new margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) communityZegoLiveLandView.getLayoutParams();
        params.bottomMargin = bottomMargin;
        communityZegoLiveLandView.setLayoutParams(params);
    }

    @Override
    public void onSendComment(String content) {
        // A signed-out user is sent to sign in, and the comment is not sent.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginAndRegisterActivity.class));
            return;
        }
        LiveService.getInstance().sendComment(liveId, content, new DialogNetCallback<NetResultData<ZegoLiveMessageBean>>() {
            @Override
            public void onNext(NetResultData<ZegoLiveMessageBean> result) {
                if (communityZegoLiveLandView != null && result != null && result.data != null) {
                    // The comment the server returns is appended on its own, as a mutable one-item
                    // list.
                    communityZegoLiveLandView.addComments(new java.util.ArrayList<>(Collections.singletonList(result.data)), false, false);
                }
            }
        });
    }

    @Override
    public void onUnreadClick() {
    }

    @Override
    public void onLikeClick() {
        LiveService.getInstance().like(liveId, new DialogNetCallback<NetResultData<ZegoLiveLikeResponse>>() {
            @Override
            public void onNext(NetResultData<ZegoLiveLikeResponse> result) {
                if (communityZegoLiveLandView != null && result != null && result.data != null) {
                    // The count shown is the server's answer, not a local increment.
                    communityZegoLiveLandView.setLikeCount(result.data.getLike_num());
                    communityZegoLiveLandView.resetLikeAnimation();
                }
            }
        });
    }

    @Override
    public void onLoadHistory() {
        // Asks for the page in historyPage, which is the one after the last page loaded.
        loadHistory();
    }

    @Override
    public void onVideoStart() {
        // The null check drops a start that is reported after the views are gone.
        if (flProgressPlayer != null) {
            flProgressPlayer.setVisibility(View.GONE);
            playerControllerView.setPlaying(true);
        }
    }

    @Override
    public void onDuration(int durationSeconds) {
        // Durations and positions reach the controller in seconds, as the player reports them.
        playerControllerView.setTotalTime(durationSeconds);
    }

    @Override
    public void onProgress(int positionSeconds) {
        playerControllerView.setCurrentTime(positionSeconds);
    }

    @Override
    public void onPlayError() {
        // A play error replaces the player with the error message.
        showStopped(R.string.live_play_error_tips);
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        // Controller events are forwarded to the player here and below: the play state, full
        // screen and seek by percent.
        playerView.setPlaying(isPlaying);
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        playerView.setFullScreen(isFullScreen);
    }

    @Override
    public void onSeek(int percent) {
        playerView.seekToPercent(percent);
    }

    @Override
    public void onShowStateChanged(int state) {
    }

    @Override
    public void onAlphaChanged(float alpha) {
    }

    @Override
    public void onDestroyView() {
        // Pausing comes first, while the player views are still bound.
        pausePlayers();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

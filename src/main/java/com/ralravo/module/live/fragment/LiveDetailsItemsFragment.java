/*
 * Displays a live stream's goods in a two-column grid, with an optional coupon header above it
 * that lets the user claim the coupon. The fragment does not fetch goods itself. Pull-to-refresh
 * and a finished claim both go through loadNextPage, which asks a parent LiveDetailsFragmentZego
 * to load the items, and bindLiveItems then fills the list. setCouponId and setLiveId must be
 * called before the adapter is first built, because the item click listener receives couponId and
 * liveId at that moment and trackingKey is derived from liveId.
 */
package com.ralravo.module.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.module.live.adapter.ListDetailsItemAdapter;
import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.live.data.CouponReceiveResponse;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import core.common.feature.cart.CartDialog;
import core.common.feature.live.listener.LiveGoodsItemClickListener;
import app.core.net.callback.NetCallback;
import com.ralravo.remote.model.UserManager;
import app.core.net.manager.NetworkClient;
import core.common.ui.widget.decoration.GridSpacingItemDecoration;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;

import java.util.List;

public class LiveDetailsItemsFragment extends YSBaseListFragment {
    /**
     * Gates loading in loadNextPage and is the claim target in claimCoupon; when it is empty there
     * is nothing to load.
     */
    public String couponId;
    public String liveId;
    /**
     * Created by the first bindLiveItems call and reused after that.
     */
    public ListDetailsItemAdapter itemAdapter;
    /**
     * Last cart dialog opened from a goods card, kept so cancelCartRequest can cancel it.
     */
    public CartDialog cartDialog;
    /**
     * Set by setLiveId and passed as the source to the cart dialog and the product page.
     */
    public String trackingKey;

    /** A subscriber takes one request only, so each claim gets its own. */
    public NetCallback<NetResultData<CouponReceiveResponse>> newClaimCallback() {
        return new NetCallback<NetResultData<CouponReceiveResponse>>(getContext(), true) {
        @Override
        public void onSuccess(NetResultData<CouponReceiveResponse> netResultData) {
            // A null body counts as a failure and shows the retry toast without reloading. Any
            // non-null body, successful or not, triggers a reload so the coupon header is rebuilt
            // with the current status.
            if (netResultData != null) {
                if (netResultData.isSuccess()) {
                    ToastUtils.showShortToastRes(R.string.coupon_claim_success);
                } else if (netResultData.code == 4701) {
                    ToastUtils.showShortToastRes(R.string.no_more_coupons);
                } else {
                    ToastUtils.showShortToastRes(R.string.coupon_claim_again);
                }
                LiveDetailsItemsFragment.this.loadNextPage();
                return;
            }

            ToastUtils.showShortToastRes(R.string.coupon_claim_again);
        }

        @Override
        public void onError(Throwable throwable) {
            // The base error handling runs first, then the same retry toast as for a null body; no
            // reload is requested.
            super.onError(throwable);
            ToastUtils.showShortToastRes(R.string.coupon_claim_again);
        }
        };
    }

    /**
     * Dispatches on which child view was tapped. The cart icon opens a cart dialog for that goods
     * id, while the image or content area opens the product page. Items without a goods id are
     * ignored.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            CommunityLiveItemsBean.GoodsBean goodsBean = (CommunityLiveItemsBean.GoodsBean) baseQuickAdapter.getItem(position);
            if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getGoodsId())) {
                if (view.getId() == R.id.img_cart) {
                    if (goodsBean == null) {
                        return;
                    }
                    // A new dialog is built on every tap and replaces the stored one, so
                    // cancelCartRequest affects only the most recent dialog.
                    CartDialog.Builder builder = new CartDialog.Builder();
                    builder.setFragment(LiveDetailsItemsFragment.this);
                    builder.setSource(trackingKey);
                    builder.setGoodsId(goodsBean.getGoodsId());
                    LiveDetailsItemsFragment.this.cartDialog = builder.build();
                    LiveDetailsItemsFragment.this.cartDialog.show();
                } else if (view.getId() == R.id.iv_product_image || view.getId() == R.id.rl_content) {
                    // The tapped view and the goods image are passed to the product page together
                    // with trackingKey.
                    ProductDetailActivity.start(LiveDetailsItemsFragment.this.hostActivity, view, goodsBean.getGoodsId(), goodsBean.getGoodsImg(), LiveDetailsItemsFragment.this.trackingKey);
                }
            }
        }

    };

    /**
     * Does nothing when no cart dialog has been opened yet.
     */
    public void cancelCartRequest()
    {
        CartDialog dialog = this.cartDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Shows the empty view when there is no coupon id or no network. Otherwise it asks the parent
     * fragment to reload, and only stops refreshing if the parent is another type.
     */
    public final void loadNextPage() {
        // Refreshing is stopped here because no load follows that would stop it.
        if (StringUtils.isEmpty(this.couponId) || !NetworkUtils.isNetworkAvailable()) {
            this.refreshLayout.setRefreshing(false);
            this.stateView.showEmpty();
            return;
        }
        // In this branch the spinner is left running; bindLiveItems turns it off when items are
        // bound.
        if (getParentFragment() instanceof LiveDetailsFragmentZego) {
            ((LiveDetailsFragmentZego) getParentFragment()).loadLiveItems();
        } else {
            this.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stops the refresh spinner, then rebuilds the header and the goods from the given bean. The
     * bean must be non-null, since its getters are called without a check.
     */
    public void bindLiveItems(CommunityLiveItemsBean communityLiveItemsBean) {
        this.refreshLayout.setRefreshing(false);
        // The first call creates the adapter, attaches it and sets its listeners. Later calls
        // reuse it and only drop the previous coupon header, so addCouponHeader does not stack a
        // second one.
        if (this.itemAdapter == null) {
            this.itemAdapter = new ListDetailsItemAdapter();
            this.itemAdapter.setOnItemChildClickListener(this.itemChildClickListener);
            this.itemAdapter.setOnItemClickListener(new LiveGoodsItemClickListener(this.couponId, this.liveId, this));
            this.recyclerView.setAdapter(this.itemAdapter);
        } else {
            this.itemAdapter.removeAllHeaderView();
        }
        // The empty view is shown only when there are no goods and also no coupon; a coupon alone
        // is enough to show content.
        if (StringUtils.isEmptyList(communityLiveItemsBean.getGoods()) && communityLiveItemsBean.getCoupon() == null) {
            this.stateView.showEmpty();
            return;
        }
        this.stateView.showContent();
        addCouponHeader(communityLiveItemsBean.getCoupon());
        setGoodsData(communityLiveItemsBean.getGoods());
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * For example, liveId 123 gives trackingKey live_123, and a null id gives live_null.
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
        this.trackingKey = "live_" + liveId;
    }

    /**
     * Adds nothing when the coupon or its id is null. Otherwise it inflates the coupon layout
     * without attaching it, fills in the amount, end time and discount lines, and styles the claim
     * button according to couponStats.
     */
    public final void addCouponHeader(final CommunityLiveItemsBean.CouponBean couponBean) {
        if (couponBean != null && couponBean.getCouponId() != null) {
            // Only status 1 allows claiming; every other value leaves the button disabled.
            boolean claimable = couponBean.getCouponStats() == 1;
            View headerView = getLayoutInflater().inflate(R.layout.community_live_details_coupon, this.recyclerView, false);
            ViewGroup constraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_coupon_info);
            TextView offView = (TextView) headerView.findViewById(R.id.tv_community_live_details_off);
            TextView timeView = (TextView) headerView.findViewById(R.id.tv_community_live_coupon_time);
            TextView scopeView = (TextView) headerView.findViewById(R.id.tv_community_live_coupon_scope);
            TextView claimView = (TextView) headerView.findViewById(R.id.tv_community_live_coupon_claim);
            // The preferential head is formatted into the live_detail_coupon_info string resource.
            offView.setText(String.format(ResourceUtils.getString(R.string.live_detail_coupon_info), couponBean.getPreferentialHead()));
            timeView.setText(couponBean.getEndTime());
            String discounts = couponBean.getDiscounts();
            boolean noDiscounts = StringUtils.isEmpty(discounts);
            // 8 and 0 are View.GONE and View.VISIBLE, so the scope line is hidden when there is no
            // discount text. VdsAgent is told about each visibility change.
            int scopeVisibility = noDiscounts ? 8 : 0;
            scopeView.setVisibility(scopeVisibility);
            VdsAgent.onSetViewVisibility(scopeView, scopeVisibility);
            if (claimable) {
                claimView.setEnabled(true);
                claimView.setText(R.string.coupon_status_claim);
                claimView.setTextColor(ResourceUtils.getColor(R.color.color_FF5C58));
                claimView.setOnClickListener(view -> onClaimClicked(view));
                // The enabled background has two variants, chosen by whether discount text is
                // present.
                constraintLayout.setBackgroundResource(noDiscounts ? R.drawable.live_detail_coupon_enable_corner : R.drawable.live_detail_coupon_enable_red_corner);
            } else {
                claimView.setEnabled(false);
                // Status 2 shows the claimed text, 4 shows the expired text, and any other non-1
                // value shows the used-up text.
                if (couponBean.getCouponStats() == 2) {
                    claimView.setText(R.string.coupon_status_claimed);
                } else if (couponBean.getCouponStats() == 4) {
                    claimView.setText(R.string.text_coupons_expired);
                } else {
                    claimView.setText(R.string.coupon_status_used_up);
                }
                claimView.setTextColor(ResourceUtils.getColor(R.color.color_cccccc));
                // A disabled coupon hides the scope line even when discount text exists, although
                // that text is still set below.
                scopeView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(scopeView, View.GONE);
                constraintLayout.setBackgroundResource(R.drawable.live_detail_coupon_disable);
            }
            if (!noDiscounts) {
                // Each "/"-separated discount goes on its own line
                String[] split = discounts.split("/");
                // For example, "A/B/C" splits into three parts and becomes "A\nB\nC", while text
                // with no slash is set unchanged. A trailing slash, as in "A/", also splits to one
                // part because split drops trailing empty strings, so that text is shown as is.
                if (split.length > 1) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < split.length; i++) {
                        if (i < split.length - 1) {
                            stringBuffer.append(split[i]);
                            stringBuffer.append("\n");
                        } else {
                            stringBuffer.append(split[i]);
                        }
                    }
                    scopeView.setText(stringBuffer.toString());
                } else {
                    scopeView.setText(discounts);
                }
            }
            // The header goes into the adapter, so this must run after bindLiveItems has created
            // it.
            this.itemAdapter.addHeaderView(headerView);
        }
    }

    /**
     * A null or empty list leaves the adapter's current goods in place and only notifies it; a
     * non-empty list replaces them.
     */
    public final void setGoodsData(List<CommunityLiveItemsBean.GoodsBean> list) {
        if (StringUtils.isEmptyList(list)) {
            this.itemAdapter.notifyDataSetChanged();
        } else {
            this.itemAdapter.setNewData(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);

        setHasOptionsMenu(true);
        // When online, the view starts in the loading state until bindLiveItems switches it to
        // content or empty; when offline, it shows the empty layout at once.
        if (NetworkUtils.isNetworkAvailable()) {
            this.stateView.showLoading();
        } else {
            this.stateView.showEmpty();
        }
        this.refreshLayout.setOnRefreshListener(() -> onRefreshRequested());

        // Goods are laid out two per row, with spacing from the dp_12 dimension in both
        // directions.
        this.recyclerView.setLayoutManager(new WrapGridLayoutManager(this.context, 2));
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(ResourceUtils.getDimen(R.dimen.dp_12), ResourceUtils.getDimen(R.dimen.dp_12)));
    }

    private void onRefreshRequested() {
        loadNextPage();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.community_empty_live_item;
    }

    private void onClaimClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        claimCoupon();
    }

    /**
     * A logged-out user is sent to the login screen and no request is made, so the claim must be
     * tapped again after logging in.
     */
    public final void claimCoupon() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this.context, LoginAndRegisterActivity.class));
        } else if (!TextUtils.isEmpty(this.couponId) && !"0".equals(this.couponId)) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("couponId", this.couponId);
            NetworkClient.getInstance().receiveCoupon(requestParam, newClaimCallback());
        }
    }
}

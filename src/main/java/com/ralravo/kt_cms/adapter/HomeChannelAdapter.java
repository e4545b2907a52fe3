/*
 * Shows the components of a CMS channel page. The constructor registers one delegate per component
 * kind and gives all but the text delegate the same CmsItemClickHandler, built over this adapter
 * as CmsComponentData. getPageId and getSourceId answer with the screen name and menu id set
 * through the setters. setItems replaces all rows, while updateItems appends a page and notifies
 * only the inserted range. Coupon state is kept in CouponStatusCache: updateCouponStatus writes it
 * and then redraws one row, or every coupon row when the position is not valid.
 */
package com.ralravo.kt_cms.adapter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.ralravo.kt_cms.CmsComponentData;
import com.ralravo.kt_cms.CmsItemClickHandler;
import com.ralravo.kt_cms.CouponStatusCache;
import com.ralravo.kt_cms.adapter.delegate.CarouselBannerDelegate;
import com.ralravo.kt_cms.adapter.delegate.CouponComponentDelegate;
import com.ralravo.kt_cms.adapter.delegate.FlashSaleComponentDelegate;
import com.ralravo.kt_cms.adapter.delegate.GridBannerDelegate;
import com.ralravo.kt_cms.adapter.delegate.MultiBranchBannerDelegate;
import com.ralravo.kt_cms.adapter.delegate.OneBranchBannerDelegate;
import com.ralravo.kt_cms.adapter.delegate.RecommendProductComponentDelegate;
import com.ralravo.kt_cms.adapter.delegate.SlideBannerDelegate;
import com.ralravo.kt_cms.adapter.delegate.TextComponentDelegate;
import com.ralravo.kt_cms.adapter.delegate.VerticalCarouselComponentDelegate;
import com.ralravo.kt_cms.bean.CmsAdapterBean;

import java.util.ArrayList;
import java.util.List;

import app.video.VideoSelectionListener;

/**
 * The rows of one CMS channel page: each CMS component type is bound by its delegate, and a click
 * goes through one CmsItemClickHandler that carries this page's ids.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HomeChannelAdapter extends ListDelegationAdapter<List<CmsAdapterBean<?>>> implements CmsComponentData {
    // The page fields start as empty strings, not null, and change only through their setters
    // (strategyName can also be written directly).
    public String strategyName = "";
    private String screenName = "";
    private String menuId = "";
    private String menuName = "";
    private String originalMenuName = "";

    public HomeChannelAdapter(Context context, VideoSelectionListener couponListener, Lifecycle lifecycle) {
        items = new ArrayList<>();
        // The width is read once, in pixels, and each delegate keeps that value.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // One handler is shared by every delegate that takes one; TextComponentDelegate gets none.
        CmsItemClickHandler clickHandler = new CmsItemClickHandler(this);
        add(new CarouselBannerDelegate(context, clickHandler, lifecycle, screenWidth));
        add(new SlideBannerDelegate(context, clickHandler, screenWidth));
        add(new MultiBranchBannerDelegate(context, clickHandler, screenWidth));
        add(new OneBranchBannerDelegate(context, clickHandler, screenWidth));
        add(new GridBannerDelegate(context, clickHandler, screenWidth));
        add(new RecommendProductComponentDelegate(context, clickHandler, screenWidth));
        add(new TextComponentDelegate(screenWidth));
        add(new FlashSaleComponentDelegate(context, clickHandler, screenWidth));
        add(new VerticalCarouselComponentDelegate(context, clickHandler, screenWidth));
        add(new CouponComponentDelegate(context, couponListener, clickHandler, screenWidth));
    }

    private void add(Object delegate) {
        // The raw cast is unchecked because the delegates bind differing item types.
        delegatesManager.addDelegate((AdapterDelegate) delegate);
    }

    public void setItems(List<CmsAdapterBean<?>> list) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not show. A null list throws at addAll.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends a page of recommended goods below the components. */
    public void updateItems(List<CmsAdapterBean<?>> list) {
        // A null or empty page changes nothing. For example, with 10 rows, a page of 4 is inserted
        // at positions 10 to 13.
        if (list == null || list.isEmpty()) return;
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public CmsAdapterBean<?> getItemAt(int position) {
        // Positions out of range give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    /** Keeps the claimed state (1 received, 2 used up, 3 ended) and redraws the coupon row. */
    public void updateCouponStatus(String couponId, int state, int position) {
        // The cache is written first so that the rebind reads the new state.
        CouponStatusCache.updateStatus(couponId, state);
        // A stale or unknown position, such as -1, falls back to redrawing every coupon row.
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        } else {
            onCouponsLoaded();
        }
    }

    /** The coupon rows show only once their coupons are cached: redraw them. */
    public void onCouponsLoaded() {
        for (int i = 0; i < items.size(); i++) {
            // Type 114 marks coupon rows; each one is redrawn on its own.
            if (items.get(i).type == 114) notifyItemChanged(i);
        }
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setOriginalMenuName(String originalMenuName) {
        this.originalMenuName = originalMenuName;
    }

    // Callers of CmsComponentData get the screen name as the page id and the menu id as the source
    // id.
    @Override
    public String getPageId() {
        return screenName;
    }

    @Override
    public String getSourceId() {
        return menuId;
    }
}

/*
 * Binds the product detail screen by finding each view by resource id in a root view and assigning
 * it to the matching GoodsDetailActivity field. Taps on ten views are sent to the activity's
 * single onViewClicked method. The constructor does all the wiring at once on the UI thread.
 * unbind undoes it by clearing the activity's view fields, removing the ten listeners and dropping
 * the references kept for them. Two of those ten clickable views, the review see-all link and the
 * attribute row, get a listener but no activity field.
 */
package com.ralravo.view.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.fz.multistateview.MultiStateView;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.fz.viewpager2.indicator.CirclePageIndicator;

/**
 * Keeps the bound activity and one View per click target. unbind needs these references, and the
 * two listener-only views cannot be reached any other way.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind starts; unbind tests it to refuse a second call.
     */
    private GoodsDetailActivity target;
    private View tvDetailShopPriceView;
    private View tvDetailDescView;
    private View ivDetailLikeView;
    private View rlDetailLikeView;
    private View ivDetailCartView;
    private View bflDetailNumView;
    private View tvDetailAddView;
    private View tvProductDetailSkuView;
    private View tvDetailReviewSeeAllView;
    private View rlDetailAttributeView;

    /**
     * The root view must hold every id looked up below; a missing id or a view of the wrong class
     * throws immediately, and the quoted field text names what failed. Each anonymous listener
     * captures the activity parameter so it can forward clicks to it.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity goodsDetailActivity, View view) {
        this.target = goodsDetailActivity;
        // The pager is checked as an androidx ViewPager and the indicator as a
        // CirclePageIndicator. Both are bound as fields only, with no listeners set here.
        goodsDetailActivity.vpDetail = Utils.findRequiredViewAsType(view, R.id.vp_detail, "field 'vpDetail'", ViewPager.class);
        goodsDetailActivity.indicatorDetail = Utils.findRequiredViewAsType(view, R.id.indicator_detail, "field 'indicatorDetail'", CirclePageIndicator.class);
        // The price text is clickable, so it is fetched untyped, cast to TextView for the field,
        // and the untyped reference is kept for unbind.
        View tvDetailShopPriceView = Utils.findRequiredView(view, R.id.tv_detail_shop_price, "field 'tvDetailShopPrice' and method 'onViewClicked'");
        goodsDetailActivity.tvDetailShopPrice = Utils.castView(tvDetailShopPriceView, R.id.tv_detail_shop_price, "field 'tvDetailShopPrice'", TextView.class);
        this.tvDetailShopPriceView = tvDetailShopPriceView;
        // DebouncingOnClickListener lets a click through only while its shared enabled flag is
        // set, then clears the flag until a posted task sets it again. Rapid repeated taps across
        // any of these ten views therefore reach onViewClicked only once per reset.
        tvDetailShopPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view itself is forwarded. onViewClicked receives views of several
                // classes here (TextView, ImageView, RelativeLayout, BadgeFrameLayout), so it can
                // only rely on the View type.
                goodsDetailActivity.onViewClicked(view);
            }
        });
        goodsDetailActivity.tvDetailMarketPrice = Utils.findRequiredViewAsType(view, R.id.tv_detail_market_price, "field 'tvDetailMarketPrice'", TextView.class);
        goodsDetailActivity.tvPromotionsLogo = Utils.findRequiredViewAsType(view, R.id.tv_promotions_logo, "field 'tvPromotionsLogo'", TextView.class);
        goodsDetailActivity.tvDetailName = Utils.findRequiredViewAsType(view, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
        // The RatingBar is bound as a field only, so rating changes raise nothing through this
        // binding.
        goodsDetailActivity.rbProductDetail = Utils.findRequiredViewAsType(view, R.id.rb_product_detail, "field 'rbProductDetail'", RatingBar.class);
        goodsDetailActivity.tvDetailRating = Utils.findRequiredViewAsType(view, R.id.tv_detail_rating, "field 'tvDetailRating'", TextView.class);
        goodsDetailActivity.llReviewRating = Utils.findRequiredViewAsType(view, R.id.ll_review_rating, "field 'llReviewRating'", LinearLayout.class);
        goodsDetailActivity.tvFreeShipping = Utils.findRequiredViewAsType(view, R.id.tv_free_shipping, "field 'tvFreeShipping'", TextView.class);
        goodsDetailActivity.tvShippingInfo = Utils.findRequiredViewAsType(view, R.id.tv_shipping_info, "field 'tvShippingInfo'", TextView.class);
        goodsDetailActivity.tvDetailAttribute = Utils.findRequiredViewAsType(view, R.id.tv_detail_attribute, "field 'tvDetailAttribute'", TextView.class);
        View tvDetailDescView = Utils.findRequiredView(view, R.id.tv_detail_desc, "field 'tvDetailDesc' and method 'onViewClicked'");
        goodsDetailActivity.tvDetailDesc = Utils.castView(tvDetailDescView, R.id.tv_detail_desc, "field 'tvDetailDesc'", TextView.class);
        this.tvDetailDescView = tvDetailDescView;
        tvDetailDescView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        goodsDetailActivity.tvRcommendCount = Utils.findRequiredViewAsType(view, R.id.tv_recommend_count, "field 'tvRcommendCount'", TextView.class);
        goodsDetailActivity.rvDetailRecommend = Utils.findRequiredViewAsType(view, R.id.rv_detail_recommend, "field 'rvDetailRecommend'", RecyclerView.class);
        // The like icon and the like row below each get their own listener, and each passes its
        // own view to onViewClicked.
        View ivDetailLikeView = Utils.findRequiredView(view, R.id.iv_detail_like, "field 'ivDetailLike' and method 'onViewClicked'");
        goodsDetailActivity.ivDetailLike = Utils.castView(ivDetailLikeView, R.id.iv_detail_like, "field 'ivDetailLike'", ImageView.class);
        this.ivDetailLikeView = ivDetailLikeView;
        ivDetailLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        View rlDetailLikeView = Utils.findRequiredView(view, R.id.rl_detail_like, "field 'rlDetailLike' and method 'onViewClicked'");
        goodsDetailActivity.rlDetailLike = Utils.castView(rlDetailLikeView, R.id.rl_detail_like, "field 'rlDetailLike'", RelativeLayout.class);
        this.rlDetailLikeView = rlDetailLikeView;
        rlDetailLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        View ivDetailCartView = Utils.findRequiredView(view, R.id.iv_detail_cart, "field 'ivDetailCart' and method 'onViewClicked'");
        goodsDetailActivity.ivDetailCart = Utils.castView(ivDetailCartView, R.id.iv_detail_cart, "field 'ivDetailCart'", ImageView.class);
        this.ivDetailCartView = ivDetailCartView;
        ivDetailCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        // The view with id bfl_detail_num is cast to BadgeFrameLayout and stored in tvDetailNum.
        // The cast checks only the class, so the layout element must be a BadgeFrameLayout or a
        // subclass of it.
        View bflDetailNumView = Utils.findRequiredView(view, R.id.bfl_detail_num, "field 'tvDetailNum' and method 'onViewClicked'");
        goodsDetailActivity.tvDetailNum = Utils.castView(bflDetailNumView, R.id.bfl_detail_num, "field 'tvDetailNum'", BadgeFrameLayout.class);
        this.bflDetailNumView = bflDetailNumView;
        bflDetailNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        // The shop row is bound as a field only and gets no listener.
        goodsDetailActivity.rlDetailShop = Utils.findRequiredViewAsType(view, R.id.rl_detail_shop, "field 'rlDetailShop'", RelativeLayout.class);
        View tvDetailAddView = Utils.findRequiredView(view, R.id.tv_detail_add, "field 'tvDetailAdd' and method 'onViewClicked'");
        goodsDetailActivity.tvDetailAdd = Utils.castView(tvDetailAddView, R.id.tv_detail_add, "field 'tvDetailAdd'", TextView.class);
        this.tvDetailAddView = tvDetailAddView;
        tvDetailAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        goodsDetailActivity.tvReviewNum = Utils.findRequiredViewAsType(view, R.id.tv_detail_review_num, "field 'tvReviewNum'", TextView.class);
        goodsDetailActivity.llDetailReview = Utils.findRequiredViewAsType(view, R.id.ll_detail_review, "field 'llDetailReview'", LinearLayout.class);
        goodsDetailActivity.llReviewInfo = Utils.findRequiredViewAsType(view, R.id.ll_review_info, "field 'llReviewInfo'", LinearLayout.class);
        // The MultiStateView is a plain field with no listener.
        goodsDetailActivity.multiStateView = Utils.findRequiredViewAsType(view, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        View tvProductDetailSkuView = Utils.findRequiredView(view, R.id.tv_product_detail_sku, "field 'tvProductDetailSku' and method 'onViewClicked'");
        goodsDetailActivity.tvProductDetailSku = Utils.castView(tvProductDetailSkuView, R.id.tv_product_detail_sku, "field 'tvProductDetailSku'", TextView.class);
        this.tvProductDetailSkuView = tvProductDetailSkuView;
        tvProductDetailSkuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        goodsDetailActivity.tvPreSaleDate = Utils.findRequiredViewAsType(view, R.id.tv_pre_sale_date, "field 'tvPreSaleDate'", TextView.class);
        // This is an untyped lookup: rlPrePromotion is a plain View field, so any View subclass
        // under this id passes.
        goodsDetailActivity.rlPrePromotion = Utils.findRequiredView(view, R.id.rl_pre_promotion, "field 'rlPrePromotion'");
        goodsDetailActivity.tvPrePromotion = Utils.findRequiredViewAsType(view, R.id.tv_pre_promotion, "field 'tvPrePromotion'", TextView.class);
        goodsDetailActivity.ivPrePromotion = Utils.findRequiredViewAsType(view, R.id.iv_pre_promotion, "field 'ivPrePromotion'", ImageView.class);
        // This view gets a listener but no field. Its description names only the method, and the
        // local reference is the single handle unbind uses to detach the listener.
        View tvDetailReviewSeeAllView = Utils.findRequiredView(view, R.id.tv_detail_review_see_all, "method 'onViewClicked'");
        this.tvDetailReviewSeeAllView = tvDetailReviewSeeAllView;
        tvDetailReviewSeeAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
        // The attribute row is also listener-only. Its tap goes to the same onViewClicked, while
        // tvDetailAttribute is bound separately above as a plain field.
        View rlDetailAttributeView = Utils.findRequiredView(view, R.id.rl_detail_attribute, "method 'onViewClicked'");
        this.rlDetailAttributeView = rlDetailAttributeView;
        rlDetailAttributeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                goodsDetailActivity.onViewClicked(view);
            }
        });
    }

    /**
     * Reverses the constructor once. Afterwards all of the activity's view fields are null, so any
     * activity code that touches them after unbind must check for null or not run at all.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling it up front makes any second call throw, including
        // one made after this call failed partway.
        GoodsDetailActivity goodsDetailActivity = this.target;
        if (goodsDetailActivity != null) {
            this.target = null;
            // Each field is set to null independently, so the order of these assignments does not
            // matter.
            goodsDetailActivity.vpDetail = null;
            goodsDetailActivity.indicatorDetail = null;
            goodsDetailActivity.tvDetailShopPrice = null;
            goodsDetailActivity.tvDetailMarketPrice = null;
            goodsDetailActivity.tvPromotionsLogo = null;
            goodsDetailActivity.tvDetailName = null;
            goodsDetailActivity.rbProductDetail = null;
            goodsDetailActivity.tvDetailRating = null;
            goodsDetailActivity.llReviewRating = null;
            goodsDetailActivity.tvFreeShipping = null;
            goodsDetailActivity.tvShippingInfo = null;
            goodsDetailActivity.tvDetailAttribute = null;
            goodsDetailActivity.tvDetailDesc = null;
            goodsDetailActivity.tvRcommendCount = null;
            goodsDetailActivity.rvDetailRecommend = null;
            goodsDetailActivity.ivDetailLike = null;
            goodsDetailActivity.rlDetailLike = null;
            goodsDetailActivity.ivDetailCart = null;
            goodsDetailActivity.tvDetailNum = null;
            goodsDetailActivity.rlDetailShop = null;
            goodsDetailActivity.tvDetailAdd = null;
            goodsDetailActivity.tvReviewNum = null;
            goodsDetailActivity.llDetailReview = null;
            goodsDetailActivity.llReviewInfo = null;
            goodsDetailActivity.multiStateView = null;
            goodsDetailActivity.tvProductDetailSku = null;
            goodsDetailActivity.tvPreSaleDate = null;
            goodsDetailActivity.rlPrePromotion = null;
            goodsDetailActivity.tvPrePromotion = null;
            goodsDetailActivity.ivPrePromotion = null;
            // Each listener is detached before its reference is dropped. The listeners capture the
            // activity, so leaving them attached would keep it reachable from any view that
            // outlives it.
            this.tvDetailShopPriceView.setOnClickListener(null);
            this.tvDetailShopPriceView = null;
            this.tvDetailDescView.setOnClickListener(null);
            this.tvDetailDescView = null;
            this.ivDetailLikeView.setOnClickListener(null);
            this.ivDetailLikeView = null;
            this.rlDetailLikeView.setOnClickListener(null);
            this.rlDetailLikeView = null;
            this.ivDetailCartView.setOnClickListener(null);
            this.ivDetailCartView = null;
            this.bflDetailNumView.setOnClickListener(null);
            this.bflDetailNumView = null;
            this.tvDetailAddView.setOnClickListener(null);
            this.tvDetailAddView = null;
            this.tvProductDetailSkuView.setOnClickListener(null);
            this.tvProductDetailSkuView = null;
            this.tvDetailReviewSeeAllView.setOnClickListener(null);
            this.tvDetailReviewSeeAllView = null;
            this.rlDetailAttributeView.setOnClickListener(null);
            this.rlDetailAttributeView = null;
            return;
        }
        // Reached only on a repeat call, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Shows a product's reviews: a header with image, name, price and rating from the launch bundle,
 * and a ViewPager of review lists with matching radio tabs. startGoodsReview packs the bundle that
 * onCreate reads back under the same keys. The pager always holds an all-reviews list, plus a
 * photo-only list when a photo count is given. Two listeners keep the checked tab and the current
 * page in step in both directions.
 */
package com.ralravo.view.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.response.product.ReviewDetailResponse;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.fragment.product.GoodsReviewFragment;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lib.core.presenter.impl.ReviewPresenter;
import lib.core.ui.adapter.GoodsReviewPagerAdapter;
import com.ralravo.utils.ActivityNavigator;
import lib.core.util.ClipboardUtils;
import lib.core.util.EmptyUtils;
import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

import java.math.RoundingMode;

/**
 * 商品评价页
 */
public class GoodsReviewActivity extends ToolbarActivity<ReviewPresenter, ReviewDetailResponse> {
    /**
     * View fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.iv_goods)
    public RatioImageView ivGoods;
    @BindView(R.id.tv_goods_review_name)
    public TextView tvGoodsReviewName;
    @BindView(R.id.rb_goods_review)
    public RatingBar rbGoodsReview;
    @BindView(R.id.tv_goods_review_price)
    public CurrencyTextView tvGoodsReviewPrice;

    @BindView(R.id.rg_goods_review_tab)
    public RadioGroup rgGoodsReviewTab;
    @BindView(R.id.cb_goods_review_all)
    public RadioButton cbGoodsReviewAll;
    @BindView(R.id.cb_goods_review_with_photo)
    public RadioButton cbGoodsReviewWithPhoto;

    @BindView(R.id.vp_goods_review)
    public ViewPager vpGoodsReview;


    /**
     * Holds one or two GoodsReviewFragment pages: index 0 for all reviews, index 1 for reviews
     * with photos.
     */
    public GoodsReviewPagerAdapter pagerAdapter;
    /**
     * Counts are kept as strings and only inserted into tab labels.
     */
    public String reviewCount;
    public String reviewPicCount;
    public String goodsId;


    /**
     * Copies image, name, id and price from the bean, plus the passed counts and rating, into the
     * bundle; reviewUp becomes the header's star rating.
     */
    public static void startGoodsReview(Context context, GoodsDetailBean goodsDetailBean,
                                        String reviewCount,
                                        String reviewPicCount,
                                        float reviewUp
    ) {
        Bundle args = new Bundle();
        args.putString("GOODS_IMG", goodsDetailBean.getGoodsImg());
        args.putString("GOODS_NAME", goodsDetailBean.getGoodsName());

        args.putString("REVIEW_COUNT", reviewCount);
        args.putString("REVIEW_PIC_COUNT", reviewPicCount);
        args.putFloat("REVIEW_RATE", reviewUp);

        args.putString("GOODS_ID", goodsDetailBean.getGoodsId());
        args.putDouble("GOODS_PRICE", goodsDetailBean.getShopPrice());
        ActivityNavigator.start(context, GoodsReviewActivity.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is used below.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_goods_review));
        Bundle args = getBundle();
        ivGoods.setPlaceholderDrawable(ClipboardUtils.getPlaceholderDrawable(this, 0));
        ivGoods.setImageUrl(args.getString("GOODS_IMG"));
        // 商品名称
        tvGoodsReviewName.setText(args.getString("GOODS_NAME"));
        tvGoodsReviewPrice.setPrice(args.getDouble("GOODS_PRICE"), RoundingMode.UP);

        reviewCount = args.getString("REVIEW_COUNT");
        reviewPicCount = args.getString("REVIEW_PIC_COUNT");
        float reviewUp = args.getFloat("REVIEW_RATE");
        rbGoodsReview.setRating(reviewUp);
        // The review count fills the all-reviews tab label through a format string resource.
        cbGoodsReviewAll.setText(getString(R.string.goods_review_all, reviewCount));
        goodsId = args.getString("GOODS_ID");

        pagerAdapter = new GoodsReviewPagerAdapter(getSupportFragmentManager());
        // The all-reviews page is added first, so it sits at index 0 and matches the tab checked
        // below.
        pagerAdapter.addFragment(GoodsReviewFragment.newInstance(goodsId, 0));
        // A null or empty photo count hides the photo tab and leaves the pager with a single page.
        if (EmptyUtils.isNotEmpty(reviewPicCount)) {
            cbGoodsReviewWithPhoto.setVisibility(View.VISIBLE);
            cbGoodsReviewWithPhoto.setText(getString(R.string.goods_review_with_photos, reviewPicCount));
            pagerAdapter.addFragment(GoodsReviewFragment.newInstance(goodsId, 1));
        } else {
            cbGoodsReviewWithPhoto.setVisibility(View.GONE);
        }

        vpGoodsReview.setAdapter(pagerAdapter);
        // Checking the all tab starts the tabs in step with the pager's first page.
        cbGoodsReviewAll.setChecked(true);
        vpGoodsReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 checks the all tab and page 1 the photo tab, each also recording a click
                // event. RadioGroup.check ignores an id that is already checked, and ViewPager
                // ignores a move to the current page, so the two listeners do not call each other
                // in a loop.
                switch (position) {
                    case 0:
                        rgGoodsReviewTab.check(R.id.cb_goods_review_all);
                        ToolbarHelper.getInstance(context)
                                .trackEvent(ResourceUtils.getString(R.string.fire_click_goods_review_all));
                        break;
                    case 1:
                        rgGoodsReviewTab.check(R.id.cb_goods_review_with_photo);
                        ToolbarHelper.getInstance(context)
                                .trackEvent(ResourceUtils.getString(R.string.fire_click_goods_review_photo));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgGoodsReviewTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Passes the change to the VdsAgent instrumentation before handling it.
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Tab ids map back to page indexes; events are recorded by the page listener when
                // this actually changes the page.
                switch (checkedId) {
                    case R.id.cb_goods_review_all:
                        vpGoodsReview.setCurrentItem(0);
                        break;
                    case R.id.cb_goods_review_with_photo:
                        vpGoodsReview.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_reviews);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_goods_review;
    }

}

/*
 * Shows one review in detail: a product header from the launch bundle, then the rating, title,
 * text and photos fetched by review id. onCreate fills the header, shows the loading state and
 * asks the presenter for the review. onSuccess or onFailure then switches the state view to
 * content or error. Tapping the product image opens its product page, and tapping a review photo
 * opens a preview of all its photos at that position.
 */
package com.ralravo.view.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.bean.product.OrderReviewBean;
import com.ralravo.bean.product.ReviewPicBean;
import com.ralravo.bean.request.review.OrderReviewRequest;
import com.ralravo.bean.response.product.OrderReviewResponse;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.system.PhotosPreviewActivity;
import com.ralravo.view.widget.RatioImageView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lib.core.presenter.impl.ReviewPresenter;
import lib.core.util.ClipboardUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import app.common.util.StringUtils2;
import lib.core.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情
 */
public class ReviewDetailActivity extends ToolbarActivity<ReviewPresenter, OrderReviewResponse> {
    @BindView(R.id.iv_goods)
    public RatioImageView ivGoods;
    @BindView(R.id.tv_product_title)
    public TextView tvProductTitle;
    @BindView(R.id.tv_product_attr)
    public TextView tvProductAttr;
    @BindView(R.id.rb_review)
    public RatingBar rbReview;
    @BindView(R.id.tv_review_title)
    public TextView tvReviewTitle;
    @BindView(R.id.tv_review_content)
    public TextView tvReviewContent;
    @BindView(R.id.iv_sold_out)
    public RatioImageView iv_sold_out;
    @BindView(R.id.ll_review_pic)
    public LinearLayout llReviewPic;
    @BindView(R.id.multi_state_view)
    public MultiStateView multiStateView;

    /**
     * Read from the launch bundle in onCreate; any of them is null if the caller left out its key.
     */
    public String reviewId, imageUrl, goodsId, goodsTitle, goodsAttr;
    /**
     * Per-photo size in pixels, recomputed on each successful load.
     */
    public int picWidth;
    public int picHeight;

    /**
     * The presenter that onCreate uses for the request comes from this injection.
     */
    @Override
    public void initView() {
        MyApplication.buildActivityComponent(this).injectReviewDetail(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_goods_review));
        // Binding happens after the parent's onCreate and before the header fields are filled.
        ButterKnife.bind(this);
        Bundle args = getBundle();
        reviewId = args.getString("REVIEW_ID");
        imageUrl = args.getString("GOODS_IMG");
        goodsId = args.getString("GOODS_ID");
        goodsTitle = args.getString("GOODS_TITLE");
        goodsAttr = args.getString("GOODS_ATTR");
        // Appending an empty string shows the text null, rather than passing null, when a key was
        // missing.
        tvProductTitle.setText(goodsTitle + "");
        tvProductAttr.setText(goodsAttr + "");
        ivGoods.setPlaceholderDrawable(ClipboardUtils.getPlaceholderDrawable(this, 1));
        ivGoods.setImageUrl(imageUrl);
        // Loading stays shown until the request ends in onSuccess or onFailure.
        multiStateView.showLoading();
        presenter.request(new OrderReviewRequest(reviewId));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.iv_goods)
    public void onViewClicked() {
        // No product page opens when StringUtils2 reports goodsId as empty.
        if (!StringUtils2.isEmpty((CharSequence) goodsId)) {
            ProductDetailActivity.start(context, goodsId, null);
            ToolbarHelper.getInstance(context).trackEvent(ResourceUtils.getString(R.string.fire_goods_preview_detail));
        }
    }

    @Override
    public void onSuccess(OrderReviewResponse result) {
        multiStateView.showContent();
        final OrderReviewBean orderBean = result.getResult();
        // The overall rate arrives as a string and is parsed with NumberUtils.
        rbReview.setRating(NumberUtils.parseFloat(orderBean.getRate_overall()));
        // Title and content are rendered as HTML, so tags in them become formatting.
        tvReviewTitle.setText(Html.fromHtml(orderBean.getTitle()));
        tvReviewContent.setText(Html.fromHtml(orderBean.getContent()));
        List<ReviewPicBean> reviewPicList = orderBean.getReviewPic();
        final int isShowGoods = orderBean.getIsShowGoods();
        // An isShowGoods of 1 hides the product image behind the sold-out image, so the image's
        // tap handler cannot be reached.
        if (isShowGoods == 1) {
            iv_sold_out.setVisibility(View.VISIBLE);
            ivGoods.setVisibility(View.GONE);
        } else {
            iv_sold_out.setVisibility(View.GONE);
            ivGoods.setVisibility(View.VISIBLE);
        }
        // A null or empty photo list hides the row. Otherwise the old thumbnails are removed
        // first, so a repeated load does not stack them.
        if (reviewPicList == null || reviewPicList.size() == 0) {
            llReviewPic.setVisibility(View.GONE);
        } else {
            llReviewPic.removeAllViews();
            llReviewPic.setVisibility(View.VISIBLE);
            // Example: a 1080 px screen with x32 at 32 px and x8 at 8 px gives (1080 - 64 - 16) /
            // 3 = 333 px wide, and 333 / 0.9875 rounds to 337 px high.
            picWidth = (ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.x32) * 2 -
                    ResourceUtils.getDimensionPixelSize(R.dimen.x8) * 2) / 3;
            picHeight = Math.round(picWidth / 0.9875f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picWidth, picHeight);
            // Every thumbnail, the last included, gets the same right margin from this one shared
            // params object.
            layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x8);
            // The loop fills this list before any tap can happen, so every preview receives all
            // the paths.
            final ArrayList<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < reviewPicList.size(); i++) {
                final ReviewPicBean picBean = reviewPicList.get(i);
                RatioImageView reviewPic = new RatioImageView(context);
                reviewPic.setImageUrl(picBean.paths);
                imagePaths.add(picBean.paths);
                // Captured per iteration so each thumbnail opens the preview at its own index.
                final int position = i;
                reviewPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent;
                        intent = new Intent(context, PhotosPreviewActivity.class);
                        intent.putExtra("IMG_PREVIEW_POSITION", position);
                        intent.putExtra("IMG_PREVIEW", imagePaths);
                        startActivity(intent);
                        ToolbarHelper.getInstance(context)
                                .trackEvent(ResourceUtils.getString(R.string.
                                        fire_goods_preview_photeos));
                    }
                });
                llReviewPic.addView(reviewPic, layoutParams);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // The error state is shown first; an empty message falls back to the generic
        // request-failed text.
        multiStateView.showError();
        if (StringUtils2.isEmpty((CharSequence) message)) {
            showToast(R.string.request_failed);
        } else {
            showMessage(message);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_review;
    }

}

package com.ralravo.view.activity.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.RatioImageView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

/**
 * Binds ReviewDetailActivity's views from the given source view. unbind() reverses this and may be
 * called only once.
 */
public class ReviewDetailActivity_ViewBinding implements Unbinder {
    public ReviewDetailActivity target;
    /**
     * Kept apart from target.ivGoods so unbind() can still detach the click listener after that
     * field is set to null.
     */
    public View ivGoodsView;

    public ReviewDetailActivity_ViewBinding(final ReviewDetailActivity target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
        View view;
        // findRequiredView throws when the id is absent. The message names both the field and the
        // click method bound to this view.
        view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
        target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", RatioImageView.class);
        ivGoodsView = view;
        // ButterKnife's debouncing listener ignores repeat clicks until the next frame, so
        // onViewClicked does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.tvProductAttr = Utils.findRequiredViewAsType(source, R.id.tv_product_attr, "field 'tvProductAttr'", TextView.class);
        target.rbReview = Utils.findRequiredViewAsType(source, R.id.rb_review, "field 'rbReview'", RatingBar.class);
        target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_title, "field 'tvReviewTitle'", TextView.class);
        target.tvReviewContent = Utils.findRequiredViewAsType(source, R.id.tv_review_content, "field 'tvReviewContent'", TextView.class);
        target.llReviewPic = Utils.findRequiredViewAsType(source, R.id.ll_review_pic, "field 'llReviewPic'", LinearLayout.class);
        target.iv_sold_out = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'iv_sold_out'", RatioImageView.class);
    }

    @Override
    public void unbind() {
        ReviewDetailActivity target = this.target;
        // A second unbind() throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.ivGoods = null;
        target.tvProductTitle = null;
        target.tvProductAttr = null;
        target.rbReview = null;
        target.tvReviewTitle = null;
        target.tvReviewContent = null;
        target.llReviewPic = null;
        target.iv_sold_out = null;

        // Uses the kept view because target.ivGoods is already null at this point.
        ivGoodsView.setOnClickListener(null);
        ivGoodsView = null;
    }
}

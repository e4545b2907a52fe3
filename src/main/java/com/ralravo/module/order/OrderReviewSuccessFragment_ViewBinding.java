/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the two
 * buttons to onViewItemClick. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps the two clickable views so that unbind can later remove their
 * listeners. unbind clears every field it set and can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.ralravo.module.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class OrderReviewSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public OrderReviewSuccessFragment target;

  public View shoppingView;

  public View reviewView;

  public OrderReviewSuccessFragment_ViewBinding(final OrderReviewSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, and ButterKnife uses it in
    // the error it raises when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping' and method 'onViewItemClick'");
    target.tvShopping = Utils.castView(view, R.id.tv_shopping, "field 'tvShopping'", AppCompatTextView.class);
    shoppingView = view;
    // DebouncingOnClickListener drops a rapid repeat click, then forwards the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewItemClick(v);
      }
    });
    target.llOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_order_content, "field 'llOrderContent'", LinearLayout.class);
    target.rlReviewGoods = Utils.findRequiredViewAsType(source, R.id.rl_review_goods, "field 'rlReviewGoods'", RelativeLayout.class);
    target.ivGoodsImg1 = Utils.findRequiredViewAsType(source, R.id.iv_goods_1, "field 'ivGoodsImg1'", RatioImageView.class);
    target.ivGoodsImg2 = Utils.findRequiredViewAsType(source, R.id.iv_goods_2, "field 'ivGoodsImg2'", RatioImageView.class);
    target.ivGoodsImg3 = Utils.findRequiredViewAsType(source, R.id.iv_goods_3, "field 'ivGoodsImg3'", RatioImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_review, "field 'tvReview' and method 'onViewItemClick'");
    target.tvReview = Utils.castView(view, R.id.tv_review, "field 'tvReview'", AppCompatTextView.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewItemClick(v);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderReviewSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of clearing the fields again.
    this.target = null;

    target.tvShopping = null;
    target.llOrderContent = null;
    target.rlReviewGoods = null;
    target.ivGoodsImg1 = null;
    target.ivGoodsImg2 = null;
    target.ivGoodsImg3 = null;
    target.tvReview = null;
    target.tvOrderTime = null;

    // Removing the listeners drops their reference to the fragment.
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
  }
}

/*
 * Connects GoodsReviewActivity's view fields to the views found under a source view, and clears
 * them again on unbind. The constructor looks up each id as a required view of the expected type,
 * so a missing or mismatched view fails at construction. unbind nulls every field and can run only
 * once.
 */
package com.ralravo.view.activity.product;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class GoodsReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  public GoodsReviewActivity target;

  /**
   * Each lookup passes a field label that is used in the failure message when the view is absent
   * or of another type.
   */
  public GoodsReviewActivity_ViewBinding(GoodsReviewActivity target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RatioImageView.class);
    target.tvGoodsReviewName = Utils.findRequiredViewAsType(source, R.id.tv_goods_review_name, "field 'tvGoodsReviewName'", TextView.class);
    target.rbGoodsReview = Utils.findRequiredViewAsType(source, R.id.rb_goods_review, "field 'rbGoodsReview'", RatingBar.class);
    target.tvGoodsReviewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_review_price, "field 'tvGoodsReviewPrice'", CurrencyTextView.class);
    target.rgGoodsReviewTab = Utils.findRequiredViewAsType(source, R.id.rg_goods_review_tab, "field 'rgGoodsReviewTab'", RadioGroup.class);
    target.cbGoodsReviewAll = Utils.findRequiredViewAsType(source, R.id.cb_goods_review_all, "field 'cbGoodsReviewAll'", RadioButton.class);
    target.cbGoodsReviewWithPhoto = Utils.findRequiredViewAsType(source, R.id.cb_goods_review_with_photo, "field 'cbGoodsReviewWithPhoto'", RadioButton.class);
    target.vpGoodsReview = Utils.findRequiredViewAsType(source, R.id.vp_goods_review, "field 'vpGoodsReview'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsReviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the activity.
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsReviewName = null;
    target.rbGoodsReview = null;
    target.tvGoodsReviewPrice = null;
    target.rgGoodsReviewTab = null;
    target.cbGoodsReviewAll = null;
    target.cbGoodsReviewWithPhoto = null;
    target.vpGoodsReview = null;
  }
}

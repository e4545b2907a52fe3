/*
 * Binds the five views of a GoodsReviewAdapter.GoodsReviewViewHolder: the rating bar, the date
 * text, the name text, the picture grid and the content text. The constructor looks each one up by
 * id and casts it to its type. unbind nulls all five and the target, and throws if the target is
 * already cleared.
 */
package com.ralravo.adapter.product;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.LinearLineWrapLayout;
import com.valvato.app.ralravo.R;

public class GoodsReviewAdapter$GoodsReviewViewHolder_ViewBinding implements Unbinder
{
  public GoodsReviewAdapter.GoodsReviewViewHolder target;

  public GoodsReviewAdapter$GoodsReviewViewHolder_ViewBinding(GoodsReviewAdapter.GoodsReviewViewHolder holder, View view)
  {
    this.target = holder;
    // Each lookup passes its field name for the error raised when a required view is missing or of
    // another type.
    holder.rbReview = ((RatingBar)Utils.findRequiredViewAsType(view, R.id.rb_detail_review, "field 'rbReview'", RatingBar.class));
    holder.tvReviewUserAndDate = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_user_name_date, "field 'tvReviewUserAndDate'", TextView.class));
    holder.tvReviewName = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_review_name, "field 'tvReviewName'", TextView.class));
    holder.llReviewPic = ((LinearLineWrapLayout)Utils.findRequiredViewAsType(view, R.id.ll_detail_review_pic, "field 'llReviewPic'", LinearLineWrapLayout.class));
    holder.tvReviewContent = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_review_content, "field 'tvReviewContent'", TextView.class));
  }

  @Override
  public void unbind()
  {
    GoodsReviewAdapter.GoodsReviewViewHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    holder.rbReview = null;
    holder.tvReviewUserAndDate = null;
    holder.tvReviewName = null;
    holder.llReviewPic = null;
    holder.tvReviewContent = null;
  }
}

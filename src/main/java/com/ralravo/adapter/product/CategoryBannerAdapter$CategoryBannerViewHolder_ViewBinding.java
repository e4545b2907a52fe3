/*
 * Fills a CategoryBannerViewHolder's image and name fields by finding required views by id in the
 * source view with a checked cast. On unbind it nulls both fields and the stored holder again.
 */
package com.ralravo.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class CategoryBannerAdapter$CategoryBannerViewHolder_ViewBinding implements Unbinder {
  private CategoryBannerAdapter.CategoryBannerViewHolder target;

  @UiThread
  public CategoryBannerAdapter$CategoryBannerViewHolder_ViewBinding(
      CategoryBannerAdapter.CategoryBannerViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.cdvCategoryImg = Utils.findRequiredViewAsType(source, R.id.cdv_category_img, "field 'cdvCategoryImg'", CustomDraweeView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBannerAdapter.CategoryBannerViewHolder target = this.target;
    // Unbind may be called once per binding; target is cleared right after this check, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvCategoryImg = null;
    target.tvCategoryName = null;
  }
}

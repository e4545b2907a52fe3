/*
 * Connects a SingleBannerViewHolder to its layout by finding the required CustomDraweeView by id
 * in the source view and storing it in the holder; unbind clears that field and the stored holder.
 */
package com.ralravo.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class BannerAndProductAdapter$SingleBannerViewHolder_ViewBinding implements Unbinder {
  private BannerAndProductAdapter.SingleBannerViewHolder target;

  @UiThread
  public BannerAndProductAdapter$SingleBannerViewHolder_ViewBinding(
      BannerAndProductAdapter.SingleBannerViewHolder target, View source) {
    this.target = target;

    target.cdvSingleBanner = Utils.findRequiredViewAsType(source, R.id.cdv_single_banner, "field 'cdvSingleBanner'", CustomDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAndProductAdapter.SingleBannerViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvSingleBanner = null;
  }
}

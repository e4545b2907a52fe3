/*
 * Connects a DoubleBannerViewHolder to its layout: the constructor finds two required child views
 * by id in the source view, one as a CustomDraweeView and one as a CardView, and stores them in
 * the holder's fields. unbind nulls those fields and the stored holder.
 */
package com.ralravo.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class BannerAndProductAdapter$DoubleBannerViewHolder_ViewBinding implements Unbinder {
  private BannerAndProductAdapter.DoubleBannerViewHolder target;

  @UiThread
  public BannerAndProductAdapter$DoubleBannerViewHolder_ViewBinding(
      BannerAndProductAdapter.DoubleBannerViewHolder target, View source) {
    this.target = target;

    target.cdvDoubleBannerLeft = Utils.findRequiredViewAsType(source, R.id.cdv_double_banner, "field 'cdvDoubleBannerLeft'", CustomDraweeView.class);
    target.cvDoubleBannerLeft = Utils.findRequiredViewAsType(source, R.id.cv_double_banner, "field 'cvDoubleBannerLeft'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAndProductAdapter.DoubleBannerViewHolder target = this.target;
    // Unbinding works only once; the holder reference is cleared right after this check, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvDoubleBannerLeft = null;
    target.cvDoubleBannerLeft = null;
  }
}

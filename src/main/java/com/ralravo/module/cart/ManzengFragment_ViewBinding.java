/*
 * Connects ManzengFragment's annotated fields and click handlers to views found in the inflated
 * layout. The constructor looks up each view by id, stores it on the fragment and attaches
 * debounced click listeners. unbind clears all of this once; a second call throws.
 */
package com.ralravo.module.cart;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Wires the fragment's views and the clicks on left_btn and tv_to_cart. Clicking either calls onBack.
 */
public class ManzengFragment_ViewBinding implements Unbinder {
  public ManzengFragment target;

  public View tvToCartView;

  public View leftBtnView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * and the quoted names are used in that error message.
   */
  public ManzengFragment_ViewBinding(final ManzengFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View tvToCart = Utils.findRequiredView(source, R.id.tv_to_cart, "field 'tvToCart' and method 'onBack'");
    target.tvToCart = Utils.castView(tvToCart, R.id.tv_to_cart, "field 'tvToCart'", TextView.class);
    // The view is kept here so that unbind can remove its listener after the fragment's field is
    // cleared.
    tvToCartView = tvToCart;
    tvToCart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    leftBtnView = Utils.findRequiredView(source, R.id.left_btn, "method 'onBack'");
    leftBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

  }

  @Override
  public void unbind() {
    ManzengFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, marking the binding as cleared.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvToCart = null;

    // Drops the listeners so the views no longer hold the fragment.
    tvToCartView.setOnClickListener(null);
    tvToCartView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;

  }
}

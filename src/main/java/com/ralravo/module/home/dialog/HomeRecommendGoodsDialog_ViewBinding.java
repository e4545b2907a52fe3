/*
 * Wires the dialog's views from the inflated root: it fills the arrow, list and container fields
 * and routes the close and arrow buttons to onBtnClick. References to the three clickable views
 * are kept so unbind can clear their listeners and the target's fields.
 */
package com.ralravo.module.home.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class HomeRecommendGoodsDialog_ViewBinding implements Unbinder {
  public HomeRecommendGoodsDialog target;

  public View arrowLeftView;

  public View arrowRightView;

  public View closeView;

  public HomeRecommendGoodsDialog_ViewBinding(final HomeRecommendGoodsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a renamed
    // id fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'ivArrowLeft' and method 'onBtnClick'");
    target.ivArrowLeft = Utils.castView(view, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
    arrowLeftView = view;
    // Both arrows and the close button share onBtnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrayRight' and method 'onBtnClick'");
    target.ivArrayRight = Utils.castView(view, R.id.iv_arrow_right, "field 'ivArrayRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.cslGoods = Utils.findRequiredViewAsType(source, R.id.csl_goods, "field 'cslGoods'", ConstraintLayout.class);
    // The close button has no field on the dialog; only its view is kept so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBtnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecommendGoodsDialog target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrowLeft = null;
    target.ivArrayRight = null;
    target.rvGoodsList = null;
    target.cslGoods = null;

    // Clearing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer keep it alive.
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

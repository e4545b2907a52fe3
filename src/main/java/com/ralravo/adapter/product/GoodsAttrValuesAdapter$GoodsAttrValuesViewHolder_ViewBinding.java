/*
 * Binds the holder's CheckedTextView field by looking up the required view in the item view when
 * constructed. unbind nulls that field and the stored holder, so it may run only once per binding.
 */
package com.ralravo.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;

public class GoodsAttrValuesAdapter$GoodsAttrValuesViewHolder_ViewBinding implements Unbinder {
  private GoodsAttrValuesAdapter.GoodsAttrValuesViewHolder target;

  @UiThread
  public GoodsAttrValuesAdapter$GoodsAttrValuesViewHolder_ViewBinding(GoodsAttrValuesAdapter.GoodsAttrValuesViewHolder target,
      View source) {
    this.target = target;

    target.tvAttrValueName = Utils.findRequiredViewAsType(source, R.id.tv_attr_value_name, "field 'tvAttrValueName'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttrValuesAdapter.GoodsAttrValuesViewHolder target = this.target;
    // The holder reference doubles as the bound flag: a second unbind finds it null and throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttrValueName = null;
  }
}

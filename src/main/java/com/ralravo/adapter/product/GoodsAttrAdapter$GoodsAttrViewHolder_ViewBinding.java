/*
 * Fills a GoodsAttrViewHolder's attribute name TextView and value FlexboxLayout by finding
 * required views by id in the source view. Unbind nulls both fields and the stored holder.
 */
package com.ralravo.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;

public class GoodsAttrAdapter$GoodsAttrViewHolder_ViewBinding implements Unbinder {
  private GoodsAttrAdapter.GoodsAttrViewHolder target;

  @UiThread
  public GoodsAttrAdapter$GoodsAttrViewHolder_ViewBinding(
      GoodsAttrAdapter.GoodsAttrViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.tvAttributeName = Utils.findRequiredViewAsType(source, R.id.tv_attribute_name, "field 'tvAttributeName'", TextView.class);
    target.fblAttributeValues = Utils.findRequiredViewAsType(source, R.id.fbl_attribute_values, "field 'fblAttributeValues'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttrAdapter.GoodsAttrViewHolder target = this.target;
    // Binding can be undone only once; a second unbind finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttributeName = null;
    target.fblAttributeValues = null;
  }
}

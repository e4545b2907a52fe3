/*
 * Binds a filter value row's label and check box to the holder's fields and clears them on unbind,
 * which throws if called twice.
 */
package com.ralravo.adapter.product;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class ProductFilterAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public ProductFilterAdapter.ChildViewHolder target;

  public ProductFilterAdapter$ChildViewHolder_ViewBinding(ProductFilterAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvFilterChild = Utils.findRequiredViewAsType(source, R.id.tv_filter_child, "field 'tvFilterChild'", TextView.class);
    // The parent row layout uses the same ack_checked id, so both holders expose their check box
    // as cpChecked.
    target.cpChecked = Utils.findRequiredViewAsType(source, R.id.ack_checked, "field 'cpChecked'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ProductFilterAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterChild = null;
    target.cpChecked = null;
  }
}

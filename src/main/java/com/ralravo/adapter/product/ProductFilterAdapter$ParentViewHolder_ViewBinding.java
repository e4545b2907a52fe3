/*
 * Binds a filter heading row's six views to the holder's fields, and releases them on unbind,
 * which throws if called twice.
 */
package com.ralravo.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class ProductFilterAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  public ProductFilterAdapter.ParentViewHolder target;

  public ProductFilterAdapter$ParentViewHolder_ViewBinding(ProductFilterAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvCheckChild = Utils.findRequiredViewAsType(source, R.id.tv_check_child, "field 'tvCheckChild'", TextView.class);
    target.cpChecked = Utils.findRequiredViewAsType(source, R.id.ack_checked, "field 'cpChecked'", AppCompatCheckBox.class);
    target.ivExpanded = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpanded'", ImageView.class);
    // The two divider views are typed as plain View, so any view class in the layout works under
    // these ids.
    target.vvLine = Utils.findRequiredView(source, R.id.vv_line, "field 'vvLine'");
    target.topLine = Utils.findRequiredView(source, R.id.parent_top_line, "field 'topLine'");
  }

  @Override
  public void unbind() {
    ProductFilterAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated call fail the check above. Clearing every field
    // afterwards means the holder keeps no view references from this binding.
    this.target = null;

    target.tvParentName = null;
    target.tvCheckChild = null;
    target.cpChecked = null;
    target.ivExpanded = null;
    target.vvLine = null;
    target.topLine = null;
  }
}

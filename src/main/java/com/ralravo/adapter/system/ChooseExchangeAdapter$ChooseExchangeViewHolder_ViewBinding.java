/*
 * Connects the two views of an exchange row to ChooseExchangeViewHolder's fields, and releases
 * them again on unbind.
 */
package com.ralravo.adapter.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class ChooseExchangeAdapter$ChooseExchangeViewHolder_ViewBinding implements Unbinder {
  public ChooseExchangeAdapter.ChooseExchangeViewHolder target;

  public ChooseExchangeAdapter$ChooseExchangeViewHolder_ViewBinding(ChooseExchangeAdapter.ChooseExchangeViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // a different type, so a layout change fails here rather than later.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvContent'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseExchangeAdapter.ChooseExchangeViewHolder target = this.target;
    // A second unbind is rejected, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imageView = null;
  }
}

/*
 * Butter Knife binding for AddressActivity. The constructor finds the three annotated views in the
 * given source view, the activity's decor view by default, and assigns them to the activity's
 * fields. unbind nulls those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ralravo.view.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

public class AddressActivity_ViewBinding implements Unbinder {
  public AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
    // must contain all three views.
    target.srvAddress = Utils.findRequiredViewAsType(source, R.id.srv_user_address, "field 'srvAddress'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.msvAddress = Utils.findRequiredViewAsType(source, R.id.msv_user_address, "field 'msvAddress'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvAddress = null;
    target.swipeRefreshLayout = null;
    target.msvAddress = null;
  }
}

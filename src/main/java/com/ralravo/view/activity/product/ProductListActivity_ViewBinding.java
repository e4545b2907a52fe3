/*
 * Binds ProductListActivity's filter list, drawer and content frame fields to views in a given
 * root. It also sends taps on the reset and submit buttons to onViewClicked, through listeners
 * that drop rapid repeat clicks. unbind undoes this by clearing the fields and listeners, and it
 * can run only once.
 */
package com.ralravo.view.activity.product;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  public ProductListActivity target;

  /**
   * Kept so unbind can detach the reset button's listener.
   */
  public View view2131297670;

  /**
   * Kept so unbind can detach the submit button's listener.
   */
  public View view2131297671;

  public ProductListActivity_ViewBinding( final ProductListActivity target, View source) {
    this.target = target;

    View view;
      // findRequiredViewAsType throws when the id is missing or the view is of another type,
      // naming the field in the message.
      target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'rvFilters'", RecyclerView.class);
      target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.flFrameContent = Utils.findRequiredViewAsType(source, R.id.fl_frame_content, "field 'flFrameContent'", FrameLayout.class);
      view = Utils.findRequiredView(source, R.id.tv_filter_reset, "method 'onViewClicked'");
    view2131297670 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onViewClicked(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_filter_submit, "method 'onViewClicked'");
    view2131297671 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
      ProductListActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilters = null;
      target.drawerLayout = null;
      target.flFrameContent = null;

      // Removes the listeners so the buttons no longer call back into the activity.
      view2131297670.setOnClickListener(null);
    view2131297670 = null;
      view2131297671.setOnClickListener(null);
    view2131297671 = null;
  }
}

/*
 * Binds and unbinds ToolbarTabActivity's two view fields. The constructor looks up tab_layout and
 * view_pager under the given view, the activity's decor view by default, and unbind sets both
 * fields to null. findRequiredViewAsType throws when a view is missing or of another type, and a
 * second unbind throws IllegalStateException.
 */
package com.ralravo.view.activity.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

public class ToolbarTabActivity_ViewBinding implements Unbinder {
  public ToolbarTabActivity target;

  public ToolbarTabActivity_ViewBinding(ToolbarTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToolbarTabActivity_ViewBinding(ToolbarTabActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ToolbarTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Binds InspireHomeFragment's view pager and tab layout by id from the inflated root, and fails if
 * either view is missing or of the wrong type. unbind clears both fields so the fragment stops
 * holding the views, and clears its own target so that a second unbind throws.
 */
package com.ralravo.view.fragment.inspire;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

public class InspireHomeFragment_ViewBinding implements Unbinder {
  public InspireHomeFragment target;

  public InspireHomeFragment_ViewBinding(InspireHomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InspireHomeFragment target = this.target;
    // The target is nulled on the first call, so unbinding twice fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
  }
}

/*
 * Binds the tracking screen's tab strip, pager and multi-state view into
 * TrackingInformationActivity fields. unbind sets them back to null.
 */
package com.ralravo.view.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

public class TrackingInformationActivity_ViewBinding implements Unbinder {
  public TrackingInformationActivity target;

  /**
   * Uses the window's decor view as the root for all three id lookups.
   */
  public TrackingInformationActivity_ViewBinding(TrackingInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackingInformationActivity_ViewBinding(TrackingInformationActivity target,
      View source) {
    this.target = target;

    // Throws when an id is missing from source or the view has a different class.
    target.tlPackageTab = Utils.findRequiredViewAsType(source, R.id.tl_package_tab, "field 'tlPackageTab'", TabLayout.class);
    target.vpTrackingInfo = Utils.findRequiredViewAsType(source, R.id.vp_tracking_info, "field 'vpTrackingInfo'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    TrackingInformationActivity target = this.target;
    // Stops the bindings from being released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlPackageTab = null;
    target.vpTrackingInfo = null;
    target.multiStateView = null;
  }
}

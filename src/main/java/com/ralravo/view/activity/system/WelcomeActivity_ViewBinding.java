/*
 * Connects WelcomeActivity's three ButterKnife-annotated view fields to views in its layout and
 * clears them again. The one-argument constructor searches from the window's decor view, and the
 * two-argument one looks up each required view by id and casts it to the field's type. unbind
 * nulls the fields and can succeed only once.
 */
package com.ralravo.view.activity.system;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; the quoted field name is what appears in
    // the error if it is missing.
    target.vpWelcomeImage = Utils.findRequiredViewAsType(source, R.id.vp_welcome_image, "field 'vpWelcomeImage'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CirclePageIndicator.class);
    target.rlButtonLayout = Utils.findRequiredViewAsType(source, R.id.rl_button_layout, "field 'rlButtonLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWelcomeImage = null;
    target.circleIndicator = null;
    target.rlButtonLayout = null;
  }
}

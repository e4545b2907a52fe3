/*
 * Connects LoginRegisterFragment's view fields and its five click targets to the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the fragment. For the policy, terms, back, Google and Facebook views, it also keeps the view in
 * its own field and installs a listener that forwards to onViewClick. unbind reverses all of this
 * by nulling the fragment's fields and removing every listener, and it may run only once.
 */
package com.ralravo.view.fragment.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  public LoginRegisterFragment target;

  /**
   * These click views are kept only so that unbind can remove their listeners.
   */
  public View policyView;

  public View termsView;

  public View backView;

  public View googleLoginView;

  public View facebookLoginView;

  public LoginRegisterFragment_ViewBinding(final LoginRegisterFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, and the message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The policy view is both the tvPolicy field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_agree_policy, "field 'tvPolicy' and method 'onViewClick'");
    target.tvPolicy = Utils.castView(view, R.id.tv_agree_policy, "field 'tvPolicy'", TextView.class);
    policyView = view;
    // DebouncingOnClickListener drops a click that arrives before its main-thread reset runs, so a
    // fast double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_conditions, "field 'tvTerms' and method 'onViewClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms_and_conditions, "field 'tvTerms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlPolicyGroup = Utils.findRequiredViewAsType(source, R.id.rl_show_group, "field 'rlPolicyGroup'", RelativeLayout.class);
    target.thirdGroup = Utils.findRequiredViewAsType(source, R.id.cl_third_button, "field 'thirdGroup'", ConstraintLayout.class);
    target.img_show = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'img_show'", RatioImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The back button has no field and only gets a click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_google_login, "method 'onViewClick'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_facebook_login, "method 'onViewClick'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvPolicy = null;
    target.tvTerms = null;
    target.rlPolicyGroup = null;
    target.thirdGroup = null;
    target.img_show = null;
    target.tvTips = null;

    // Removing the listeners drops the references from these views back to the fragment.
    policyView.setOnClickListener(null);
    policyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    backView.setOnClickListener(null);
    backView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
  }
}

/*
 * Binds the login and registration screen layout by resolving twelve required descendants of an
 * already-inflated root and keeping them in final fields. bind checks them one at a time, in the
 * same order the fields are declared, and stops at the first one that cannot be found by throwing
 * an exception that names it. The resulting object only holds references; it sets no listeners and
 * changes no view state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.valvato.app.ralravo.R;

public final class LoginRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clThirdButton;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RatioImageView imgShow;

  @NonNull
  public final LinearLayout lnFacebookLogin;

  @NonNull
  public final LinearLayout lnGoogleLogin;

  @NonNull
  public final RelativeLayout rlShowGroup;

  @NonNull
  public final XTabLayout tbLayout;

  @NonNull
  public final TextView tvAgreePolicy;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvByJoining;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Parameters follow the field order and bind passes them by position. Reordering one side
   * without the other would silently swap views of the same type, for example the four TextView
   * arguments.
   */
  private LoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clThirdButton, @NonNull ImageView imgBack,
      @NonNull RatioImageView imgShow, @NonNull LinearLayout lnFacebookLogin,
      @NonNull LinearLayout lnGoogleLogin, @NonNull RelativeLayout rlShowGroup,
      @NonNull XTabLayout tbLayout, @NonNull TextView tvAgreePolicy, @NonNull TextView tvAnd,
      @NonNull TextView tvByJoining, @NonNull TextView tvTermsAndConditions,
      @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.clThirdButton = clThirdButton;
    this.imgBack = imgBack;
    this.imgShow = imgShow;
    this.lnFacebookLogin = lnFacebookLogin;
    this.lnGoogleLogin = lnGoogleLogin;
    this.rlShowGroup = rlShowGroup;
    this.tbLayout = tbLayout;
    this.tvAgreePolicy = tvAgreePolicy;
    this.tvAnd = tvAnd;
    this.tvByJoining = tvByJoining;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null wins. With both tv_and and view_pager
    // absent, only tv_and is reported, because the break happens before view_pager is searched.
    missingId: {
      id = R.id.cl_third_button;
      ConstraintLayout clThirdButton = ViewBindings.findChildViewById(rootView, id);
      if (clThirdButton == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_show;
      RatioImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.ln_facebook_login;
      LinearLayout lnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (lnFacebookLogin == null) {
        break missingId;
      }

      id = R.id.ln_google_login;
      LinearLayout lnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (lnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.rl_show_group;
      RelativeLayout rlShowGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlShowGroup == null) {
        break missingId;
      }

      // findChildViewById is generic and casts to the declared type, so a view with this id of
      // another class fails with ClassCastException rather than being reported as missing.
      id = R.id.tb_layout;
      XTabLayout tbLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree_policy;
      TextView tvAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_by_joining;
      TextView tvByJoining = ViewBindings.findChildViewById(rootView, id);
      if (tvByJoining == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails at this point even when every child was found.
      return new LoginRegisterBinding((ConstraintLayout) rootView, clThirdButton, imgBack, imgShow,
          lnFacebookLogin, lnGoogleLogin, rlShowGroup, tbLayout, tvAgreePolicy, tvAnd, tvByJoining,
          tvTermsAndConditions, viewPager);
    }
    // Reached only through a break; id then holds the last id assigned above, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

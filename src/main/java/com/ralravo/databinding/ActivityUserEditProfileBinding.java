/*
 * Maps the view tree inflated from R.layout.activity_user_edit_profile onto twenty public final
 * view fields plus a private root. Callers either call inflate, which inflates the layout and
 * hands the result to bind, or call bind directly on a tree they already have. bind looks up every
 * ID under the root and throws before anything is constructed if one is absent, so any instance
 * that exists has every field set. The binding keeps no other state and only holds references to
 * views that the inflater or the caller created.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.activity_user_edit_profile. */
public final class ActivityUserEditProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the View passed to bind, cast to
   * LinearLayout, so the layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is assigned once in the private constructor from a lookup that
   * bind has already null-checked, so readers never need a null test.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final FrameLayout flProfileAvatar;

  @NonNull
  public final RatioImageView ivProfileAvatar;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final EditText etProfileNickname;

  /**
   * The group and the three buttons below are looked up by separate IDs. bind does not check that
   * the buttons sit inside this group, only that each ID exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup rgProfileGender;

  @NonNull
  public final RadioButton rbProfilePrivate;

  @NonNull
  public final RadioButton rbProfileMale;

  @NonNull
  public final RadioButton rbProfileFemale;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final EditText etPhone;

  /**
   * Looked up by its own ID and not derived from etPhone, so both R.id.til_phone and R.id.et_phone
   * must stay somewhere under the root for bind to succeed.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilPhone;

  @NonNull
  public final TextView tvBodyShape;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final TextView tvBustSize;

  @NonNull
  public final TextView tvOverallFit;

  @NonNull
  public final TextView tvProfileConfirm;

  /**
   * Private, so bind is the only way to build an instance. It stores the already-validated views
   * in the order bind passes them, so adding a view means changing this parameter list, the
   * matching field and the call at the end of bind together.
   */
  private ActivityUserEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ScrollView svContent, @NonNull LinearLayout llForm, @NonNull FrameLayout flProfileAvatar, @NonNull RatioImageView ivProfileAvatar, @NonNull TextView tvProfileEmail, @NonNull EditText etProfileNickname, @NonNull RadioGroup rgProfileGender, @NonNull RadioButton rbProfilePrivate, @NonNull RadioButton rbProfileMale, @NonNull RadioButton rbProfileFemale, @NonNull TextView tvBirthday, @NonNull EditText etPhone, @NonNull com.google.android.material.textfield.TextInputLayout tilPhone, @NonNull TextView tvBodyShape, @NonNull TextView tvHeight, @NonNull EditText etWeight, @NonNull TextView tvBustSize, @NonNull TextView tvOverallFit, @NonNull TextView tvProfileConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.svContent = svContent;
    this.llForm = llForm;
    this.flProfileAvatar = flProfileAvatar;
    this.ivProfileAvatar = ivProfileAvatar;
    this.tvProfileEmail = tvProfileEmail;
    this.etProfileNickname = etProfileNickname;
    this.rgProfileGender = rgProfileGender;
    this.rbProfilePrivate = rbProfilePrivate;
    this.rbProfileMale = rbProfileMale;
    this.rbProfileFemale = rbProfileFemale;
    this.tvBirthday = tvBirthday;
    this.etPhone = etPhone;
    this.tilPhone = tilPhone;
    this.tvBodyShape = tvBodyShape;
    this.tvHeight = tvHeight;
    this.etWeight = etWeight;
    this.tvBustSize = tvBustSize;
    this.tvOverallFit = tvOverallFit;
    this.tvProfileConfirm = tvProfileConfirm;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * LayoutParams from, so the root's layout_width and layout_height attributes are not applied
   * until some container adds it.
   */
  @NonNull
  public static ActivityUserEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach, then adds the root by hand only
   * when asked. Either way the result goes through bind, so a missing ID fails here rather than on
   * first use of a field.
   */
  @NonNull
  public static ActivityUserEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with attach false, lets the inflater build LayoutParams of the
    // parent's type from the root's layout_ attributes. With a null parent those attributes are
    // dropped.
    View root = inflater.inflate(R.layout.activity_user_edit_profile, parent, false);
    // attachToParent true needs a non-null parent. With parent null, addView is called on null and
    // throws NullPointerException. With false, adding the root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty IDs with findViewById, which searches rootView and all its descendants, in
   * a fixed order and stops at the first missing one. It then throws a NullPointerException whose
   * message carries that ID's resource name; for example, an absent toolbar reports the full name
   * of R.id.toolbar. Each assignment also casts to the declared type, so a view of the wrong class
   * under a correct ID throws ClassCastException.
   */
  @NonNull
  public static ActivityUserEditProfileBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    ScrollView svContent = rootView.findViewById(R.id.sv_content);
    if (svContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sv_content));
    }
    LinearLayout llForm = rootView.findViewById(R.id.ll_form);
    if (llForm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_form));
    }
    FrameLayout flProfileAvatar = rootView.findViewById(R.id.fl_profile_avatar);
    if (flProfileAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_profile_avatar));
    }
    RatioImageView ivProfileAvatar = rootView.findViewById(R.id.iv_profile_avatar);
    if (ivProfileAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_profile_avatar));
    }
    TextView tvProfileEmail = rootView.findViewById(R.id.tv_profile_email);
    if (tvProfileEmail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_profile_email));
    }
    EditText etProfileNickname = rootView.findViewById(R.id.et_profile_nickname);
    if (etProfileNickname == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_profile_nickname));
    }
    RadioGroup rgProfileGender = rootView.findViewById(R.id.rg_profile_gender);
    if (rgProfileGender == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rg_profile_gender));
    }
    RadioButton rbProfilePrivate = rootView.findViewById(R.id.rb_profile_private);
    if (rbProfilePrivate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rb_profile_private));
    }
    RadioButton rbProfileMale = rootView.findViewById(R.id.rb_profile_male);
    if (rbProfileMale == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rb_profile_male));
    }
    RadioButton rbProfileFemale = rootView.findViewById(R.id.rb_profile_female);
    if (rbProfileFemale == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rb_profile_female));
    }
    TextView tvBirthday = rootView.findViewById(R.id.tv_birthday);
    if (tvBirthday == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_birthday));
    }
    EditText etPhone = rootView.findViewById(R.id.et_phone);
    if (etPhone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_phone));
    }
    com.google.android.material.textfield.TextInputLayout tilPhone = rootView.findViewById(R.id.til_phone);
    if (tilPhone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.til_phone));
    }
    TextView tvBodyShape = rootView.findViewById(R.id.tv_body_shape);
    if (tvBodyShape == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_body_shape));
    }
    TextView tvHeight = rootView.findViewById(R.id.tv_height);
    if (tvHeight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_height));
    }
    EditText etWeight = rootView.findViewById(R.id.et_weight);
    if (etWeight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_weight));
    }
    TextView tvBustSize = rootView.findViewById(R.id.tv_bust_size);
    if (tvBustSize == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_bust_size));
    }
    TextView tvOverallFit = rootView.findViewById(R.id.tv_overall_fit);
    if (tvOverallFit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_overall_fit));
    }
    TextView tvProfileConfirm = rootView.findViewById(R.id.tv_profile_confirm);
    if (tvProfileConfirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_profile_confirm));
    }
    // The root cast comes only after all lookups succeed. A tree that has every ID but a root that
    // is not a LinearLayout still fails, with ClassCastException instead of the
    // NullPointerException used for missing views.
    return new ActivityUserEditProfileBinding((LinearLayout) rootView, toolbar, svContent, llForm, flProfileAvatar, ivProfileAvatar, tvProfileEmail, etProfileNickname, rgProfileGender, rbProfilePrivate, rbProfileMale, rbProfileFemale, tvBirthday, etPhone, tilPhone, tvBodyShape, tvHeight, etWeight, tvBustSize, tvOverallFit, tvProfileConfirm);
  }
}

/*
 * Binds a ScrollView-rooted settings screen to typed fields for its version badge, cache, currency
 * and version rows, a set of action and value labels, and a ViewStub. The static bind method
 * resolves sixteen children by id, aliases the root as llCurrentUser, and passes the root plus
 * seventeen references to the private constructor, which stores each in a final field. getView
 * returns the ScrollView root for the ViewProvider contract, and llCurrentUser points to that same
 * object.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zz.libcore.widget.BadgeTextView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class SystemSettingsBinding implements ViewProvider {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final BadgeTextView btvNewVersion;

  @NonNull
  public final FrameLayout flSystemSettingsCache;

  @NonNull
  public final FrameLayout flSystemSettingsCurrency;

  /**
   * Typed RelativeLayout even though its neighbours are FrameLayouts; the layout must declare this
   * id with a RelativeLayout or subclass.
   */
  @NonNull
  public final RelativeLayout flSystemSettingsVersion;

  /**
   * Same ScrollView instance as rootView, not a separate child.
   */
  @NonNull
  public final ScrollView llCurrentUser;

  @NonNull
  public final TextView tvCurrentExchange;

  @NonNull
  public final TextView tvCurrentVersionName;

  @NonNull
  public final TextView tvDeleteAccount;

  /**
   * Filled from the tv_gif_card id, whose name differs from this field's.
   */
  @NonNull
  public final TextView tvGc;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvSystemSettingsCache;

  @NonNull
  public final TextView tvSystemSettingsCacheSize;

  @NonNull
  public final TextView tvSystemSettingsNotify;

  @NonNull
  public final TextView tvSystemSettingsRate;

  @NonNull
  public final TextView tvUserChangePwd;

  @NonNull
  public final TextView tvVersionLabel;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so this reference only points into
   * the tree until then; later lookups of its id would not find it.
   */
  @NonNull
  public final ViewStub vsNetEnvironment;

  private SystemSettingsBinding(@NonNull ScrollView rootView, @NonNull BadgeTextView btvNewVersion,
      @NonNull FrameLayout flSystemSettingsCache,
      @NonNull FrameLayout flSystemSettingsCurrency,
      @NonNull RelativeLayout flSystemSettingsVersion, @NonNull ScrollView llCurrentUser,
      @NonNull TextView tvCurrentExchange, @NonNull TextView tvCurrentVersionName,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvGc, @NonNull TextView tvSignOut,
      @NonNull TextView tvSystemSettingsCache, @NonNull TextView tvSystemSettingsCacheSize,
      @NonNull TextView tvSystemSettingsNotify, @NonNull TextView tvSystemSettingsRate,
      @NonNull TextView tvUserChangePwd, @NonNull TextView tvVersionLabel,
      @NonNull ViewStub vsNetEnvironment) {
    this.rootView = rootView;
    this.btvNewVersion = btvNewVersion;
    this.flSystemSettingsCache = flSystemSettingsCache;
    this.flSystemSettingsCurrency = flSystemSettingsCurrency;
    this.flSystemSettingsVersion = flSystemSettingsVersion;
    this.llCurrentUser = llCurrentUser;
    this.tvCurrentExchange = tvCurrentExchange;
    this.tvCurrentVersionName = tvCurrentVersionName;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvGc = tvGc;
    this.tvSignOut = tvSignOut;
    this.tvSystemSettingsCache = tvSystemSettingsCache;
    this.tvSystemSettingsCacheSize = tvSystemSettingsCacheSize;
    this.tvSystemSettingsNotify = tvSystemSettingsNotify;
    this.tvSystemSettingsRate = tvSystemSettingsRate;
    this.tvUserChangePwd = tvUserChangePwd;
    this.tvVersionLabel = tvVersionLabel;
    this.vsNetEnvironment = vsNetEnvironment;
  }

  @Override
  @NonNull
  public ScrollView getView() {
    return rootView;
  }

  @NonNull
  public static SystemSettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early break, it still identifies the first missing
    // view for the message below.
    int id;
    missingId: {
      id = R.id.btv_new_version;
      BadgeTextView btvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (btvNewVersion == null) {
        break missingId;
      }

      id = R.id.fl_system_settings_cache;
      FrameLayout flSystemSettingsCache = ViewBindings.findChildViewById(rootView, id);
      if (flSystemSettingsCache == null) {
        break missingId;
      }

      id = R.id.fl_system_settings_currency;
      FrameLayout flSystemSettingsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (flSystemSettingsCurrency == null) {
        break missingId;
      }

      id = R.id.fl_system_settings_version;
      // Assigned with a RelativeLayout type check; a different class for this id throws
      // ClassCastException instead of reaching the null check.
      RelativeLayout flSystemSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (flSystemSettingsVersion == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is taken by a direct cast; a
      // non-ScrollView root throws ClassCastException here, before the remaining twelve lookups
      // run.
      ScrollView llCurrentUser = (ScrollView) rootView;

      id = R.id.tv_current_exchange;
      TextView tvCurrentExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentExchange == null) {
        break missingId;
      }

      id = R.id.tv_current_version_name;
      TextView tvCurrentVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionName == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_gif_card;
      // Renaming the tv_gif_card id in the layout without changing this line makes this lookup
      // return null and bind throw.
      TextView tvGc = ViewBindings.findChildViewById(rootView, id);
      if (tvGc == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tv_system_settings_cache;
      TextView tvSystemSettingsCache = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSettingsCache == null) {
        break missingId;
      }

      id = R.id.tv_system_settings_cache_size;
      TextView tvSystemSettingsCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSettingsCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_system_settings_notify;
      TextView tvSystemSettingsNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSettingsNotify == null) {
        break missingId;
      }

      id = R.id.tv_system_settings_rate;
      TextView tvSystemSettingsRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSettingsRate == null) {
        break missingId;
      }

      id = R.id.tv_user_change_pwd;
      TextView tvUserChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvUserChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_version_label;
      TextView tvVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      id = R.id.vs_net_environment;
      // Requires the stub to still be in the tree: if bind runs after the stub was inflated, this
      // returns null and bind throws for vs_net_environment.
      ViewStub vsNetEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (vsNetEnvironment == null) {
        break missingId;
      }

      // Every argument is non-null here; llCurrentUser and the cast root are the same object
      // passed twice.
      return new SystemSettingsBinding((ScrollView) rootView, btvNewVersion, flSystemSettingsCache,
          flSystemSettingsCurrency, flSystemSettingsVersion, llCurrentUser, tvCurrentExchange,
          tvCurrentVersionName, tvDeleteAccount, tvGc, tvSignOut, tvSystemSettingsCache,
          tvSystemSettingsCacheSize, tvSystemSettingsNotify, tvSystemSettingsRate, tvUserChangePwd,
          tvVersionLabel, vsNetEnvironment);
    }
    // getResourceName maps the failing id to its package:type/entry name; only the first missing
    // id is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the home toolbar layout. inflate builds the layout from
 * R.layout.home_toolbar_layout, optionally adds it to a parent, and then calls bind; bind can also
 * be called on a hierarchy inflated elsewhere. bind looks up nine required child ids in order and
 * throws a NullPointerException naming the first one missing. The top-level view, cast to Toolbar,
 * is stored in both root and toolbar, and getView returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

/**
 * View binding for R.layout.home_toolbar_layout
 */
public final class HomeToolbarBinding implements ViewProvider {
  @NonNull
  public final Toolbar root;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final RatioImageView bannerImage;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchPhotoIcon;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Same Toolbar object as root; it is not found by id but taken from the view passed to bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView searchText;

  private HomeToolbarBinding(@NonNull final Toolbar root,
      @NonNull final FrameLayout messageContainer, @NonNull final FrameLayout searchContainer,
      @NonNull final RatioImageView bannerImage, @NonNull final ImageView logoIcon,
      @NonNull final ImageView messageIcon, @NonNull final ImageView searchIcon,
      @NonNull final ImageView searchPhotoIcon, @NonNull final LinearLayout searchLayout,
      @NonNull final Toolbar toolbar, @NonNull final TextView searchText) {
    this.root = root;
    this.messageContainer = messageContainer;
    this.searchContainer = searchContainer;
    this.bannerImage = bannerImage;
    this.logoIcon = logoIcon;
    this.messageIcon = messageIcon;
    this.searchIcon = searchIcon;
    this.searchPhotoIcon = searchPhotoIcon;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public Toolbar getView() {
    return root;
  }

  /**
   * Inflate and bind a new binding, adding it to {@code parent} if {@code attachToParent} is set.
   */
  @NonNull
  public static HomeToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent is passed even though attachment is false here, which lets the inflater build layout
    // params from it. Attaching, if asked for, is done separately by the addView call just below.
    final View view = inflater.inflate(R.layout.home_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Binding runs after the optional addView, so a missing id throws after the view has already
    // been added to parent.
    return bind(view);
  }

  /**
   * Bind a view hierarchy to a new binding.
   */
  @NonNull
  public static HomeToolbarBinding bind(@NonNull final View view) {
    int id;
    // Each step records its id before the lookup, so a break leaves id at the failing one. For
    // example, if only iv_search is absent, id holds R.id.iv_search and the throw below reports
    // that name.
    missingId: {
      id = R.id.fl_message;
      final FrameLayout messageContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_message);
      if (messageContainer == null) {
        break missingId;
      }
      id = R.id.fl_search;
      final FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_search);
      if (searchContainer == null) {
        break missingId;
      }
      id = R.id.img_gif_banner;
      final RatioImageView bannerImage = (RatioImageView) ViewBindings.findChildViewById(view, R.id.img_gif_banner);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.iv_logo;
      final ImageView logoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo);
      if (logoIcon == null) {
        break missingId;
      }
      id = R.id.iv_message;
      final ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_message);
      if (messageIcon == null) {
        break missingId;
      }
      id = R.id.iv_search;
      final ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_search);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.iv_search_photo;
      final ImageView searchPhotoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_search_photo);
      if (searchPhotoIcon == null) {
        break missingId;
      }
      id = R.id.ll_search;
      final LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_search);
      if (searchLayout == null) {
        break missingId;
      }
      // The root cast sits between lookups, so if view is not a Toolbar a ClassCastException is
      // thrown before tv_search is checked.
      final Toolbar toolbar = (Toolbar) view;
      id = R.id.tv_search;
      final TextView searchText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search);
      if (searchText == null) {
        break missingId;
      }
      // toolbar is passed for both the root and toolbar parameters.
      return new HomeToolbarBinding(toolbar, messageContainer, searchContainer, bannerImage, logoIcon, messageIcon, searchIcon, searchPhotoIcon, searchLayout, toolbar, searchText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

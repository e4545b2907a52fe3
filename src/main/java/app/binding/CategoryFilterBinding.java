/*
 * Holds typed references to the views of a layout whose root is a DrawerLayout, filled in once by
 * the static bind method. bind looks up each required child by resource id in a fixed order. It
 * stops at the first one that is missing and throws a NullPointerException naming it. Otherwise it
 * passes every view to the private constructor, so a returned binding never holds a null field.
 * The filter panel is reached through its own FilterPanelBinding, and the root view is stored
 * twice, as root and as drawerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.SeeAllDropView;
import com.ralravo.view.widget.EmptyListRecommendView;
import com.ralravo.view.widget.RotateIndicatorTextView;
import com.valvato.app.ralravo.R;

public final class CategoryFilterBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind casts rootView once for each of the two fields.
   */
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmptyListRecommendView emptyRecommend;

  /**
   * Nested binding that FilterPanelBinding.bind builds from the view found under
   * R.id.filter_layout; that panel's inner views are reached through this object, not as fields
   * here.
   */
  @NonNull
  public final FilterPanelBinding filterLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView adBannerList;

  @NonNull
  public final RecyclerView topBannerList;

  @NonNull
  public final SeeAllDropView seeAllView;

  @NonNull
  public final RotateIndicatorTextView categoryText;

  @NonNull
  public final RotateIndicatorTextView filterText;

  @NonNull
  public final RotateIndicatorTextView sizeText;

  @NonNull
  public final RotateIndicatorTextView sortText;

  @NonNull
  public final View lineView;

  /**
   * Private, so bind is the only way to build one, and every argument it passes has either passed
   * a null check or is the cast root.
   */
  private CategoryFilterBinding(@NonNull DrawerLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull EmptyListRecommendView emptyRecommend, @NonNull FilterPanelBinding filterLayout,
      @NonNull ImageView topImage, @NonNull ConstraintLayout categoryLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView adBannerList,
      @NonNull RecyclerView topBannerList, @NonNull SeeAllDropView seeAllView,
      @NonNull RotateIndicatorTextView categoryText, @NonNull RotateIndicatorTextView filterText,
      @NonNull RotateIndicatorTextView sizeText, @NonNull RotateIndicatorTextView sortText,
      @NonNull View lineView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.emptyRecommend = emptyRecommend;
    this.filterLayout = filterLayout;
    this.topImage = topImage;
    this.categoryLayout = categoryLayout;
    this.recyclerView = recyclerView;
    this.adBannerList = adBannerList;
    this.topBannerList = topBannerList;
    this.seeAllView = seeAllView;
    this.categoryText = categoryText;
    this.filterText = filterText;
    this.sizeText = sizeText;
    this.sortText = sortText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryFilterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Labeled block: the return at its end skips the throw below, and any break leaves it with id
    // naming the lookup that just failed, since id is reassigned right before each search.
    missingId: {
      id = R.id.csl_root;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id; a view of the wrong type fails the generic cast instead of returning null.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast comes after the csl_root check, so a missing csl_root is reported as a missing
      // view first; with csl_root present, a root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empty_recommend;
      EmptyListRecommendView emptyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommend == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      View filterLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout1 == null) {
        break missingId;
      }
      FilterPanelBinding filterLayout = FilterPanelBinding.bind(filterLayout1);

      id = R.id.iv_top;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll_category;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_ad_banner;
      RecyclerView adBannerList = ViewBindings.findChildViewById(rootView, id);
      if (adBannerList == null) {
        break missingId;
      }

      id = R.id.rv_top_banner;
      RecyclerView topBannerList = ViewBindings.findChildViewById(rootView, id);
      if (topBannerList == null) {
        break missingId;
      }

      id = R.id.see_all_view;
      SeeAllDropView seeAllView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      id = R.id.tv_category;
      RotateIndicatorTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      RotateIndicatorTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      RotateIndicatorTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      RotateIndicatorTextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and drawerLayout end up as the same
      // object.
      return new CategoryFilterBinding((DrawerLayout) rootView, contentLayout, drawerLayout,
          emptyRecommend, filterLayout, topImage, categoryLayout, recyclerView, adBannerList,
          topBannerList, seeAllView, categoryText, filterText, sizeText, sortText, lineView);
    }
    // getResourceName turns the numeric id into its full name; for example, if only tv_sort is
    // missing, every earlier lookup passes, id holds R.id.tv_sort, and the message ends with a
    // name of the form package:id/tv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

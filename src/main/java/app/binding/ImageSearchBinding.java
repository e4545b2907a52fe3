/*
 * Binds the image search screen. bind takes an already-inflated root, looks up each required
 * descendant by id in a fixed order, and returns a binding whose fields point at those views. The
 * view found under bfl_cart_num is not stored as a plain view but wrapped in its own
 * CartBadgeBinding, so this binding nests another one. The first lookup that returns null ends the
 * search with a NullPointerException naming that id, and no partial binding is returned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ImageSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a view; its root is the view with id bfl_cart_num.
   */
  @NonNull
  public final CartBadgeBinding cartNum;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ConstraintLayout cslCrop;

  @NonNull
  public final ConstraintLayout cslHeader;

  @NonNull
  public final FrameLayout flTopImg;

  @NonNull
  public final ImageView imageSearchNo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCropImage;

  @NonNull
  public final TabLayout tlGoodsTab;

  @NonNull
  public final TextView tvClickDes;

  @NonNull
  public final TextView tvSearchResultTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout vSearchEmptyView;

  @NonNull
  public final FixedViewPager viewPager;

  private ImageSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CartBadgeBinding cartNum,
      @NonNull ConstraintLayout cslRoot, @NonNull ConstraintLayout cslCrop,
      @NonNull ConstraintLayout cslHeader, @NonNull FrameLayout flTopImg,
      @NonNull ImageView imageSearchNo, @NonNull ImageView ivBack, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCropImage, @NonNull TabLayout tlGoodsTab, @NonNull TextView tvClickDes,
      @NonNull TextView tvSearchResultTips, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull LinearLayout vSearchEmptyView, @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cartNum = cartNum;
    this.cslRoot = cslRoot;
    this.cslCrop = cslCrop;
    this.cslHeader = cslHeader;
    this.flTopImg = flTopImg;
    this.imageSearchNo = imageSearchNo;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivCropImage = ivCropImage;
    this.tlGoodsTab = tlGoodsTab;
    this.tvClickDes = tvClickDes;
    this.tvSearchResultTips = tvSearchResultTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vSearchEmptyView = vSearchEmptyView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSearchBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Every find is followed by a null test that breaks out of this block; the value of id at the
    // break is what the throw at the end reports.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The badge view is found as a plain View first, so if it is absent the throw below reports
      // it under bfl_cart_num before the nested bind is ever called.
      id = R.id.bfl_cart_num;
      View bflCartNum = ViewBindings.findChildViewById(rootView, id);
      if (bflCartNum == null) {
        break missingId;
      }
      // CartBadgeBinding.bind receives the found view as its own root, and the result is kept as
      // cartNum in place of the raw view.
      CartBadgeBinding cartNum = CartBadgeBinding.bind(bflCartNum);

      // cslRoot is the root view itself, not a descendant, so no lookup or null test is done and
      // rootView and cslRoot end up as the same object.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      id = R.id.csl_crop;
      ConstraintLayout cslCrop = ViewBindings.findChildViewById(rootView, id);
      if (cslCrop == null) {
        break missingId;
      }

      id = R.id.csl_header;
      ConstraintLayout cslHeader = ViewBindings.findChildViewById(rootView, id);
      if (cslHeader == null) {
        break missingId;
      }

      id = R.id.fl_top_img;
      FrameLayout flTopImg = ViewBindings.findChildViewById(rootView, id);
      if (flTopImg == null) {
        break missingId;
      }

      id = R.id.image_search_no;
      ImageView imageSearchNo = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchNo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_crop_image;
      ImageView ivCropImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCropImage == null) {
        break missingId;
      }

      id = R.id.tl_goods_tab;
      TabLayout tlGoodsTab = ViewBindings.findChildViewById(rootView, id);
      if (tlGoodsTab == null) {
        break missingId;
      }

      id = R.id.tv_click_des;
      TextView tvClickDes = ViewBindings.findChildViewById(rootView, id);
      if (tvClickDes == null) {
        break missingId;
      }

      id = R.id.tv_search_result_tips;
      TextView tvSearchResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vLine is kept as a plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_search_empty_view;
      LinearLayout vSearchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vSearchEmptyView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first argument casts rootView again; a root that is not a ConstraintLayout has already
      // failed at the earlier cslRoot cast.
      return new ImageSearchBinding((ConstraintLayout) rootView, appBarLayout, cartNum, cslRoot,
          cslCrop, cslHeader, flTopImg, imageSearchNo, ivBack, ivCamera, ivCropImage, tlGoodsTab,
          tvClickDes, tvSearchResultTips, tvTitle, vLine, vSearchEmptyView, viewPager);
    }
    // Example: if the layout lacks tv_title, every earlier lookup succeeds, id still holds
    // R.id.tv_title at the break, and the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

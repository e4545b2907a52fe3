/*
 * Binds a share dialog layout rooted at a LinearLayout. It holds close and help icons, a goods
 * preview with image, title and LinearLayout, several share-target icons with some labels, a title
 * TextView and a ViewStub. bind runs fifteen lookups in a fixed order, setting id before each one.
 * It stops at the first missing child with a NullPointerException naming that ID's resource. Only
 * when every child is found does it call the private constructor with the cast root and all
 * fifteen views. bind attaches no listeners and does not inflate the stub.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivFb;

  @NonNull
  public final RatioImageView ivGoodsImg;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivMessenger;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSms;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Holds the stub as found; once inflated, a ViewStub removes itself from its parent, so this
   * reference then points at a detached stub.
   */
  @NonNull
  public final ViewStub vsRewards;

  /**
   * Parameter order must match the argument order in bind; many parameters share a type, so a swap
   * would compile and silently bind the wrong view to a field.
   */
  private ShareDialogBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivFb,
      @NonNull RatioImageView ivGoodsImg, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivMessenger, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSms, @NonNull AppCompatImageView ivWhatsapp,
      @NonNull LinearLayout llGoods, @NonNull TextView tvGoodsTitle, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull TextView tvWhatsapp, @NonNull ViewStub vsRewards) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivFb = ivFb;
    this.ivGoodsImg = ivGoodsImg;
    this.ivHelp = ivHelp;
    this.ivMessenger = ivMessenger;
    this.ivMore = ivMore;
    this.ivSms = ivSms;
    this.ivWhatsapp = ivWhatsapp;
    this.llGoods = llGoods;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvWhatsapp = tvWhatsapp;
    this.vsRewards = vsRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if the first eight icons are found but
    // iv_whatsapp is not, the exception names iv_whatsapp and nothing after it is searched.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_fb;
      AppCompatImageView ivFb = ViewBindings.findChildViewById(rootView, id);
      if (ivFb == null) {
        break missingId;
      }

      id = R.id.iv_goods_img;
      // Typed as RatioImageView rather than AppCompatImageView; a view of another class with this
      // ID throws ClassCastException at this assignment instead of reaching the null check.
      RatioImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_messenger;
      AppCompatImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      AppCompatImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      AppCompatImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      // The lookup searches under the root by ID, so a LinearLayout with this ID anywhere below
      // the root satisfies it.
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      id = R.id.vs_rewards;
      // Found only while the stub is still in the tree. Binding a view whose stub was already
      // inflated fails here, unless the inflated content carries this same ID.
      ViewStub vsRewards = ViewBindings.findChildViewById(rootView, id);
      if (vsRewards == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all fifteen
      // lookups succeeded.
      return new ShareDialogBinding((LinearLayout) rootView, ivClose, ivCopy, ivFb, ivGoodsImg,
          ivHelp, ivMessenger, ivMore, ivSms, ivWhatsapp, llGoods, tvGoodsTitle, tvMore, tvTitle,
          tvWhatsapp, vsRewards);
    }
    // Reached only through a break, with id naming the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

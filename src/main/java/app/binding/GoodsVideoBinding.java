/*
 * Binds a goods video layout whose ConstraintLayout root holds close and back buttons, a goods
 * image, a loading animation, a video view, and price and title text. bind checks eight ids one
 * after another and stops at the first one that is missing. It turns that id into a resource name
 * for the exception message. When all ids are found, it builds the binding through the private
 * constructor. The class offers no inflate, so callers pass a root they inflated themselves.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class GoodsVideoBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * A nested ConstraintLayout found by id, separate from rootView and containerLayout.
   */
  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RatioImageView goodsImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Refers to the same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final CurrencyTextView priceText;

  @NonNull
  public final TextView titleText;

  private GoodsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout goodsLayout,
      @NonNull AppCompatImageView backButton, @NonNull RatioImageView goodsImage,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout containerLayout,
      @NonNull VideoView videoView, @NonNull CurrencyTextView priceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.goodsLayout = goodsLayout;
    this.backButton = backButton;
    this.goodsImage = goodsImage;
    this.loadingAnimation = loadingAnimation;
    this.containerLayout = containerLayout;
    this.videoView = videoView;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in the written order; if iv_goods and tv_price are both missing, iv_goods is
    // named because the block is left at that check.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView closeButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.csl_goods;
      ConstraintLayout goodsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RatioImageView goodsImage = (RatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.lot_loading;
      LottieAnimationView loadingAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // the root view itself serves as the container layout
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // id is not updated for the container step above, so a missing sv still reports sv; that
      // cast runs before this lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
      id = R.id.sv;
      // If the view at sv is not a VideoView, the cast fails with ClassCastException, not the
      // missing-view exception.
      VideoView videoView = (VideoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      CurrencyTextView priceText = (CurrencyTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is in effect passed twice, once as the root and once as containerLayout.
      return new GoodsVideoBinding((ConstraintLayout) rootView, closeButton, goodsLayout,
          backButton, goodsImage, loadingAnimation, containerLayout, videoView, priceText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

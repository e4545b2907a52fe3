/*
 * Binds the views of a body-measurement info block: a constraint barrier, a model photo and six
 * text views for bust, height, hip, shoulder, size and waist. There is no inflate method, so
 * callers pass an already inflated view to bind, as ExpandableInfoBinding does with its nested
 * block. bind checks each child in order and throws naming the first absent id; on success every
 * field is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class BodyMeasureInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView: bind assigns the root view to both fields.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView modelPhoto;

  @NonNull
  public final TextView bust;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView hip;

  @NonNull
  public final TextView shoulder;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView waist;

  private BodyMeasureInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout layout, @NonNull ImageView modelPhoto, @NonNull TextView bust,
      @NonNull TextView height, @NonNull TextView hip, @NonNull TextView shoulder,
      @NonNull TextView size, @NonNull TextView waist) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.layout = layout;
    this.modelPhoto = modelPhoto;
    this.bust = bust;
    this.height = height;
    this.hip = hip;
    this.shoulder = shoulder;
    this.size = size;
    this.waist = waist;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BodyMeasureInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The barrier id comes from the Material library's R class imported above, while every other
      // id here is written with the app's fully qualified R class.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast here, partway through the sequence. A root that is
      // not a ConstraintLayout throws ClassCastException after the barrier is found but before any
      // later child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.valvato.app.ralravo.R.id.img_model_photo;
      ImageView modelPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (modelPhoto == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_bust;
      TextView bust = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bust == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_height;
      TextView height = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_hip;
      TextView hip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hip == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_shoulder;
      TextView shoulder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shoulder == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_size;
      TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_waist;
      TextView waist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waist == null) {
        break missingId;
      }

      return new BodyMeasureInfoBinding((ConstraintLayout) rootView, barrier, layout, modelPhoto,
          bust, height, hip, shoulder, size, waist);
    }
    // id holds the last identifier assigned before the break, so the message names the first child
    // missing in lookup order. For example, it names tv_hip when tv_bust and tv_height were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the image, the bottom row and the two text actions of a prompt layout rooted at a
 * ConstraintLayout. bind finds the four children by ID in order and returns a complete holder, or
 * throws with the name of the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class PromptDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvOpen;

  /**
   * Private; bind supplies a found view for each argument, so none is null.
   */
  private PromptDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBottom, @NonNull TextView tvLater, @NonNull TextView tvOpen) {
    this.root = root;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.tvLater = tvLater;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromptDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(view, id);
      if (ivImage == null) {
        break missingId;
      }

      // The ID here is R.id.llBottom, in camel case; the lookup only matches a layout element with
      // exactly that ID.
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(view, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(view, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(view, id);
      if (tvOpen == null) {
        break missingId;
      }

      return new PromptDialogBinding((ConstraintLayout) view, ivImage, llBottom, tvLater, tvOpen);
    }
    // Reached only by break, with id holding the failed lookup's ID; for example, R.id.tv_later
    // when the image and bottom row exist but tv_later does not.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

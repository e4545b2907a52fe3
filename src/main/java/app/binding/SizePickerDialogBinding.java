/*
 * Holds a size picker dialog's CustomNumberPicker, its cancel and OK texts and its title, taken
 * from a ConstraintLayout root. bind looks the four children up in order and returns the holder
 * only when all are found; otherwise it throws naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.CustomNumberPicker;
import com.valvato.app.ralravo.R;

public final class SizePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomNumberPicker npSize;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding can only come from bind and every field is non-null.
   */
  private SizePickerDialogBinding(@NonNull ConstraintLayout root,
      @NonNull CustomNumberPicker npSize, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.npSize = npSize;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SizePickerDialogBinding bind(@NonNull View view) {
    // Set before each lookup so that, after a break, it names the child that was not found.
    int id;
    missingId: {
      id = R.id.np_size;
      CustomNumberPicker npSize = ViewBindings.findChildViewById(view, id);
      if (npSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(view, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(view, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SizePickerDialogBinding((ConstraintLayout) view, npSize, tvCancel, tvOk, tvTitle);
    }
    // For example, with np_size and tv_cancel found but tv_ok absent, id is R.id.tv_ok, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds a LinearLayout item with one title TextView: inflate builds it from
 * item_title_center, optionally adds it to parent, then calls bind, which finds the text view by
 * id and wraps both; getView returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class TitleCenterItemBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private TitleCenterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static TitleCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, and returns the item root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_title_center, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; since bind runs afterwards, a
      // missing tv_title throws with the view already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleCenterItemBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout-rooted row with two TextViews, one for a title and one for the "changed"
 * text. bind finds both by ID, tv_changed first, and wraps them with the cast root. If either is
 * absent, it throws a NullPointerException whose message is the fixed prefix followed by the ID's
 * full resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class ChangedTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvChanged;

  @NonNull
  public final TextView tvTitle;

  private ChangedTitleBinding(@NonNull RelativeLayout root, @NonNull TextView tvChanged,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tvChanged = tvChanged;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangedTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_changed;
      TextView tvChanged = ViewBindings.findChildViewById(rootView, id);
      if (tvChanged == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChangedTitleBinding((RelativeLayout) rootView, tvChanged, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // gives the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of an included layout that is one text view. */
public final class TextBindingHolder implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextBindingHolder(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBindingHolder bind(@NonNull View rootView) {
    if (!(rootView instanceof TextView)) {
      throw new NullPointerException("rootView is not a TextView");
    }
    return new TextBindingHolder((TextView) rootView);
  }
}

/*
 * Binds the cms_item_home_text_component layout, whose root is a LinearLayout, to its one text
 * view. inflate builds the layout and passes the root to bind, which finds tv_text or throws
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvato.app.ralravo.R;

/** The views of cms_item_home_text_component that its code binds. */
public final class CmsItemHomeTextComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private CmsItemHomeTextComponentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeTextComponentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the root afterwards keeps the returned view the
    // layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.cms_item_home_text_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeTextComponentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block only routes the failure to the shared throw, with id
    // still holding R.id.tv_text.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root fails here rather
      // than at lookup.
      return new CmsItemHomeTextComponentBinding((LinearLayout) rootView, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the cms_item_home_view_flipper layout, whose root is a LinearLayout, to the ViewFlipper
 * inside it. inflate builds and optionally attaches the layout, then defers to bind, which returns
 * the binding or throws when view_flipper is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvato.app.ralravo.R;

/** The views of cms_item_home_view_flipper that its code binds. */
public final class CmsItemHomeViewFlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private CmsItemHomeViewFlipperBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeViewFlipperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters from it; attaching is done
    // separately so bind still gets the layout's root.
    View root = inflater.inflate(R.layout.cms_item_home_view_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeViewFlipperBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to R.id.view_flipper, which the throw
    // below uses for its message.
    missingId: {
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so this binding fits only a layout whose top element is
      // one.
      return new CmsItemHomeViewFlipperBinding((LinearLayout) rootView, viewFlipper);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

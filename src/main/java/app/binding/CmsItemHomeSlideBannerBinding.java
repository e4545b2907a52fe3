/*
 * Binds the home slide banner item: a LinearLayout root with the llOperating layout and a
 * ShimmerRecyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralravo.view.widget.shimmer.ShimmerRecyclerView;
import com.valvato.app.ralravo.R;

/** The views of cms_item_home_slide_banner that its code binds. */
public final class CmsItemHomeSlideBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperating;

  @NonNull
  public final ShimmerRecyclerView recyclerView;

  private CmsItemHomeSlideBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOperating, @NonNull ShimmerRecyclerView recyclerView) {
    this.rootView = rootView;
    this.llOperating = llOperating;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeSlideBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent, then adds it by hand
    // when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.cms_item_home_slide_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeSlideBannerBinding bind(@NonNull View rootView) {
    // id holds the id being looked up. When a lookup fails and breaks out of the block, the single
    // throw below names that view.
    int id;
    missingId: {
      id = R.id.ll_operating;
      LinearLayout llOperating = ViewBindings.findChildViewById(rootView, id);
      if (llOperating == null) {
        break missingId;
      }
      // This is reached only after llOperating is found, so with both views missing the
      // llOperating id is reported.
      id = R.id.recycler_view;
      ShimmerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout, or this cast throws.
      return new CmsItemHomeSlideBannerBinding((LinearLayout) rootView, llOperating, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

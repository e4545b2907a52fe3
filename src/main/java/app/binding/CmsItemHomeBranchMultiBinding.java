/*
 * Binds the home branch item's LinearLayout root and the llBannerList container inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvato.app.ralravo.R;

/** The views of cms_item_home_branch_multi that its code binds. */
public final class CmsItemHomeBranchMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBannerList;

  private CmsItemHomeBranchMultiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBannerList) {
    this.rootView = rootView;
    this.llBannerList = llBannerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeBranchMultiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent, then adds it by hand
    // when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.cms_item_home_branch_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeBranchMultiBinding bind(@NonNull View rootView) {
    // id holds the id being looked up. When the lookup fails and breaks out of the block, the
    // throw below names that view's resource.
    int id;
    missingId: {
      id = R.id.ll_banner_list;
      LinearLayout llBannerList = ViewBindings.findChildViewById(rootView, id);
      if (llBannerList == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout, or this cast throws.
      return new CmsItemHomeBranchMultiBinding((LinearLayout) rootView, llBannerList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

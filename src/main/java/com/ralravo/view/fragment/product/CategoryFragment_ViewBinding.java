/*
 * Sets a CategoryFragment's flRootView to the fl_root_view frame under the given root, throwing if
 * it is absent or not a FrameLayout. unbind clears the field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.ralravo.view.fragment.product;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    public CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment categoryFragment, View view) {
        this.target = categoryFragment;
        categoryFragment.flRootView = Utils.findRequiredViewAsType(view, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CategoryFragment categoryFragment = this.target;
        if (categoryFragment != null) {
            this.target = null;
            categoryFragment.flRootView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

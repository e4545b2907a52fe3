/*
 * Binds the title text and divider line of a checkout section header into a
 * ProductChekoutListAdapter.TitleViewHolder, and nulls both on unbind, which may run only once.
 */
package com.ralravo.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;

public class ProductChekoutListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private ProductChekoutListAdapter.TitleViewHolder target;

    @UiThread
    public ProductChekoutListAdapter$TitleViewHolder_ViewBinding(
            ProductChekoutListAdapter.TitleViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tv_title'",
                TextView.class);
        // The divider is fetched as a plain View without a class check, since only its visibility
        // is changed.
        target.line_diver = Utils.findRequiredView(source,
                R.id.line_diver, "field 'line_diver'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductChekoutListAdapter.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.line_diver = null;
    }
}

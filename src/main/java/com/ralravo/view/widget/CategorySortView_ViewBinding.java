/*
 * Binds a CategorySortView to its inflated layout. The constructor fetches four required views and
 * converts three dimension resources to whole pixels. unbind clears the four view fields but
 * leaves the dimension fields set. A second unbind throws because target is already null.
 */
package com.ralravo.view.widget;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;

public class CategorySortView_ViewBinding implements Unbinder {
    public CategorySortView target;

    public CategorySortView_ViewBinding(CategorySortView target, View source) {
        this.target = target;

        target.flexboxHeaderLayout = Utils.findRequiredViewAsType(source, R.id.flex_header_container, "field 'flexboxHeaderLayout'", FlexboxLayout.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_cat_container, "field 'flexboxLayout'", FlexboxLayout.class);
        target.tvReste = Utils.findRequiredViewAsType(source, R.id.tv_reste, "field 'tvReste'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        Resources res = source.getContext().getResources();
        // getDimensionPixelSize rounds to whole pixels, and a nonzero dimension never becomes
        // zero.
        target.arrowPaddingEnd = res.getDimensionPixelSize(R.dimen.dp_8);
        target.paddingStart =res.getDimensionPixelSize(R.dimen.dp_12);
        target.paddingTop = res.getDimensionPixelSize(R.dimen.dp_6);
    }

    @Override
    public void unbind() {
        CategorySortView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flexboxHeaderLayout = null;
        target.flexboxLayout = null;
        target.tvReste = null;
        target.tvDone = null;
    }
}

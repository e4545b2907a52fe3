/*
 * Finds the header image, name label and sub-category list in the inflated view by id and assigns
 * them to the fragment's fields, failing when one is missing or has another type; unbind clears
 * those fields again.
 */
package com.ralravo.view.fragment.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.fz.xrecyclerview.XRecyclerView;
import com.ralravo.view.widget.photoview.CustomDraweeView;

@SuppressWarnings("all")
public class SubCategoryFragment_ViewBinding implements Unbinder {
    private SubCategoryFragment target;

    @UiThread
    public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.cdvCategoryImg = Utils.findRequiredViewAsType(source, R.id.cdv_category_img, "field 'cdvCategoryImg'", CustomDraweeView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        target.xrvSubCategoryList = Utils.findRequiredViewAsType(source, R.id.xrv_sub_category_list, "field 'xrvSubCategoryList'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubCategoryFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cdvCategoryImg = null;
        target.tvCategoryName = null;
        target.xrvSubCategoryList = null;
    }
}

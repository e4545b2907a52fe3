/*
 * Finds the three views of SeeAllAdapter.ViewHolder by id and assigns them to its fields; the
 * required-view lookup fails with the quoted field name if a view is missing from the layout.
 * unbind nulls those fields and can run only once, because it clears target first and a second
 * call throws IllegalStateException.
 */
package com.ralravo.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class SeeAllAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SeeAllAdapter.ViewHolder target;

    public SeeAllAdapter$ViewHolder_ViewBinding(SeeAllAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.gap = Utils.findRequiredView(source, R.id.view_gap, "field 'gap'");
    }

    @Override
    public void unbind() {
        SeeAllAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSelected = null;
        target.gap = null;
    }
}

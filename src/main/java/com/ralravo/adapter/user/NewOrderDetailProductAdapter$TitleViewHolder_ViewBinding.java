/*
 * Binds the title row holder's single tv_title TextView by id and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.ralravo.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;

public class NewOrderDetailProductAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private NewOrderDetailProductAdapter.TitleViewHolder target;

    @UiThread
    public NewOrderDetailProductAdapter$TitleViewHolder_ViewBinding(NewOrderDetailProductAdapter.TitleViewHolder target,
            View view) {
        this.target = target;
        // Throws an IllegalStateException naming tv_title if the header layout has no TextView
        // with that id.
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewOrderDetailProductAdapter.TitleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
    }
}

/*
 * Connects CommonDialog to its inflated layout. The constructor looks up each view by id and
 * stores it in the dialog's matching field, and unbind sets those fields back to null. Each label
 * string is only used to name the field in the error thrown when a view is missing or has the
 * wrong type.
 */
package com.ralravo.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class CommonDialog_ViewBinding implements Unbinder {
    public CommonDialog target;

    /**
     * Every lookup is required, so a layout without one of these ids, or with a view of another
     * type, fails here instead of leaving a null field.
     */
    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        target.cslRoot = Utils.findRequiredViewAsType(source, R.id.csl_root, "field 'cslRoot'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMessage'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.divideLine = Utils.findRequiredView(source, R.id.ver_line, "field 'divideLine'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", RatioImageView.class);
    }

    /**
     * A second call throws because target is already null; clearing the fields drops the dialog's
     * references to the views.
     */
    @Override
    public void unbind() {
        CommonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cslRoot = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvMessage = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.divideLine = null;
        target.imageView = null;
    }

}

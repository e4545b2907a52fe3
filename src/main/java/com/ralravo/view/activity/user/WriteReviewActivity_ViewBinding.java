/*
 * Binds the review screen's views onto a WriteReviewActivity. The constructor looks up nine views
 * by id under the given root and stores each one in a field of the target, and unbind clears those
 * fields again. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction, and unbind may run only once per binding.
 */
package com.ralravo.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.CustomGridView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class WriteReviewActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; it is set to null on the first unbind, which is how a
     * second call is detected.
     */
    public WriteReviewActivity target;

    public WriteReviewActivity_ViewBinding(WriteReviewActivity target, View source) {
        this.target = target;
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RatioImageView.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.tvProductAttr = Utils.findRequiredViewAsType(source, R.id.tv_product_attr, "field 'tvProductAttr'", TextView.class);
        target.rbReview = Utils.findRequiredViewAsType(source, R.id.rb_review, "field 'rbReview'", AppCompatRatingBar.class);
        target.etReviewContent = Utils.findRequiredViewAsType(source, R.id.et_review_content, "field 'etReviewContent'", EditText.class);
        target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
        target.gvReviewImage = Utils.findRequiredViewAsType(source, R.id.gv_review_image, "field 'gvReviewImage'", CustomGridView.class);
        target.tvReviewSubmit = Utils.findRequiredViewAsType(source, R.id.tv_review_submit, "field 'tvReviewSubmit'", TextView.class);
        target.iv_sold_out = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'iv_sold_out'", RatioImageView.class);
    }

    @Override
    public void unbind() {
        WriteReviewActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be paired with
        // exactly one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGoods = null;
        target.tvProductTitle = null;
        target.tvProductAttr = null;
        target.rbReview = null;
        target.etReviewContent = null;
        target.tvInputNum = null;
        target.gvReviewImage = null;
        target.tvReviewSubmit = null;
        target.iv_sold_out = null;
    }
}

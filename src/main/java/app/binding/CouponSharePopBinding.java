/*
 * Binds the coupon-share pop-up layout. inflate builds the view tree, then bind looks up five
 * required children by id and wraps them with the root in an immutable holder. Lookups run in a
 * fixed order, and the first missing id stops the scan with a NullPointerException naming that
 * resource. The root is cast to ConstraintLayout only after every child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class CouponSharePopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView couponImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView couponsList;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView titleText;

    private CouponSharePopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView couponImage, @NonNull LinearLayout contentLayout, @NonNull RecyclerView couponsList, @NonNull TextView submitText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.couponImage = couponImage;
        this.contentLayout = contentLayout;
        this.couponsList = couponsList;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponSharePopBinding bind(@NonNull View view) {
        // On a missing child view, leave the block with its id for the error message.
        int id;
        // The found views are locals of this block and go out of scope at its end, which is why
        // only id is declared outside it.
        missingId: {
            id = R.id.iv_image;
            ImageView couponImage = ViewBindings.findChildViewById(view, R.id.iv_image);
            if (couponImage == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.ll_content);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rv_coupons;
            RecyclerView couponsList = ViewBindings.findChildViewById(view, R.id.rv_coupons);
            if (couponsList == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView submitText = ViewBindings.findChildViewById(view, R.id.tv_submit);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.tv_user_coupon_title;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_user_coupon_title);
            if (titleText == null) {
                break missingId;
            }

            // Example: if rv_coupons and tv_submit are both absent, the scan breaks at rv_coupons
            // and the message names only that id. Restoring it exposes tv_submit on the next bind.
            return new CouponSharePopBinding((ConstraintLayout) view, couponImage, contentLayout,
                    couponsList, submitText, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CouponSharePopBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. Adding the
        // view by hand afterwards keeps bind working on the inflated view rather than on the
        // parent, which inflate returns when it attaches.
        View view = inflater.inflate(R.layout.dialog_user_pop_coupons_share, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Binds a review-summary layout whose root must be a ConstraintLayout. bind casts the root first,
 * then looks up 15 required children in alphabetical id order, and builds an immutable holder that
 * exposes the root a second time as container. The children are three ProgressBars, three
 * percentage TextViews, a custom XRatingBar, two LinearLayouts and seven other labels. The first
 * absent id ends the scan with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.XRatingBar;
import com.valvato.app.ralravo.R;

public final class ReviewRatingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView. The root cannot be found through findChildViewById, which searches
     * only below the given view, so bind passes the cast root for this field.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout reviewEndLayout;

    @NonNull
    public final LinearLayout reviewStartLayout;

    @NonNull
    public final ProgressBar equalProgress;

    @NonNull
    public final ProgressBar largeProgress;

    @NonNull
    public final ProgressBar smallProgress;

    @NonNull
    public final XRatingBar ratingBar;

    @NonNull
    public final TextView largeText;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView equalPercentText;

    @NonNull
    public final TextView largePercentText;

    @NonNull
    public final TextView smallPercentText;

    @NonNull
    public final TextView ratingDescText;

    @NonNull
    public final TextView reviewPointText;

    @NonNull
    public final TextView reviewTitleText;

    @NonNull
    public final TextView smallText;

    /**
     * Private, so only bind creates instances; its first two parameters receive the same view. The
     * order of the seventeen arguments must match the call at the end of bind, where adjacent
     * ProgressBars or TextViews would swap without a compile error.
     */
    private ReviewRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull LinearLayout reviewEndLayout, @NonNull LinearLayout reviewStartLayout, @NonNull ProgressBar equalProgress, @NonNull ProgressBar largeProgress, @NonNull ProgressBar smallProgress, @NonNull XRatingBar ratingBar, @NonNull TextView largeText, @NonNull TextView okText, @NonNull TextView equalPercentText, @NonNull TextView largePercentText, @NonNull TextView smallPercentText, @NonNull TextView ratingDescText, @NonNull TextView reviewPointText, @NonNull TextView reviewTitleText, @NonNull TextView smallText) {
        this.rootView = rootView;
        this.container = container;
        this.reviewEndLayout = reviewEndLayout;
        this.reviewStartLayout = reviewStartLayout;
        this.equalProgress = equalProgress;
        this.largeProgress = largeProgress;
        this.smallProgress = smallProgress;
        this.ratingBar = ratingBar;
        this.largeText = largeText;
        this.okText = okText;
        this.equalPercentText = equalPercentText;
        this.largePercentText = largePercentText;
        this.smallPercentText = smallPercentText;
        this.ratingDescText = ratingDescText;
        this.reviewPointText = reviewPointText;
        this.reviewTitleText = reviewTitleText;
        this.smallText = smallText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewRatingBinding bind(@NonNull View view) {
        // On a missing child view, leave the block with its id for the error message.
        int id;
        missingId: {
            // Casting before any lookup means a root of the wrong type fails at once with
            // ClassCastException. In CouponSharePopBinding and ReviewEditBinding the cast comes
            // only after all children are found.
            ConstraintLayout root = (ConstraintLayout) view;

            id = R.id.ln_review_end;
            LinearLayout reviewEndLayout = ViewBindings.findChildViewById(view, R.id.ln_review_end);
            if (reviewEndLayout == null) {
                break missingId;
            }

            id = R.id.ln_review_start;
            LinearLayout reviewStartLayout = ViewBindings.findChildViewById(view, R.id.ln_review_start);
            if (reviewStartLayout == null) {
                break missingId;
            }

            // Each ProgressBar is only located here; bind sets no progress or max, so a bar shows
            // what the layout declares until a caller updates it.
            id = R.id.pb_equal;
            ProgressBar equalProgress = ViewBindings.findChildViewById(view, R.id.pb_equal);
            if (equalProgress == null) {
                break missingId;
            }

            id = R.id.pb_large;
            ProgressBar largeProgress = ViewBindings.findChildViewById(view, R.id.pb_large);
            if (largeProgress == null) {
                break missingId;
            }

            id = R.id.pb_small;
            ProgressBar smallProgress = ViewBindings.findChildViewById(view, R.id.pb_small);
            if (smallProgress == null) {
                break missingId;
            }

            // rb_detail_review must be an XRatingBar, because the generic lookup casts on
            // assignment and any other class here throws ClassCastException.
            id = R.id.rb_detail_review;
            XRatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.rb_detail_review);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tv_large;
            TextView largeText = ViewBindings.findChildViewById(view, R.id.tv_large);
            if (largeText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = ViewBindings.findChildViewById(view, R.id.tv_ok);
            if (okText == null) {
                break missingId;
            }

            // Example: if tv_percent_equal and tv_small are both missing, the scan breaks here
            // with id set to tv_percent_equal, and tv_small is never checked.
            id = R.id.tv_percent_equal;
            TextView equalPercentText = ViewBindings.findChildViewById(view, R.id.tv_percent_equal);
            if (equalPercentText == null) {
                break missingId;
            }

            id = R.id.tv_percent_large;
            TextView largePercentText = ViewBindings.findChildViewById(view, R.id.tv_percent_large);
            if (largePercentText == null) {
                break missingId;
            }

            id = R.id.tv_percent_small;
            TextView smallPercentText = ViewBindings.findChildViewById(view, R.id.tv_percent_small);
            if (smallPercentText == null) {
                break missingId;
            }

            id = R.id.tv_rating_desc;
            TextView ratingDescText = ViewBindings.findChildViewById(view, R.id.tv_rating_desc);
            if (ratingDescText == null) {
                break missingId;
            }

            id = R.id.tv_review_point;
            TextView reviewPointText = ViewBindings.findChildViewById(view, R.id.tv_review_point);
            if (reviewPointText == null) {
                break missingId;
            }

            id = R.id.tv_review_title;
            TextView reviewTitleText = ViewBindings.findChildViewById(view, R.id.tv_review_title);
            if (reviewTitleText == null) {
                break missingId;
            }

            id = R.id.tv_small;
            TextView smallText = ViewBindings.findChildViewById(view, R.id.tv_small);
            if (smallText == null) {
                break missingId;
            }

            // view is cast again for rootView while root fills container, so both fields hold one
            // object. Neither cast can fail here, because root was already cast at the top of the
            // block.
            return new ReviewRatingBinding((ConstraintLayout) view, root, reviewEndLayout, reviewStartLayout,
                    equalProgress, largeProgress, smallProgress, ratingBar, largeText, okText,
                    equalPercentText, largePercentText, smallPercentText, ratingDescText,
                    reviewPointText, reviewTitleText, smallText);
        }
        // The found views are out of scope here; only id, set by the failing step, reaches the
        // error text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the review preview layout. inflate builds R.layout.adapter_review_preview, and bind
 * extracts the TouchImageView child under a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.TouchImageView;
import com.valvato.app.ralravo.R;

public final class ReviewPreviewBinding2 implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;
    /**
     * Read from R.id.iv_loading and typed TouchImageView, so the view in the layout must be that
     * class or a subclass.
     */
    public final @NonNull TouchImageView ivLoading;

    private ReviewPreviewBinding2(@NonNull ConstraintLayout rootView,
                                 @NonNull TouchImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ReviewPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
                                      ViewGroup parent,
                                      boolean attachToParent) {
        // parent gives layout parameters only. When attachToParent is true, addView attaches the
        // view, and parent must not be null.
        View root = inflater.inflate(R.layout.adapter_review_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ReviewPreviewBinding2 bind(@NonNull View rootView) {
        // Searches only the descendants of rootView, so null means the layout lacks that ID.
        TouchImageView ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);

        if (ivLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_loading));
        }

        // The cast follows the lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException only after the child check passes.
        return new ReviewPreviewBinding2((ConstraintLayout) rootView, ivLoading);
    }
}

/*
 * Wraps one page of the review photo preview: a FrameLayout root and the RatioImageView with id
 * iv_loading. It offers only inflate, which builds the layout and binds the image in one step,
 * without a separate bind method or any presence check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

/** One page of the review photo preview: the picture, shown while it loads. */
public final class ReviewPreviewItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RatioImageView ivLoading;

    private ReviewPreviewItemBinding(FrameLayout rootView, RatioImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewPreviewItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout item_review_preview is inflated without attaching, so root is its own
        // FrameLayout and is added to the parent afterwards when asked.
        View root = inflater.inflate(R.layout.item_review_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The image is looked up directly with findViewById, so its field holds whatever the
        // lookup returns; the root cast throws if the layout's root is not a FrameLayout.
        return new ReviewPreviewItemBinding((FrameLayout) root, root.findViewById(R.id.iv_loading));
    }
}

/*
 * Binds an item layout under a FrameLayout root that holds a countdown view and a ratio-sized
 * image. inflate builds the layout from cms_item_home_one_branch and hands it to bind. bind looks
 * up both children by id and throws if either is missing. bind can also be called directly on a
 * view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.RatioImageView;
import com.fz.countdowntimer.CountdownView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * cms_item_home_one_branch 引用的view view binding
 */
public final class CmsHomeItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final RatioImageView imageView;

    private CmsHomeItemBinding(@NonNull FrameLayout rootView,
            @NonNull CountdownView countdownView,
            @NonNull RatioImageView imageView) {
        this.rootView = rootView;
        this.countdownView = countdownView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The countdown view is searched first, so when both children are missing the exception names
     * cv_countdown_timer, not iv_image.
     */
    @NonNull
    public static CmsHomeItemBinding bind(@NonNull View rootView) {
        int viewId;
        CountdownView countdownView;
        RatioImageView imageView;

        missingId: {
            viewId = R.id.cv_countdown_timer;
            countdownView = (CountdownView) ViewBindings.findChildViewById(rootView, viewId);
            if (countdownView == null) {
                break missingId;
            }

            viewId = R.id.iv_image;
            imageView = (RatioImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imageView == null) {
                break missingId;
            }

            return new CmsHomeItemBinding((FrameLayout) rootView, countdownView, imageView);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CmsHomeItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false so the layout params from root are applied without
        // attaching the view. The view is then added by hand only when asked. bind runs on the new
        // view either way, so its result does not depend on attachment.
        View view = inflater.inflate(R.layout.cms_item_home_one_branch, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

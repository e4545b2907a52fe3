/*
 * Binds a photo review screen rooted at a CoordinatorLayout: an app bar, a toolbar, a
 * MultiStateView, a RecyclerView of photos, and a bottom frame with a done image and a preview
 * text. bind casts the root once, then looks up seven children in order inside a labelled block.
 * The first null jumps to a single throw that names that id. There is no inflate method, so
 * callers must supply an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewPhotoBinding implements ViewBinding {
    /**
     * The same object as coordinatorLayout: the constructor receives the root twice, once for each
     * field.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final ImageView doneImage;

    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView previewText;

    /**
     * Private, so bind is the only way to build an instance. Both CoordinatorLayout parameters
     * receive the same root object.
     */
    private ReviewPhotoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout bottomBar,
            @NonNull ImageView doneImage,
            @NonNull MultiStateView multiStateView,
            @NonNull RecyclerView photoList,
            @NonNull Toolbar toolbar,
            @NonNull TextView previewText) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.doneImage = doneImage;
        this.multiStateView = multiStateView;
        this.photoList = photoList;
        this.toolbar = toolbar;
        this.previewText = previewText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewPhotoBinding bind(@NonNull View rootView) {
        // The root is cast first, before any search, so a root of the wrong type fails with
        // ClassCastException before any missing-view check. This local later fills
        // coordinatorLayout.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int viewId;
        AppBarLayout appBar;
        FrameLayout bottomBar;
        ImageView doneImage;
        MultiStateView multiStateView;
        RecyclerView photoList;
        Toolbar toolbar;
        TextView previewText;

        // The order of lookups decides the message. If both toolbar and tv_preview are missing,
        // viewId is R.id.toolbar when the break happens, so only that id is reported.
        missingId: {
            viewId = R.id.appBarLayout;
            appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (appBar == null) {
                break missingId;
            }

            viewId = R.id.fl_bottom;
            bottomBar = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (bottomBar == null) {
                break missingId;
            }

            viewId = R.id.iv_done;
            doneImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (doneImage == null) {
                break missingId;
            }

            viewId = R.id.multi_state_view;
            multiStateView = (MultiStateView) ViewBindings.findChildViewById(rootView, viewId);
            if (multiStateView == null) {
                break missingId;
            }

            viewId = R.id.rv_review_photo;
            photoList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (photoList == null) {
                break missingId;
            }

            viewId = R.id.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, viewId);
            if (toolbar == null) {
                break missingId;
            }

            viewId = R.id.tv_preview;
            previewText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (previewText == null) {
                break missingId;
            }

            // rootView is cast again for the first argument. Both layout arguments are the same
            // object, so rootView and coordinatorLayout never differ.
            return new ReviewPhotoBinding((CoordinatorLayout) rootView, coordinatorLayout, appBar, bottomBar, doneImage, multiStateView, photoList, toolbar, previewText);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

}

/*
 * Binds a detail image item whose root is a NestedScrollableHost wrapping a TouchImageView.
 * inflate creates the item_detailed_image_view layout and passes it to bind. bind finds the image
 * by id and throws a NullPointerException naming the id if the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.TouchImageView;
import com.fz.viewpager2.NestedScrollableHost;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * item_detailed_image_view 引用的view
 */
public final class DetailImageBinding implements ViewBinding {

    @NonNull
    public final NestedScrollableHost rootView;

    @NonNull
    public final TouchImageView loadingImage;

    private DetailImageBinding(@NonNull NestedScrollableHost rootView,
            @NonNull TouchImageView loadingImage) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
    }

    @Override
    @NonNull
    public NestedScrollableHost getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailImageBinding bind(@NonNull View rootView) {
        int id;
        TouchImageView loadingImage;
        missingId: {
            id = R.id.iv_loading;
            loadingImage = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            // The root is cast only after the image lookup succeeds. A root of the wrong type
            // therefore surfaces as ClassCastException, not as the missing-view message.
            return new DetailImageBinding((NestedScrollableHost) rootView, loadingImage);
        }
        // This local String reuses the block label's name. Java keeps labels and variables in
        // separate namespaces, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_detailed_image_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

}

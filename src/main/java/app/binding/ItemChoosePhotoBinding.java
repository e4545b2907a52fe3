/*
 * Binds a photo item: a FrameLayout root holding a selection CheckBox and a RatioImageView.
 * inflate builds item_choose_photo and passes it to bind. bind finds both children by id and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * item_choose_photo 引用的view
 */
public final class ItemChoosePhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RatioImageView photoImage;

    private ItemChoosePhotoBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
            @NonNull RatioImageView photoImage) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.photoImage = photoImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoosePhotoBinding bind(@NonNull View rootView) {
        int id;
        CheckBox checkBox;
        RatioImageView photoImage;

        // Nested checks do the job of the labelled block used in the other bindings. id is updated
        // before each search, so the message after the if chain names the lookup that failed; for
        // example, cb_select when the checkbox is absent.
        id = R.id.cb_select;
        checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.iv_photo;
            photoImage = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoImage != null) {
                return new ItemChoosePhotoBinding((FrameLayout) rootView, checkBox, photoImage);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public static ItemChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The layout is inflated unattached and added to root only when attachToRoot is true. bind
        // runs on the new view in both cases.
        View view = inflater.inflate(R.layout.item_choose_photo, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

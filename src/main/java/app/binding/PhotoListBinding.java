/*
 * Binds a layout whose root is itself a RecyclerView, so bind does no id lookup and stores the
 * same view as both rootView and recyclerView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PhotoListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PhotoListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoListBinding bind(@NonNull View view) {
        // A null view fails here with the message "rootView". Any other view that is not a
        // RecyclerView fails on the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) view;

        return new PhotoListBinding((RecyclerView) view, recyclerView);
    }


}

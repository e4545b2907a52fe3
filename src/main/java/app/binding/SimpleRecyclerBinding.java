/*
 * Binds a layout that is a bare RecyclerView. bind checks for null, casts once, and passes the
 * same view as both root and recyclerView, so the two fields never differ.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SimpleRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private SimpleRecyclerBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRecyclerBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView". A root of any other type fails on
        // the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new SimpleRecyclerBinding(recyclerView, recyclerView);
    }

}

/*
 * Binds a layout made of a single CheckedTextView, so the root and textView are the same object
 * and no id lookup is needed. inflate creates item_all_active_layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBinding;

/**
 * item_all_active_layout 引用的view
 */
public final class ItemAllActiveBinding implements ViewBinding {
    @NonNull
    public final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView textView;

    private ItemAllActiveBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAllActiveBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException carrying "rootView". A non-null root
        // that is not a CheckedTextView fails with ClassCastException on the next line.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView checkedTextView = (CheckedTextView) rootView;

        return new ItemAllActiveBinding((CheckedTextView) rootView, checkedTextView);
    }

    @NonNull
    public static ItemAllActiveBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_all_active_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }


}

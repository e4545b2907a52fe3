/*
 * Binds a toolbar layout whose root is itself a Toolbar holding a FrameLayout, three ImageViews
 * and a title TextView. inflate builds R.layout.new_product_toolbar_layout and defers to bind.
 * bind resolves each child by ID and throws a NullPointerException naming the first one absent.
 * The root is stored twice, as rootView and toolbar, because the Toolbar is the top of the
 * hierarchy rather than a child found by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class ProductToolbarBinding implements ViewBinding {
    public final @NonNull Toolbar rootView;
    public final @NonNull FrameLayout flMessage;
    public final @NonNull ImageView ivMessage;
    public final @NonNull ImageView ivSearch;
    public final @NonNull ImageView ivTitle;
    /**
     * Refers to the same object as rootView, since bind passes its root for both.
     */
    public final @NonNull Toolbar toolbar;
    public final @NonNull TextView tvToolbarTitle;

    private ProductToolbarBinding(@NonNull Toolbar rootView,
                                  @NonNull FrameLayout flMessage,
                                  @NonNull ImageView ivMessage,
                                  @NonNull ImageView ivSearch,
                                  @NonNull ImageView ivTitle,
                                  @NonNull Toolbar toolbar,
                                  @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.flMessage = flMessage;
        this.ivMessage = ivMessage;
        this.ivSearch = ivSearch;
        this.ivTitle = ivTitle;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public @NonNull Toolbar getRoot() {
        return rootView;
    }

    public static @NonNull ProductToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                      ViewGroup parent,
                                      boolean attachToParent) {
        // parent only supplies layout parameters here. Attachment happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.new_product_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order fl_message, iv_message, iv_search, iv_title, tvToolbarTitle. With
     * two IDs missing, the error names whichever comes first, and fixing that one exposes the
     * next.
     */
    public static @NonNull ProductToolbarBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.fl_message;
        FrameLayout fl_message = ViewBindings.findChildViewById(rootView, id);
        if (fl_message == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_message;
        ImageView iv_message = ViewBindings.findChildViewById(rootView, id);
        if (iv_message == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_search;
        ImageView iv_search = ViewBindings.findChildViewById(rootView, id);
        if (iv_search == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_title;
        ImageView iv_title = ViewBindings.findChildViewById(rootView, id);
        if (iv_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast sits between the lookups. A non-Toolbar root therefore throws
        // ClassCastException even when tvToolbarTitle is also missing, while a missing earlier
        // child is reported before the cast is reached.
        Toolbar root = (Toolbar) rootView;

        // This ID is camelCase, unlike the snake_case IDs above, and the layout must use exactly
        // this spelling.
        id = R.id.tvToolbarTitle;
        TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // root fills both the rootView and toolbar parameters. The three ImageView arguments share
        // a type, so their order must match the constructor or views get wired to the wrong fields
        // without any compile error.
        return new ProductToolbarBinding(
                root,
                fl_message,
                iv_message,
                iv_search,
                iv_title,
                root,
                tvToolbarTitle
        );
    }
}

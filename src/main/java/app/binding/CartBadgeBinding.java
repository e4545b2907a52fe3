/*
 * Holds the views of a cart badge layout. bind accepts a view that must itself be a
 * BadgeFrameLayout, finds the ib_cart image below it and returns an immutable holder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;

public final class CartBadgeBinding implements ViewBinding {
    @NonNull
    public final BadgeFrameLayout rootView;

    @NonNull
    public final BadgeFrameLayout containerView;

    @NonNull
    public final ImageView cartIcon;

    private CartBadgeBinding(@NonNull BadgeFrameLayout rootView, @NonNull BadgeFrameLayout containerView, @NonNull ImageView cartIcon) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.cartIcon = cartIcon;
    }

    @Override
    @NonNull
    public BadgeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartBadgeBinding bind(@NonNull View view) {
        // The cast runs before the lookup, so a root of another type fails here with
        // ClassCastException. The same object later fills both rootView and containerView.
        BadgeFrameLayout root = (BadgeFrameLayout) view;

        int id = R.id.ib_cart;
        ImageView cartIcon = ViewBindings.findChildViewById(view, R.id.ib_cart);
        if (cartIcon == null) {
            // getResourceName turns the id into its full package:type/entry name for the message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CartBadgeBinding(root, root, cartIcon);
    }
}

/*
 * Offers bind but no inflate, so it works on a checkout view that the cart layout has already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvato.app.ralravo.R;

/**
 * Binding for the cart's checkout button, included in the cart layout.
 */
public final class CheckoutIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flCartCheckout;

    @NonNull
    public final TextView btnCartBuy;

    private CheckoutIncludeBinding(@NonNull View rootView, @NonNull FrameLayout flCartCheckout,
                                   @NonNull TextView btnCartBuy) {
        this.rootView = rootView;
        this.flCartCheckout = flCartCheckout;
        this.btnCartBuy = btnCartBuy;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutIncludeBinding bind(@NonNull View rootView) {
        // the included layout's root, whose id the include tag replaces
        FrameLayout flCartCheckout = (FrameLayout) rootView;
        // findViewById checks the root itself and then its descendants. The buy button must carry
        // btn_cart_buy.
        TextView btnCartBuy = rootView.findViewById(R.id.btn_cart_buy);
        if (flCartCheckout == null || btnCartBuy == null) {
            // The message names fl_cart_checkout only when the root slot is null; otherwise it
            // names btn_cart_buy.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(flCartCheckout == null ? R.id.fl_cart_checkout : R.id.btn_cart_buy));
        }
        // rootView and flCartCheckout are the same view. It is kept a second time as a plain View
        // for getRoot.
        return new CheckoutIncludeBinding(rootView, flCartCheckout, btnCartBuy);
    }
}

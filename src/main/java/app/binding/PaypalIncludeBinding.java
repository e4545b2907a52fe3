package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvato.app.ralravo.R;

/**
 * Binding for the cart's PayPal express button, included in the cart layout.
 */
public final class PaypalIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llPaypal;

    private PaypalIncludeBinding(@NonNull View rootView, @NonNull LinearLayout llPaypal) {
        this.rootView = rootView;
        this.llPaypal = llPaypal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaypalIncludeBinding bind(@NonNull View rootView) {
        // the included layout's root, whose id the include tag replaces
        LinearLayout llPaypal = (LinearLayout) rootView;
        if (llPaypal == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.ll_paypal));
        }
        return new PaypalIncludeBinding(rootView, llPaypal);
    }
}

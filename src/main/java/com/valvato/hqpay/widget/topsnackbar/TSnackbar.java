package com.valvato.hqpay.widget.topsnackbar;

import android.view.View;
import android.view.ViewGroup;

/** A message bar shown at the top of a payment screen; dismiss() takes it away. */
public class TSnackbar {
    private final View view;

    public TSnackbar(View view) {
        this.view = view;
    }

    /** Dismisses the bar: removes its view from the screen. */
    public void dismiss() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

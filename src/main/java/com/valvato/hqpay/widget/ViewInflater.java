package com.valvato.hqpay.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates the payment module's layouts for a context. */
public class ViewInflater {
    private final LayoutInflater inflater;

    public ViewInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Inflates into root when there is one. */
    public View inflate(int layoutId, ViewGroup root) {
        return inflater.inflate(layoutId, root);
    }

    public View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(layoutId, root, attachToRoot);
    }
}

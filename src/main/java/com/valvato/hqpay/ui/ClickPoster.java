/*
 * Click listener that, 100 ms after any click, posts a PostRunnable on the text view's queue,
 * which then dismisses the dialog builder held here.
 */
package com.valvato.hqpay.ui;

import android.view.View;
import android.widget.TextView;

import app.checkout.DialogBuilder;

class ClickPoster implements View.OnClickListener {

    final TextView view;

    final DialogBuilder dialogBuilder;

    ClickPoster(HQPayMainActivity activity, TextView view, DialogBuilder dialogBuilder) {
        this.view = view;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View clicked) {
        view.postDelayed(new PostRunnable(this), 100L);
    }
}

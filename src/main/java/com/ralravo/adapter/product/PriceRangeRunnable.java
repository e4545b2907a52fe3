/*
 * Carries a price bar, its two bound values, the min and max fields and the range label, so that
 * ProductsFilterAdapter can post the bar setup to run later on the UI thread.
 */
package com.ralravo.adapter.product;

import android.widget.EditText;
import android.widget.TextView;

import com.ralravo.view.widget.PriceProgressBar;

public final class PriceRangeRunnable implements Runnable {
    public final ProductsFilterAdapter adapter;
    public final PriceProgressBar progressBar;
    public final EditText minEdit;
    public final EditText maxEdit;
    public final int minPrice;
    public final int maxPrice;
    public final TextView selectedView;

    public PriceRangeRunnable(ProductsFilterAdapter adapter, PriceProgressBar progressBar, int minPrice, int maxPrice, EditText minEdit, EditText maxEdit, TextView selectedView) {
        super();
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.minEdit = minEdit;
        this.maxEdit = maxEdit;
        this.selectedView = selectedView;
    }

    @Override
    public final void run() {
        // Delegates to the adapter's static bridge, which calls setupPriceBar with the captured
        // values.
        ProductsFilterAdapter.applyPriceBar(this.adapter, this.progressBar, this.minPrice, this.maxPrice, this.minEdit, this.maxEdit, this.selectedView);
    }
}

/*
 * Swaps a placeholder adapter in and out of a RecyclerView. The constructor reads the placeholder
 * row layout and row count from XML attributes. showShimmer parks the current adapter and installs
 * the placeholder, and hideShimmer restores the parked one. The shimmering flag turns repeated
 * calls into no-ops, and the overridden setAdapter parks any adapter set while shimmering instead
 * of letting it displace the placeholder.
 */
package com.ralravo.view.widget.shimmer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import shimmer.ShimmerAdapter;

/**
 * The list that a shimmering placeholder list stands in for while its data loads: showShimmer()
 * swaps in rows of the demo layout, hideShimmer() puts the list's own adapter back.
 */
public class ShimmerRecyclerView extends RecyclerView {

    /**
     * One placeholder adapter per view, reused on every show.
     */
    private final ShimmerAdapter shimmerAdapter = new ShimmerAdapter();
    private Adapter<?> actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerRecyclerView, 0, 0);
        try {
            shimmerAdapter.setInnerViewResId(a.getResourceId(R.styleable.ShimmerRecyclerView_shimmer_demo_layout,
                    R.layout.shimmer_demo_item));
            // Without the attributes, the list shows 4 rows of shimmer_demo_item.
            shimmerAdapter.setItemCount(a.getInteger(R.styleable.ShimmerRecyclerView_shimmer_demo_child_count, 4));
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading an attribute
            // throws.
            a.recycle();
        }
    }

    public void showShimmer() {
        if (shimmering) {
            return;
        }
        // Captured before super.setAdapter swaps it out; it may be null if no adapter was set yet,
        // and hideShimmer then restores null.
        actualAdapter = getAdapter();
        shimmering = true;
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmer() {
        if (!shimmering) {
            return;
        }
        // The flag is cleared first, so later setAdapter calls go straight to the list.
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // While shimmering, the list's own adapter waits until hideShimmer().
        if (shimmering) {
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }
}

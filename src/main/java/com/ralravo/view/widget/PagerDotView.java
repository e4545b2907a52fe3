/*
 * Shows a horizontal row of dots under a RecyclerView, one per adapter item, and enlarges the dot
 * of the current item. setUpWithRecyclerview stores the list and fills the dots. A scroll listener
 * then calls updateSelectedDot each time the scroll state changes. That method chooses a position
 * from the LinearLayoutManager, and setSelectedDot resizes every dot.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import lib.app.base.adapter.CommonRecyclerAdapter;
import lib.app.util.DensityUtil;

public class PagerDotView extends LinearLayout {
    /**
     * Wrap-content, vertically centred child that holds one inflated item_dot view per adapter
     * item.
     */
    public LinearLayout dotContainer;
    /**
     * Read by updateSelectedDot, so it must be set before any dot update.
     */
    public RecyclerView recyclerView;

    public PagerDotView(Context context) {
        this(context, null);
    }

    public PagerDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dotContainer is created by every constructor, and every dot method relies on it.
        initDotContainer(context);
    }

    public PagerDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDotContainer(context);
    }

    private void initDotContainer(Context context) {
        dotContainer = new LinearLayout(context);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        dotContainer.setLayoutParams(params);
        dotContainer.setGravity(Gravity.CENTER_VERTICAL);
        dotContainer.setOrientation(HORIZONTAL);

        addView(dotContainer);
    }

    public void setUpWithRecyclerview(RecyclerView target){
        // Assigned before populateDots because the updateSelectedDot call inside it reads this
        // field, not the argument.
        recyclerView = target;
        populateDots(target);
    }


    public final void populateDots(RecyclerView target) {
        try {
            dotContainer.getChildCount();
            // Clears old dots so repopulating does not append a second set.
            if (dotContainer.getChildCount() > 0) {
                dotContainer.removeAllViews();
            }
            if (target != null) {
                // Throws ClassCastException for any other adapter type, which the catch below
                // prints, leaving no dots.
                CommonRecyclerAdapter adapter = (CommonRecyclerAdapter) target.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    View txtDot = View.inflate(getContext(), R.layout.item_dot, null);
                    dotContainer.addView(txtDot);
                }

                // Marks the initial dot before any scrolling has happened.
                updateSelectedDot();
                // Each call registers another listener on the target, and none is removed here.
                target.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        refreshDots(PagerDotView.this);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectedDot() {
        try {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;

                // These return -1 when nothing is visible, which the checks below absorb.
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int lastComplete = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();

                // the last item wins once it is fully visible, otherwise the first visible one
                if (lastComplete > 0 && last > 0 && last == lastComplete) {
                    setSelectedDot(last);
                } else {
                    // Turns -1 into 0 so the first dot is selected on an empty or unlaid-out list.
                    if (first <= 0) {
                        first = 0;
                    }
                    setSelectedDot(first);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper called from the scroll listener with the enclosing view.
     */
    public static void refreshDots(PagerDotView target) {
        target.updateSelectedDot();
    }

    /**
     * A position outside the child range leaves every dot at the small size.
     */
    private void setSelectedDot(int position) {
        try {
            for (int i = 0; i < dotContainer.getChildCount(); i++) {
                View dot = dotContainer.getChildAt(i);
                dot = dot.findViewById(R.id.view_dot);
                // Requires view_dot in item_dot to sit inside a ConstraintLayout. Otherwise the
                // cast throws and the catch stops the loop, with earlier dots already updated.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dot.getLayoutParams();
                if (i == position) {
                    dot.setSelected(true);
                    // Selected dot is 8dp square and the others are 4dp, converted by
                    // DensityUtil.dpToPx.
                    params.width = DensityUtil.dpToPx(8);
                    params.height = DensityUtil.dpToPx(8);
                } else {
                    dot.setSelected(false);
                    params.width = DensityUtil.dpToPx(4);
                    params.height = DensityUtil.dpToPx(4);
                }
                dot.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * hasDivider decides, for each adapter position, from navigationCount and the item count.
 * getItemOffsets turns that into spacing, and onDraw turns it into card size and divider lines.
 * onDraw first joins the visible rows of each group into one rectangle and draws both cards, then
 * draws the dividers, so the dividers land on top of the cards.
 */
package com.ralravo.view.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Frames the sub-category list's two groups of rows, the navigation path (its first
 * navigationCount rows) and the categories below it, each on a card background, with a divider
 * between the rows of a group where that group shows dividers.
 */
public class CategoryDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable cardBackground;
    private final Drawable divider;
    private final int parentPadding;
    private final int insidePadding;
    private final boolean showParentDividers;
    private final boolean showChildDividers;
    /**
     * Positions below this value form the navigation group; everything from it onward is a
     * category row.
     */
    private int navigationCount;

    public CategoryDividerDecoration(Drawable cardBackground, Drawable divider, int navigationCount, int parentPadding,
                                     int insidePadding, boolean showParentDividers, boolean showChildDividers) {
        this.cardBackground = cardBackground;
        this.divider = divider;
        this.navigationCount = navigationCount;
        this.parentPadding = parentPadding;
        this.insidePadding = insidePadding;
        this.showParentDividers = showParentDividers;
        this.showChildDividers = showChildDividers;
    }

    public void setNavigationCount(int navigationCount) {
        this.navigationCount = navigationCount;
    }

    private boolean hasDivider(int position, int count) {
        // Here "parent" means the navigation group.
        boolean parent = position < navigationCount;
        // The last row of either group has no divider. Example: with navigationCount 2 and 6
        // items, positions 1 and 5 have none, position 0 follows showParentDividers, and 2 to 4
        // follow showChildDividers.
        boolean lastOfGroup = position == navigationCount - 1 || position == count - 1;
        return !lastOfGroup && (parent ? showParentDividers : showChildDividers);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The same inset applies on left and right; navigation rows use parentPadding and category
        // rows use insidePadding.
        int padding = position < navigationCount ? parentPadding : insidePadding;
        int bottom = hasDivider(position, state.getItemCount()) ? divider.getIntrinsicHeight() : 0;
        // The first row of each group keeps a gap above its card.
        int top = position == 0 || position == navigationCount ? insidePadding : 0;
        // With navigationCount 0, positions 0 and navigationCount are the same row, so only one
        // top gap appears.
        outRect.set(padding, top, padding, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect parentCard = null;
        Rect childCard = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The child's bounds already sit inside the side padding, and the divider gap is added
            // below them so the card also covers it.
            Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (hasDivider(position, state.getItemCount())) {
                bounds.bottom += divider.getIntrinsicHeight();
            }
            // Only rows on screen are joined, so each card spans just the visible part of its
            // group.
            if (position < navigationCount) {
                parentCard = union(parentCard, bounds);
            } else {
                childCard = union(childCard, bounds);
            }
        }
        // Cards go down before the dividers so they do not cover them.
        drawCard(c, parentCard);
        drawCard(c, childCard);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasDivider(position, state.getItemCount())) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }

    /**
     * Grows the first rectangle in place; each bounds object is new per row, so this shares
     * nothing between draws.
     */
    private static Rect union(Rect card, Rect bounds) {
        if (card == null) {
            return bounds;
        }
        card.union(bounds);
        return card;
    }

    private void drawCard(Canvas c, Rect card) {
        if (card != null) {
            cardBackground.setBounds(card);
            cardBackground.draw(c);
        }
    }
}

/*
 * Detects which of a host's four compound drawables a touch lands on and reports it to a
 * DrawableClickListener. setDrawables wraps and sizes the supplied drawables, then applyDrawables
 * merges them with the host's current drawables according to the host's checked states. On
 * ACTION_DOWN, onTouchEvent builds a hit rectangle for each side from the view size, the compound
 * drawable padding, the padding differences and the offsets, and records which sides were hit. On
 * ACTION_UP it fires the listener once for the first recorded side, and every event is then passed
 * to the host's dispatchTouch, whose result is returned.
 */
package com.fz.compoundtext;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Locale;

import graphics.DrawableCompatWrapper;
import app.view.DrawableHost;
import text.bidi.LayoutDirectionUtils;

public final class CompoundDrawableTouchHelper {
    /**
     * Host that supplies size, padding, resources and drawables, and receives the merged drawables
     * and every touch event; it is final, so it is fixed for the helper's life.
     */
    public final DrawableHost view;
    /**
     * Read at both ACTION_DOWN and ACTION_UP; while it is null, ACTION_DOWN leaves every hit flag
     * false, so a listener set between finger-down and finger-up gets no click for that gesture.
     */
    public DrawableClickListener listener;

    /**
     * Hit results recorded at ACTION_DOWN and read at ACTION_UP; they stay set after the finger
     * lifts until the next ACTION_DOWN clears them.
     */
    public boolean startTouched, topTouched, endTouched, bottomTouched;

    /**
     * Wrapped, bounded drawables from setDrawables; a null field means applyDrawables keeps the
     * host's own drawable for that side, and that side has no hit area here.
     */
    public Drawable startDrawable, topDrawable, endDrawable, bottomDrawable;

    /**
     * Pixels added on both sides of every hit rectangle's horizontal extent; with a 24-pixel-wide
     * drawable and an offset of 6, the hit region is 36 pixels wide, and negative values shrink
     * it.
     */
    public int horizontalOffset = 0;
    /**
     * Pixels added above and below every hit rectangle's vertical extent, in the same way as
     * horizontalOffset.
     */
    public int verticalOffset = 0;

    /**
     * Leaves all four drawables null, so no side can be hit until setDrawables is called.
     */
    public CompoundDrawableTouchHelper(@NonNull DrawableHost view) {
        this.view = view;
    }

    /**
     * The array must hold start, top, end and bottom at indices 0 to 3.
     */
    public CompoundDrawableTouchHelper(@NonNull DrawableHost view, @NonNull Drawable[] drawables) {
        this.view = view;
        setDrawablesFromArray(drawables);
    }

    /**
     * Goes through setDrawables, so the host is also made clickable and focusable and receives the
     * drawables at once.
     */
    public CompoundDrawableTouchHelper(@NonNull DrawableHost view, Drawable startDrawable, Drawable topDrawable, Drawable endDrawable, Drawable bottomDrawable) {
        this.view = view;
        setDrawables(startDrawable, topDrawable, endDrawable, bottomDrawable);
    }

    /**
     * Start padding minus end padding, added to every x coordinate of the hit rectangles;
     * paddingStart 16 and paddingEnd 4 shift each rectangle 12 pixels right.
     */
    public final int getHorizontalPaddingDiff() {
        return view.getPaddingStart() - view.getPaddingEnd();
    }

    /**
     * Top padding minus bottom padding, added in the same way to every y coordinate.
     */
    public final int getVerticalPaddingDiff() {
        return view.getPaddingTop() - view.getPaddingBottom();
    }

    /**
     * Prefers the layout direction from the host's resource configuration; when the host, its
     * resources or the configuration is null, it falls back to the direction derived from the
     * default locale.
     */
    public boolean isRtl() {
        Configuration conf = null;
        Resources r = view != null ? view.getResources() : null;

        if (r != null) conf = r.getConfiguration();
        return (conf != null ? conf.getLayoutDirection() : LayoutDirectionUtils.getLayoutDirection(Locale.getDefault())) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Hits are computed only on ACTION_DOWN and a click fires only on ACTION_UP, so the click
     * depends on where the finger went down, not on where it lifted.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resetTouchedFlags();
            if (listener != null) {
                // The right-edge test (isTouchOnStart) and the left-edge test (isTouchOnEnd) are
                // mapped so that startTouched always refers to the start drawable: it sits on the
                // right in RTL and on the left otherwise.
                if (isRtl()) {
                    startTouched = isTouchOnStart(event);
                    endTouched = isTouchOnEnd(event);
                } else {
                    startTouched = isTouchOnEnd(event);
                    endTouched = isTouchOnStart(event);
                }
                topTouched = isTouchOnTop(event);
                bottomTouched = isTouchOnBottom(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                // At most one callback per gesture: if several sides were hit, start wins over
                // top, top over end, and end over bottom.
                if (startTouched) {
                    listener.onDrawableClicked(DrawablePosition.START);
                } else if (topTouched) {
                    listener.onDrawableClicked(DrawablePosition.TOP);
                } else if (endTouched) {
                    listener.onDrawableClicked(DrawablePosition.END);
                } else if (bottomTouched) {
                    listener.onDrawableClicked(DrawablePosition.BOTTOM);
                }
            }
        }
        // Runs for every action, including one that fired a click, so the host still sees the
        // whole gesture.
        return view.dispatchTouch(event);
    }

    public final void resetTouchedFlags() {
        startTouched = false;
        topTouched = false;
        endTouched = false;
        bottomTouched = false;
    }

    /**
     * Places the drawable at the origin at its intrinsic size; the hit tests also measure with
     * intrinsic sizes, not with these bounds.
     */
    public final void setDrawableBounds(Drawable d) {
        if (d == null)
            return;
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    @Override
    public void finalize() throws Throwable {
        // Drops the four drawable references before Object's own finalization runs.
        startDrawable = null;
        topDrawable = null;
        endDrawable = null;
        bottomDrawable = null;
        super.finalize();
    }

    //set drawables,fill null if no drawables.
    public void setDrawables(Drawable startDrawable, Drawable topDrawable, Drawable endDrawable, Drawable bottomDrawable) {
        // Each argument is wrapped and sized in turn; a null argument stays null, which keeps the
        // host's existing drawable for that side instead of clearing it.
        view.setClickable(true);
        view.setFocusable(true);
        this.startDrawable = wrapDrawable(startDrawable);
        setDrawableBounds(this.startDrawable);
        this.topDrawable = wrapDrawable(topDrawable);
        setDrawableBounds(this.topDrawable);
        this.endDrawable = wrapDrawable(endDrawable);
        setDrawableBounds(this.endDrawable);
        this.bottomDrawable = wrapDrawable(bottomDrawable);
        setDrawableBounds(this.bottomDrawable);
        applyDrawables();
    }

    public void setDrawablesFromArray(@NonNull Drawable[] drawables) {
        // Needs at least four elements, otherwise ArrayIndexOutOfBoundsException is thrown;
        // elements past index 3 are ignored.
        this.setDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setOnDrawableClickListener(DrawableClickListener listener) {
        this.listener = listener;
    }

    //apply the host's isVisible / drawables
    public void applyDrawables() {//apply visible,drawables
        if (this.view == null) {
            throw new NullPointerException("Must be implements interface IDrawableClickAble");
        }

        // Both arrays are indexed start, top, end, bottom and must have exactly four entries,
        // otherwise a RuntimeException is thrown before anything on the host changes.
        Drawable[] compoundDrawables = this.view.getCompoundDrawablesRelative();
        boolean[] isVisible = view.getCheckedStates();

        if (compoundDrawables == null || compoundDrawables.length != 4) {
            throw new RuntimeException("compoundDrawables.length != 4");
        }
        if (isVisible == null || isVisible.length != 4) {
            throw new RuntimeException("isVisible.length != 4");
        }

        // A side stays visible only if its checked state is true and either the helper or the host
        // has a drawable for it; the result is written back into the array that getCheckedStates
        // returned.
        isVisible[0] = isVisible[0] && (compoundDrawables[0] != null || startDrawable != null);
        isVisible[1] = isVisible[1] && (compoundDrawables[1] != null || topDrawable != null);
        isVisible[2] = isVisible[2] && (compoundDrawables[2] != null || endDrawable != null);
        isVisible[3] = isVisible[3] && (compoundDrawables[3] != null || bottomDrawable != null);


        // The helper's drawable wins over the host's; for example, states {true,false,true,true}
        // with only a helper start drawable and a host end drawable give start = helper's, top =
        // null, end = host's, bottom = null.
        this.view.setCompoundDrawablesRelative(
                isVisible[0] ? startDrawable != null ? startDrawable : compoundDrawables[0] : null,
                isVisible[1] ? topDrawable != null ? topDrawable : compoundDrawables[1] : null,
                isVisible[2] ? endDrawable != null ? endDrawable : compoundDrawables[2] : null,
                isVisible[3] ? bottomDrawable != null ? bottomDrawable : compoundDrawables[3] : null
        );
    }

    /**
     * Tests a rectangle at the right edge, gated by onKeyPress(2): the start drawable in RTL, the
     * end drawable otherwise. Its vertical centre is (height + topHeight - bottomHeight) / 2.
     * Example: a 200x100 view, compound padding 8, a 24x24 drawable, no top or bottom drawable,
     * zero offsets and equal paddings give x 168..192 and y 38..62.
     */
    public final boolean isTouchOnStart(MotionEvent event) {//start or end
        final Drawable d = isRtl() ? startDrawable : endDrawable;
        final boolean isVisible = view.onKeyPress(2);

        if (d != null && isVisible) {
            int height = d.getIntrinsicHeight();
            int width = d.getIntrinsicWidth();
            int otherHeightDetaL = (topDrawable == null ? 0 : topDrawable.getIntrinsicHeight()) - (bottomDrawable == null ? 0 : bottomDrawable.getIntrinsicHeight());
            double drawableCY = (view.getHeight() + otherHeightDetaL) * 0.5;
            double drawableHalfH = height * 0.5;

            Rect bounds = new Rect(
                    view.getWidth() - view.getCompoundDrawablePadding() - width - horizontalOffset + getHorizontalPaddingDiff(),
                    (int) (drawableCY - drawableHalfH - verticalOffset + getVerticalPaddingDiff()),
                    view.getWidth() - view.getCompoundDrawablePadding() + horizontalOffset + getHorizontalPaddingDiff(),
                    (int) (drawableCY + drawableHalfH + verticalOffset + getVerticalPaddingDiff())
            );
            return bounds.contains((int) event.getX(), (int) event.getY());
        } else {
            return false;
        }
    }

    /**
     * Mirror of isTouchOnStart at the left edge, gated by onKeyPress(0): the end drawable in RTL,
     * the start drawable otherwise. With the same example numbers, x runs 8..32.
     */
    public final boolean isTouchOnEnd(MotionEvent event) {
        final Drawable d = isRtl() ? endDrawable : startDrawable;
        final boolean isVisible = view.onKeyPress(0);

        if (d != null && isVisible) {
            int height = d.getIntrinsicHeight();
            int width = d.getIntrinsicWidth();
            int otherHeightDetaL = (topDrawable == null ? 0 : topDrawable.getIntrinsicHeight()) - (bottomDrawable == null ? 0 : bottomDrawable.getIntrinsicHeight());
            double drawableCY = (view.getHeight() + otherHeightDetaL) * 0.5;
            double drawableHalfH = height * 0.5;

            Rect bounds = new Rect(
                    view.getCompoundDrawablePadding() - horizontalOffset + getHorizontalPaddingDiff(),
                    (int) (drawableCY - drawableHalfH - verticalOffset + getVerticalPaddingDiff()),
                    view.getCompoundDrawablePadding() + width + horizontalOffset + getHorizontalPaddingDiff(),
                    (int) (drawableCY + drawableHalfH + verticalOffset + getVerticalPaddingDiff())
            );
            return bounds.contains((int) (event.getX()), (int) (event.getY()));
        } else {
            return false;
        }
    }

    /**
     * Rectangle along the top edge, gated by onKeyPress(1), from the compound drawable padding
     * down by the drawable's height. Its horizontal centre is (width + startWidth - endWidth) / 2,
     * using the unswapped start and end fields; width 200 with a 24-wide start drawable centres a
     * 20-wide top drawable at 112, spanning 102..122.
     */
    public final boolean isTouchOnTop(MotionEvent event) {
        final boolean isVisible = view.onKeyPress(1);

        if (topDrawable != null && isVisible) {
            int height = topDrawable.getIntrinsicHeight();
            int width = topDrawable.getIntrinsicWidth();
            int otherWidthDetaL = (startDrawable == null ? 0 : startDrawable.getIntrinsicWidth()) - (endDrawable == null ? 0 : endDrawable.getIntrinsicWidth());
            double drawableCx = (view.getWidth() + otherWidthDetaL) * 0.5;
            double drawableHalfW = width * 0.5;

            Rect bounds = new Rect(
                    (int) (drawableCx - drawableHalfW - horizontalOffset) + getHorizontalPaddingDiff(),
                    view.getCompoundDrawablePadding() - verticalOffset + getVerticalPaddingDiff(),
                    (int) (drawableCx + drawableHalfW + horizontalOffset) + getHorizontalPaddingDiff(),
                    view.getCompoundDrawablePadding() + height + verticalOffset + getVerticalPaddingDiff()
            );
            return bounds.contains((int) event.getX(), (int) event.getY());
        } else {
            return false;
        }
    }

    /**
     * Same horizontal centring as isTouchOnTop, gated by onKeyPress(3), but the rectangle ends one
     * compound drawable padding above the view's bottom; with height 100, padding 8 and a 24-high
     * drawable, y runs 68..92.
     */
    public final boolean isTouchOnBottom(MotionEvent event) {
        final boolean isVisible = view.onKeyPress(3);

        if (bottomDrawable != null && isVisible) {
            int height = bottomDrawable.getIntrinsicHeight();
            int width = bottomDrawable.getIntrinsicWidth();
            int otherWidthDetaL = (startDrawable == null ? 0 : startDrawable.getIntrinsicWidth()) - (endDrawable == null ? 0 : endDrawable.getIntrinsicWidth());
            double drawableCx = (view.getWidth() + otherWidthDetaL) * 0.5;
            double drawableHalfW = width * 0.5;

            Rect bounds = new Rect(
                    (int) (drawableCx - drawableHalfW - horizontalOffset + getHorizontalPaddingDiff()),
                    view.getHeight() - view.getCompoundDrawablePadding() - height - verticalOffset + getVerticalPaddingDiff(),
                    (int) (drawableCx + drawableHalfW + horizontalOffset + getHorizontalPaddingDiff()),
                    view.getHeight() - view.getCompoundDrawablePadding() + verticalOffset + getVerticalPaddingDiff()
            );
            return bounds.contains((int) event.getX(), (int) event.getY());
        } else {
            return false;
        }
    }

    /**
     * Null passes through unwrapped, so setDrawables can leave a side empty.
     */
    public final Drawable wrapDrawable(Drawable drawable) {
        return drawable == null ? null : DrawableCompatWrapper.wrap(drawable);
    }

    /**
     * Called at most once per gesture, with the side chosen on ACTION_UP.
     */
    public interface DrawableClickListener {
        void onDrawableClicked(DrawablePosition position);
    }
}

/*
 * Adds click detection to the four compound drawables of a view that implements DrawableClickable,
 * reporting each tap as a logical START, TOP, END or BOTTOM position. The constructor wraps and
 * sizes the given drawables and pushes them into the view, swapping the left and right slots in
 * right-to-left layouts. The owning view must route its touch events through onTouchEvent. On
 * ACTION_DOWN the helper records which drawable's hit rectangle holds the touch, and on ACTION_UP
 * it reports one recorded position to the listener. The touch flags carry the state from DOWN to
 * UP, and the view's own handling still runs afterwards.
 */
package com.ralravo.view.widget.clicktext;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Locale;

import clickable.DrawableClickable;

import graphics.DrawableCompatWrapper;

import text.bidi.LayoutDirectionUtils;

public final class CompoundDrawablesClickHelper {
    /**
     * Set on ACTION_DOWN and read on ACTION_UP; start and end name logical sides, so their screen
     * edge depends on layout direction.
     */
    public boolean startTouched;
    public boolean endTouched;
    public boolean topTouched;
    public boolean bottomTouched;

    /**
     * Pixels added on every side of each hit rectangle; 0 makes the hit area exactly the
     * drawable's computed box.
     */
    public int touchPaddingX = 0;
    public int touchPaddingY = 0;

    /**
     * The field leftDrawable is always the start drawable and rightDrawable the end one: the left
     * slot holds it in LTR and the right slot in RTL.
     */
    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public Drawable topDrawable;
    public Drawable bottomDrawable;

    public DrawableClickListener listener;
    public final DrawableClickable view;

    /**
     * Order matters: drawables are wrapped, then given bounds, then pushed into the view. The view
     * must already return four-element drawable and visibility arrays here, or
     * updateCompoundDrawables throws.
     */
    public CompoundDrawablesClickHelper(@NonNull DrawableClickable view, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        this.view = view;
        this.leftDrawable = wrapDrawable(leftDrawable);
        this.topDrawable = wrapDrawable(topDrawable);
        this.rightDrawable = wrapDrawable(rightDrawable);
        this.bottomDrawable = wrapDrawable(bottomDrawable);

        setDrawableBounds(this.leftDrawable);
        setDrawableBounds(this.topDrawable);
        setDrawableBounds(this.rightDrawable);
        setDrawableBounds(this.bottomDrawable);

        updateCompoundDrawables();
    }

    /**
     * Prefers the direction from the view's resources configuration, and falls back to the default
     * locale's direction only when there is no configuration.
     */
    public boolean isLayoutRtl() {
        Resources resources = view == null ? null : view.getResources();
        Configuration configuration = resources == null ? null : resources.getConfiguration();
        return (configuration != null ? configuration.getLayoutDirection() : LayoutDirectionUtils.getLayoutDirection(Locale.getDefault()))
                == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clears the previous gesture's flags. Hits are only recorded while a listener is set,
            // so setting one mid-gesture reports nothing until the next DOWN.
            resetTouchState();

            if (listener != null) {
                // In RTL, start maps to the right-edge test (isTouchOnLeft) and end to the
                // left-edge test. In LTR the mapping is the reverse, so start always pairs with
                // leftDrawable.
                if (isLayoutRtl()) {
                    startTouched = isTouchOnLeft(event);
                    endTouched = isTouchOnRight(event);
                } else {
                    startTouched = isTouchOnRight(event);
                    endTouched = isTouchOnLeft(event);
                }

                topTouched = isTouchOnTop(event);
                bottomTouched = isTouchOnBottom(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                // At most one position is reported per UP, in the priority order START, TOP, END,
                // BOTTOM. Flags are left set until the next DOWN.
                if (startTouched) {
                    listener.onDrawableClick(
                            DrawableClickListener.DrawablePosition.START);
                } else if (topTouched) {
                    listener.onDrawableClick(
                            DrawableClickListener.DrawablePosition.TOP);
                } else if (endTouched) {
                    listener.onDrawableClick(
                            DrawableClickListener.DrawablePosition.END);
                } else if (bottomTouched) {
                    listener.onDrawableClick(
                            DrawableClickListener.DrawablePosition.BOTTOM);
                }
            }
        }

        // Always forwards to the view's base touch handling and returns its result, so the helper
        // never consumes the event itself.
        return view.superOnTouchEvent(event);
    }

    public final void resetTouchState() {
        startTouched = endTouched = topTouched = bottomTouched = false;
    }

    /**
     * Square bounds whose side is the intrinsic height; a drawable 24 high and 32 wide gets (0, 0,
     * 24, 24). Null is ignored.
     */
    public final void setDrawableBounds(Drawable d) {
        if (d == null) {
            return;
        }
        d.setBounds(0, 0, d.getIntrinsicHeight(), d.getIntrinsicHeight());
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.listener = listener;
    }

    /**
     * Slots follow setCompoundDrawables order left, top, right, bottom. A hidden slot gets null,
     * and a visible one gets the helper's drawable or, if that is null, the view's current one.
     * Arrays that are null or not exactly four long throw.
     */
    public void updateCompoundDrawables() {
        if (view == null) {
            throw new NullPointerException("Must be implements interface IDrawableClickAble");
        }
        final Drawable[] compoundDrawables = view.getCompoundDrawables();
        final boolean[] isVisible = view.getDrawableVisibility();
        if (compoundDrawables == null || compoundDrawables.length != 4) {
            throw new RuntimeException("compoundDrawables.length != 4");
        }
        if (isVisible == null || isVisible.length != 4) {
            throw new RuntimeException("isVisible.length != 4");
        }

        // In RTL, rightDrawable and its flag isVisible[2] fill the left slot, and leftDrawable
        // with isVisible[0] fills the right one.
        if (isLayoutRtl()) {
            view.setCompoundDrawables(
                    isVisible[2] ? (rightDrawable != null ? rightDrawable : compoundDrawables[2]) : null,
                    isVisible[1] ? (topDrawable != null ? topDrawable : compoundDrawables[1]) : null,
                    isVisible[0] ? (leftDrawable != null ? leftDrawable : compoundDrawables[0]) : null,
                    isVisible[3] ? (bottomDrawable != null ? bottomDrawable : compoundDrawables[3]) : null);
        } else {
            view.setCompoundDrawables(
                    isVisible[0] ? (leftDrawable != null ? leftDrawable : compoundDrawables[0]) : null,
                    isVisible[1] ? (topDrawable != null ? topDrawable : compoundDrawables[1]) : null,
                    isVisible[2] ? (rightDrawable != null ? rightDrawable : compoundDrawables[2]) : null,
                    isVisible[3] ? (bottomDrawable != null ? bottomDrawable : compoundDrawables[3]) : null);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Drops the four drawable references before chaining to Object.finalize.
        leftDrawable = rightDrawable = topDrawable = bottomDrawable = null;
        super.finalize();
    }

    // Hit area at the view's right edge: the start drawable in RTL, the end drawable otherwise.
    public final boolean isTouchOnLeft(MotionEvent ev) {
        // In RTL the right edge shows leftDrawable, matching the slot swap in
        // updateCompoundDrawables.
        Drawable d = isLayoutRtl() ? leftDrawable : rightDrawable;
        if (d == null) return false;

        // Here w holds the intrinsic height and h the intrinsic width; the rectangle below uses
        // them that way.
        int w = d.getIntrinsicHeight(), h = d.getIntrinsicWidth();
        int d1h = topDrawable == null ? 0 : topDrawable.getIntrinsicHeight();
        int d2h = bottomDrawable == null ? 0 : bottomDrawable.getIntrinsicHeight();

        // The vertical centre shifts by half the top/bottom height difference: view height 100,
        // top 20, no bottom gives centerY 60.
        double centerY = 0.5 * (view.getHeight() + (d1h - d2h));
        // With view width 300, compound padding 8, h 24, w 24 and zero touch padding, the
        // rectangle spans x 268..292 and y 48..72 for centerY 60.
        Rect rect = new Rect(view.getWidth() - view.getCompoundDrawablePadding() - h - touchPaddingX,
                (int) (centerY - 0.5 * w - touchPaddingY), view.getWidth() - view.getCompoundDrawablePadding() + touchPaddingX,
                (int) (centerY + 0.5 * w + touchPaddingY));

        // Rect.contains includes the left and top edges and excludes the right and bottom ones;
        // event coordinates are truncated to int first.
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    // Hit area at the view's left edge: the end drawable in RTL, the start drawable otherwise.
    public final boolean isTouchOnRight(MotionEvent ev) {
        // In RTL the left edge shows rightDrawable, again matching the slot swap.
        Drawable d = isLayoutRtl() ? rightDrawable : leftDrawable;
        if (d == null) return false;

        int w = d.getIntrinsicHeight(), h = d.getIntrinsicWidth();
        int d1h = topDrawable == null ? 0 : topDrawable.getIntrinsicHeight();
        int d2h = bottomDrawable == null ? 0 : bottomDrawable.getIntrinsicHeight();
        double centerY = 0.5 * (view.getHeight() + (d1h - d2h));
        // Horizontally spans from compound padding to padding + h, e.g. 8..32 for padding 8 and h
        // 24, widened by touchPaddingX on both sides.
        Rect rect = new Rect(view.getCompoundDrawablePadding() - touchPaddingX,
                (int) (centerY - 0.5 * w - touchPaddingY),
                view.getCompoundDrawablePadding() + h + touchPaddingX,
                (int) (centerY + 0.5 * w + touchPaddingY));

        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    public final boolean isTouchOnTop(MotionEvent ev) {
        Drawable d = topDrawable;
        if (d == null) return false;

        int w = d.getIntrinsicHeight(), h = d.getIntrinsicWidth();
        int d1w = leftDrawable == null ? 0 : leftDrawable.getIntrinsicWidth();
        int d2w = rightDrawable == null ? 0 : rightDrawable.getIntrinsicWidth();
        // The horizontal centre shifts by half the left/right width difference: width 300, left
        // 24, no right gives centerX 162.
        double centerX = 0.5 * (view.getWidth() + (d1w - d2w));
        // Vertically spans compound padding to padding + w from the top, e.g. 8..32 for padding 8
        // and height 24.
        Rect rect = new Rect((int) (centerX - 0.5 * h - touchPaddingX),
                view.getCompoundDrawablePadding() - touchPaddingY,
                (int) (centerX + 0.5 * h + touchPaddingX),
                view.getCompoundDrawablePadding() + w + touchPaddingY);

        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    public final boolean isTouchOnBottom(MotionEvent ev) {
        Drawable d = bottomDrawable;
        if (d == null) return false;

        int w = d.getIntrinsicHeight(), h = d.getIntrinsicWidth();
        int d1w = leftDrawable == null ? 0 : leftDrawable.getIntrinsicWidth();
        int d2w = rightDrawable == null ? 0 : rightDrawable.getIntrinsicWidth();
        double centerX = 0.5 * (view.getWidth() + (d1w - d2w));
        // Mirrors the top box from the bottom edge: view height 100, padding 8 and w 24 give y
        // 68..92.
        Rect rect = new Rect((int) (centerX - 0.5 * h - touchPaddingX),
                view.getHeight() - view.getCompoundDrawablePadding() - w - touchPaddingY,
                (int) (centerX + 0.5 * h + touchPaddingX),
                view.getHeight() - view.getCompoundDrawablePadding() + touchPaddingY);

        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    /**
     * Null passes through unchanged; any other drawable is replaced by the result of
     * DrawableCompatWrapper.wrap.
     */
    public final Drawable wrapDrawable(Drawable drawable) {
        return drawable == null ? null : DrawableCompatWrapper.wrap(drawable);
    }

    /**
     * Receives logical positions, so callers need not check layout direction.
     */
    public interface DrawableClickListener {
        /**
         * position enum
         */
        enum DrawablePosition {
           START, TOP, END, BOTTOM
        }

        void onDrawableClick(DrawablePosition drawablePosition);
    }
}

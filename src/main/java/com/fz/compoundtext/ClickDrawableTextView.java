/*
 * Routes touches through a CompoundDrawableTouchHelper. The helper is built from this view and its
 * start, top, end and bottom drawables. Touches it does not consume come back through
 * dispatchTouch to the normal TextView handling.
 */
package com.fz.compoundtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.view.DrawableClickListener;
import app.view.DrawableHost;

/** A text view that reports a tap on one of its compound drawables, with the drawable's side. */
public class ClickDrawableTextView extends AppCompatTextView implements DrawableHost {
    private final CompoundDrawableTouchHelper helper;

    public ClickDrawableTextView(Context context) {
        this(context, null);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the drawables set during super(), for example from XML attributes, are passed here;
        // drawables set later are not passed in again.
        helper = new CompoundDrawableTouchHelper(this, getCompoundDrawablesRelative());
    }

    public void setOnDrawableClickListener(DrawableClickListener listener) {
        // The listener is wrapped so it also receives this view; a null listener is passed through
        // as null.
        helper.setOnDrawableClickListener(listener == null ? null : position -> listener.onDrawableClick(this, position));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // helper stays unset until the constructor finishes, so the check falls back to TextView
        // handling before then.
        return helper == null ? super.onTouchEvent(event) : helper.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        // Calls TextView's handling directly, bypassing this class's onTouchEvent, so the helper
        // can pass touches on without looping back into itself.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean[] getCheckedStates() {
        // A new array on each call, with all four sides set to true.
        return new boolean[]{true, true, true, true};
    }

    @Override
    public boolean onKeyPress(int keyCode) {
        return true;
    }
}

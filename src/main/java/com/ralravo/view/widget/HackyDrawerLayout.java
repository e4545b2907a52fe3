/*
 * Wraps DrawerLayout so any exception thrown during touch dispatch or interception is printed and
 * the event is reported as unhandled. It keeps the last value passed to
 * requestDisallowInterceptTouchEvent in a public flag and clears that flag at each new gesture.
 * When the flag is set, dispatchTouchEvent lifts the disallow for events with several pointers and
 * then puts it back.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class HackyDrawerLayout extends DrawerLayout {
    
    /**
     * Mirrors the last requestDisallowInterceptTouchEvent argument; dispatchTouchEvent reads it to
     * decide whether to lift the disallow for one event.
     */
    public boolean disallowIntercept;
    
    public HackyDrawerLayout(Context context) {
        super(context);
        disallowIntercept = false;
    }
    
    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        disallowIntercept = false;
    }
    
    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disallowIntercept = false;
    }
    
    // for multi-touch events, temporarily allow interception while dispatching, then restore the flag
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A new gesture starts with interception allowed, so a disallow left by the
                // previous gesture does not carry over.
                disallowIntercept = false;
            }
            if (ev.getPointerCount() > 1 && disallowIntercept) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                // Going through the override also sets the flag back to true, so later
                // multi-pointer events in this gesture take the same path.
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // False tells the caller the event was not consumed.
            return false;
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        // The flag is stored before delegating, so it matches what the parent chain was last told.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
    
}

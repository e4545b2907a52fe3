/*
 * Abstracts the view operations that compound-drawable handling needs: drawables and their checked
 * states, padding, size, focus and clickability, and touch and key dispatch.
 */
package app.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public interface DrawableHost {

    Drawable[] getCompoundDrawablesRelative();

    boolean[] getCheckedStates();

    /**
     * The setter's order, start, top, end, bottom, is also the order of the array returned by
     * TextView's method of the same name.
     */
    void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom);

    boolean dispatchTouch(MotionEvent event);

    int getPaddingStart();

    int getPaddingEnd();

    int getWidth();

    int getHeight();

    boolean onKeyPress(int keyCode);

    void setFocusable(boolean focusable);

    void setClickable(boolean clickable);


    int getPaddingTop();    // Padding information
    
    int getPaddingBottom();
    
    int getCompoundDrawablePadding();
    
    Resources getResources();      
}

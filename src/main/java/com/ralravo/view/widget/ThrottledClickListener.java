/*
 * A click listener that forwards to onSafeClick only when more than 500 ms have passed since the
 * last forwarded click.
 */
package com.ralravo.view.widget;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime = 0;
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Ignored clicks do not update lastClickTime. For example, clicks at 1000, 1400 and 1501
        // forward the first and third.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
    
}

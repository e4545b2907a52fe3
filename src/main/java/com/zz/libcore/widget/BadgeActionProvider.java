/*
 * Builds one action view in the constructor: a badge frame holding a centered icon, both sized to
 * 48 density-independent pixels. onCreateActionView returns that same frame each time, and
 * setBadge, setIcon and setOnClickListener change it in place, so calls made before or after the
 * toolbar asks for the view act on what it shows.
 */
package com.zz.libcore.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ActionProvider;

import com.fz.badgeview.BadgeFrameLayout;

/**
 * A toolbar action shown as an icon with a count badge over it.
 */
public class BadgeActionProvider extends ActionProvider {
    private final BadgeFrameLayout badgeLayout;
    private final ImageView iconView;

    public BadgeActionProvider(Context context) {
        super(context);
        badgeLayout = new BadgeFrameLayout(context);
        iconView = new ImageView(context);
        // Converts 48 dp to pixels; at density 2.0 this is 96, and the int cast truncates any
        // fraction.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        badgeLayout.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        badgeLayout.addView(iconView, new FrameLayout.LayoutParams(size, size));
        iconView.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public View onCreateActionView() {
        return badgeLayout;
    }

    /** Shows the count, "99+" above 99; 0 or less hides the badge. */
    public void setBadge(int count) {
        if (count > 0) {
            // A count of 5 shows "5"; a count of 120 shows "99+".
            badgeLayout.showBadge(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badgeLayout.hideBadge();
        }
    }

    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is set on the frame that onCreateActionView returns, not on the icon.
        badgeLayout.setOnClickListener(listener);
    }
}

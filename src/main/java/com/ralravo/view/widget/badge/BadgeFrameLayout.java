/*
 * Creates its BadgeView only when text is first set and adds it as the last child. hideBadge and
 * clearBadge leave an uncreated badge alone instead of building one.
 */
package com.ralravo.view.widget.badge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame (such as a cart icon) with a count badge in its top end corner.
 */
public class BadgeFrameLayout extends FrameLayout {

    private BadgeView badgeView;

    public BadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BadgeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private BadgeView badge() {
        // Built once and reused; added last, so it draws above the children that were already
        // present.
        if (badgeView == null) {
            badgeView = new BadgeView(getContext());
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        return badgeView;
    }

    public void setBadgeText(String text) {
        badge().setText(text);
        // Null or empty text hides the badge; any other text, "0" included, shows it.
        badge().setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void showBadge(String text) {
        setBadgeText(text);
    }

    public void hideBadge() {
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void clearBadge() {
        if (badgeView != null) {
            // Unlike hideBadge, this also drops the text.
            badgeView.setText("");
            badgeView.setVisibility(View.GONE);
        }
    }
}

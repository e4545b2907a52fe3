/*
 * Draws a dot or pill badge over its children. showBadge and hideBadge set badgeText and
 * invalidate, and dispatchDraw paints the badge after the children so it sits on top. A null
 * badgeText hides it, an empty one gives a small dot, and any other text gives a pill sized to the
 * text.
 */
package com.fz.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a badge, a red rounded label with white text such as a cart count, over
 * its top-end corner.
 */
public class BadgeFrameLayout extends FrameLayout {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String badgeText;

    public BadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BadgeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    /** Shows the badge with the given text. */
    public void showBadge(String text) {
        badgeText = text == null ? "" : text;
        invalidate();
    }

    public void hideBadge() {
        badgeText = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the badge is painted over them.
        super.dispatchDraw(canvas);
        if (badgeText == null) return;
        float height = 16f * density;
        // At density 2 an empty text gives a 16 × 16 px dot. Text measuring 10 px gives max(32, 10
        // + 16) = 32 px wide, a circle. Text measuring 40 px gives a 56 × 32 px pill.
        float width = TextUtils.isEmpty(badgeText) ? 8f * density
                : Math.max(height, textPaint.measureText(badgeText) + 8f * density);
        if (TextUtils.isEmpty(badgeText)) height = width;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Pins the badge to the end corner: the left edge in RTL layouts, the right edge
        // otherwise.
        float left = rtl ? 0f : getWidth() - width;
        rect.set(left, 0f, left + width, height);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, bgPaint);
        if (!TextUtils.isEmpty(badgeText)) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting by half of ascent plus descent places the baseline so the glyphs sit
            // centred vertically in the rect.
            canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}

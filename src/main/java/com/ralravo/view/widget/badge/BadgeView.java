package com.ralravo.view.widget.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.logging.AppLogger;

/**
 * Rounded, bold white badge shown over a target view. While hideOnNull is true it hides itself
 * whenever its text is null or "0". Each text change also resizes its parent container to fit the
 * target plus the badge.
 */
public class BadgeView extends AppCompatTextView {
    //--------------------------
    //     VARS
    //--------------------------
    /**
     * Measured size of the target view the badge is placed on
     **/
    public int targetWidth;
    public int targetHeight;
    /**
     * Read by setText on every text change, so flipping it only takes effect after a text is set
     * again.
     */
    public boolean hideOnNull = true;
    /**
     * Last text chosen by applyCount or setDot. It is null for a count of 0 and for the dot, and
     * measureBadgeText uses it when measuring fails.
     */
    public String badgeText;
    /**
     * hideOnNull as it was before setDot cleared it, or null while no dot is shown.
     */
    private Boolean hideOnNullBeforeDot;

    //--------------------------
    //     CONSTRUCTOR
    //--------------------------
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    //--------------------------
    //     PUBLIC API
    //--------------------------

    /**
     * 如果设置的是数字的话，返回
     *
     */
    public Integer getBadgeCount() {
        String badgeCount;

        if (getText() == null) {
            return null;
        } else {
            badgeCount = getText().toString();
        }
        // Capped or empty texts such as "99+" or "" are not plain integers, so they give null
        // rather than a count.
        try {
            return Integer.parseInt(badgeCount);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns the gravity of the badge.
     */
    public int getBadgeGravity() {
        // The gravity and margin accessors all cast to FrameLayout.LayoutParams; initView sets
        // that type, and replacing it with another type makes these casts throw.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        return lp.gravity;
    }

    /**
     * Returns the margins of the badge.
     * <p>
     * index 0: leftMargin.
     * <p>
     * index 1: topMargin.
     * <p>
     * index 2: rightMargin.
     * <p>
     * index 3: bottomMargin.
     */
    public int[] getBadgeMargin() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
    }

    /**
     * Apply the default padding.
     */
    public void applyDefaultPadding() {
        int px1dp = dpToPx(1);
        int px5dp = dpToPx(5);
        setPadding(px5dp, px1dp, px5dp, px1dp);
    }

    /**
     * Convert dp to px.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 5dp is 13.75 + 0.5 = 14.25, giving 14 px.
        return (int) ((dp * density) + 0.5f);
    }

    public final void initView() {
        // Existing FrameLayout params are kept; otherwise the badge gets wrap_content and sits in
        // the top end corner of its container.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END
            ));
        }

        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        applyDefaultPadding();

        // The radius is in dp and is converted in setCornerBackground.
        setCornerBackground(9, Color.parseColor("#d3321b"));

        setGravity(Gravity.CENTER);

        setHideOnNull(true);

        // A count of 0 gives null text, so the badge starts hidden.
        setBadgeCount(0);
    }

    /**
     * When this is true, the badge is hidden while its text is null or "0".
     *
     * @return true if the badge is hidden for null or "0" text.
     */
    public boolean isHideOnNull() {
        return hideOnNull;
    }

    /**
     * Runs after every setText. Until the badge has a parent, such as during construction, nothing
     * is resized.
     */
    public final void refreshParentLayout() {
        //refresh parent layout
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) parent;
            ViewGroup.LayoutParams parentLP = parentView.getLayoutParams();
            applySizeToParams(parentLP);
            parentView.setLayoutParams(parentLP);
        }
    }

    public final void applySizeToParams(ViewGroup.LayoutParams layoutParams) {
        // Unspecified specs give the badge's natural content size, not a size limited by the
        // parent.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        float measureWidth = getMeasuredWidth();
        float measureHeight = getMeasuredHeight();
        AppLogger.debug("ZfBadgeView>>>>>measureWidth:" + measureWidth);
        AppLogger.debug("ZfBadgeView>>>>>measureHeight:" + measureHeight);
        // Fallback size when measuring gives nothing. Height is taken from the text width, so the
        // badge is about as tall as it is wide. Example: 20 px of text with 14 px side and 3 px
        // top and bottom padding gives 48 by 26.
        if (measureWidth <= 0 || measureHeight <= 0) {
            float textWidth = measureBadgeText();
            measureWidth = getPaddingStart() + textWidth + getPaddingEnd();
            measureHeight = textWidth + getPaddingBottom() + getPaddingTop();
            setMinWidth((int) measureWidth);
            setMinHeight((int) measureHeight);
        }

        AppLogger.debug("ZfBadgeView>>>>>measureWidth:" + measureWidth);
        AppLogger.debug("ZfBadgeView>>>>>measureHeight:" + measureHeight);

        // The container must hold the target and the whole badge. A 96 by 96 target with a 30 by
        // 20 badge gives 126 by 116.
        layoutParams.width = Math.round(targetWidth + measureWidth);
        layoutParams.height = Math.round(targetHeight + measureHeight);
    }

    public final float measureBadgeText() {
        // Null or empty text, used for count 0, negative counts and the dot, measures as 0.
        if (TextUtils.isEmpty(badgeText)) {
            return 0;
        }
        return getPaint().measureText(badgeText);
    }

    /**
     * Set the wrap_content of the badge.
     */
    public void setWrapContent() {
        applyDefaultPadding();
        // Clears the fixed width and height that setDot applies.
        setMinWidth(0);
        setMaxWidth(Integer.MAX_VALUE);
        setMinHeight(0);
        setMaxHeight(Integer.MAX_VALUE);
        setLines(1);
    }

    /**
     * Sets a background with all four corners rounded.
     *
     * @param cornerRadius The radius of the corner, the unit is dp.
     * @param badgeColor   Background color of the badge. In the general case, use Color.XXX; and Color.parseColor ("#ff99cc");
     */
    public void setCornerBackground(int cornerRadius, int badgeColor) {
        // Eight radii are the x and y pairs of the four corners, all equal here.
        float r = dpToPx(cornerRadius);
        float[] outerRadii = new float[]{r, r, r, r, r, r, r, r};

        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(roundRectShape);
        bgDrawable.getPaint().setColor(badgeColor);

        setBackground(bgDrawable);
    }

    /**
     * Specify the number displayed on the badge. When the number is 0 and the hideOnNull parameter is true, the badge is hidden.
     * @param caution  &lt; 0: empty text; 0: no text; 1..99: the number;
     *                 &gt; 99: "99+", or the full number when needDuoRi is true.
     */
    public void applyCount(int caution, boolean needDuoRi) {
        // Restores the normal padding, size and hiding rule in case setDot replaced them.
        setWrapContent();
        if (hideOnNullBeforeDot != null) {
            hideOnNull = hideOnNullBeforeDot;
            hideOnNullBeforeDot = null;
        }
        // A negative count gives "", which the hiding rule does not match, so an empty badge stays
        // visible while 0 hides it.
        if (caution < 0) {
            badgeText = "";
        } else if (caution > 99) {
            if (needDuoRi) {
                badgeText = String.valueOf(caution);
            } else {
                badgeText = "99+";
            }
        } else if (caution > 0) {
            badgeText = String.valueOf(caution);
        } else {
            badgeText = null;
        }
        setText(badgeText);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Keeps the rounded 9dp shape instead of a plain rectangular color.
        setCornerBackground(9,color);
    }

    /**
     * Specify the number displayed on the badge. When the number is 0 and the hideOnNull parameter is true, the badge is hidden.
     *
     * @param count &lt; 0: empty text; 0: no text; 1..99: the number; &gt; 99: "99+".
     */
    public void setBadgeCount(int count) {
        applyCount(count,false);
    }

    /**
     * Set the gravity of the badge.
     */
    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    /**
     * Set the margins of the badge, in dp.
     *
     * @param margin int val(dp)
     */
    public void setBadgeMargin(int margin) {
        this.setBadgeMargins(margin, margin, margin, margin);
    }

    /**
     * Set the bottomMargin of the badge, in dp.
     *
     * @param bottomMargin int val(dp)
     */
    public void setBadgeMarginBottom(int bottomMargin) {
        // Single-side setters reset the other three margins to 0 rather than keeping them.
        this.setBadgeMargins(0, 0, 0, bottomMargin);
    }

    /**
     * Set the End/RightMargin of the badge, in dp.
     *
     * @param rightMargin int val(dp)
     */
    public void setBadgeMarginEnd(int rightMargin) {
        this.setBadgeMargins(0, 0, rightMargin, 0);
    }

    /**
     * Set the Start/LeftMargin of the badge, in dp.
     *
     * @param leftMargin int val(dp)
     */
    public void setBadgeMarginStart(int leftMargin) {
        this.setBadgeMargins(leftMargin, 0, 0, 0);
    }

    /**
     * Set the TopMargin of the badge, in dp.
     *
     * @param topMargin int val(dp)
     */
    public void setBadgeMarginTop(int topMargin) {
        this.setBadgeMargins(0, topMargin, 0, 0);
    }

    /**
     * When the param hideOnNull is true, the badge is hidden while its text is null or "0".
     *
     * @param hideOnNull true to hide the badge for null or "0" text, false to always show it.
     */
    public void setHideOnNull(boolean hideOnNull) {
        // Setting the current text again reruns the visibility rule with the new flag. The empty
        // text left by a count of 0 is passed as null.
        this.hideOnNull = hideOnNull;

        //refresh text
        setText(badgeText == null && TextUtils.isEmpty(getText()) ? null : getText());
    }

    /**
     * Detaches the badge from any current parent first, so a null target just removes it. A
     * FrameLayout parent is reused. Any other parent gets a new FrameLayout in the target's place,
     * and the badge is added there. With no parent only an error is logged.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }

        // These sizes are kept and added to the badge size on every later text change.
        target.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        targetWidth = target.getMeasuredWidth();
        targetHeight = target.getMeasuredHeight();
        ViewGroup.LayoutParams targetLayoutParams = target.getLayoutParams();

        ViewParent parentView = target.getParent();
        ViewGroup targetContainer = null;

        if (parentView instanceof FrameLayout) {
            targetContainer = (FrameLayout) parentView;
            // The existing container's own params are resized, not the target's.
            targetLayoutParams = targetContainer.getLayoutParams();
        } else if (parentView instanceof ViewGroup) {
            // Insert FrameLayout between target and parentView
            ViewGroup parentContainer = (ViewGroup) parentView;
            // The position is taken before removal so the wrapper takes the target's slot and
            // layout params.
            int index = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);

            FrameLayout frameLayout = new FrameLayout(getContext());
            parentContainer.addView(frameLayout, index, targetLayoutParams);
            targetContainer = frameLayout;
            frameLayout.addView(target);
        } else if (parentView == null) {
            Log.e(getClass().getSimpleName(), "ParentView is needed");
        }

        if (targetContainer != null) {
            target.setLayoutParams(target.getLayoutParams());
            applySizeToParams(targetLayoutParams);
            targetContainer.addView(this);
            targetContainer.setLayoutParams(targetLayoutParams);
            requestLayout();
        }
    }

    //--------------------------
    //     OVERRIDES
    //--------------------------
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only null and "0" hide the badge; "" and "00" stay visible. During the TextView
        // constructor this runs before field initializers, so hideOnNull is still false then.
        if (isHideOnNull() && (text == null || "0".equalsIgnoreCase(text.toString()))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
        // The badge width changes with its digits, so the parent is resized each time.
        refreshParentLayout();
    }

    //--------------------------
    //     MARGINS AND DOT
    //--------------------------
    public void setBadgeMargins(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Start and end margins follow layout direction, so "left" and "right" swap in
        // right-to-left layouts.
        lp.setMarginStart(dpToPx(left));
        lp.topMargin = dpToPx(top);
        lp.setMarginEnd(dpToPx(right));
        lp.bottomMargin = dpToPx(bottom);

        setLayoutParams(lp);
    }

    /**
     * Shows the badge as an empty dot; size is the padding in dp, the dot is twice as wide and high.
     */
    public void setDot(int size) {
        // Keeps the dot visible even if text is later set to null.
        if (hideOnNullBeforeDot == null) {
            hideOnNullBeforeDot = hideOnNull;
        }
        hideOnNull = false;
        int px = dpToPx(size);
        setPadding(px, px, px, px);
        badgeText = null;
        setText("");
        // Fixes the size at twice the padding. For example, size 4 at density 2 gives 8 px padding
        // and a 16 by 16 dot.
        setWidth(px * 2);
        setHeight(px * 2);
    }
    /** Hides the badge. */
    public void hide() {
        setVisibility(View.GONE);
    }

    /** Shows a text badge such as "7" or "99+". */
    public void showNumber(String number) {
        hideOnNull = true;
        setWrapContent();
        setText(number);
    }

    /** Shows the badge as a small dot. */
    public void showCirclePoint() {
        setDot(3);
    }

    /** Moves the badge towards its target's centre by dp along the start and end edges. */
    public void setBadgeHorizontalMarginDp(int dp) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.setMarginStart(dpToPx(dp));
            lp.setMarginEnd(dpToPx(dp));
            setLayoutParams(lp);
        }
    }

    /** Moves the badge towards its target's centre by dp along the top and bottom edges. */
    public void setBadgeVerticalMarginDp(int dp) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.topMargin = dpToPx(dp);
            lp.bottomMargin = dpToPx(dp);
            setLayoutParams(lp);
        }
    }
}

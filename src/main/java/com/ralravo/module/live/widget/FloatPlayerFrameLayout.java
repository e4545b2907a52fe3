package com.ralravo.module.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatPlayerFrameLayout extends FrameLayout {

    public FloatPlayerFrameLayout(Context context) {
        super(context);
    }

    public FloatPlayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatPlayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds another 50 x 50 raw-pixel view at the top-end corner.
     */
    public void addCornerButton(int buttonImg, OnClickListener onButtonClick) {
        ImageView closeImg = new ImageView(getContext());
        closeImg.setOnClickListener(onButtonClick);
        closeImg.setImageResource(buttonImg);
        LayoutParams params = new LayoutParams(50, 50);
        params.gravity = Gravity.TOP | Gravity.END;
        this.addView(closeImg, params);
    }

    /**
     * Takes every touch away from the children except inside the top-end 50 x 50 px square, the
     * only place a child such as the corner button gets events. Keep this size in step with
     * addCornerButton.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean inEndColumn = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                ? ev.getX() < 50 : ev.getX() > getWidth() - 50;
        if (inEndColumn && ev.getY() < 50) {
            return false;
        }
        return true;
    }
}

package com.ralravo.view.widget.enteranim;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import anim.EnterAnimation;

/**
 * Container that draws its children through an EnterAnimation: while the animation runs, each
 * frame hands the animation the progress (0 to 1, from the start time over its duration) to clip
 * the canvas, and redraws until the progress reaches 1.
 */
public class EnterAnimLayout extends FrameLayout {
    private EnterAnimation anim;
    private long startTime;
    private boolean mIsAnimaionRun;

    public EnterAnimLayout(Context context) {
        super(context);
    }

    public EnterAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnim(EnterAnimation anim) {
        this.anim = anim;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setmIsAnimaionRun(boolean run) {
        this.mIsAnimaionRun = run;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mIsAnimaionRun || anim == null) {
            super.dispatchDraw(canvas);
            return;
        }
        float progress = anim.duration <= 0 ? 1f : (System.currentTimeMillis() - startTime) / anim.duration;
        if (progress >= 1f) {
            mIsAnimaionRun = false;
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        anim.draw(canvas, progress);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        invalidate();
    }
}

/*
 * Shows one drawable at the end of a text view and turns it between 0 degrees and rotateAngle to
 * mark a toggled state. Attributes read in the constructor set the start state, and updateDrawable
 * then shows it without animation. Later setRotated calls animate through a ValueAnimator created
 * on first use. Each frame of that animator calls applyRotation, which builds a rotated copy
 * through DrawableUtils and replaces the end compound drawable.
 */
package com.ralravo.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralravo.R;
import com.ralravo.utils.DrawableUtils;

import compat.DrawableLoader;

/**
 * Des：TextView with a rotatable drawable indicator.
 */

public class RotateIndicatorTextView extends AppCompatTextView {
    public boolean rotated;
    /**
     * Gates only the animation in setRotated; updateDrawable still shows the rotated state
     * whatever this holds.
     */
    public boolean rotatable;
    public Drawable rotateDrawable;
    public int rotateAngle; //向上旋转的角度，最好是180或-180
    public ValueAnimator animator;

    public RotateIndicatorTextView(Context context) {
        this(context, null);
    }

    public RotateIndicatorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RotateIndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotateIndicatorTextView);
        // The defaults are not rotated, rotatable and 180 degrees. A missing drawable attribute
        // leaves rotateDrawable null.
        rotated = ta.getBoolean(R.styleable.RotateIndicatorTextView_rotated, false);
        rotatable = ta.getBoolean(R.styleable.RotateIndicatorTextView_rotatable, true);
        rotateAngle = ta.getInt(R.styleable.RotateIndicatorTextView_rotation_angle, 180);

        int drawableId = ta.getResourceId(R.styleable.RotateIndicatorTextView_rotation_drawable, -1);
        if (drawableId != -1) {
            rotateDrawable = DrawableLoader.getDrawable(context, drawableId);
        }

        ta.recycle();
        updateDrawable();
    }

    public final void updateDrawable() {
        if (rotated) {
            // Uses the relative end slot, so the indicator sits on the right in left-to-right
            // layouts and on the left in right-to-left ones.
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, DrawableUtils.rotate(rotateDrawable, rotateAngle), null);
        } else {
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotateDrawable, null);
        }
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        //动画实例已经被实例化，则更新其范围值，否则将在设置旋转属性后懒惰初始化.
        if (animator != null) {
            animator.setFloatValues(0, rotateAngle);
        }
    }

    public void setRotateDrawable(Drawable rotateDrawable) {
        this.rotateDrawable = rotateDrawable;
        // The new drawable is shown unrotated whatever rotated holds, until the next animation
        // frame or updateDrawable call.
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotateDrawable, null);
    }

    public void setRotated(boolean rotated) {
        if (this.rotated == rotated) {
            return;
        }

        // The flag is stored before the rotatable check, so with rotatable false the state changes
        // while the drawable stays as it is.
        this.rotated = rotated;

        if (!rotatable) {
            return;
        }

        //懒人在这里初始化动画
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, rotateAngle);
            animator.setDuration(200);
        } else {
            // Clears the earlier listener, so each frame triggers one applyRotation however often
            // the state is toggled.
            animator.removeAllUpdateListeners();
        }

        animator.addUpdateListener(this::applyRotation);

        // start runs from 0 to rotateAngle over 200 ms; reverse plays the same range back toward
        // 0.
        if (this.rotated) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    private void applyRotation(ValueAnimator valueAnimator) {
        Drawable drawable = DrawableUtils.rotate(rotateDrawable, (Float) valueAnimator.getAnimatedValue());

        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

}

/*
 * Edit text with a tappable icon at its end edge that clears the text and any error. Every touch
 * is routed to a CompoundDrawablesClickHelper built in init, which calls onDrawableClick back when
 * an icon is hit. setClearIconVisible stores the flag that getDrawableVisibility reports and asks
 * the helper to refresh the drawables. The icon shows while the field is focused and not empty,
 * hides otherwise, and stays on when alwaysShowClearIcon is set. XML attributes can replace the
 * icon and set both flags.
 */
package com.ralravo.view.widget.clicktext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvato.app.ralravo.R;

import compat.ColorCompat;
import clickable.DrawableClickable;

public class ClearTextInputEditText extends AppCompatEditText implements DrawableClickable, TextWatcher, CompoundDrawablesClickHelper.DrawableClickListener {

    /**
     * Created in init, so it exists once any constructor returns.
     */
    public CompoundDrawablesClickHelper drawableHelper;
    /**
     * Reported at index 2 of getDrawableVisibility, the same slot as the icon passed third to the
     * helper constructor.
     */
    public boolean clearIconVisible;
    public boolean clearOnEndClick = true;
    /**
     * When true, setClearIconVisible ignores its argument and keeps the icon shown.
     */
    public boolean alwaysShowClearIcon = false;

    public void setCancelClickListener(ClearTextInputEditText.CancelClickListener listener) {
    }

    public ClearTextInputEditText(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Because onTouchEvent is overridden to go to the helper, this gives the helper a way to reach
     * the base edit text touch handling.
     */
    @Override
    public boolean superOnTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean[] getDrawableVisibility() {
        return new boolean[]{false, false, clearIconVisible, false};
    }

    @Override
    public void onDrawableClick(CompoundDrawablesClickHelper.DrawableClickListener.DrawablePosition drawablePosition) {
        // Only an end-icon tap clears, and only while clearOnEndClick is true. setText("") then
        // runs onTextChanged, which hides the icon if the field has focus.
        if (drawablePosition == CompoundDrawablesClickHelper.DrawableClickListener.DrawablePosition.END && clearOnEndClick) {
            setError(null);
            setText("");
        }
    }

    public ClearTextInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ClearTextInputEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * Without an attribute set, the default icon and the field initial values apply. With one,
     * each attribute falls back to those same defaults when absent.
     */
    public void init(Context context, AttributeSet attributeSet) {
        Drawable drawable;
        if (attributeSet == null) {
            drawable = ColorCompat.getDrawable(context, R.mipmap.ic_white_cancel);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.ralravo.R.styleable.ClearTextInputEditText);
            if (typedArray.hasValue(com.ralravo.R.styleable.ClearTextInputEditText_clear_end_icon)) {
                drawable = typedArray.getDrawable(com.ralravo.R.styleable.ClearTextInputEditText_clear_end_icon);
            } else {
                drawable = ColorCompat.getDrawable(context, R.mipmap.ic_white_cancel);
            }

            clearOnEndClick = typedArray.getBoolean(com.ralravo.R.styleable.ClearTextInputEditText_clear_on_end_click, true);
            alwaysShowClearIcon = typedArray.getBoolean(com.ralravo.R.styleable.ClearTextInputEditText_clear_icon_always_show, false);
            // The TypedArray is recycled only after all three attributes are read.
            typedArray.recycle();
        }
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        drawableHelper = new CompoundDrawablesClickHelper(this, null, null, drawable, null);
        drawableHelper.setDrawableClickListener(this);
        // The watcher is registered last, so text set by the superclass constructor does not reach
        // onTextChanged before the helper exists.
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        // Gaining focus shows the icon only for non-empty text, for example "a" shows it and ""
        // hides it. Losing focus hides it, unless alwaysShowClearIcon is set.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0 ? true : false);
        } else {
            setClearIconVisible(false);
        }
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drawableHelper.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes move the icon only while focused, so text set from code on an unfocused
        // field leaves it as it is.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }


    /**
     * Both branches refresh the helper, so a flag change is drawn right away.
     */
    public void setClearIconVisible(boolean visible) {
        if (alwaysShowClearIcon) {
            clearIconVisible = true;
            drawableHelper.updateCompoundDrawables();
        } else {
            clearIconVisible = visible;
            drawableHelper.updateCompoundDrawables();
        }
    }

    public interface CancelClickListener {
    }
}

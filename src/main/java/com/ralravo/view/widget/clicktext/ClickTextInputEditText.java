/*
 * Edit text with an end-edge icon that has two modes, chosen by clearType. In clear mode a tap
 * empties the text and error, and the icon follows focus and text length. Otherwise a tap is
 * forwarded to an EndClickListener and the icon stays shown. All touches go to a
 * CompoundDrawablesClickHelper that calls onDrawableClick for icon hits. setClearType swaps the
 * icon, and because the helper takes its drawables when it is built, it then rebuilds the helper
 * through rebuildHelper.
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

public class ClickTextInputEditText extends AppCompatEditText implements DrawableClickable, TextWatcher, CompoundDrawablesClickHelper.DrawableClickListener {

    public CompoundDrawablesClickHelper drawableHelper;
    /**
     * Reported at index 2 of getDrawableVisibility, matching the icon passed third to the helper
     * constructor.
     */
    public boolean clearIconVisible;
    /**
     * May be null, in which case an end tap outside clear mode does nothing.
     */
    public ClickTextInputEditText.EndClickListener clickListener;
    /**
     * Kept so that rebuildHelper can construct a new helper with the current icon.
     */
    public Drawable endIcon;
    /**
     * Starts true while the icon is still the chevron or the XML icon. Only setClearType swaps in
     * the clear icon.
     */
    public boolean clearType = true;

    public ClickTextInputEditText(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * onTouchEvent is sent to the helper, and this exposes the base edit text touch handling to
     * it.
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
        // In clear mode, setText("") also runs onTextChanged, which hides the icon when the field
        // is focused.
        if (drawablePosition == CompoundDrawablesClickHelper.DrawableClickListener.DrawablePosition.END) {
            if (clearType) {
                setError(null);
                setText("");
            } else if (clickListener != null) {
                clickListener.onEndClick();
            }
        }
    }

    public ClickTextInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ClickTextInputEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * The local endIcon shadows the field until it is copied at the end. Without attributes, or
     * when click_end_icon is absent, the chevron is used.
     */
    public void init(Context context, AttributeSet attributeSet) {
        Drawable endIcon;
        if (attributeSet == null) {
            endIcon = ColorCompat.getDrawable(context, R.mipmap.chevron_right);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.ralravo.R.styleable.ClickTextInputEditText);
            if (typedArray.hasValue(com.ralravo.R.styleable.ClickTextInputEditText_click_end_icon)) {
                endIcon = typedArray.getDrawable(com.ralravo.R.styleable.ClickTextInputEditText_click_end_icon);
            } else {
                endIcon = ColorCompat.getDrawable(context, R.mipmap.chevron_right);
            }
            typedArray.recycle();
        }
        this.endIcon = endIcon;
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        drawableHelper = new CompoundDrawablesClickHelper(this, null, null, endIcon, null);
        drawableHelper.setDrawableClickListener(this);
        addTextChangedListener(this);
    }

    public void rebuildHelper() {
        // The old helper was built with the previous drawable, so a new one replaces it and the
        // listener is registered again.
        drawableHelper = new CompoundDrawablesClickHelper(this, null, null, endIcon, null);
        drawableHelper.setDrawableClickListener(this);
        // Outside clear mode the icon is always shown. In clear mode it shows for non-empty text
        // even without focus, for example "ab" shows it and "" hides it.
        setClearIconVisible(!clearType || getText().length() > 0);
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        // Focus only affects the icon in clear mode, so in click mode it stays as rebuildHelper
        // left it.
        if (clearType) {
            if (hasFocus) {
                setClearIconVisible(getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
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
        // Outside clear mode, typing never hides the icon.
        if (clearType && isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * The helper must already exist, which init guarantees for every constructor.
     */
    public void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        drawableHelper.updateCompoundDrawables();
    }

    public void setOnDrawableClickListener(ClickTextInputEditText.EndClickListener endClickListener) {
        clickListener = endClickListener;
    }

    public interface EndClickListener {
        void onEndClick();
    }

    /**
     * Changing the mode swaps the icon for the matching one and rebuilds the helper, which also
     * resets icon visibility for the new mode.
     */
    public void setClearType(boolean clearType) {
        this.clearType = clearType;
        if (clearType) {
            endIcon = ColorCompat.getDrawable(getContext(), R.mipmap.clear_black);
        } else {
            endIcon = ColorCompat.getDrawable(getContext(), R.mipmap.chevron_right);
        }
        rebuildHelper();
    }
}

/*
 * Combines a decrease button, an editable number field and an increase button, inflated from a
 * layout into this LinearLayout, to hold an integer between minValue and maxValue in curValue.
 * Button clicks step curValue by one through setCurNumber and report through OnNumChangeListener.
 * Typed text is checked by NumberTextWatcher, which is attached only while the field has focus,
 * and is committed to curValue when focus is lost. A touch down outside the focused field clears
 * its focus, and that is what triggers the commit. The constructor must run inflateViews before
 * bindListeners, because the listeners are set on the inflated views.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.logging.AppLogger;

import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

/**
 * A widget to select a number with decrease and increase buttons and an editable field.<br>
 * Use OnNumChangeListener to apply logic on number change.
 */
public class NumberSelectView extends LinearLayout implements View.OnClickListener {

    /**
     * Children found by id in the inflated layout; inflateViews assigns them during construction.
     */
    private ImageView decreaseView;
    private ImageView increaseView;
    private EditText editText;

    /**
     * max value of the number
     */
    private int maxValue;

    /**
     * min value of the number
     */
    private int minValue;

    /**
     * current value of the number
     */
    private int curValue;

    /**
     * text width
     */
    private int editWidth;

    /**
     * text height
     */
    private int editHeight;

    /**
     * Pixel sizes from the nsv_minus_* attributes, -1 when unset; inflateViews may copy one into
     * the other so the button is square.
     */
    private int decreaseWidth;
    private int decreaseHeight;

    /**
     * Pixel sizes from the nsv_plus_* attributes, handled by the same rules as the decrease sizes.
     */
    private int increaseWidth;
    private int increaseHeight;

    /**
     * When false the field is disabled, and at the minimum the decrease button stays enabled and
     * shows a separate icon, so a click can still reach onMinClicked.
     */
    private boolean inputable;

    /**
     * Attached to editText only while it has focus; created at the end of the constructor.
     */
    private NumberTextWatcher textWatcher;

    private OnNumChangeListener numChangeListener;
    private OnAfterTextChangedListener afterTextChangedListener;

    private Context context;

    /**
     * NumberTextWatcher ignores text changes unless this is true, so setCurNumber clears it before
     * writing text.
     */
    private boolean userEditing = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before children see the touch. A press outside the focused EditText's visible
        // rectangle drops its focus, which makes the focus listener parse and commit the typed
        // value.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = findFocus();
            if (v != null && v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are used because the rectangle is global, not relative to this
                // view.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    v.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * base construction
     */
    public NumberSelectView(Context context) {
        // Passes no attributes, so every default from the two-argument constructor applies.
        this(context, null);
    }

    /**
     * Hook called after the views are inflated.
     */
    private void onInitDone() {
    }

    /**
     * bind listener for widget
     */
    private void bindListeners() {
        // Both buttons route to onClick, which tells them apart by view id.
        decreaseView.setOnClickListener(this);
        increaseView.setOnClickListener(this);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus marks the text as user input so the watcher reacts; losing it
                // clears the flag before the commit below.
                userEditing = hasFocus;
                AppLogger.info("hasFocus==" + hasFocus);
                AppLogger.info("curNumber==" + curValue);
                if (hasFocus) {
                    // Because the watcher listens only during editing, text set while the field is
                    // unfocused, as in setCurNumber, is not validated.
                    editText.addTextChangedListener(textWatcher);
                } else {
                    editText.removeTextChangedListener(textWatcher);
                    Editable editable = editText.getText();
                    String newStr = editable.toString();


                    // An empty field on focus loss leaves curValue and the text unchanged.
                    if (!NumberUtils.isEmpty(editable)) {


                        int num;
                        // One leading zero is dropped before parsing, so "05" is read as "5",
                        // while "0" on its own is parsed as is.
                        if (newStr.startsWith("0") && newStr.length() > 1) {
                            num = NumberUtil.toInt(editable.toString().substring(1, editable.toString().length()));
                        } else {
                            num = NumberUtil.toInt(newStr);
                        }
                        // Clamps to the range without rewriting the text. With min 1 and max 1000,
                        // typing 0 commits 1 and typing 2000 commits 1000.
                        if (num < minValue) {
                            num = minValue;
                        } else if (num > maxValue) {
                            num = maxValue;
                        }
                        AppLogger.info("curNumber==" + curValue + ",num:" + num);
                        // The listener hears only real changes, and the direction comes from the
                        // old value: a change from 3 to 7 is reported as an increase.
                        if (num != curValue) {
                            boolean isIncrease = num > curValue;
                            curValue = num;
                            if (numChangeListener != null) {
                                numChangeListener.onNumChanged(NumberSelectView.this, isIncrease, num);
                            }

                        }
                    }

                }
            }
        });


    }

    /**
     * Inflates the layout without a parent, sizes the three children from the attribute fields,
     * then adds the tree to this view. It reads curValue, minValue, maxValue, inputable and the
     * size fields, so it must run after they are read.
     */
    private void inflateViews() {
        View v = View.inflate(context, R.layout.widget_number_select, null);
        decreaseView = v.findViewById(R.id.iv_number_left);
        increaseView = v.findViewById(R.id.iv_number_right);
        editText = v.findViewById(R.id.et_number_center);
        // The initial value is written before any listener or watcher exists, so nothing is
        // notified.
        editText.setText(String.valueOf(this.curValue));
        editText.setEnabled(inputable);
        // With an editable field the decrease button is disabled at the minimum. Otherwise it
        // stays enabled with the minimum icon, so onClick can still fire onMinClicked.
        if (curValue == minValue) {
            if (inputable) {
                decreaseView.setEnabled(false);
            } else {
                decreaseView.setEnabled(true);
                decreaseView.setImageResource(R.mipmap.icon_cart_desrese);
            }
        } else if (curValue == maxValue) {
            increaseView.setEnabled(false);
        }

        // Minimum sizes come first, so the button is at least this large even when it has no
        // layout params.
        if (decreaseWidth > 0) {
            decreaseView.setMinimumWidth(decreaseWidth);
        }
        if (decreaseHeight > 0) {
            decreaseView.setMinimumHeight(decreaseHeight);
        }
        // The cast holds only when the button's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams decreaseLp = (LinearLayout.LayoutParams) decreaseView.getLayoutParams();
        if (decreaseHeight > 0 || decreaseWidth > 0) {

            if (decreaseLp != null) {
                // An explicit 0 or an absent -1 is mirrored from the other side (height 40,
                // width 0 gives 40×40), so -1 is not written, which LayoutParams would read as
                // MATCH_PARENT.
                if (decreaseHeight > 0 && decreaseWidth <= 0) {
                    this.decreaseWidth = decreaseHeight;
                } else if (decreaseWidth > 0 && decreaseHeight <= 0) {
                    this.decreaseHeight = decreaseWidth;
                }
                decreaseLp.width = decreaseWidth;
                decreaseLp.height = decreaseHeight;
                decreaseView.setLayoutParams(decreaseLp);
            } else {
                decreaseView.setMinimumWidth(decreaseWidth);
                decreaseView.setMinimumHeight(decreaseHeight);
            }

        }


        // Same sizing and square-mirroring rules as the decrease button.
        if (increaseWidth > 0) {
            increaseView.setMinimumWidth(increaseWidth);
        }
        if (increaseHeight > 0) {
            increaseView.setMinimumHeight(increaseHeight);
        }
        LinearLayout.LayoutParams increaseLp = (LinearLayout.LayoutParams) increaseView.getLayoutParams();
        if (increaseHeight > 0 || increaseWidth > 0) {

            if (increaseLp != null) {
                if (increaseHeight > 0 && increaseWidth <= 0) {
                    this.increaseWidth = increaseHeight;
                } else if (increaseWidth > 0 && increaseHeight <= 0) {
                    this.increaseHeight = increaseWidth;
                }
                increaseLp.width = increaseWidth;
                increaseLp.height = increaseHeight;
                increaseView.setLayoutParams(increaseLp);
            } else {
                increaseView.setMinimumWidth(increaseWidth);
                increaseView.setMinimumHeight(increaseHeight);
            }

        }

        // The field's sizes are applied only where positive; unlike the buttons, a missing
        // dimension is left to the layout rather than mirrored.
        if (editWidth > 0) {
            editText.setWidth(editWidth);
        }
        if (editHeight > 0) {
            editText.setHeight(editHeight);
        }
        LinearLayout.LayoutParams editTextLp = (LinearLayout.LayoutParams) editText.getLayoutParams();
        if (editWidth > 0 && editTextLp != null) {
            editTextLp.width = editWidth;
        }
        if (editHeight > 0 && editTextLp != null) {
            editTextLp.height = editHeight;
        }
        editText.setLayoutParams(editTextLp);


        this.addView(v);
    }

    /**
     * Reads the attributes, builds the views, then binds the listeners. The order matters:
     * inflateViews needs the attribute values, and bindListeners needs the inflated views. Size
     * attributes default to -1, which every sizing check treats as unset.
     */
    public NumberSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Defaults: current 1, min 1, max 1000, inputable true.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.ralravo.R.styleable.NumberSelectView);
        this.curValue = typedArray.getInteger(com.ralravo.R.styleable.NumberSelectView_nsv_current, 1);
        this.maxValue = typedArray.getInteger(com.ralravo.R.styleable.NumberSelectView_nsv_max, 1000);
        this.minValue = typedArray.getInteger(com.ralravo.R.styleable.NumberSelectView_nsv_min, 1);
        this.inputable = typedArray.getBoolean(com.ralravo.R.styleable.NumberSelectView_nsv_inputable, true);
        this.editWidth = typedArray.getDimensionPixelSize(com.ralravo.R.styleable.NumberSelectView_nsv_edit_width, -1);
        this.editHeight = typedArray.getDimensionPixelSize(com.ralravo.R.styleable.NumberSelectView_nsv_edit_height, -1);
        this.decreaseWidth = typedArray.getDimensionPixelSize(com.ralravo.R.styleable.NumberSelectView_nsv_minus_width, -1);
        this.decreaseHeight = typedArray.getDimensionPixelSize(com.ralravo.R.styleable.NumberSelectView_nsv_minus_height, -1);
        this.increaseWidth = typedArray.getDimensionPixelSize(com.ralravo.R.styleable.NumberSelectView_nsv_plus_width, -1);
        this.increaseHeight = typedArray.getDimensionPixelSize(com.ralravo.R.styleable.NumberSelectView_nsv_plus_height, -1);
        // Recycled right after reading, because every value has already been copied to a field.
        typedArray.recycle();
        inflateViews();
        onInitDone();
        bindListeners();
        // Created last; it is attached only when the field gains focus, which happens after
        // construction.
        textWatcher = new NumberTextWatcher();
    }

    /**
     * Parses the field's trimmed text instead of returning curValue. While the user types, the two
     * can differ until focus is lost.
     */
    public int getCurNumber() {
        String strNum = editText.getText().toString().trim();
        return NumberUtil.toInt(strNum);
    }

    @Override
    public void onClick(View v) {
        // Clearing focus first commits any typed value through the focus listener, so the step
        // starts from the committed curValue.
        switch (v.getId()) {
            case R.id.iv_number_left: {
                editText.clearFocus();
                // At the minimum, a decrease click only reports onMinClicked and leaves the value
                // alone; with min 1 and value 1, nothing changes.
                if (curValue - 1 >= minValue) {
                    userEditing = true;
                    curValue--;
                    // setCurNumber updates the text and both buttons; onNumChanged is fired here
                    // because setCurNumber does not fire it.
                    setCurNumber(curValue);


                    if (numChangeListener != null) {
                        numChangeListener.onNumChanged(NumberSelectView.this, false, curValue);
                    }
                } else {
                    if (numChangeListener != null) {
                        numChangeListener.onMinClicked();
                    }
                }
                break;
            }
            case R.id.iv_number_right: {
                editText.clearFocus();
                // At the maximum an increase click is ignored, and no callback is made.
                if (curValue + 1 <= maxValue) {
                    userEditing = true;
                    curValue++;
                    setCurNumber(curValue);
                    if (numChangeListener != null) {
                        numChangeListener.onNumChanged(NumberSelectView.this, true, curValue);
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets the current number, updates the EditText and checks if the current number is max/min.<br>
     * Note that this method won't trigger onNumChanged function from listener callback.
     *
     * @param number :must >= 0
     */
    public void setCurNumber(int number) {

        // Rejects negatives but does not clamp to minValue or maxValue, so the caller must keep
        // the value in range.
        if (number < 0) {
            throw new IllegalArgumentException("Number value must not be less than zero");
        }
        // Cleared before setText so the watcher, if attached, ignores this text.
        userEditing = false;
        curValue = number;
        // At the minimum the inputable rule applies. At any other value decrease is enabled with
        // the normal selector drawable, and increase is disabled only at the maximum.
        if (number == minValue) {
            if (inputable) {
                decreaseView.setEnabled(false);
            } else {
                decreaseView.setEnabled(true);
                decreaseView.setImageResource(R.mipmap.icon_cart_desrese);
            }
        } else {
            decreaseView.setEnabled(true);
            decreaseView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.selector_number_decrease));
        }
        if (number == maxValue) {
            increaseView.setEnabled(false);
        } else {
            increaseView.setEnabled(true);
        }
        // Clearing focus afterwards detaches the watcher and runs the focus-loss commit. That
        // commit parses this same text and finds no change to report.
        editText.setText(String.valueOf(number));
        editText.clearFocus();
    }

    /**
     * Only enables or disables the field; the button drawables keep the state set for the previous
     * mode until the next setCurNumber.
     */
    public void setInputable(boolean inputable) {
        this.inputable = inputable;
        if (editText != null) {
            editText.setEnabled(inputable);
        }
    }

    /**
     * A negative max becomes 1, and the minimum follows the new max. With min 5, setMax(3) makes
     * min 3, setMax(10) makes min 1, and setMax(5) leaves it at 5. curValue and the buttons are
     * not updated.
     */
    public void setMax(int max) {
        if (max < 0) {
            max = 1;
        }
        if (max < minValue) {
            minValue = max;
        } else if (max > minValue && max >= 1) {
            minValue = 1;
        }
        maxValue = max;
    }

    /**
     * Called by NumberTextWatcher with each validated typed value, before that value is committed
     * to curValue.
     */
    public void setOnAfterTextChangedListener(OnAfterTextChangedListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public void setOnNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * Number change listener for NumberSelectView
     */
    public interface OnNumChangeListener {

        /**
         * Notify that the current number value changed
         *
         * @param v             : view
         * @param isIncrease    : whether increase or decrease changed<br>
         *                      True - increase<br>
         *                      False - decrease
         * @param value :       number value after changing
         */
        void onNumChanged(View v, boolean isIncrease, int value);

        /**
         * Decrease was clicked while the number is at the minimum value
         */
        void onMinClicked();
    }

    /**
     * Receives the clamped number after each text change made while editing; curValue has not been
     * updated yet at that point.
     */
    public interface OnAfterTextChangedListener {
        void afterTextChanged(View v, int num);
    }

    /**
     * TextWatcher of the EditText in NumberSelectView
     */
    class NumberTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Validates typed text in place. Changing s here makes the EditText call this method again
         * with the new text, which then passes unchanged. With min 1 and max 1000, "05" is cut to
         * "0" and then replaced by "1", and "2000" becomes "1000". Empty text is skipped, so the
         * user can clear the field while typing.
         */
        @Override
        public void afterTextChanged(Editable s) {
            AppLogger.info("flag==:" + userEditing);
            if (userEditing) {

                if (s.length() != 0) {
                    if (s.toString().startsWith("0") && s.length() > 1) {
                        s.delete(1, s.length());
                    }
                    int num = NumberUtil.toInt(s.toString());
                    if (num < minValue) {
                        num = minValue;
                        s.replace(0, s.length(), NumberUtil.valueOf(minValue));
                    }
                    if (num > maxValue) {
                        num = maxValue;
                        s.replace(0, s.length(), NumberUtil.valueOf(maxValue));
                    }
                    // Keeps the cursor at the end after the text may have been replaced.
                    editText.setSelection(editText.getText().length());
                    // Unlike setCurNumber, the editable case enables decrease only above the
                    // minimum; the other case swaps icons without changing the enabled state.
                    if (inputable) {
                        decreaseView.setEnabled(num > minValue);
                    } else {
                        if (num <= minValue) {
                            decreaseView.setImageResource(R.mipmap.icon_cart_desrese);
                        } else {
                            decreaseView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.selector_number_decrease));
                        }
                    }
                    increaseView.setEnabled(num < maxValue);
                    if (afterTextChangedListener != null) {
                        afterTextChangedListener.afterTextChanged(NumberSelectView.this, num);
                    }
                }
            }

        }


    }

}

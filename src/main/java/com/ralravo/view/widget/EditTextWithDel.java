/*
 * Builds a password input with a clear button over its end. A TextInputEditText inside a
 * TextInputLayout fills the frame, and an ImageView sits at the end edge, centred vertically,
 * added after the layout so it draws on top. The text watcher and setActive both go through
 * updateDeleteIcon, which works out the icon's visibility from the active flag and the current
 * text length.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Password field in a TextInputLayout (which shows its errors) with a delete icon that clears the
 * text. The icon shows while the field is active and holds text.
 */
public class EditTextWithDel extends FrameLayout {
    private final TextInputLayout tilRegisterPassword;
    private final TextInputEditText editText;
    private final ImageView ivDelete;
    /**
     * Starts true, so the icon appears as soon as there is text, even if setActive is never
     * called.
     */
    private boolean active = true;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tilRegisterPassword = new TextInputLayout(context);
        editText = new TextInputEditText(tilRegisterPassword.getContext());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setSingleLine(true);
        // TextInputLayout is a LinearLayout, so its child takes LinearLayout params.
        tilRegisterPassword.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(tilRegisterPassword, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivDelete = new ImageView(context);
        ivDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Setting empty text fires the watcher below, which then hides the icon because the length
        // becomes 0.
        ivDelete.setOnClickListener(v -> editText.setText(""));
        addView(ivDelete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Sets the starting state; with the field still empty the icon starts GONE.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        // Both conditions must hold. For example, after setActive(false) with "abc" typed, the
        // icon hides and stays hidden while typing, until setActive(true).
        ivDelete.setVisibility(active && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextInputLayout getTil_register_password() {
        return tilRegisterPassword;
    }

    public void setActive(boolean active) {
        this.active = active;
        updateDeleteIcon();
    }

    public void updateFocusState(boolean active) {
        // Same effect as setActive; the icon is recomputed at once.
        setActive(active);
    }

    @Override
    public void clearFocus() {
        editText.clearFocus();
        super.clearFocus();
    }
}

/*
 * AutoCompleteTextView for email input. A TextWatcher reports each finished edit to up to two
 * listeners and then rebuilds the drop-down from a fixed domain list. Suggestions keep the part
 * before the first '@' and offer every domain that extends what follows it.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Email field that offers the typed name completed with common mail domains, and reports every
 * change of its text to a listener (the callers show or hide their clear icon with it).
 */
public class AutoFillEmailEditText extends AppCompatAutoCompleteTextView {

    /**
     * Both listener types can be set at once; afterTextChanged calls each that is non-null, this
     * one first.
     */
    public interface OnCancelClickListener {
        void onTextChanged(String text);
    }

    public interface CancelClickListener {
        void onTextChange(String text);
    }

    private static final String[] DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com", "aol.com"};

    private OnCancelClickListener onCancelClickListener;
    private CancelClickListener cancelClickListener;

    public AutoFillEmailEditText(Context context) {
        this(context, null);
    }

    public AutoFillEmailEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public AutoFillEmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Suggestions appear from the first typed character.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onTextChanged(text);
                }
                if (cancelClickListener != null) {
                    cancelClickListener.onTextChange(text);
                }
                updateSuggestions(text);
            }
        });
    }

    private void updateSuggestions(String text) {
        List<String> list = new ArrayList<>();
        int at = text.indexOf('@');
        if (text.trim().length() > 0 && text.indexOf(' ') < 0) {
            String name = at < 0 ? text : text.substring(0, at);
            // With a second '@', as in "a@b@c", the typed domain is "b@c", which no domain starts
            // with.
            String typedDomain = at < 0 ? "" : text.substring(at + 1);
            for (String domain : DOMAINS) {
                if (domain.startsWith(typedDomain) && !domain.equals(typedDomain)) {
                    list.add(name + "@" + domain);
                }
            }
        }
        // A new adapter is set on every edit, even when the list is empty, which clears old
        // suggestions.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, list));
    }

    public void setCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public void setCancelClickListener(CancelClickListener listener) {
        this.cancelClickListener = listener;
    }
}

/*
 * Colours, and optionally makes clickable, given substrings of whatever text is set on the view.
 * Every setText call goes through setColorsToAllHashTags, which builds a SpannableString and marks
 * the first occurrence of each tag name. If a click listener is present at that moment, each span
 * is a HashTagSpan that draws underlined in hashTagColor and reports the tag on tap; otherwise it
 * is a plain ForegroundColorSpan. Tag names and the listener are read only when text is set, so
 * they need to be in place before setText for its spans to use them.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralravo.utils.StringCheckUtils;

/**
 * @des 找到文本中某个字符串使其变色并点击后拿到点击点
 */
public class LinkTextView extends AppCompatTextView {
    
    public TextView.BufferType bufferType;
    public String[] tagNames;
    public int hashTagColor;
    public OnHashTagClickListener onHashTagClickListener;

    public static interface OnHashTagClickListener {
        public void onHashTagClick(String hashTagWord);
    }

    public void setOnHashTagClickListener(OnHashTagClickListener listener) {
        this.onHashTagClickListener = listener;
    }

    private void setColorsToAllHashTags(CharSequence text) {
        
        String textContent = text.toString();
        SpannableString spannableText = new SpannableString(textContent);

        if (tagNames != null && tagNames.length > 0) {
            // LinkMovementMethod is what routes taps to ClickableSpan instances; without it
            // HashTagSpan clicks never fire.
            setMovementMethod(LinkMovementMethod.getInstance());
            for (String tag : tagNames) {
                // indexOf finds only the first match: for text "a b a" and tag "a" the span covers
                // only index 0 to 1.
                int startIndex = textContent.indexOf(tag);
                int endIndex = tag.length()+startIndex;
                // A tag that is not in the text gives startIndex -1 and is skipped.
                if (startIndex != -1 && endIndex != -1) {
                    applyTagSpan(spannableText, tag, startIndex, endIndex);
                }
            }
        }

        // Calling super avoids re-entering the override below, which would rebuild the spans
        // endlessly.
        super.setText(spannableText, bufferType);
    }

    public final void applyTagSpan(SpannableString spannableText, String hashTag, int startIndex, int endIndex) {

        // The span type is fixed here, so a listener set after setText does not make existing tags
        // clickable until text is set again.
        CharacterStyle colorStyle = onHashTagClickListener != null ? new HashTagSpan(hashTag) : new ForegroundColorSpan(hashTagColor);

        // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of the tag outside the
        // span.
        spannableText.setSpan(colorStyle, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setHashTagWordColor(int hashTagColor) {
        this.hashTagColor = hashTagColor;
    }
    
    public void setTagNames(String...tagNames) {
        this.tagNames = tagNames;
    }
    
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The buffer type is saved because setColorsToAllHashTags passes it on to the real
        // setText.
        this.bufferType = type;
        setColorsToAllHashTags(text);
    }
    
    public class HashTagSpan extends ClickableSpan {
        public String tag;
        public HashTagSpan(String tag) {
            this.tag = tag;
        }
        public void onClick(View widget) {
            CharSequence subSequence = null;
            if (StringCheckUtils.isEmpty(tag)) {
                // With an empty tag, the reported word is the text the span currently covers, read
                // through its start and end in the widget's text.
                subSequence = ((TextView) widget).getText().subSequence(((Spanned)((TextView) widget).getText()).getSpanStart(this), ((Spanned)((TextView) widget).getText()).getSpanEnd(this));
            } else {
                subSequence = tag;
            }
            if (onHashTagClickListener != null) {
                onHashTagClickListener.onHashTagClick(subSequence.toString());
            }
        }
        public void updateDrawState(TextPaint ds) {
            // hashTagColor is read each time the span is drawn, not captured when the span was
            // created.
            ds.setColor(hashTagColor);
            ds.setUnderlineText(true);
        }
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context) {
        super(context);
    }
    
}

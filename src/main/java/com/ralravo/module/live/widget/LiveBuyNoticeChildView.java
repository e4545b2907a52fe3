package com.ralravo.module.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util2.DensityUtils;

/**
 * A pill-shaped notice that shows the nickname in its own color, followed by the content.
 */
public class LiveBuyNoticeChildView extends AppCompatTextView {
    public int usernameColor;
    public String nickname;
    public String content;
    public Path roundedClipPath = new Path();

    @SuppressLint("SetTextI18n")
    public void setNoticeText(String nickname, String content) {
        this.nickname = nickname;
        this.content = content;
        updateSpannableText();
    }

    /**
     * Clipping here cuts the background as well as the text to the rounded shape.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(roundedClipPath);
        super.draw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        roundedClipPath.reset();
        roundedClipPath.addRoundRect(
                new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                getMeasuredHeight() / 2f,
                getMeasuredHeight() / 2f,
                Path.Direction.CW
        );
    }

    /**
     * Nothing happens until a nickname is set, so calling setColors before the first setNoticeText
     * only stores the color. The color span covers only the nickname.
     */
    public final void updateSpannableText() {
        // to avoid NullPointerException
        if (nickname == null) {
            return;

        }

        SpannableString spanString = new SpannableString(nickname + " " + content);
        spanString.setSpan(new ForegroundColorSpan(usernameColor), 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(spanString);
    }

    public void setColors(int bgColor, int usernameColor) {
        this.usernameColor = usernameColor;
        setBackgroundColor(bgColor);
        updateSpannableText();
    }

    public LiveBuyNoticeChildView(Context context) {
        this(context, null);
    }

    public LiveBuyNoticeChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBuyNoticeChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.parseColor("#2d2d2d"));
        int padding_12 = DensityUtils.dpToPx(12);
        int padding_8 = DensityUtils.dpToPx(8);
        setPaddingRelative(padding_12, padding_8, padding_12, padding_8);
    }
}

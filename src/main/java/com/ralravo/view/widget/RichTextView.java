/*
 * Renders an HTML string into the text view, turning each img source into a drawable from a
 * numeric resource id, capping its size and drawing it vertically centred on its line. setHtml
 * drives the flow: Html.fromHtml asks ScaledImageGetter for image drawables and hands tags to
 * ImageTagHandler, then each resulting ImageSpan is swapped for a CenteredImageSpan that reuses
 * the same drawable. A LinkMovementMethod is installed last, so ClickableTagSpan instances laid
 * over images can receive taps.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import java.lang.ref.WeakReference;

import org.xml.sax.XMLReader;

public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class ImageTagHandler implements Html.TagHandler {
        /**
         * Held weakly, so the handler and the spans it creates do not keep the view from being
         * collected.
         */
        public WeakReference<RichTextView> viewRef;

        public ImageTagHandler(RichTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // For an img tag, takes the ImageSpan ending at the last character of the output so
            // far and lays a ClickableTagSpan with the same source over that one character.
            // Reading images[0] requires such a span to exist there.
            if ("img".equalsIgnoreCase(tag)) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                output.setSpan(new ClickableTagSpan(viewRef.get(),imgURL, tag), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

    public static class ClickableTagSpan extends ClickableSpan {
        public String tag;
        public String source;
        public WeakReference<RichTextView> viewRef;

        public ClickableTagSpan(RichTextView view, String source, String tag) {
            super();
            viewRef = new WeakReference<>(view);
            this.source = source;
            this.tag = tag;
        }

        @Override
        public void onClick(View view) {
            RichTextView textView = viewRef.get();
        }

    }

    public void setHtml(String source) {
        Spanned html = Html.fromHtml(source, new ScaledImageGetter(), new ImageTagHandler(this));
        setText(html);
        // Only a SpannableStringBuilder result is rewritten. Each ImageSpan is replaced in place
        // by a CenteredImageSpan over the same start and end, keeping the drawable and the bounds
        // set by ScaledImageGetter.
        if (html instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) html;
            ImageSpan[] imageSpans = html.getSpans(0, html.length(), ImageSpan.class);
            for (ImageSpan span : imageSpans) {
                Drawable drawable = span.getDrawable();
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                ssb.setSpan(imageSpan, ssb.getSpanStart(span), ssb.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.removeSpan(span);
            }
        }
        // ClickableSpan taps are dispatched only through a LinkMovementMethod; without it the
        // spans never receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnTagClickListener(OnTagClickListener mOnTagClickListener) {
    }

    public interface OnTagClickListener {
    }

    public static class ScaledImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // The img src must be a number naming a drawable resource. Each axis is then capped on
            // its own at the _17sdp dimension, so with a 51 px cap a 64x32 image gets bounds 51x32
            // while a 20x20 one keeps 20x20.
            Drawable drawable = ResourceUtils.getDrawable(NumberUtil.parseInt(source));
            int originWidth = drawable.getIntrinsicWidth();
            int originHeight = drawable.getIntrinsicHeight();
            int setSize = ResourceUtils.getDimensionPixelSize(R.dimen._17sdp);
            drawable.setBounds(0, 0, originWidth > setSize ? setSize : originWidth, originHeight > setSize ? setSize : originHeight);
            return drawable;
        }
    }

    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Shifts down by half the free space in the line: top 0, bottom 40 and a drawable 20
            // px tall give a shift of 10. Bounds.bottom serves as the height because the getter
            // sets the top bound to 0.
            canvas.translate(x, top + (bottom - top - drawable.getBounds().bottom) / 2);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect bounds = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = bounds.bottom - bounds.top;
                // Makes the line exactly as tall as the drawable, split around the baseline. With
                // a 40 px drawable and a 32 px font, top is 20 − 8 = 12 and bottom is 28, giving
                // ascent −28 and descent 12.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The width comes from the right bound, which equals the width because the left bound
            // is 0.
            return bounds.right;
        }
    }
}

/*
 * Lays out and draws a countdown as a row of number sections, each followed by its label. Callers
 * run applyAttributes, then init to make the paints and measure the labels, then setTime on each
 * tick. Once the view's size is known, layoutContent fixes the start point and baseline, and
 * drawContent paints the row from there. getWidth and getHeight give the size the row needs, which
 * layoutContent then takes back as badgeWidth and badgeHeight.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.ralravo.R;

/**
 * Draws a countdown as text: days (when there are any, unless the hours take them), hours,
 * minutes, seconds and, when asked, milliseconds, with a label after each section ("01:02:03").
 * Section 1 is the days, 2 the hours, 3 the minutes, 4 the seconds and 5 the milliseconds.
 */
public class BadgeBase {
    public Context context;
    /**
     * These are the last values given to setTime; the drawing reads the count fields instead.
     */
    public int day, hour, minute, second, millisecond;
    /** The numbers the sections show. */
    public int count, count2, count3, count4, count5;
    /**
     * Caps the days section only: with 99, 120 days show as "99". Zero or less turns the cap off.
     */
    public int maxCount = 99;
    public boolean hoursOnly;
    public boolean showMilliseconds;
    public boolean hasSection1, hasSection2 = true, hasSection3 = true, hasSection4 = true, hasSection5;
    /**
     * The defaults give "01:02:03.456". A suffix attribute replaces only the first three labels,
     * so the dot before the milliseconds stays.
     */
    public String label1Text = ":", label2Text = ":", label3Text = ":", label4Text = ".", label5Text = "";
    /**
     * Filled by updateLayout. label4Width is 0 unless milliseconds show, which is how the seconds
     * label drops out.
     */
    public float label1Width, label2Width, label3Width, label4Width, label5Width;
    public float label1Gap, label2Gap, label3Gap, label4Gap, label5Gap;
    public float label1Trailing, label2Trailing, label3Trailing, label4Trailing;
    public float label1Y, label2Y, label3Y, label4Y, label5Y;
    public Paint textPaint, labelPaint;
    /** 0 top, 1 centre, 2 bottom: where a label sits beside the numbers. */
    public int labelAlignment = 1;
    public float baselineOffset;
    public float startX;
    /**
     * This is the width of "00" in the number paint. Every section is at least this wide, so
     * narrow digits such as "11" do not shrink the row.
     */
    public float minWidth;
    public boolean hasAutoWidth = true, hasAutoHeight = true;
    public float textSize, labelSize;
    public int textColor = Color.BLACK, labelColor = Color.BLACK;
    public float textBaseline;

    /**
     * Must run before init, which builds the paints from these sizes and colours. The label size
     * and colour default to the numbers' size and colour.
     */
    public void applyAttributes(Context context, TypedArray attributes) {
        this.context = context;
        textSize = attributes.getDimension(R.styleable.CountdownView_timeTextSize, BadgeUtils.dpToPx(context, 12));
        textColor = attributes.getColor(R.styleable.CountdownView_timeTextColor, Color.BLACK);
        labelSize = attributes.getDimension(R.styleable.CountdownView_suffixTextSize, textSize);
        labelColor = attributes.getColor(R.styleable.CountdownView_suffixTextColor, textColor);
        hoursOnly = attributes.getBoolean(R.styleable.CountdownView_isConvertDaysToHours, false);
        showMilliseconds = attributes.getBoolean(R.styleable.CountdownView_isShowMillisecond, false);
        String suffix = attributes.getString(R.styleable.CountdownView_suffix);
        if (suffix != null) {
            label1Text = label2Text = label3Text = suffix;
        }
    }

    /**
     * initFillPaint has to come first because updateLayout measures with labelPaint.
     */
    public void init() {
        initFillPaint();
        updateLayout();
    }

    /** Makes the paints of the numbers and the labels. */
    public void initFillPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelSize);
        labelPaint.setColor(labelColor);
    }

    public void setTime(int day, int hour, int minute, int second, int millisecond) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millisecond = millisecond;
        count = day;
        count2 = hour;
        count3 = minute;
        count4 = second;
        count5 = millisecond;
        // The days section shows only when days are not folded into hours and at least one day is
        // left. The hour is shown as passed either way.
        boolean days = !hoursOnly && day > 0;
        // Label widths do not depend on the counts, so the layout is redone only when the days
        // section appears or disappears.
        if (days != hasSection1) {
            hasSection1 = days;
            updateLayout();
        }
    }

    /** Measures the labels again after the sections or texts changed. */
    public void updateLayout() {
        hasSection5 = showMilliseconds;
        label1Width = labelPaint.measureText(label1Text);
        label2Width = labelPaint.measureText(label2Text);
        label3Width = labelPaint.measureText(label3Text);
        label4Width = hasSection5 ? labelPaint.measureText(label4Text) : 0;
        label5Width = labelPaint.measureText(label5Text);
        updateMinWidth();
    }

    /** The width of one two-digit section. */
    public void updateMinWidth() {
        minWidth = textPaint.measureText("00");
    }

    public float clampWidth(float width) {
        return Math.max(width, minWidth);
    }

    public boolean isAutoWidth() {
        return hasAutoWidth;
    }

    public boolean isAutoHeight() {
        return hasAutoHeight;
    }

    private float sectionWidth(String text) {
        return clampWidth(textPaint.measureText(text));
    }

    public int getWidth() {
        float width = 0;
        // Sums each visible section's clamped number width plus its label width, then rounds up.
        // With days hidden and no milliseconds this is hours, ":", minutes, ":", then seconds with
        // a zero-width label.
        if (hasSection1) width += sectionWidth(BadgeUtils.formatCountWithMax(count, maxCount)) + label1Width;
        width += sectionWidth(BadgeUtils.formatCount(count2)) + label2Width;
        width += sectionWidth(BadgeUtils.formatCount(count3)) + label3Width;
        width += sectionWidth(BadgeUtils.formatCount(count4)) + label4Width;
        if (hasSection5) width += sectionWidth(BadgeUtils.formatCountLong(count5)) + label5Width;
        return (int) Math.ceil(width);
    }

    public int getBaseWidth() {
        return (int) minWidth;
    }

    public int getHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (int) Math.ceil(metrics.bottom - metrics.top);
    }

    /** Places the drawing in a view of width x height that asked for badgeWidth x badgeHeight. */
    public void layoutContent(View view, int width, int height, int badgeWidth, int badgeHeight) {
        _onSizeChanged(view, width, height, badgeWidth, badgeHeight);
    }

    public void _onSizeChanged(View view, int width, int height, int badgeWidth, int badgeHeight) {
        // Centres the row when the left and right padding match; otherwise it starts at the left
        // padding. For example, width 200 and badgeWidth 120 give startX 40.
        startX = view.getPaddingLeft() == view.getPaddingRight() ? (width - badgeWidth) / 2f : view.getPaddingLeft();
        float top = view.getPaddingTop() == view.getPaddingBottom() ? (height - badgeHeight) / 2f : view.getPaddingTop();
        // FontMetrics.top is negative, so subtracting it moves the baseline down until the glyph
        // tops meet top. For example, top 10 and metrics.top -14 give 24, before baselineOffset
        // lifts it.
        textBaseline = top - textPaint.getFontMetrics().top - baselineOffset;
        label1Y = label2Y = label3Y = label4Y = label5Y = textBaseline;
    }

    public void drawContent(Canvas canvas) {
        onDraw(canvas);
    }

    public void onDraw(Canvas canvas) {
        float x = startX;
        if (hasSection1) x = drawSection(canvas, x, BadgeUtils.formatCountWithMax(count, maxCount), label1Text, label1Width, label1Y);
        x = drawSection(canvas, x, BadgeUtils.formatCount(count2), label2Text, label2Width, label2Y);
        x = drawSection(canvas, x, BadgeUtils.formatCount(count3), label3Text, label3Width, label3Y);
        // With milliseconds off, the seconds section gets an empty label, which matches its zero
        // label4Width.
        x = drawSection(canvas, x, BadgeUtils.formatCount(count4), hasSection5 ? label4Text : "", label4Width, label4Y);
        if (hasSection5) drawSection(canvas, x, BadgeUtils.formatCountLong(count5), label5Text, label5Width, label5Y);
    }

    private float drawSection(Canvas canvas, float x, String text, String label, float labelWidth, float labelY) {
        float width = sectionWidth(text);
        // textPaint centres its text, so the number is drawn at the middle of its clamped width.
        canvas.drawText(text, x + width / 2, textBaseline, textPaint);
        x += width;
        if (labelWidth > 0) {
            // labelPaint keeps the default left alignment, so the label starts right after the
            // number.
            canvas.drawText(label, x, labelY, labelPaint);
        }
        return x + labelWidth;
    }
}

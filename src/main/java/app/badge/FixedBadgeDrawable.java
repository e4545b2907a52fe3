/*
 * Draws a badge of up to five fixed-height boxes laid out left to right. Each box holds a count
 * and may be followed by a text label. applyAttributes reads sizes and colours, and
 * getWidth/updateMinWidth decide the box widths. On resize, computeStartY sets the label
 * baselines, and updateRects builds the box rectangles plus the shared count baseline and divider
 * line. drawBoxes then paints the outline, fill, divider, count and label of each section, moving
 * its x cursor by the same advance that updateRects uses. Box one is textWidth wide; the others
 * are contentWidth, which is also the height of every box.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

@Deprecated
public class FixedBadgeDrawable extends BadgeBase {
    /**
     * Side and height of each box. It starts from the same attribute as baseWidth but can be
     * enlarged by updateMinWidth.
     */
    public float contentWidth; //固定部分宽度
    public float padding;
    /**
     * Shared by all sections, since every box has the same top and height.
     */
    public float dividerY;
    public boolean fillEnabled;
    public boolean outlineEnabled;
    public Paint fillPaint;
    public Paint outlinePaint;
    public Paint dividerPaint;
    public float innerRadius;
    public float cornerRadius;
    public int fillColor;
    public int outlineColor;
    public int dividerColor;
    public boolean dividerEnabled;
    public float strokeWidth;
    /**
     * Keeps the width from the attributes; a value of 0 tells updateMinWidth that no fixed width
     * was given.
     */
    public float baseWidth; //固定宽度或最小宽度
    public float textWidth; //文字宽度

    /**
     * Shared count baseline set by updateTextPosition from the first section built in updateRects.
     */
    public float textBaseline;

    // 圆角矩形
    public RectF firstOuterRect;
    public RectF secondOuterRect;
    public RectF thirdOuterRect;
    public RectF fourthOuterRect;
    public RectF fifthOuterRect;
    public RectF firstRect;
    public RectF secondRect;
    public RectF thirdRect;
    public RectF fourthRect;
    public RectF fifthRect;


    @Override
    public void initFillPaint() {
        // The divider and outline paints are made here only when their flags are on, so
        // applyAttributes must run before this.
        super.initFillPaint();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        if (outlineEnabled) {
            initOutlinePaint();
        }
        if (dividerEnabled) {
            initDividerPaint();
        }
    }

    public final void initOutlinePaint() {
        // Returns early once made, so repeated calls keep the first paint and ignore later colour
        // changes.
        if (outlinePaint != null) {
            return;
        }
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(outlineColor);
        // When fill is on, the paint keeps Paint's default FILL style. The outline is then a solid
        // rounded rectangle behind the inset fill, showing as a border of padding width. When fill
        // is off, it is drawn as a stroke padding wide instead.
        if (!fillEnabled) {
            outlinePaint.setStrokeWidth(padding);
            outlinePaint.setStyle(Paint.Style.STROKE);
        }
    }

    public final void initDividerPaint() {
        if (dividerPaint != null) {
            return;
        }
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void applyAttributes(Context context, TypedArray attributes) {
        super.applyAttributes(context, attributes);
        fillColor = attributes.getColor(93, Color.DKGRAY);
        cornerRadius = attributes.getDimension(96, 0);
        dividerEnabled = attributes.getBoolean(21, true);
        dividerColor = attributes.getColor(94, Color.parseColor("#30FFFFFF"));
        strokeWidth = attributes.getDimension(95, BadgeUtils.dpToPx(context, 0.5f));

        // contentWidth and baseWidth start from the same value.
        baseWidth = contentWidth = attributes.getDimension(97, 0);
        padding = attributes.getDimension(92, BadgeUtils.dpToPx(context, 1));
        innerRadius = attributes.getDimension(91, 0);

        outlineColor = attributes.getColor(90, Color.BLACK);
        outlineEnabled = attributes.getBoolean(20, false);
        // Fill is on when a fill colour is set explicitly, or when the outline is off, so a badge
        // always has fill or outline.
        fillEnabled = attributes.hasValue(93) || !outlineEnabled;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBoxes(canvas);
    }

    public final float computeTextBaseline(String text, float paddingTop) {
        Rect rect = new Rect();
        labelPaint.getTextBounds(text, 0, text.length(), rect);
        float baseline = 0;
        // Case 0 puts the label's top edge at paddingTop, because bounds.top is negative above the
        // baseline. Case 2 puts its bottom near the box's lower edge. Any other value centres it
        // on the box height plus one padding.
        switch (labelAlignment) {
            case 0:
                baseline = paddingTop - rect.top;
                break;
            default:
                baseline = paddingTop + contentWidth - contentWidth / 2f + rect.height() / 2 + padding;
                break;
            case 2:
                baseline = paddingTop + contentWidth - rect.bottom + padding * 2;
                break;
        }
        return baseline;
    }

    @Override
    public void _onSizeChanged(View view, int width, int height, int badgeWidth, int badgeHeight) {
        float top = computeStartY(height, view.getPaddingTop(), view.getPaddingBottom(), badgeHeight);
        // Centres horizontally when left and right padding are equal, otherwise starts at the left
        // padding. The int division truncates first, e.g. width 101 and badge 40 give 30.
        this.startX = view.getPaddingLeft() == view.getPaddingRight() ? (float) ((width - badgeWidth) / 2) : view.getPaddingLeft();
        updateRects(top);
    }

    /**
     * 计算顶部位置，并设置各段文字的基线
     */
    public final float computeStartY(int height, int paddingTop, int paddingBottom, int badgeHeight) {
        float top;
        if (paddingTop == paddingBottom) {
            // Integer division, so a height of 51 with a 20 px badge gives a top of 15.
            top = (height - badgeHeight) / 2;
        } else {
            top = paddingTop;
        }

        //设置文字位置
        if (hasSection1 && label1Width > 0) {
            // Each label baseline is set only when its section is on and its label has width,
            // except label 4, which needs only a positive width.
            label1Y = computeTextBaseline(label1Text, top);
        }
        if (hasSection2 && label2Width > 0) {
            label2Y = computeTextBaseline(label2Text, top);

        }
        if (hasSection3 && label3Width > 0) {
            label3Y = computeTextBaseline(label3Text, top);
        }
        if (label4Width > 0) {
            label4Y = computeTextBaseline(label4Text, top);
        }
        if (hasSection5 && label5Width > 0) {
            label5Y = computeTextBaseline(label5Text, top);
        }
        return top;
    }

    public final void updateRects(float top) {
        // 更新 倒角矩形 位置信息
        float ax = startX;
        boolean initText = false;
        if (hasSection1) {

            if (outlineEnabled) {
                // With outline on, the outer rect is padding larger on each side and the fill rect
                // is inset by padding; without it, the fill rect starts at the cursor with no
                // inset. The cursor still moves by padding*2 in both cases.
                firstOuterRect = new RectF(startX, top, startX + textWidth + padding * 2, top + contentWidth + padding * 2);
                firstRect = new RectF(startX + padding, top + padding, startX + textWidth + padding, top + contentWidth + padding);
            } else {
                firstRect = new RectF(startX, top, startX + textWidth, top + contentWidth);
            }
            // The x advance past section 1 is box + padding*2 + label + gap + trailing.
            // drawBoxes repeats this same advance, so both must change together.
            ax = startX + textWidth + label1Width + label1Gap + +label1Trailing + padding * 2;
            // Section 1 sets the text position only when it is the only box among 1 to 4;
            // otherwise the next section does. That gives the same result because all boxes share
            // top and height.
            if (!hasSection2 && !hasSection3 && !hasSection4) {
                updateTextPosition(firstRect);
                initText = true;
            }
        }
        if (hasSection2) {
            if (outlineEnabled) {
                secondOuterRect = new RectF(ax, top, ax + contentWidth + padding * 2, top + contentWidth + padding * 2);
                secondRect = new RectF(ax + padding, top + padding, ax + contentWidth + padding, top + contentWidth + padding);
            } else {
                secondRect = new RectF(ax, top, ax + contentWidth, top + contentWidth);
            }
            ax = ax + contentWidth + label2Width + label2Gap + label2Trailing + padding * 2;
            if (!initText) {
                updateTextPosition(secondRect);
                initText = true;
            }
        }
        if (hasSection3) {
            if (outlineEnabled) {
                thirdOuterRect = new RectF(ax, top, ax + contentWidth + padding * 2, top + contentWidth + padding * 2);
                thirdRect = new RectF(ax + padding, top + padding, ax + contentWidth + padding, top + contentWidth + padding);
            } else {
                thirdRect = new RectF(ax, top, ax + contentWidth, top + contentWidth);
            }
            ax = ax + contentWidth + label3Width + label3Gap + label3Trailing + padding * 2;
            if (!initText) {
                updateTextPosition(thirdRect);
                initText = true;
            }
        }

        if (hasSection4) {
            if (outlineEnabled) {
                fourthOuterRect = new RectF(ax, top, ax + contentWidth + padding * 2, top + contentWidth + padding * 2);
                fourthRect = new RectF(ax + padding, top + padding, ax + contentWidth + padding, top + contentWidth + padding);
            } else {
                fourthRect = new RectF(ax, top, ax + contentWidth, top + contentWidth);
            }
            // Section 5 is laid out only inside section 4, so it never appears without section 4,
            // and its start is past label 4.
            if (hasSection5) {
                ax = ax + contentWidth + label4Width + label4Gap + label4Trailing + padding * 2;

                if (outlineEnabled) {
                    fifthOuterRect = new RectF(ax, top, ax + contentWidth + padding * 2, top + contentWidth + padding * 2);
                    fifthRect = new RectF(ax + padding, top + padding, ax + contentWidth + padding, top + contentWidth + padding);
                } else {
                    fifthRect = new RectF(ax, top, ax + contentWidth, top + contentWidth);
                }
            }
            if (!initText) {
                updateTextPosition(fourthRect);
            }
        }


    }

    public final void updateTextPosition(RectF rectF) {
        // Centres the font's full top-to-bottom height in the box: with a 20 px box and a 14 px
        // text height the offset is 3. Subtracting the negative metrics top turns that into a
        // baseline, which baselineOffset then shifts up.
        float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        float textOffset = (rectF.bottom - rectF.top - textHeight) / 2;
        textBaseline = rectF.top + textOffset - textPaint.getFontMetrics().top - baselineOffset;
        // A stroke equal to the 0.5 dp default moves the divider down by the whole stroke; any
        // other width moves it by half.
        float dividerOffset = strokeWidth == BadgeUtils.dpToPx(context, 0.5f) ? strokeWidth : strokeWidth / 2;
        dividerY = rectF.centerY() + dividerOffset;
    }

    @Override
    public void updateMinWidth() {
        super.updateMinWidth();
        // Runs when no fixed width was set or the content is too narrow. The box becomes minWidth
        // plus four times dpToPx(2), which also replaces a configured width smaller than minWidth.
        if (baseWidth == 0 || contentWidth < minWidth) {
            contentWidth = minWidth + BadgeUtils.dpToPx(context, 2) * 4;
        }
    }

    @Override
    public int getWidth() {
        // The base box plus its padding goes through clampWidth, and box one's width is added on
        // top. For example, contentWidth 30 and padding 2 give 34. A count measuring 12 px with
        // four 2 px margins gives textWidth 20, and 34 + 20 + 4 = 58, rounded up.
        float width = clampWidth(contentWidth + padding * 2);
        if (hasSection1) {
            float textRectWidth;
            if (hasAutoWidth) {
                Rect rect = new Rect();
                // Measures the same capped string that drawBoxes draws, so the box fits the text
                // actually shown.
                String text = BadgeUtils.formatCountWithMax(count, maxCount);
                textPaint.getTextBounds(text, 0, text.length(), rect);
                textRectWidth = rect.width() + BadgeUtils.dpToPx(context, 2) * 4;
                // textWidth is assigned only here, yet updateRects and drawBoxes read it.
                textWidth = textRectWidth;
            } else {
                textRectWidth = contentWidth;
                textWidth = textRectWidth;
            }
            width += textRectWidth + padding * 2;
        }
        return (int) Math.ceil(width);
    }

    @Override
    public int getBaseWidth() {
        // Truncates, unlike getWidth, which rounds up.
        return (int) (contentWidth + padding * 2);
    }


    /**
     * 绘制内容
     */
    private void drawBoxes(Canvas canvas) {
        float ax = startX;
        if (hasSection1) {
            if (outlineEnabled) {
                canvas.drawRoundRect(firstOuterRect, innerRadius, innerRadius, outlinePaint);
            }
            if (fillEnabled) {
                canvas.drawRoundRect(firstRect, cornerRadius, cornerRadius, fillPaint);
                if (dividerEnabled) {
                    canvas.drawLine(startX + padding, dividerY, startX + textWidth + padding, dividerY, dividerPaint);
                }
            }
            // Only box one shows the count capped by maxCount; boxes 2 to 4 use formatCount and
            // box 5 formatCountLong.
            canvas.drawText(BadgeUtils.formatCountWithMax(count, maxCount), firstRect.centerX(), this.textBaseline, textPaint);
            if (label1Width > 0) {
                // Labels start after the box and both paddings plus the gap, and use the baseline
                // set for them in computeStartY, not the count baseline.
                canvas.drawText(label1Text, startX + textWidth + label1Gap + padding * 2, label1Y, labelPaint);
            }
            ax = startX + textWidth + label1Width + label1Gap + label1Trailing + padding * 2;
        }
        if (hasSection2) {
            if (outlineEnabled) {
                canvas.drawRoundRect(secondOuterRect, innerRadius, innerRadius, outlinePaint);
            }
            if (fillEnabled) {
                canvas.drawRoundRect(secondRect, cornerRadius, cornerRadius, fillPaint);
                if (dividerEnabled) {
                    canvas.drawLine(ax + padding, dividerY, ax + contentWidth + padding, dividerY, dividerPaint);
                }
            }
            canvas.drawText(BadgeUtils.formatCount(count2), secondRect.centerX(), this.textBaseline, textPaint);
            if (label2Width > 0) {
                canvas.drawText(label2Text, ax + contentWidth + label2Gap + padding * 2, label2Y, labelPaint);
            }
            ax = ax + contentWidth + label2Width + label2Gap + label2Trailing + padding * 2;
        }
        if (hasSection3) {
            if (outlineEnabled) {
                canvas.drawRoundRect(thirdOuterRect, innerRadius, innerRadius, outlinePaint);
            }
            if (fillEnabled) {
                canvas.drawRoundRect(thirdRect, cornerRadius, cornerRadius, fillPaint);
                if (dividerEnabled) {
                    canvas.drawLine(ax + padding, dividerY, ax + contentWidth + padding, dividerY, dividerPaint);
                }
            }
            canvas.drawText(BadgeUtils.formatCount(count3), thirdRect.centerX(), this.textBaseline, textPaint);
            if (label3Width > 0) {
                canvas.drawText(label3Text, ax + contentWidth + label3Gap + padding * 2, label3Y, labelPaint);
            }
            ax = ax + contentWidth + label3Width + label3Gap + label3Trailing + padding * 2;
        }
        if (hasSection4) {
            if (outlineEnabled) {
                canvas.drawRoundRect(fourthOuterRect, innerRadius, innerRadius, outlinePaint);
            }
            if (fillEnabled) {
                canvas.drawRoundRect(fourthRect, cornerRadius, cornerRadius, fillPaint);
                if (dividerEnabled) {
                    canvas.drawLine(ax + padding, dividerY, ax + contentWidth + padding, dividerY, dividerPaint);
                }
            }
            canvas.drawText(BadgeUtils.formatCount(count4), fourthRect.centerX(), this.textBaseline, textPaint);
            if (label4Width > 0) {
                canvas.drawText(label4Text, ax + contentWidth + label4Gap + padding * 2, label4Y, labelPaint);
            }
            if (hasSection5) {
                if (outlineEnabled) {
                    canvas.drawRoundRect(fifthOuterRect, innerRadius, innerRadius, outlinePaint);
                }
                // The cursor moves past section 4 here, after the fifth outline is drawn from the
                // rect that updateRects already placed.
                ax = ax + contentWidth + label4Width + label4Gap + label4Trailing + padding * 2;
                if (fillEnabled) {
                    canvas.drawRoundRect(fifthRect, cornerRadius, cornerRadius, fillPaint);
                    if (dividerEnabled) {
                        canvas.drawLine(ax + padding, dividerY, ax + contentWidth + padding, dividerY, dividerPaint);
                    }
                }
                canvas.drawText(BadgeUtils.formatCountLong(count5), fifthRect.centerX(), this.textBaseline, textPaint);
                if (label5Width > 0) {
                    canvas.drawText(label5Text, ax + contentWidth + label5Gap + padding * 2, label5Y, labelPaint);
                }
            }
        }
    }
}

/*
 * Shows a coupon's remaining share as centred text over a drawn progress shape: a ring when
 * displayStyle is 0, otherwise a rounded striped bar. setProgress sets the text and its colour
 * from the colour strings current at that moment, and onDraw reads the same strings again when
 * painting. The colour setters do not request a redraw, so they should be called before
 * setProgress, whose setText does. Non-empty colour strings go through Color.parseColor, which
 * throws on text it cannot parse. Empty or null strings fall back to colour resources.
 */
package com.ralravo.kt_cms.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.fz.common.view.utils.ViewUtils;
import com.valvato.app.ralravo.R;
import compat.ColorCompat;

public class CmsCouponProgressTextView extends AppCompatTextView {
    public int progress;
    public String cannotRangeColor;
    public String cannotTextColor;
    public String rangeFgColor;
    public String rangeBgColor;
    public String rangeTextColor;
    public int displayStyle; //0:ring 1:rect
    public Paint paint;

    /**
     * Progress 100 counts as used up and uses the "cannot" colours; any other value uses the range
     * colours.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // The text shows what is left, so progress 30 formats the value 70.
        String leftStr = getContext().getString(R.string.coupon_x_left, String.valueOf(100 - progress));
        if (displayStyle == 0) {
            if (progress == 100) {
                if (!TextUtils.isEmpty(cannotTextColor)) {
                    setTextColor(Color.parseColor(cannotTextColor));
                } else {
                    setTextColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_button_used_up_solid));
                }
            } else {
                if (!TextUtils.isEmpty(rangeTextColor)) {
                    setTextColor(Color.parseColor(rangeTextColor));
                } else {
                    setTextColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_discount));
                }
            }
            int leftIndex = leftStr.indexOf("%");
            SpannableString spannableString = new SpannableString(leftStr);
            RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
            // The text from the first "%" to the end is drawn at 0.8 size. With progress 30, the
            // "70" keeps full size and the part from its "%" onward is smaller.
            spannableString.setSpan(span, leftIndex, leftStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        } else {
            if (progress == 100) {
                if (!TextUtils.isEmpty(cannotTextColor)) {
                    setTextColor(Color.parseColor(cannotTextColor));
                } else {
                    setTextColor(Color.WHITE);
                }
            } else {
                if (!TextUtils.isEmpty(rangeTextColor)) {
                    setTextColor(Color.parseColor(rangeTextColor));
                } else {
                    setTextColor(Color.WHITE);
                }
            }
            setText(leftStr);
        }

    }

    public CmsCouponProgressTextView(Context context) {
        this(context, null);
    }

    public CmsCouponProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsCouponProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ralravo.R.styleable.CmsCouponProgressTextView);
        // Reads the first attribute of the styleable and defaults to 0, the ring style.
        displayStyle = typedArray.getInt(0, 0);
        typedArray.recycle();
        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        // This single stroke paint is shared by both draw methods, so each sets its own cap, width
        // and colour before drawing.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (displayStyle == 0) {
            drawRingProgress(canvas);
        } else {
            drawStripedBar(canvas);
        }
        // The shape is painted first so that the text drawn by the superclass lands on top.
        super.onDraw(canvas);
    }

    public final void drawStripedBar(Canvas canvas) {
        canvas.save();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Integer division happens before the float conversion, so a height of 25 gives a radius
        // of 12.
        final float cornerRadius = height / 2;
        //设置圆角裁剪区域
        Path roundRectPath = new Path();
        roundRectPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // Everything after this point is confined to the pill-shaped outline of the view.
        canvas.clipPath(roundRectPath);

        //画背景
        if (progress == 100) {
            if (!TextUtils.isEmpty(cannotRangeColor)) {
                canvas.drawColor(Color.parseColor(cannotRangeColor));
            } else {
                canvas.drawColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_button_used_up_solid));
            }
        } else {
            if (!TextUtils.isEmpty(rangeBgColor)) {
                canvas.drawColor(Color.parseColor(rangeBgColor));
            } else {
                canvas.drawColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_progress_bg));
            }
        }
        // Empty and used-up bars show only the background. The restore is needed on this path too,
        // or the clip would also cut the text drawn afterwards.
        if (progress == 0 || progress == 100) {
            canvas.restore();
            return;
        }
        // For example, a width of 200 at progress 30 gives 60 pixels of fill.
        final float progressWidth = width * (progress / 100f);

        boolean sliceFlag = true;
        // A fill no wider than the radius already lies inside the left rounded end, so a plain
        // rectangle clip is enough. A wider fill gets its own rounded right end.
        if (progressWidth <= cornerRadius) {
            canvas.clipRect(new RectF(0, 0, progressWidth, height));
        } else {
            Path rightEndRoundRectPath = new Path();
            rightEndRoundRectPath.addRoundRect(new RectF(0, 0, progressWidth, height), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(rightEndRoundRectPath);
        }

        // at least 1px so the stripe loop always advances
        int stripeWidth = Math.max(1, (int) Math.min(6, progressWidth));
        // The cotangent of 75°, about 0.268, gives each stripe's horizontal lean. A height of 40
        // slants it by about 10.7 px.
        double stripeRatio = 1.0 / Math.tan(Math.toRadians(75));
        float slantWidth = (float) (height * stripeRatio);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(stripeWidth);
        // The loop starts one half-width plus one slant left of zero, so the first stripe covers
        // the left edge. It runs past the fill end, and the clip trims the overflow. Stripes are
        // spaced one stroke width apart, so neighbours touch.
        for (float i = -stripeWidth / 2f - slantWidth; i < progressWidth + stripeWidth; i += stripeWidth) {
            if (!TextUtils.isEmpty(rangeFgColor)) {
                paint.setColor(Color.parseColor(rangeFgColor));
            } else {
                // Without a configured foreground colour, stripes alternate between two resource
                // colours. With one, every stripe uses that colour.
                paint.setColor(ColorCompat.getColor(getContext(), sliceFlag ? R.color.color_cms_coupon_button_claim_solid : R.color.color_cms_coupon_progress_shader_color_light));
            }
            sliceFlag = !sliceFlag;
            // Each line runs from the bottom at i to the top at i plus the slant, which tilts it
            // to the right.
            canvas.drawLine(i, height, i + slantWidth, 0, paint);
        }

        canvas.restore();


    }

    public final void drawRingProgress(Canvas canvas) {
        // Round caps give the progress arc rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画底线
        if (progress == 100) {
            if (!TextUtils.isEmpty(cannotRangeColor)) {
                paint.setColor(Color.parseColor(cannotRangeColor));
            } else {
                paint.setColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_button_used_up_solid));
            }
        } else {
            if (!TextUtils.isEmpty(rangeBgColor)) {
                paint.setColor(Color.parseColor(rangeBgColor));
            } else {
                paint.setColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_progress_bg));
            }
        }
        int line = ViewUtils.dpToPx(this, 6);
        paint.setStrokeWidth(line);
        int offset = line / 2;
        // Insetting by half the 6 dp stroke keeps the ring inside the view. A view that is not
        // square draws an ellipse.
        RectF rectF = new RectF(offset, offset, getMeasuredWidth() - offset, getMeasuredHeight() - offset);
        canvas.drawArc(rectF, 0, 360, false, paint);

        //画进度线
        if (progress > 0 && progress < 100) {
            if (!TextUtils.isEmpty(rangeFgColor)) {
                paint.setColor(Color.parseColor(rangeFgColor));
            } else {
                paint.setColor(ColorCompat.getColor(getContext(), R.color.color_cms_coupon_button_claim_solid));
            }
            // The arc starts at the top (-90°) and sweeps clockwise. Integer maths gives 90° for
            // progress 25 and 118° for progress 33. It is drawn only for progress from 1 to 99.
            canvas.drawArc(rectF, -90, 360 * progress / 100, false, paint);
        }
    }

    /**
     * Changes made here show up on the next draw or the next setProgress call.
     */
    public void setRangeBgColor(String rangeBgColor) {
        this.rangeBgColor = rangeBgColor;
    }

    public void setRangeTextColor(String rangeTextColor) {
        this.rangeTextColor = rangeTextColor;
    }

    public void setRangeFgColor(String rangeFgColor) {
        this.rangeFgColor = rangeFgColor;
    }

    public void setCannotRangeColor(String cannotRangeColor) {
        this.cannotRangeColor = cannotRangeColor;
    }

    public void setCannotTextColor(String cannotTextColor) {
        this.cannotTextColor = cannotTextColor;
    }
}

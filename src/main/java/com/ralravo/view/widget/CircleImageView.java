/*
 * Shows the image's drawable cropped to a circle: the drawable is turned into a Bitmap, painted
 * through a BitmapShader onto a circle, and an optional fill circle and stroked border are drawn
 * beneath and around it. Each image or scale-type setter calls loadBitmap, which converts the
 * drawable and calls setupShader. setupShader sizes the circles from the view bounds and calls
 * updateShaderMatrix to scale and center the bitmap inside drawableRect. The ready and
 * setupPending flags defer setup requested before init runs, and a view with zero width and height
 * is set up again on its next onSizeChanged. When circular drawing is disabled, the plain
 * ImageView drawing is used instead.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralravo.R;

/**
 * A Imageview that will be round
 */
public class CircleImageView extends AppCompatImageView {
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * drawableRect is where the image circle lies; borderRect is the full circle bounds used for
     * the border stroke.
     */
    public final RectF drawableRect = new RectF();
    public final RectF borderRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public int borderColor = Color.BLACK;//边框颜色
    public int borderWidth = 0;//边宽
    public int fillColor = Color.TRANSPARENT;//填充色

    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float circleRadius;
    public float borderRadius;

    public ColorFilter colorFilter;

    /**
     * Set only in init. Overridden setters called by the superclass constructor run while it is
     * still false, so their setup is recorded in setupPending and replayed by init.
     */
    public boolean ready;
    public boolean setupPending;
    public boolean borderOverlay;
    public boolean disableCircularTransform;

    public CircleImageView(Context context) {
        super(context);

        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);

        fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);

        a.recycle();

        init();
    }

    public final void updateColorFilter() {
        // This check matters during the superclass constructor: final field initializers have not
        // run yet, so bitmapPaint can still be null if a setter reaches here from there.
        if (bitmapPaint != null) {
            bitmapPaint.setColorFilter(colorFilter);
        }
    }

    /**
     * Gives the largest square centered in the padded content area. A 200 x 100 view with no
     * padding gives diameter 100 and bounds (50, 0, 150, 100).
     */
    public final RectF calculateCircleBounds() {
        int widthMinusPaddings = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightMinusPaddings = getHeight() - getPaddingTop() - getPaddingBottom();
        int circleBoundsDiameter = Math.min(widthMinusPaddings, heightMinusPaddings);

        float left = getPaddingLeft() + (widthMinusPaddings - circleBoundsDiameter) / 2f;
        float top = getPaddingTop() + (heightMinusPaddings - circleBoundsDiameter) / 2f;

        return new RectF(left, top, left + circleBoundsDiameter, top + circleBoundsDiameter);
    }

    public final Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // Returns the drawable's own bitmap without copying it.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A color has no intrinsic size, so a 2 x 2 bitmap is enough; the shader's CLAMP
                // mode stretches it over the whole circle.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // Drawables without an intrinsic size report -1, which makes createBitmap throw;
                // the catch below then returns null, and nothing is drawn.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void init() {
        // Forces center-crop both in ImageView and in this class's own scaleType field, overriding
        // any scale type stored by setters during construction.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;
        scaleType = DEFAULT_SCALE_TYPE;

        if (setupPending) {
            setupShader();
            setupPending = false;
        }
    }

    /**
     * load image res to bitmap
     */
    public final void loadBitmap() {
        // Dropping the bitmap makes setupShader only invalidate, and onDraw then falls back to
        // ImageView drawing.
        if (disableCircularTransform) {
            bitmap = null;
        } else {
            bitmap = getBitmapFromDrawable(getDrawable());
        }

        setupShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Deprecated
    public int getFillColor() {
        return fillColor;
    }


    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    public final void setupShader() {
        if (!ready) {
            setupPending = true;
            return;
        }

        // Before the first layout there is nothing to size against; onSizeChanged calls this again
        // once the view has dimensions.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }
        if (bitmap == null) {
            invalidate();
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setAntiAlias(true);//设置抗锯齿
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);//边框颜色
        borderPaint.setStrokeWidth(borderWidth);//边宽

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);//填充色

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        borderRect.set(calculateCircleBounds());
        // Subtracting the border width keeps the centered stroke inside the bounds. With diameter
        // 100 and border 4, the radius is 48 and the stroke spans 46 to 50 from the center.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        drawableRect.set(borderRect);
        // Without overlay, the image circle shrinks by borderWidth - 1 per side, so it stays under
        // the border with a 1 px overlap. With border 4, a 100 px bound becomes 94 and
        // circleRadius 47. With overlay, the image fills the full bounds and the border is drawn
        // over it.
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }
        circleRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);

        updateColorFilter();
        updateShaderMatrix();
        invalidate();
    }

    public final void updateShaderMatrix() {
        float scale;
        float dx;
        float dy;

        // Resets to identity so the scale and translation are not added onto the previous matrix.
        shaderMatrix.set(null);

        if (scaleType == DEFAULT_SCALE_TYPE) {
            // Cross-multiplying compares aspect ratios without dividing: scaleX > scaleY means the
            // bitmap is wider than the target. It is then scaled to the target height and centered
            // horizontally. For a 94 x 94 target and a 200 x 100 bitmap, scale is 0.94 and dx is
            // (94 - 188) / 2 = -47. The (int)(dx + 0.5f) cast truncates this to -46.
            float scaleX = drawableRect.height() * bitmapWidth;
            float scaleY = drawableRect.width() * bitmapHeight;

            if (scaleX > scaleY) {
                scale = drawableRect.height() / (float) bitmapHeight;
                dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
                dy = 0;
            } else {
                scale = drawableRect.width() / (float) bitmapWidth;
                dx = 0;
                dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
            }

            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
        } else {
            // Every other scale type fits the bitmap inside the circle area without enlarging it.
            // A 50 x 50 bitmap in a 94 x 94 area stays at scale 1 with dx = dy = 22.
            if (bitmapWidth <= drawableRect.width() && bitmapHeight <= drawableRect.height()) {
                scale = 1.0f;
            } else {
                scale = Math.min(drawableRect.width() / bitmapWidth, drawableRect.height() / bitmapHeight);
            }

            dx = Math.round((drawableRect.width() - bitmapWidth * scale) * 0.5f);
            dy = Math.round((drawableRect.height() - bitmapHeight * scale) * 0.5f);

            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(dx + drawableRect.left, dy + drawableRect.top);
        }


        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (disableCircularTransform) {
            super.onDraw(canvas);
            return;
        }

        if (bitmap == null) {
            return;
        }

        // The fill goes under the image and shows through its transparent pixels. It is skipped
        // when transparent, which is the default.
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, fillPaint);
        }
        canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, bitmapPaint);
        // The border is centered on borderRect rather than drawableRect, so it lines up with the
        // outer bounds even when the image circle is inset.
        if (borderWidth > 0) {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // true is rejected; false is accepted but not passed to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * Set the color of the border surrounding the circle.
     *
     * @param borderColor The new color value.
     */
    public void setBorderColor(int borderColor) {
        // Color changes affect only the paint, so no geometry is recomputed; width and overlay
        // changes move the circles and go through setupShader instead.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * The resource will be handled to color.
     * Set the color of the border surrounding the circle.
     *
     * @param borderColorRes The color resource be handled.
     */
    @Deprecated
    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        setupShader();
    }

    /**
     * Set the width of the border surrounding the circular image.
     *
     * @param borderWidth The new value.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setupShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == this.colorFilter) {
            return;
        }

        this.colorFilter = cf;
        updateColorFilter();
        invalidate();
    }

    /**
     * loadBitmap either drops the bitmap or rebuilds it from the current drawable, depending on
     * the new flag.
     */
    public void setDisableCircularTransformation(boolean disableCircularTransform) {
        if (this.disableCircularTransform == disableCircularTransform) {
            return;
        }

        this.disableCircularTransform = disableCircularTransform;
        loadBitmap();
    }

    @Deprecated
    public void setFillColor(int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }

    @Deprecated
    public void setFillColorResource(int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    /**
     * Controls how the image should be resized or moved to match the size of the ImageView. Any scaling or panning will happen
     * within the confines of this {@link ScaleType}.
     *
     * @param scaleType The desired scaling mode.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any value other than CENTER_CROP selects the fit-inside branch of updateShaderMatrix,
        // which loadBitmap reaches through setupShader.
        this.scaleType = scaleType;
        loadBitmap();
    }

    /**
     * Scale type reported by getScaleType and used for the shader matrix.
     */
    public ScaleType scaleType;

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The superclass call comes first so that getDrawable returns the new drawable when
        // loadBitmap converts it; the other image setters follow the same order.
        super.setImageDrawable(drawable);
        loadBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        loadBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        loadBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        loadBitmap();
    }
}

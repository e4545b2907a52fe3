/*
 * An image view that reads its styled XML attributes into fields, packs them into an ImageConfig
 * and hands the actual loading to an ImageLoaderDelegate. The constructor runs readAttributes and
 * then buildConfig, so config holds the values present at construction. Later changes to the
 * public fields are not seen until buildConfig runs again. load sets the layout size and then
 * calls setUrl, which passes this view, the model and config to the delegate. onLayout records the
 * laid-out size, and onDraw uses it with config to clip rounded corners before the normal image
 * drawing.
 */
package com.zz.libcore.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zz.libcore.R;

import java.math.BigDecimal;

import imageloader.ImageLoaderDelegate;
import app.image2.ImageLoader;

public class ZImageView extends AppCompatImageView {
    public int scaleType;
    public Drawable placeHolder;
    public Drawable errorHolder;
    public boolean isCircle;
    public boolean isRound;
    public float circleBorderWidth;
    public int circleBorderColor;
    public float roundRadius;
    public boolean isBlur;
    public int rotationAngle;

    public ImageLoaderDelegate imageLoader;
    public ImageConfig config;

    public float viewWidth;
    public float viewHeight;

    public ZImageView(@NonNull Context context) {
        this(context, null);
    }

    public ZImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Computes originVal * multiple / divisor in BigDecimal, rounds half up to two decimals, then
     * drops the fraction in intValue. For example (100, 3, 4) gives 400 / 3 = 133.33, which
     * becomes 133. A divisor of 0 makes BigDecimal.divide throw ArithmeticException.
     */
    public final int scaleValue(int originVal, int divisor, int multiple) {
        BigDecimal val = new BigDecimal(String.valueOf(originVal));
        return val.multiply(new BigDecimal(String.valueOf(multiple))).divide(new BigDecimal(String.valueOf(divisor)), 2, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // With attrs null nothing is read, so the fields keep Java defaults. In that case
        // circleBorderColor stays 0 instead of the white default used for XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZImageView);
        if (attrs != null) {
            scaleType = typedArray.getInt(R.styleable.ZImageView_zi_scaleType, 0);
            placeHolder = typedArray.getDrawable(R.styleable.ZImageView_zi_placeHolder);
            errorHolder = typedArray.getDrawable(R.styleable.ZImageView_zi_errorHolder);
            isCircle = typedArray.getBoolean(R.styleable.ZImageView_zi_isCircle, false);
            circleBorderColor = typedArray.getColor(R.styleable.ZImageView_zi_circleBorderColor, Color.WHITE);
            // getDimensionPixelSize returns whole pixels, which are stored in the float fields
            // here and for roundRadius.
            circleBorderWidth = typedArray.getDimensionPixelSize(R.styleable.ZImageView_zi_circleBorderWidth, 0);
            isRound = typedArray.getBoolean(R.styleable.ZImageView_zi_isRound, false);
            roundRadius = typedArray.getDimensionPixelSize(R.styleable.ZImageView_zi_roundRadius, 0);
            isBlur = typedArray.getBoolean(R.styleable.ZImageView_zi_isBlur, false);
            rotationAngle = typedArray.getInt(R.styleable.ZImageView_zi_rotationAngle, 0);
        }

        // Both holders fall back to a solid colour drawable whether or not attributes were given,
        // so config always carries non-null holders.
        if (placeHolder == null) {
            placeHolder = new ColorDrawable(context.getResources().getColor(R.color.holder_bg_color));
        }
        if (errorHolder == null) {
            errorHolder = new ColorDrawable(context.getResources().getColor(R.color.holder_bg_color));
        }
        // The TypedArray is recycled only after every read above has finished.
        typedArray.recycle();
        // Starts with the shared ImageLoader instance; setImageLoader can swap in another delegate
        // before loading.
        imageLoader = ImageLoader.getInstance();
        buildConfig();
    }

    public final void buildConfig() {
        config = new ImageConfig.Builder()
                .setScaleType(scaleType)
                .setPlaceHolder(placeHolder)
                .setErrorHolder(errorHolder)
                .setCircle(isCircle)
                .setBorderColor(circleBorderColor)
                .setBorderWidth(circleBorderWidth)
                .setRound(isRound)
                .setRoundRadius(roundRadius)
                .setBlur(isBlur)
                .setRotation(rotationAngle)
                .build();
    }

    /**
     * Clipping needs a built config, the round flag, a positive radius, and a view wider and
     * taller than that radius. viewWidth and viewHeight stay 0 until the first onLayout, so
     * nothing is clipped before layout.
     */
    public final boolean isRoundEnabled() {
        return config != null && config.isRound && config.roundRadius > 0 && viewWidth > config.roundRadius && viewHeight > config.roundRadius;
    }

    public void load(Object model, int width, int height) {
        applySize(width, height);
        setUrl(model);
    }

    /**
     * Derives the height from the width and the ratio. For example, width 300 at 16:9 gives 300 *
     * 9 / 16 = 168.75, so the height is 168.
     */
    public void loadWithRatio(Object model, int width, int widthRatio, int heightRatio) {
        int height = scaleValue(width, widthRatio, heightRatio);
        load(model, width, height);
    }

    /**
     * Only acts when both sizes are positive. Otherwise the existing layout params are left alone.
     * A missing params object is created as WRAP_CONTENT and then both dimensions are overwritten.
     */
    public final void applySize(int width, int height) {
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = height;
            params.width = width;
            setLayoutParams(params);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path runs along each edge inset by r and turns each corner with a quadratic curve
        // whose control point is the true corner. Clipping before super.onDraw keeps the image
        // inside that shape.
        if (isRoundEnabled()) {
            float r = config.roundRadius;
            Path path = new Path();
            path.moveTo(r, 0f);
            path.lineTo(viewWidth - r, 0f);
            path.quadTo(viewWidth, 0f, viewWidth, r);
            path.lineTo(viewWidth, viewHeight - r);
            path.quadTo(viewWidth, viewHeight, viewWidth - r, viewHeight);
            path.lineTo(r, viewHeight);
            path.quadTo(0f, viewHeight, 0f, viewHeight - r);
            path.lineTo(0f, r);
            path.quadTo(0f, 0f, r, 0f);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stores the size after layout so that isRoundEnabled and onDraw can use it without
        // re-querying.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setImageLoader(ImageLoaderDelegate imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * A null model or loader is ignored without any error. The config passed here is the one built
     * at construction or by the last buildConfig call.
     */
    public void setUrl(Object model) {
        if (model == null || imageLoader == null) {
            return;
        }

        imageLoader.load(this, model, config);
    }
}

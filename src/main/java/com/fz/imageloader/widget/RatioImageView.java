/*
 * Holds the look of the next load in fields (placeholder, error picture, corner radius, listener)
 * and keeps the width:height ratio apart from loading. Each setImageUrl, setUrl, loadImage or load
 * call passes those fields into one ImageRequest, together with the url, gif flag, override size
 * and scale type. The ImageLoader singleton then fetches that request for this view. Measuring is
 * independent: once setRatio gives two positive numbers, onMeasure derives the height from the
 * measured width.
 */
package com.fz.imageloader.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fz.imageloader.GlideScaleType;

import app.image2.ImageLoader;
import app.image2.ImageRequest;

/**
 * An image view that keeps a width:height ratio once one is set, and loads its picture from a url
 * (or file, uri, resource id) through the app's ImageLoader, with a placeholder, an error picture
 * and rounded corners.
 */
public class RatioImageView extends AppCompatImageView {
    /**
     * Zero until setRatio is called; while either ratio is zero or negative, onMeasure keeps the
     * normal measured size.
     */
    private float widthRatio;
    private float heightRatio;
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    private int roundedRadius;
    private app.image2.RequestListener<?> listener;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Height follows the width as heightRatio / widthRatio; a ratio of 0 turns it off. */
    public void setRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio > 0 && heightRatio > 0) {
            int width = getMeasuredWidth();
            // super.onMeasure runs first so getMeasuredWidth holds the width the parent allowed,
            // and the height it measured is then replaced. Example: ratio 16:9 and width 1080 give
            // 1080 * 9 / 16 = 607.5, cast down to 607.
            setMeasuredDimension(width, (int) (width * heightRatio / widthRatio));
        }
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    /**
     * The drawable setters only store the drawable; what is shown changes on the next load call,
     * which reads these fields.
     */
    public void setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    public void setPlaceholderDrawable(int resId) {
        this.placeholderDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setErrorDrawable(int resId) {
        this.errorDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    /** Hears how the next pictures load. */
    public void setListener(app.image2.RequestListener<?> listener) {
        this.listener = listener;
    }

    public void setRoundedRadius(int roundedRadius) {
        this.roundedRadius = roundedRadius;
    }

    public void setImageUrl(Object url) {
        load(url, false, 0, 0, null);
    }

    public void setUrl(String url) {
        load(url, false, 0, 0, null);
    }

    /** showGif plays an animated picture. */
    public void setImageUrl(Object url, boolean showGif) {
        load(url, showGif, 0, 0, null);
    }

    /** Loads the picture at width x height pixels (both positive, else at the view's size). */
    public void loadImage(Object url, int width, int height) {
        load(url, false, width, height, null);
    }

    public void load(Object url, int width, int height) {
        load(url, false, width, height, null);
    }

    public void loadImage(Object url, ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
        // Only CENTER_CROP is handed to the request as a GlideScaleType; every other scale type
        // goes as null and is applied only to the view through setScaleType.
        load(url, false, 0, 0, scaleType == ImageView.ScaleType.CENTER_CROP ? GlideScaleType.CENTER_CROP : null);
    }

    private void load(Object url, boolean showGif, int width, int height, GlideScaleType scaleType) {
        // With no url no request is made: the error picture is shown, or the placeholder when no
        // error picture is set, and when both are null the view is cleared.
        if (url == null) {
            setImageDrawable(errorDrawable != null ? errorDrawable : placeholderDrawable);
            return;
        }
        // Every field is read at call time, so a setter called after this load affects only later
        // loads.
        ImageRequest.Builder builder = ImageRequest.Companion.load(this)
                .setImageUrl(url)
                .setShowGif(showGif)
                .setPlaceholderDrawable(placeholderDrawable)
                .setErrorPlaceholder(errorDrawable)
                .setRoundedRadius(roundedRadius)
                .setScaleType(scaleType)
                .setOverrideWidth(width)
                .setOverrideHeight(height)
                .setLoaderListener(listener);
        ImageLoader.getInstance().fetch(builder.build());
    }
}

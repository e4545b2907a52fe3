/*
 * Extends the image loader library's RatioImageView: it reads a ratioEnabled attribute, installs a
 * loading placeholder and a fallback error image, and chooses the GIF loading path from a URL's
 * ending.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.drawable.IconRenderer;

import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

/**
 *  支持长宽比的ImageView
 */
public class RatioImageView extends com.fz.imageloader.widget.RatioImageView {




    private boolean ratioEnabled;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    /**
     * ratioEnabled defaults to false.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defstyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ralravo.R.styleable.RatioImageView, defstyle, 0);
        this.ratioEnabled = typedArray.getBoolean(com.ralravo.R.styleable.RatioImageView_ratioEnabled, false);
        typedArray.recycle();
        // The placeholder is built at construction, sized from the _80sdp dimension.
        Drawable loadingDrawable = IconRenderer.createDrawable(ResourceUtils.getDimension(R.dimen._80sdp));
        setPlaceholderDrawable(loadingDrawable);

        // The error image is set only when none has been provided already.
        if (getErrorDrawable() == null){
            setErrorDrawable(R.drawable.ic_loading_fail);
        }
    }


    /**
     * Sets the scale type first, then starts loading through setUrl.
     */
    public void setUrlAndScaleType(String url, ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
        setUrl(url);
    }

    public void setUrl(final String url) {
        // Only ".gif" or ".GIF" endings take the setImageUrl(url, true) path; ".Gif" and null go to
        // setImageUrl.
        if (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
            setImageUrl(url, true);
        } else {
            setImageUrl(url);
        }
    }

}

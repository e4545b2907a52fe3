/*
 * Gives an AppCompatImageView setters shaped like a drawee view's. setRemoteImageUrl loads a url
 * through Glide into this view, and setImageSize writes fixed pixel dimensions into the layout
 * params. setActualImageScaleType maps a Fresco ScalingUtils scale type onto the platform
 * ImageView.ScaleType.
 */
package com.ralravo.view.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * An image view that loads a remote image url (through Glide) at a given size and scale type.
 */
public class CustomDraweeView extends AppCompatImageView {

    public CustomDraweeView(Context context) {
        super(context);
    }

    public CustomDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRemoteImageUrl(String url) {
        // Glide.with(this) ties the request to the view's lifecycle, and a later call replaces the
        // previous load into this view.
        Glide.with(this).load(url).into(this);
    }

    /** Fixes the view's width and height in pixels. */
    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view not yet added to a parent has no params, so new ones are built; otherwise the
        // existing ones are edited in place, which keeps their parent-specific type and margins.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Reassigning the params also requests a new layout, which editing their fields alone
        // would not do.
        setLayoutParams(params);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            setScaleType(ScaleType.CENTER_CROP);
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_INSIDE) {
            setScaleType(ScaleType.CENTER_INSIDE);
        } else if (scaleType == ScalingUtils.ScaleType.CENTER) {
            setScaleType(ScaleType.CENTER);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
            setScaleType(ScaleType.FIT_XY);
        } else {
            // Any other type falls back to FIT_CENTER, null included; for example, FIT_START is
            // shown as FIT_CENTER.
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}

/*
 * Stand-in for Android-Image-Cropper's CropImageView (no registry serves it): an image with a crop
 * window, drawn over it, that the caller sets in the bitmap's pixels; getCroppedImage cuts it out.
 * The whole image is the window until one is set.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRect = bm == null ? null : new Rect(0, 0, bm.getWidth(), bm.getHeight());
        super.setImageBitmap(bm);
    }

    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect clipped = new Rect(rect);
        if (!clipped.intersect(bounds)) {
            clipped = bounds;
        }
        cropRect = clipped;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect == null || cropRect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        RectF shown = new RectF(cropRect);
        matrix.mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, border);
    }
}

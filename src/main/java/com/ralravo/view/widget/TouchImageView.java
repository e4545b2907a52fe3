/*
 * Keeps a matrix that maps the drawable onto the view. resetZoom fits the image centred whenever
 * the drawable or the view size changes, the scale detector multiplies the matrix around the pinch
 * focus, and one-finger moves translate it. After each change keepInBounds centres the image or
 * pulls it back so no gap shows along an axis it fills. scale tracks the zoom relative to the
 * fitted size, and canScrollHorizontally reads the mapped image rectangle so scrolling ancestors
 * can defer to the image until it reaches an edge.
 */
package com.ralravo.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view that zooms with two fingers (1x to 4x) and pans a zoomed image with one; it can
 * scroll sideways only while the zoomed image reaches past an edge.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Read once per setImageUrl call, when the request is built.
     */
    private app.image2.RequestListener<android.graphics.drawable.BitmapDrawable> listener;

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new scale to 1 to MAX_SCALE, then recomputes the factor so the matrix
                // moves by exactly that step. Example: scale 3.5 with factor 1.5 targets 4, so the
                // factor applied becomes about 1.143.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                return true;
            }
        });
    }

    /** Hears how the next pictures load. */
    public void setListener(app.image2.RequestListener<android.graphics.drawable.BitmapDrawable> listener) {
        this.listener = listener;
    }

    public void setImageUrl(String url) {
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(this).load(url);
        // Taken at request time, so a later setListener call does not change a load already
        // started.
        final app.image2.RequestListener<android.graphics.drawable.BitmapDrawable> heard = listener;
        if (heard != null) {
            request = request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                        com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    // Under Glide's contract, returning true stops Glide from handing the failure
                    // to the view target.
                    return heard.onException(e);
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                        com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    // Drawables that are not BitmapDrawables return false without reaching the
                    // listener, so Glide shows them as usual. For bitmaps, a true answer from the
                    // listener keeps Glide from setting the image on this view.
                    return resource instanceof android.graphics.drawable.BitmapDrawable
                            && heard.onResourceReady((android.graphics.drawable.BitmapDrawable) resource,
                            resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
            });
        }
        request.into(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new drawable, including those set by Glide, starts unzoomed.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    private void resetZoom() {
        Drawable d = getDrawable();
        scale = 1f;
        // With no drawable, no width yet, or no intrinsic width, it falls back to FIT_CENTER.
        // onTouchEvent then passes gestures on, because the scale type is not MATRIX.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // CENTER scales the image evenly to fit the view and centres it, and this fit is what
        // scale 1 stands for.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        // A null drawable maps to an empty rectangle.
        RectF rect = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private void keepInBounds() {
        RectF r = imageRect();
        float dx = 0;
        float dy = 0;
        // Along each axis, an image smaller than the view is centred, while a larger one is only
        // shifted to close a gap. Example: view 1000 wide and image 800 wide at left 50 gives dx
        // 50, so left becomes 100; an image 2000 wide at left 30 gives dx -30.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scale <= 1f) {
            return false;
        }
        RectF r = imageRect();
        // The half-pixel margin absorbs float rounding, so an image pulled flush to an edge
        // reports that it cannot scroll further that way.
        return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so the pinch state is current before the pan check
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger, outside a pinch, and only while zoomed.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInBounds();
                }
                // Updated on every move, even when not panning, so the first pan after a pinch
                // starts from the current finger position.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consumes every event, including DOWN, so the rest of the gesture keeps coming here.
        return true;
    }
}

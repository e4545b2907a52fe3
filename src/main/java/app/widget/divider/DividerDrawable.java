/*
 * Draws a bar of one paint colour inside its bounds, reporting size as its intrinsic width (2 dp
 * by default) and the default intrinsic height. setBounds keeps a float copy of the bounds for
 * draw to use. When offset is non-zero and below the bounds height, only a band about offset
 * pixels tall is filled. That band is placed at the top, centre or bottom according to gravity;
 * otherwise the whole bounds are filled.
 */
package app.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 子项间隔区域绘制
 */
public class DividerDrawable extends Drawable {
    public Paint paint;
    /**
     * 分隔线尺寸
     */
    public int size;
    /**
     * 显示区域大小
     */
    public RectF bounds;

    /**
     * 分隔线颜色
     */
    public int color = Color.BLACK;
    /**
     * 分隔线偏移值
     */
    public int offset = 0;
    /**
     * 分隔线对齐方式：0 顶部，1 居中，2 底部
     */
    public int gravity = 1;

    public DividerDrawable(Context context) {
        size = dpToPx(context, 2);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. At density 2.75, 2 dp gives 5.5 +
     * 0.5 = 6 px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    /**
     * invalidateSelf asks the host to redraw so that the new size and band take effect.
     */
    public void setSizeAndOffset(int size, int offset) {
        this.size = size;
        this.offset = offset;
        invalidateSelf();
    }

    /**
     * Values other than 0, 1 and 2 throw IllegalArgumentException, so draw's empty default branch
     * is reachable only by writing the public field directly.
     */
    public void setGravity(int gravity) {
        if (gravity != 0 && gravity != 1 && gravity != 2) {
            throw new IllegalArgumentException("Gravity must be one of 0(DividerDrawable.TOP)、1(DividerDrawable.CENTER) and 2(DividerDrawable.BOTTOM)");
        }
        this.gravity = gravity;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // No offset, or one reaching the bounds height, fills the whole bounds.
        if (offset == 0 || offset >= bounds.height()) {
            canvas.drawRect(bounds, paint);
        } else {
            // The band lies between two margins of height each. Bounds 30 tall with offset 10 give
            // height 10, so gravity 1 fills top+10..bottom-10. Bounds 31 tall give (21/2)
            // truncated to 10, so the band grows to 11 px.
            int height = (int) ((bounds.height() - offset) / 2f);
            switch (gravity) {
                // 顶部
                case 0: {
                    canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom - (2 * height), paint);
                    break;
                }
                // 居中
                case 1: {
                    canvas.drawRect(bounds.left, bounds.top + height, bounds.right, bounds.bottom - height, paint);
                    break;
                }
                // 底部
                case 2: {
                    canvas.drawRect(bounds.left, bounds.top + (2 * height), bounds.right, bounds.bottom, paint);
                    break;
                }
                default: {

                }
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells the system the drawable may be partly transparent, whatever the paint
        // colour is.
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // draw reads this copy, so setBounds must run before the first draw.
        bounds = new RectF(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}

/*
 * Saves an offscreen canvas layer over the given bounds with the given paint, returning the save
 * count.
 */
package roundview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CanvasLayers {
    private CanvasLayers() {}

    public static int saveLayer(Canvas canvas, RectF bounds, Paint paint) {
        return canvas.saveLayer(bounds, paint);
    }
}

package clickable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A view whose compound drawables take clicks: what CompoundDrawablesClickHelper reads from and
 * writes to it.
 */
public interface DrawableClickable {

    Drawable[] getCompoundDrawables();

    void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom);

    int getCompoundDrawablePadding();

    int getWidth();

    int getHeight();

    Resources getResources();

    /** Which of the four drawables (start, top, end, bottom) show now. */
    boolean[] getDrawableVisibility();

    /** The view's own touch handling, for touches outside the drawables. */
    boolean superOnTouchEvent(MotionEvent event);
}

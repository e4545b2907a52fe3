package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line between a list's items: below each item but the last in a VERTICAL list, after each item
 * but the last in a HORIZONTAL one. Its colour is a colour resource (light grey when only a context
 * is given) and its thickness is in pixels (1 by default).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final int colorRes;
    private final int size;
    private final int orientation;
    private final Paint paint = new Paint();
    private int startPosition;

    public DividerItemDecoration(int colorRes, int size, int orientation) {
        this.colorRes = colorRes;
        this.size = Math.max(size, 1);
        this.orientation = orientation;
    }

    public DividerItemDecoration(Context context, int orientation) {
        this(0, 1, orientation);
    }

    /** No divider is drawn after the items before this position. */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return adapter == null || position == RecyclerView.NO_POSITION || position < startPosition
                || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        paint.setColor(colorRes != 0 ? ContextCompat.getColor(parent.getContext(), colorRes) : DEFAULT_COLOR);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            if (orientation == LinearLayout.VERTICAL) {
                float top = child.getBottom() + child.getTranslationY();
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                float left = child.getRight() + child.getTranslationX();
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

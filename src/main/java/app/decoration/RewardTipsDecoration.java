/*
 * Draws a vertical timeline of icons and dashed connectors in a strip to the left of list items.
 * getItemOffsets indents every item by indent and adds itemGap above each item but the first.
 * onDraw then draws in that strip an icon near each child's top and, for each child but the
 * adapter's last, a dashed line from below the icon down into the gap before the next item. Icons
 * are picked from tipIcons by position and wrap after four. Sizes are converted from dp through dp
 * as each instance is built.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DensityUtils;
import com.valvato.app.ralravo.R;

import java.util.Arrays;
import java.util.List;

public class RewardTipsDecoration extends RecyclerView.ItemDecoration {
    public int indent = dp(30);
    public int dividerColor = Color.parseColor("#E1E1E1");
    public int itemGap = dp(12);
    public Paint linePaint;
    public int iconSize = dp(12);
    public int verticalPadding = dp(2);
    /**
     * Converts a dp value to whole pixels through DensityUtils. The field initializers above call
     * it, so it runs during construction.
     */
    public final int dp(float f) {
        return DensityUtils.dpToPx(f);
    }
    public Context context;
    public RewardTipsDecoration(Context context) {
        this.context = context;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));//虚线宽度
        linePaint.setColor(dividerColor);
        //创建虚线样式
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{15, 5}, 0);//虚线的宽度 间隔
        linePaint.setPathEffect(dashPathEffect);
    }

    /**
     * Drawable resource ids, looked up by adapter position modulo the list size.
     */
    public List<Integer> tipIcons = Arrays.asList(
            R.mipmap.ic_share_reward_tips1,
            R.mipmap.ic_share_reward_tips2,
            R.mipmap.ic_share_reward_tips3,
            R.mipmap.ic_share_reward_tips4
    );

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The left offset reserves the strip for the icon and line. The first item gets no top
        // gap, so the list starts flush.
        outRect.set(indent, position == 0 ? 0 : itemGap, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children without an adapter position are skipped, since neither their icon nor the
            // last-item check can be resolved.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // This compares the child's adapter position with the adapter's last position.
            if (position != parent.getAdapter().getItemCount() - 1) {
                drawDivider(canvas, child);
            }
            drawIcon(canvas, child, position);
        }
    }

    public final void drawIcon(Canvas canvas, View child, int i) {
        // Icons cycle past the fourth. For example, position 5 uses index 1.
        i = i % tipIcons.size();
        // The left edge sits at indent/2 - iconSize/2, which centres an iconSize-wide icon on the
        // line's x. With indent 30dp and iconSize 12dp that is 15dp - 6dp = 9dp. The cast requires
        // the resource to resolve to a BitmapDrawable.
        canvas.drawBitmap(
                ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, tipIcons.get(i))).getBitmap(),
                indent / 2 - iconSize / 2,
                child.getTop() + verticalPadding,
                null
        );
    }


    //画虚线
    public final void drawDivider(Canvas canvas, View child) {
        final int top = child.getTop();
        final int bottom = top + child.getHeight();
        // The line shares the icon's centre x. It starts just below the icon and ends
        // verticalPadding above the next child's top, which is itemGap below this child's bottom.
        // So it stops short of the next icon, which is drawn verticalPadding below that top.
        int x = indent / 2;
        Path linePath = new Path();
        linePath.moveTo(x, top + iconSize + verticalPadding);
        linePath.lineTo(x, bottom + itemGap - verticalPadding);
        //绘制虚线路径
        canvas.drawPath(linePath, linePaint);
    }

}

/*
 * Adds top spacing above every item except those in the first row, treating every five consecutive
 * positions as one row.
 */
package app.checkout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public RowSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Positions 0 to 4 give row 0 and no gap; position 7 gives row 1 and gets the spacing.
        int row = position / 5;
        if(row>0){
            outRect.top = spacing;
        }else {
            outRect.top = 0;
        }
    }
}

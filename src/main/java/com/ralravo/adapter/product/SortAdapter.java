/*
 * Shows a list of sort option strings and marks the one at selectedPosition with an image.
 * setSelectedPosition stores the index and asks the list to redraw, and bindViewHolder then
 * compares each position with that index. Every row reports the same view type, taken from a
 * public static field.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;

public class SortAdapter extends BaseListAdapter<String> {
    /**
     * Public, static and non-final, so a change from anywhere alters the type reported for every
     * row of every instance.
     */
    public static int viewType = 33;
    /**
     * Defaults to 0, so the first option is marked until another position is chosen.
     */
    private int selectedPosition = 0;

    public SortAdapter(@NonNull Context ctx) {
        super(ctx);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int viewType, int position) {
        ViewHolder h = (ViewHolder) holder;
        h.tvTitle.setText(getItem(position));
        // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether or
        // not a row is selected.
        h.ivSelected.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_category_sorts;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

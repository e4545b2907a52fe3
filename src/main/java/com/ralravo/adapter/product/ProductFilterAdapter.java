/*
 * Shows one flat list of filter rows, in which a heading row can be followed by its value rows.
 * FilterItem.isParent picks one of two layouts. A heading with no values shows a check box, while
 * a heading with values shows a summary text and an expand arrow. Every tap on a row or its check
 * box sends the bound position to the listener. insertItems and removeItems let a caller add or
 * drop a run of rows at one index.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.ProductFilterBean;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.adapter.base.BaseListAdapter;

import java.util.List;

public class ProductFilterAdapter extends BaseListAdapter<ProductFilterAdapter.FilterItem> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateHolder and getLayoutId;
     * any type other than PARENT_TYPE gets the child layout.
     */
    private final static int PARENT_TYPE = 1001;
    private final static int CHILD_TYPE = 1002;

    public FilterClickListener clickListener;

    public ProductFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        FilterItem item = getItem(position);
        // The item is used without a null check, so every position must hold an item.
        return item.isParent() ? PARENT_TYPE : CHILD_TYPE;
    }

    public void setClickListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateHolder(View view, int viewType) {
        if (viewType == PARENT_TYPE)
            return new ParentViewHolder(view);
        else
            return new ChildViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseViewHolder baseHolder, final int viewType, final int position) {
        final FilterItem bean = getItem(position);

        if (bean.isParent()) {

            final ParentViewHolder holder = (ParentViewHolder) baseHolder;
            // Headings are cast to ProductFilterBean and value rows below to
            // ProductFilterBean.ValuesBean. Items in the list must be of those types.
            final ProductFilterBean parent = (ProductFilterBean) bean;
            //是否显示头部空白线

            if (position > 1 && !getItem(position - 1).isParent()) {
                // The line shows only when this heading is past position 1 and the row just above
                // is a value row. A heading at 5 after a value at 4 shows it; a heading at 1 never
                // does.
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
            }

            // A null values list marks a heading that is checked by itself: it shows a check box
            // with its own state, in place of the summary and arrow.
            if (parent.getValues() == null) {
                holder.ivExpanded.setVisibility(View.GONE);
                holder.tvCheckChild.setVisibility(View.GONE);
                holder.cpChecked.setVisibility(View.VISIBLE);
                holder.cpChecked.setChecked(parent.isChecked());
            } else {
                holder.tvCheckChild.setVisibility(View.VISIBLE);
                holder.cpChecked.setVisibility(View.GONE);
                holder.tvCheckChild.setText(parent.toChildText());
                holder.ivExpanded.setVisibility(View.VISIBLE);
                holder.ivExpanded.setSelected(parent.isExpand());
            }

            // The divider shows only on the row at position 2, whatever item sits there.
            holder.vvLine.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            holder.tvParentName.setText(parent.getName());

            // Row taps and check box taps report the same position captured at this bind, so the
            // listener cannot tell which of the two was tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            holder.cpChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });

        } else {
            final ChildViewHolder holder = (ChildViewHolder) baseHolder;
            ProductFilterBean.ValuesBean value = (ProductFilterBean.ValuesBean) bean;
            holder.tvFilterChild.setText(value.getKeywordShow());
            // The checked state is taken from the item on every bind. A tap's visual toggle lasts
            // only if the listener updates the item and the row is bound again.
            holder.cpChecked.setChecked(value.isChecked());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            holder.cpChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });

        }

    }

    /**
     * Adds the list at the index, then reports both the inserted range and a full change. With
     * position 3 and two items, rows 3 and 4 are new, and the old rows from 3 move to 5 onward.
     */
    public void insertItems(List<FilterItem> itemList, int position) {
        addItems(position, itemList);
        notifyItemRangeInserted(position, itemList.size());
        notifyDataSetChanged();
    }

    /**
     * Removes the same index length times, because each removal shifts the next row into it. For
     * example, position 3 and length 2 drops the rows that first sat at 3 and 4.
     */
    public void removeItems(int position, int length) {
        for (int i = 0; i < length; i++) {
            remove(position);
        }
        notifyItemRangeRemoved(position, length);
        notifyDataSetChanged();
    }


    @Override
    public int getLayoutId(int viewType) {
        if (viewType == PARENT_TYPE)
            return R.layout.item_filter_parent_layout;
        else
            return R.layout.item_filter_child_view;
    }

    /**
     * Contract for list rows; isParent decides both the layout and the concrete type that
     * onBindHolder casts to.
     */
    public interface FilterItem {
        boolean isParent();

        boolean isExpand();

        boolean isChecked();

        void setChecked(boolean check);

        boolean equals(FilterItem item);

        void clearSelected();
    }

    public static class ParentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_parent_name)
        public TextView tvParentName;
        @BindView(R.id.tv_check_child)
        public TextView tvCheckChild;
        @BindView(R.id.ack_checked)
        public AppCompatCheckBox cpChecked;
        @BindView(R.id.iv_expand)
        public ImageView ivExpanded;
        @BindView(R.id.vv_line)
        public View vvLine;
        @BindView(R.id.parent_top_line)
        public View topLine;


        public ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ChildViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_filter_child)
        public TextView tvFilterChild;
        @BindView(R.id.ack_checked)
        public AppCompatCheckBox cpChecked;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of the tapped row or check box.
     */
    public interface FilterClickListener {
        void onItemClick(int position);
    }
}

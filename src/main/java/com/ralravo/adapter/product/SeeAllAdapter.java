/*
 * Shows a flat category list in which a parent row can expand to insert its subclass rows directly
 * below it. The list works in one of two modes. In select mode, a tap toggles selection on any row
 * and reports every selected name. Otherwise, a tap on a parent toggles its expansion, and a tap
 * on a leaf clears the earlier selection, selects that leaf and reports a click. Expanded child
 * rows are the parent's own subclass objects marked as children, so collapsing removes those same
 * entries from the items list.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.CategoryBean;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import ui.EntityRecyclerAdapter;

public class SeeAllAdapter extends EntityRecyclerAdapter<CategoryBean> {
    public int selectedPosition = 0;
    public CategorySelectListener listener;
    /**
     * Chooses between the multi-select behaviour and the expand-and-single-select behaviour in
     * onItemClick.
     */
    public boolean selectMode = false;

    public SeeAllAdapter(@NonNull Context context) {
        super(context);
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void bindView(RecyclerItemHolder viewHolder, int itemType, final int position) {
        try {
            ViewHolder holder = (ViewHolder) viewHolder;
            CategoryBean bean = getItem(position);
            if (bean.isChild()) {
                holder.gap.setVisibility(View.VISIBLE);
            } else {
                holder.gap.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(getItem(position).getName());
            Paint paint = holder.tvTitle.getPaint();
            if (bean.isSelect() && !bean.isHasChild()) {
                paint.setFakeBoldText(true);
                holder.ivSelected.setImageResource(R.mipmap.ic_done);
            } else if (bean.isHasChild()) {
                paint.setFakeBoldText(false);
                if (bean.isShowChild()) {
                    holder.ivSelected.setImageResource(R.mipmap.category_colapse_children);
                } else {
                    holder.ivSelected.setImageResource(R.mipmap.category_show_children);
                }
            } else {
                paint.setFakeBoldText(false);
                holder.ivSelected.setImageResource(0);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerItemHolder createHolder(View view, int itemType) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes(int itemType) {
        return R.layout.item_category_sorts;
    }

    // Inserts the children right after the parent when expanded, removes them when collapsed
    public final void updateChildren(CategoryBean bean) {
        List<CategoryBean> lists = new ArrayList<>();
        // If the parent's catId is not found, findPosition returns 0, so children are inserted
        // after the first row.
        int parentPos = findPosition(bean);
        for (int i = 0; i < bean.getSubclass().size(); i++) {
            CategoryBean cur = bean.getSubclass().get(i);
            // Children are marked as child rows only while expanding; on collapse the list stays
            // empty and is not used.
            if (bean.isShowChild()) {
                cur.setChild(true);
                lists.add(cur);
            }
        }
        if (bean.isShowChild()) {
            getItems().addAll(parentPos + 1, lists);
        } else {
            getItems().removeAll(bean.getSubclass());
        }
        // onItemClick calls notifyDataSetChanged again after this, so an expand or collapse
        // refreshes the list twice.
        this.notifyDataSetChanged();
    }

    /**
     * Stops scanning at the first selected top-level row. Inside a parent's subclass it clears
     * only the first selected child, then moves on to later rows.
     */
    public final void clearSelection() {
        for (CategoryBean myBeanOne : getItems()) {
            if (myBeanOne.isSelect()) {
                myBeanOne.setSelect(false);
                break;
            }
            if (myBeanOne.isHasChild()) {
                for (CategoryBean myBeanTwo : myBeanOne.getSubclass()) {
                    if (myBeanTwo.isSelect()) {
                        myBeanTwo.setSelect(false);
                        break;
                    }
                }
            }
        }
    }

    public void onItemClick(int position) {
        try {
            // A position outside the current items, for example from a stale click after a
            // collapse, is ignored.
            if (position >= getItems().size()) {
                return;
            }
            CategoryBean bean = getItems().get(position);
            if (selectMode) {
                bean.setSelect(!bean.isSelect());
                if (listener != null) {
                    listener.onSelected(getSelectedNames());
                }
            } else {
                if (bean.isHasChild()) {
                    bean.setShowChild(!bean.isShowChild());
                    updateChildren(bean);
                } else {
                    clearSelection();
                    bean.setSelect(true);
                    if (listener != null) {
                        // Leaf clicks always report isShowChild false and childPos 0, with the
                        // flat list position as parentPos.
                        listener.onCategoryClick(false, position, 0);
                    }
                }
            }
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Names come in list order and include only rows currently in items, so selected children of a
     * collapsed parent are not reported.
     */
    public final List<String> getSelectedNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).isSelect()) {
                names.add(getItems().get(i).getName());
            }
        }
        return names;
    }

    public final int findPosition(CategoryBean myBean) {
        int position = 0;
        for (int i = 0; i < getItems().size(); i++) {
            // Matching is by catId, so the searched bean's catId must be non-null.
            if (myBean.getCatId().equals(getItems().get(i).getCatId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    public static class ViewHolder extends RecyclerItemHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        @BindView(R.id.view_gap)
        View gap;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onCategoryClick is called for a leaf click in normal mode, and onSelected after each toggle
     * in select mode.
     */
    public interface CategorySelectListener {
        void onCategoryClick(boolean isShowChild, int parentPos, int childPos);

        void onSelected(List<String> names);
    }
}

package com.ralravo.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.product.ProductsFilterBean;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag list that shows only the first previewCount keywords until expanded. Selection is stored on
 * the shared ValueBean objects, so it survives switching between the preview and full lists.
 */
public class RefineHashtagAdapter
        extends RecyclerView.Adapter<RefineHashtagAdapter.TagViewHolder> {
    public Context context;

    public List<ProductsFilterBean.ValueBean> shownItems = new ArrayList<>();
    // Full list and the first items shown while collapsed
    public List<ProductsFilterBean.ValueBean> allItems = new ArrayList<>();
    public List<ProductsFilterBean.ValueBean> previewItems = new ArrayList<>();

    public boolean singleSelectMode = false; // Only one tag may be selected at a time

    public OnSelectionChangedListener listener;

    public RefineHashtagAdapter(Context context, List<ProductsFilterBean.ValueBean> items) {
        this.context = context;
        allItems.addAll(items);

        if (items != null && items.size() != 0) {
            for (ProductsFilterBean.ValueBean keyBean:items) {
                // previewCount is already 3 here because field initializers run before the
                // constructor body. With five items, the preview holds items 0 to 2.
                if (previewItems.size() < previewCount) {
                    previewItems.add(keyBean);
                } else {
                    break;
                }
            }
        }

        // This is the same list object, not a copy; setExpanded only swaps this reference.
        shownItems = previewItems; // Default display preview data
    }

    public int previewCount = 3;

    public boolean expanded = false;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setListener(OnSelectionChangedListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_refine_hashtag, null);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        ProductsFilterBean.ValueBean item = shownItems.get(position);
        holder.tagText.setText(item.getKeywordShow());
        holder.tagText.setSelected(item.isSelect());

        holder.tagText.setOnClickListener(v -> {
            if (singleSelectMode) {
                // Single selection mode: deselect all other keywords first,
                // then select the current one; a second click deselects it
                if (!item.isSelect()) {
                    // This clears every item in allItems, including ones hidden while collapsed,
                    // so single-select holds across the whole list.
                    clearSelection();
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            } else {
                // Multiple selection mode (default): toggle the current keyword
                item.setSelect(!item.isSelect());
            }
            // Notify the listener of the changed selection
            if (listener != null) {
                listener.onSelectionChanged();
            }
            // A full refresh is needed because single-select may have unselected other rows.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return shownItems == null ? 0 : shownItems.size();
    }

    // Store the number of preview items
    public void setPreviewCount(int count) {
        // The preview list is rebuilt in place, so shownItems still refers to it while collapsed.
        this.previewCount = count;
        previewItems.clear();
        for (ProductsFilterBean.ValueBean keyBean : allItems) {
            if (previewItems.size() < previewCount) {
                previewItems.add(keyBean);
            } else {
                break;
            }
        }
        notifyDataSetChanged();
    }

    // Expand/Retract Full Data
    public void setExpanded(boolean isExpand) {
        this.expanded = isExpand;
        this.shownItems = isExpand ? allItems : previewItems;
        notifyDataSetChanged();
    }


    // Clear all selected tags and refresh
    public void clearSelection() {
        if (allItems != null && allItems.size() != 0) {
            for (ProductsFilterBean.ValueBean item:allItems) {
                item.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    // Get the comma separated string of the selected tag text
    public String getSelectedKeywords() {
        StringBuilder sb = new StringBuilder();
        if (allItems != null && allItems.size() != 0) {
            for (ProductsFilterBean.ValueBean item:allItems) {
                if (item.isSelect()) {
                    sb.append(item.getKeywordShow()).append(",");
                }
            }
            // Drops the trailing comma: selecting "red" and "blue" gives "red,blue". With nothing
            // selected, the result is an empty string.
            if(sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_item_tag);
        }
    }

}

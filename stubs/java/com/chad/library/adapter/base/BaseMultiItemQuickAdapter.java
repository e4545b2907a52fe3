/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (no registry serves that
 * library): each item names its view type (getItemType()), and each type has its own layout.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T, K extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int TYPE_NOT_FOUND = -404;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        // Unlike the library, which takes an item's view type only from MultiItemEntity, this stub
        // also calls a public getItemType() on any other item by reflection.
        if (item != null) {
            try {
                Method m = item.getClass().getMethod("getItemType");
                return (Integer) m.invoke(item);
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // no item type: falls through
            }
        }
        return TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
        }
        return createBaseViewHolder(parent, layout);
    }
}

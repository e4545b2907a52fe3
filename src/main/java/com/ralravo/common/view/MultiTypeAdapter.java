/*
 * Keeps three sparse arrays keyed by view type: a holder class, a layout and an optional click
 * listener, filled by registerViewType and setOnItemClickListener. RecyclerView reads each item's
 * type from items, inflates that type's layout and builds the holder by reflection. On every bind
 * the holder gets the item and its type's listener, so a type must be registered before its first
 * row is created.
 */
package com.ralravo.common.view;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.common.recycler.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several view types: each type registers its holder class (built from the
 * row view) and layout, and may have its own click listener.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
    public final Context context;
    public final List<RecyclerItem> items = new ArrayList<>();
    private final SparseArray<Class<? extends BaseViewHolder2>> holders = new SparseArray<>();
    /**
     * get on a type never registered returns 0, which names no layout.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    /**
     * A type with no listener yields null, and BaseViewHolder2.onClick then drops the click.
     */
    private final SparseArray<RecyclerItem.ItemClickListener> listeners = new SparseArray<>();

    public MultiTypeAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Registering a type again replaces its holder class and layout.
     */
    public void registerViewType(int viewType, Class<? extends BaseViewHolder2> holderClass, int layoutId) {
        holders.put(viewType, holderClass);
        layouts.put(viewType, layoutId);
    }

    public void setOnItemClickListener(RecyclerItem.ItemClickListener listener, int viewType) {
        listeners.put(viewType, listener);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RecyclerItem getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false);
        try {
            // The class needs a public constructor taking one View. If that constructor is
            // missing, the class is abstract or the constructor throws, the failure becomes
            // IllegalStateException.
            return holders.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No holder for view type " + viewType, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        RecyclerItem item = items.get(position);
        // Item and listener are set before onBind on every bind, so a recycled holder reports
        // clicks with its new item.
        holder.item = item;
        holder.clickListener = listeners.get(item.getViewType());
        holder.onBind(item);
    }
}

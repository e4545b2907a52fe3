/*
 * Holds one list of items and leaves view types, holder creation and binding to a
 * DelegatesManager, always passing it the whole list with a data position. Adapter positions map
 * to data positions by subtracting the header count. Headers and footers count zero here, so the
 * two positions are equal unless a subclass changes the counts.
 */
package loadmore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import delegate.BaseAdapterDelegate;
import delegate.DelegatesManager;
import delegate.ListDelegatesManager;

/** A list adapter whose rows are drawn by the delegates of its manager. */
public class BaseDelegateAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DelegatesManager<T> manager;
    public List<T> items = new ArrayList<>();

    public BaseDelegateAdapter(@NonNull DelegatesManager<T> manager) {
        this.manager = manager;
    }

    public BaseDelegateAdapter<T> addDelegate(@NonNull BaseAdapterDelegate<T> delegate) {
        manager.addDelegate(delegate);
        return this;
    }

    public BaseDelegateAdapter<T> addDelegate(@NonNull AdapterDelegate<List<T>> delegate) {
        ((ListDelegatesManager<T>) manager).addDelegate(delegate);
        return this;
    }

    public void setItems(List<T> items) {
        // The given list itself is kept, not copied; null becomes an empty list so the counts
        // never meet null.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    public int getDataCount() {
        return items.size();
    }

    public List<T> getItemsAt(int position) {
        // The position is ignored, and the whole list is returned.
        return items;
    }

    public int getDataPosition(int position) {
        // With one header, adapter position 3 is data position 2.
        return position - getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        return manager.getItemViewType(items, getDataPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return manager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty payload list makes the delegates do a full bind.
        manager.bindItems(items, getDataPosition(position), holder, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        manager.bindItems(items, getDataPosition(position), holder, payloads);
    }
}

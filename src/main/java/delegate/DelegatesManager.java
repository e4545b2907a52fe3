/*
 * Gives each added delegate its own view type and routes the adapter's calls through it.
 * getItemViewType asks the delegates in the order they were added and returns the first match's
 * type. onCreateViewHolder looks that type up to make the holder, and bindItem finds the delegate
 * again from the holder's view type.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Picks, for each item, the delegate that draws it; each delegate gets its own view type. */
public class DelegatesManager<T> {
    /** The view types of these delegates start here, clear of adapterdelegates4's. */
    public static final int FIRST_VIEW_TYPE = 10000;
    /**
     * Keys grow with each add, so the sorted key order of this array is also the order of adding.
     */
    public final SparseArrayCompat<BaseAdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    public DelegatesManager<T> addDelegate(@NonNull BaseAdapterDelegate<T> delegate) {
        // The first delegate gets 10000 and the second 10001; adding the same delegate twice gives
        // it two types, and the earlier one wins in getItemViewType.
        delegates.put(FIRST_VIEW_TYPE + delegates.size(), delegate);
        return this;
    }

    public int getItemViewType(@NonNull List<T> items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items.get(position), position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalStateException("No delegate for the item at position " + position);
    }

    public BaseAdapterDelegate<T> getDelegateForViewType(int viewType) {
        return delegates.get(viewType);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAdapterDelegate<T> delegate = getDelegateForViewType(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No delegate for view type " + viewType);
        }
        return delegate.onCreateViewHolder(parent);
    }

    public void bindItem(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
        // A holder whose view type no delegate owns is left unbound.
        BaseAdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
        if (delegate != null) {
            delegate.onBindViewHolder(item, position, holder, payloads);
        }
    }

    public void bindItems(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
        bindItem(items.get(position), position, holder, payloads);
    }
}

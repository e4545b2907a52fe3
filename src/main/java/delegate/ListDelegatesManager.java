/*
 * Puts its own delegates first and falls back to an adapterdelegates4 manager: a view type with no
 * own delegate is taken to belong to that manager, both when creating and when binding holders.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

/**
 * Also takes adapterdelegates4 delegates, which see the whole list and keep their own view types.
 */
public class ListDelegatesManager<T> extends DelegatesManager<T> {
    public final AdapterDelegatesManager<List<T>> listDelegates = new AdapterDelegatesManager<>();

    /**
     * Overloads the inherited addDelegate; which one runs depends on whether the argument is a
     * BaseAdapterDelegate or an adapterdelegates4 delegate.
     */
    public ListDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<List<T>> delegate) {
        listDelegates.addDelegate(delegate);
        return this;
    }

    @Override
    public int getItemViewType(@NonNull List<T> items, int position) {
        // Repeats the parent's loop instead of calling super, since the parent throws when nothing
        // matches and the fallback would never be reached.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items.get(position), position)) {
                return delegates.keyAt(i);
            }
        }
        return listDelegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (getDelegateForViewType(viewType) == null) {
            return listDelegates.onCreateViewHolder(parent, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItems(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
        if (getDelegateForViewType(holder.getItemViewType()) == null) {
            // Passes the whole list and the position, which is the form the adapterdelegates4
            // manager takes.
            listDelegates.onBindViewHolder(items, position, holder, payloads);
        } else {
            super.bindItems(items, position, holder, payloads);
        }
    }
}

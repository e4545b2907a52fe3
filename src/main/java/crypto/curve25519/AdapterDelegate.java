package crypto.curve25519;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row delegate of a list adapter for one kind of item, bound one item at a time.
 */
public abstract class AdapterDelegate<T> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {

    public abstract boolean isForViewType(T item);

    public abstract void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder);

    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        return isForViewType(items.get(position));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        onBindViewHolder(items.get(position), position, holder);
    }
}

package crypto.curve25519;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * A row delegate of a list adapter that takes the rows of one kind of item: isForViewType picks
 * them, onCreateViewHolder makes their holder and convert binds one.
 */
public abstract class ItemProvider<T> extends AdapterDelegate<List<T>> {

    public abstract boolean isForViewType(T item);

    public abstract void convert(T item, int position, RecyclerView.ViewHolder holder);

    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        return isForViewType(items.get(position));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        convert(items.get(position), position, holder);
    }
}

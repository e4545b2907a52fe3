package crypto.curve25519;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * A row delegate of a list adapter for one kind of item, whose holder comes from createViewHolder
 * and whose rows are bound in convert.
 */
public abstract class ItemDelegate<T> extends AdapterDelegate<List<T>> {

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract boolean isForViewType(T item);

    public abstract void convert(T item, int position, RecyclerView.ViewHolder holder);

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        return isForViewType(items.get(position));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        convert(items.get(position), position, holder);
    }
}

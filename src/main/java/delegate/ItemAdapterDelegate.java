package delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A delegate that is bound one item at a time. */
public abstract class ItemAdapterDelegate<T> extends BaseAdapterDelegate<T> {

    public final void bindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        onBindViewHolder(item, position, holder, payloads);
    }
}

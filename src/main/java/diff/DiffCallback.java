package diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares an adapter's current rows with the rows that replace them; rows are the same when
 * equals says so.
 */
public class DiffCallback extends DiffUtil.Callback {
    private final List<?> oldItems;
    private final List<?> newItems;

    public DiffCallback(List<?> oldItems, List<?> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}

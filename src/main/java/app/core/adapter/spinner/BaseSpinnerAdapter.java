/*
 * Keeps the spinner's texts in one list owned by the adapter. setItems replaces that list's
 * contents and notifies the spinner, and the count, item and id methods read from it, so
 * subclasses only make the row views.
 */
package app.core.adapter.spinner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A spinner's list of texts; subclasses make the rows. */
public abstract class BaseSpinnerAdapter extends BaseAdapter {
    protected final List<String> items = new ArrayList<>();

    /**
     * The entries are copied, so later changes to the caller's list are not seen; a null list
     * empties the spinner.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry after setItems.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}

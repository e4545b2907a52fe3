/*
 * Binds ShareItem rows into two layouts chosen by the item's header flag, and forwards taps to an
 * AdapterView.OnItemClickListener. The view type from getItemViewType picks the layout in
 * onCreateViewHolder, and onBindViewHolder fills whichever views that layout holds. Taps report
 * the row's position at click time, so a listener can index the same list the adapter shows.
 */
package share.lib.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.share.R;

import java.util.List;

import share.lib.core.model.ShareItem;

/**
 * Shows the share dialog's list, header rows by their title and the others by icon and label. It
 * keeps the list it is given, so changes to that list show after notifyDataSetChanged.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<ShareItem> items;
    /**
     * Optional, and may be set or replaced at any time, because each click reads the current
     * value.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public ShareAdapter(Context context, List<ShareItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a header row and 0 marks every other row, and onCreateViewHolder relies on
        // these same two values.
        return items.get(position).header ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.share_header : R.layout.share_item;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ShareItem item = items.get(position);
        View view = holder.itemView;
        if (item.header) {
            ((TextView) view.findViewById(R.id.tv_share_header)).setText(item.title);
        } else {
            ((ImageView) view.findViewById(R.id.iv_share_item_icon)).setImageDrawable(item.icon);
            ((TextView) view.findViewById(R.id.tv_share_item_label)).setText(item.label);
        }
        // Rebinding a recycled holder replaces its earlier click listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from the bind, so rows that
                // moved since binding still report where they are now. A row being removed reports
                // NO_POSITION and is ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The AdapterView argument is always null, so listeners must rely on the view
                    // and position only.
                    onItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Lists EntryBean values as plain text rows and forwards each tap, with the tapped view and its
 * entry, to an optional OnItemClickListener. It keeps no selection or enabled state, so every row
 * is always clickable and what a tap does is left to the listener.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.bean.ai.EntryBean;

import java.util.List;

public class AiItemStatusAdapter extends RecyclerView.Adapter<AiItemStatusAdapter.ItemStatuViewHolder> {

    public List<EntryBean> items;
    public LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(View view, EntryBean item);
    }

    /**
     * May be null, in which case taps are ignored; it is read when a tap happens, so it can be set
     * before or after binding.
     */
    public OnItemClickListener itemClickListener;

    public AiItemStatusAdapter(Context context, List<EntryBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemStatuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemStatuViewHolder(inflater.inflate(R.layout.im_item_ai_items_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemStatuViewHolder holder, int position) {
        // The entry is captured when the row is bound, so the listener receives the entry shown in
        // that row at that moment.
        final EntryBean item = getItem(position);
        holder.contentView.setText(item.value);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    /**
     * Reads the list directly, so items must be non-null and the position within range.
     */
    public EntryBean getItem(int position) {
        return items.get(position);
    }

    public class ItemStatuViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public ItemStatuViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

}

/*
 * Shows a single-choice list of EntryBean values as CheckedTextView rows. A tap stores the tapped
 * row's position in selectedPosition and rebinds every row, so only that row is drawn checked.
 * getSelectedItem then returns the chosen entry, or null while nothing is chosen.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.bean.ai.EntryBean;
import com.im.sdk.utils.ParseUtil;

import java.util.List;

public class AiCancelReasonAdapter extends RecyclerView.Adapter<AiCancelReasonAdapter.ReasonViewHolder> {

    public List<EntryBean> items;
    public LayoutInflater inflater;

    /**
     * -1 means no selection; getItem turns it into null, so getSelectedItem returns null until a
     * row is tapped or a position is set.
     */
    public int selectedPosition = -1;

    public AiCancelReasonAdapter(Context context, List<EntryBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is rebound so the row that was checked before is drawn unchecked again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonViewHolder(inflater.inflate(R.layout.im_item_ai_cancel_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        EntryBean entryBean = getItem(position);
        holder.statusView.setText(entryBean.value);
        holder.statusView.setChecked(position == selectedPosition);
        // The position is stored as the row's tag on each bind and read back on click; a tag that
        // ParseUtil.toInteger turns into -1 leaves the selection unchanged.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int position = ParseUtil.toInteger(v.getTag(), -1);
                if (position > -1) {
                    setSelectedPosition(position);
                }
            }
        });
    }

    /**
     * Bounds-checked, so -1 or a position outside the list returns null instead of throwing.
     */
    public EntryBean getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return items.get(position);
    }

    public EntryBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        public CheckedTextView statusView;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.rb_status);
        }
    }
}

/*
 * Shows Emojicon items in a RecyclerView, one ImageView per row inflated from item_im_emoji, and
 * passes taps on rows with a nonzero icon id to one listener. Items only ever grow through
 * addEmojis, which redraws the whole list. The listener is read at tap time, so it may be set
 * before or after the rows are bound.
 */
package com.im.sdk.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.im.sdk.R;
import com.im.sdk.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class IMEmojiAdapter extends RecyclerView.Adapter {
    /**
     * Backing list that only grows: nothing here clears it, so calling addEmojis twice with the
     * same data shows each emoji twice.
     */
    private List<Emojicon> emojis = new ArrayList<>();
    private Context context;

    public IMEmojiAdapter(Context context) {
        this.context = context;
    }

    private OnEmojiItemClickListener itemClickListener;

    public interface OnEmojiItemClickListener {
        void onItemViewClick(View view, Emojicon data);
    }

    /**
     * Appends after any existing items in the given order; a null list throws from addAll.
     */
    public void addEmojis(List<Emojicon> data) {
        emojis.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_emoji, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final Emojicon emoji = emojis.get(position);
        // Only items with a nonzero icon id get an image and a click handler here; for id 0 both
        // are cleared.
        if (emoji.getIconResId() != 0) {
            myViewHolder.emojiView.setImageResource(emoji.getIconResId());
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemViewClick(v, emoji);
                    }
                }
            });
        } else {
            // Both must be reset because holders are reused: without this, a recycled row would
            // keep the previous emoji's image and click handler.
            myViewHolder.emojiView.setImageDrawable(null);
            myViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView emojiView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // item_im_emoji must hold an ImageView with id btnEmoji, or onBindViewHolder fails on
            // a null reference.
            emojiView = itemView.findViewById(R.id.btnEmoji);
        }
    }

    public void setItemClickListener(OnEmojiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

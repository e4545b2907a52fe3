/*
 * Shows emoji icons from a list that grows through addEmojis, reporting the tapped Emojicon to an
 * optional OnEmojiItemClickListener. Each bind either shows the icon and attaches a click
 * listener, or clears both, depending on the icon value. The list is only appended to, so
 * duplicates passed in twice appear twice.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class ImEmojiAdapter extends RecyclerView.Adapter<ImEmojiAdapter.MyViewHolder> {

    /**
     * Only appended to by addEmojis; this class never removes entries.
     */
    public List<Emojicon> emojis = new ArrayList<>();
    public Context context;

    public ImEmojiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public interface OnEmojiItemClickListener {
        void onItemViewClick(View view, Emojicon emojicon);
    }

    /**
     * Read when a tap happens, so it may be set after rows are bound; when it is null, taps do
     * nothing.
     */
    public OnEmojiItemClickListener itemClickListener;


    public void addEmojis(List<Emojicon> emojis) {
        // Appends instead of replacing, so adding the same list twice shows each emoji twice; a
        // null argument makes addAll throw NullPointerException.
        this.emojis.addAll(emojis);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.im_item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Emojicon emojicon = emojis.get(position);
        // An icon of 0 means there is no drawable. Such rows have their image and click
        // listener cleared here.
        if (emojicon.getIcon() != 0) {
            holder.emojiView.setImageResource(emojicon.getIcon());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (itemClickListener != null) {
                        itemClickListener.onItemViewClick(v, emojicon);
                    }
                }
            });
        } else {
            // Holders are reused, so without this a recycled row would keep the previous emoji's
            // image and click listener.
            holder.emojiView.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    public void setItemClickListener(OnEmojiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView emojiView;

        public MyViewHolder(View itemView) {
            super(itemView);
            emojiView = itemView.findViewById(R.id.btnEmoji);
        }
    }
}

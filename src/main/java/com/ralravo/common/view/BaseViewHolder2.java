package com.ralravo.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.common.recycler.RecyclerItem;

/**
 * A MultiTypeAdapter row: it binds its item, and a click on a view that it listens to goes to the
 * listener registered for its view type, with the bound item.
 */
public abstract class BaseViewHolder2<ITEM extends RecyclerItem> extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    ITEM item;
    RecyclerItem.ItemClickListener clickListener;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void onBind(ITEM item);

    @Override
    public void onClick(View view) {
        if (clickListener != null && item != null) {
            clickListener.onItemClick(view, item);
        }
    }
}

package com.ralravo.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose item views are recycled through a holder kept in the view's tag: a subclass
 * names the layout, makes the holder and binds it; a tap on an item goes to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> list = new ArrayList<>();
    public BaseListAdapter.OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        list = data != null ? data : new ArrayList<T>();
    }

    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseRecyclerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
            holder = createViewHolder(convertView, viewType);
            convertView.setTag(holder);
        } else {
            holder = (BaseRecyclerViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, viewType, position);
        if (itemClickListener != null) {
            convertView.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        }
        return convertView;
    }

    public abstract BaseRecyclerViewHolder createViewHolder(View itemView, int viewType);

    public abstract void bindViewHolder(BaseRecyclerViewHolder holder, int viewType, int position);

    protected abstract int getLayoutResId(int viewType);

    public static class BaseRecyclerViewHolder {
        public final View itemView;

        public BaseRecyclerViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

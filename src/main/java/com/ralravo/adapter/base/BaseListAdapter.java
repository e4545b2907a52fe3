package com.ralravo.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items: a subclass names each view type's layout, makes its
 * holder and binds it, under either pair of hook names that the adapters here use.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {

    public Context context;
    public List<T> list = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        list = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clear() {
        list = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getData() {
        return list;
    }

    public void addItems(int position, List<T> items) {
        list.addAll(position, items);
    }

    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected int getLayoutId(int viewType) {
        return 0;
    }

    protected int getLayoutResId(int viewType) {
        return getLayoutId(viewType);
    }

    protected BaseViewHolder createViewHolder(View itemView, int viewType) {
        return onCreateHolder(itemView, viewType);
    }

    public BaseViewHolder onCreateHolder(View itemView, int viewType) {
        return new ListViewHolder(itemView);
    }

    protected void bindViewHolder(BaseViewHolder holder, int viewType, int position) {
        onBindViewHolder(holder, viewType, position);
    }

    protected void onBindViewHolder(BaseViewHolder holder, int viewType, int position) {
        onBindHolder(holder, viewType, position);
    }

    public void onBindHolder(BaseViewHolder holder, int viewType, int position) {
        if (holder instanceof ListViewHolder) {
            onBindHolder((ListViewHolder) holder, viewType, position);
        }
    }

    public void onBindHolder(ListViewHolder holder, int viewType, int position) {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindViewHolder(holder, getItemViewType(position), position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ListViewHolder extends BaseViewHolder {
        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }
}

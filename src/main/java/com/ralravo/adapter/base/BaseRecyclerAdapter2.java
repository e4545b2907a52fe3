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
 * List adapter over a list of items: a subclass names each view type's layout and holder and binds
 * a holder to a position. Two spellings of these three hooks exist among the subclasses
 * (getItemLayoutId/createViewHolder/onBindViewHolder and getLayoutRes/createHolder/bindViewHolder);
 * a subclass overrides one of them.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseRecyclerAdapter2.BaseViewHolder> {
    protected Context context;
    private final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter2(Context context) {
        this.context = context;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The item at the position, or null past the list. */
    public T getGoodsAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected int getItemLayoutId(int viewType) {
        return getLayoutRes(viewType);
    }

    protected int getLayoutRes(int viewType) {
        throw new IllegalStateException("no layout for view type " + viewType);
    }

    protected BaseViewHolder createViewHolder(View view, int viewType) {
        return createHolder(view, viewType);
    }

    protected BaseViewHolder createHolder(View view, int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    protected void onBindViewHolder(BaseViewHolder holder, int viewType, int position) {
        bindViewHolder(holder, viewType, position);
    }

    protected void bindViewHolder(BaseViewHolder holder, int viewType, int position) {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, getItemViewType(position), position);
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** The row's clickable root (the item view unless a holder names another). */
        protected View getRootView() {
            return itemView;
        }
    }
}

/*
 * Stand-in for the view-binding item delegate base that the code's AdapterDelegates build extends
 * (its fork's class; adapterdelegates4 4.3.2 has no such class): a delegate for the items it is
 * for, whose rows inflate one layout and bind through a ViewBinding.
 */
package com.hannesdorfmann.adapterdelegates4.dsl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class ViewBindingItemDelegate<T, VB extends ViewBinding> extends AdapterDelegate<List<T>> {

    public abstract boolean isForItem(T item);

    public abstract int layoutRes();

    public abstract Function1<View, VB> viewBinding();

    public abstract void onBind(T item, int position, VB binding);

    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        return isForItem(items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes(), parent, false);
        return new BindingHolder<>(viewBinding().invoke(view));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        onBind(items.get(position), position, ((BindingHolder<VB>) holder).binding);
    }

    public static class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

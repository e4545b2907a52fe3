/*
 * Stand-in for com.gb.bind's GBBaseBindAdapter (no registry serves that library): a multi-type
 * RecyclerView adapter driven by its subclass's @BindItem methods. Each such method,
 * method(holder, item) or method(holder, item, position), binds the items whose getItemType() equals its type to rows of its layout.
 */
package com.gb.bind.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.gb.bind.annotations.BindItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public abstract class GBBaseBindAdapter<T, K extends RecyclerView.ViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    private final SparseArray<Method> binders = new SparseArray<>();

    public GBBaseBindAdapter(List<T> data) {
        super(data);
        for (Class<?> c = getClass(); c != null && c != GBBaseBindAdapter.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                BindItem bind = m.getAnnotation(BindItem.class);
                if (bind != null && binders.get(bind.type()) == null) {
                    m.setAccessible(true);
                    binders.put(bind.type(), m);
                    addItemType(bind.type(), bind.layout());
                }
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        int type = super.getDefItemViewType(position);
        if (binders.get(type) == null && binders.size() == 1) {
            return binders.keyAt(0);
        }
        return type;
    }

    @Override
    protected void convert(K helper, T item) {
        Method binder = binders.get(helper.getItemViewType());
        if (binder == null) {
            return;
        }
        try {
            if (binder.getParameterTypes().length == 3) {
                binder.invoke(this, helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
            } else {
                binder.invoke(this, helper, item);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Wraps the library's IndexableAdapter so that subclasses only implement four plain hooks. The
 * delegate field forwards title and content holder creation and binding to them.
 * IndexableLayout.setAdapter passes the delegate to the library, and data, click and refresh calls
 * go straight to it. The two-argument setDatas also turns the library's grouped rows into ListItem
 * values for the caller.
 */
package com.ralravo.view.widget.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;
import r7.ListItem;

/**
 * The indexed items of an {@link IndexableLayout}, grouped under their index letters; the rows are
 * drawn by the subclass.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    /**
     * Package-private so IndexableLayout can hand it to the library; the fully qualified name
     * keeps it apart from this class of the same simple name.
     */
    final me.yokeyword.indexablerv.IndexableAdapter<T> delegate = new me.yokeyword.indexablerv.IndexableAdapter<T>() {
        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            return createTitleViewHolder(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return createContentViewHolder(parent);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            bindTitle(holder, indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
            bindContent(holder, entity);
        }
    };

    public abstract RecyclerView.ViewHolder createTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent);

    public abstract void bindTitle(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void bindContent(RecyclerView.ViewHolder holder, T data);

    public void setDatas(List<T> datas) {
        delegate.setDatas(datas);
    }

    /** Groups the items; the callback gets the rows as listed, titles included. */
    public void setDatas(List<T> datas, DataCallback callback) {
        // The library calls back with its grouped rows, which ListItem.of converts. A null
        // callback is allowed: the grouping still happens, and only the conversion and report are
        // skipped.
        delegate.setDatas(datas, wrappers -> {
            if (callback != null) {
                callback.onFinished(ListItem.of(wrappers));
            }
        });
    }

    public void setOnItemContentClickListener(me.yokeyword.indexablerv.IndexableAdapter.OnItemContentClickListener<T> listener) {
        delegate.setOnItemContentClickListener(listener);
    }

    public void notifyDataSetChanged() {
        delegate.notifyDataSetChanged();
    }

    /**
     * Receives the rows as ListItem values once the library has finished grouping them.
     */
    public interface DataCallback {
        void onFinished(List<ListItem> items);
    }
}

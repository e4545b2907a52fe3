/*
 * Adapts the library's header adapter to the three abstract hooks below. The constructor builds an
 * anonymous IndexableHeaderAdapter that forwards view type, holder creation and binding to this
 * object. IndexableLayout.addHeaderAdapter then hands that delegate to the library, and click
 * listeners go straight to it.
 */
package com.ralravo.view.widget.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/** Rows listed above the indexed items of an {@link IndexableLayout}, under their own index letter. */
public abstract class BaseIndexAdapter<T> {

    /**
     * Package-private so IndexableLayout can pass it to the library; it is built once in the
     * constructor and never replaced.
     */
    final IndexableHeaderAdapter<T> delegate;

    public BaseIndexAdapter(String index, String indexTitle, List<T> datas) {
        delegate = new IndexableHeaderAdapter<T>(index, indexTitle, datas) {
            @Override
            public int getItemViewType() {
                // The qualified this is needed here, because an unqualified call would resolve to
                // the anonymous class's own getItemViewType and recurse forever.
                return BaseIndexAdapter.this.getItemViewType();
            }

            @Override
            public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
                return createViewHolder(parent);
            }

            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
                bindViewHolder(holder, entity);
            }
        };
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, T data);

    public void setOnItemClickListener(IndexableHeaderAdapter.OnItemHeaderClickListener<T> listener) {
        delegate.setOnItemHeaderClickListener(listener);
    }
}

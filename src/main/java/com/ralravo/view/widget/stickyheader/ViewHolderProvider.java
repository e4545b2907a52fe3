/*
 * Supplies view holders for a sticky header decoration to draw. The adapter-backed version caches
 * a single holder together with its view type. When the requested position's view type differs
 * from the cached one, it creates a fresh holder through the adapter, with the RecyclerView's
 * parent as the parent view. Otherwise it returns the same instance, so the caller must bind it
 * for each position. The initial -1 type makes the first call create a holder.
 */
package com.ralravo.view.widget.stickyheader;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolderProvider
 */
public interface ViewHolderProvider {
    /**
     * 查询RecyclerViewHolder
     *
     * @param position Item位置
     * @return ViewHolder对象
     */
    RecyclerView.ViewHolder getViewHolder(int position);


    /**
     * Adapter对象实现
     */
    final class AdapterViewHolderProvider implements ViewHolderProvider {
        @NonNull
        public final RecyclerView recyclerView;
        public int cachedViewType;
        @Nullable
        public RecyclerView.ViewHolder cachedHolder;

        public AdapterViewHolderProvider(@NonNull RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.cachedViewType = -1;
        }

        @Override
        public final RecyclerView.ViewHolder getViewHolder(int position) {
            // Only the last type is remembered: consecutive positions of one type share a holder,
            // while requests for types A, B, A create three holders.
            if (cachedViewType != recyclerView.getAdapter().getItemViewType(position)) {
                // requesting for different viewType
                this.cachedViewType = recyclerView.getAdapter().getItemViewType(position);
                this.cachedHolder = recyclerView.getAdapter().createViewHolder((ViewGroup) recyclerView.getParent(), cachedViewType);
            }
            return cachedHolder;
        }
    }
}

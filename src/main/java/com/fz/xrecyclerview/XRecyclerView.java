/*
 * Extends SlopeRecyclerView with an optional pull-to-refresh header row and a load-more footer
 * row. It wraps the caller's adapter in WrapperAdapter, which puts the header before the inner
 * items and the footer after them. DataObserver listens to the inner adapter, forwards each change
 * to the observer RecyclerView registered for itself (shifted by the header offset), and then
 * resets the load state through setLoadMoreFinish. A downward scroll that reaches the bottom shows
 * the footer and calls OnLoadMoreListener; the caller then calls setLoadMoreFinish. Drags are
 * passed to an IDragRefreshHeader, and a release it accepts calls OnRefreshListener until
 * finishRefreshing is called.
 */
package com.fz.xrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Field;

import com.ralravo.view.widget.SlopeRecyclerView;

import refresh.drag.header.IDragRefreshHeader;

public class XRecyclerView extends SlopeRecyclerView {

    /**
     * Footer view held while no adapter is set; setAdapter hands it to each new wrapper, and when
     * it is null loadMoreViewResId is inflated instead.
     */
    @Nullable
    public View loadMoreView;
    @LayoutRes
    public int  loadMoreViewResId;
    /**
     * Header view held while no adapter is set, either passed to setRefreshView or inflated in
     * init from refreshViewResId; setAdapter reapplies it to each new wrapper.
     */
    @Nullable
    public View refreshView;
    @LayoutRes
    public int  refreshViewResId;

    @Nullable
    public WrapperAdapter  wrapperAdapter;
    /**
     * Created in init and registered on every inner adapter passed to setAdapter.
     */
    public DataObserver    dataObserver = null;
    @Nullable
    public OnRefreshListener onRefreshListener;

    // 是否开启刷新功能，默认关闭
    public boolean refreshEnabled   = false;
    // 是否开启加载更多，默认开启
    public boolean loadMoreEnabled  = true;
    // 当`加载完毕`的时候是否隐藏footer,默认隐藏
    public boolean finishGoneLoadMore = true;

    // 当前加载是否结束
    public boolean loadMoreFinish = false;
    // 当前是否正在加载
    public boolean loadingMore;

    /**
     * Number of rows before the end that isAtBottom already treats as the bottom; stays 0 unless
     * setPreLoadNumber receives a value above 1.
     */
    public int         preloadNumber;
    @Nullable
    public OnLoadMoreListener onLoadMoreListener;

    // 下拉刷新相关
    public float lastTouchY = -1;
    /**
     * Sum of the damped movement since the last ACTION_DOWN, passed to refreshHeader.onMove as the
     * total pull.
     */
    public float dragOffset;
    /**
     * Set by setRefreshView or setLoadMoreView when the view implements IDragRefreshHeader; while
     * it is null, onTouchEvent does no refresh handling.
     */
    public IDragRefreshHeader refreshHeader;
    /**
     * True from the moment onRefresh is called until finishRefreshing; while set, drags and
     * releases no longer reach the header.
     */
    public boolean refreshing = false;

    public XRecyclerView(Context context) {
        super(context, null);
        init(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Returns the caller's adapter, not the wrapper, so its positions lack the header row that
     * RecyclerView positions and holders include.
     */
    public RecyclerView.Adapter getAdapter() {
        return wrapperAdapter != null ? wrapperAdapter.innerAdapter : null;
    }

    public RecyclerView.Adapter getAutoLoadAdapter() {
        return wrapperAdapter;
    }

    /**
     * Linear and grid managers are asked directly, staggered grids give the largest last position
     * over all spans, and any other manager treats the last item as visible. Example: spans
     * reporting 7 and 9 give 9.
     */
    public int getLastVisiblePosition() {
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getLayoutManager();
            position = findMax(manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]));
        } else {
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    /**
     * An empty array yields Integer.MIN_VALUE.
     */
    public final int findMax(final @NonNull int[] lastVisibleItemPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastVisibleItemPositions) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * Missing XML attributes give id 0, which the setters ignore. The refresh layout is inflated
     * at once and kept in refreshView, but setLoadMoreLayout does nothing yet because no wrapper
     * exists; setAdapter later inflates loadMoreViewResId.
     */
    public final void init(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XRecyclerView);
        refreshViewResId = array.getResourceId(R.styleable.XRecyclerView_xrv_refresh_view, 0);
        loadMoreViewResId = array.getResourceId(R.styleable.XRecyclerView_xrv_load_more_view, 0);
        array.recycle();
        setRefreshLayout(refreshViewResId);
        setLoadMoreLayout(loadMoreViewResId);
        // Built after the RecyclerView constructor has run, so the DataObserver constructor can
        // read the observer RecyclerView already holds.
        dataObserver = new DataObserver();

        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //向下滚动
                if (dy > 0) {
                    // Load more fires only on a downward scroll, with a listener set, load-more
                    // enabled, loadMoreFinish true, no load in progress and isAtBottom true. The
                    // loadingMore flag stops later scroll events from firing again until
                    // setLoadMoreFinish clears it.
                    if (onLoadMoreListener != null && loadMoreEnabled && loadMoreFinish && !loadingMore && isLoadMoreEnabled() && isAtBottom()) {
                        // The flag is set before the listener runs, so a listener that calls
                        // setLoadMoreFinish right away leaves it cleared and the footer hidden.
                        setLoadingMore(true);
                        wrapperAdapter.showFooter();
                        onLoadMoreListener.onLoadMore();

                    }
                }
            }
        });
    }

    // 更新数据后在回调中调用此方法控制该footer view
    public void setLoadMoreFinish(boolean finish) {
        // Also called by every DataObserver notification with the current loadMoreFinish, so any
        // data change ends the pending load, may hide the footer when finishGoneLoadMore is set,
        // and ends an active refresh.
        stopScroll();
        loadingMore = false;
        loadMoreFinish = finish;
        if (wrapperAdapter != null && isFinishGoneLoadMore()) {
            wrapperAdapter.hideFooter();
        }
        finishRefreshing();
    }

    /**
     * Positions are laid out as [header if set][inner items][footer slot if loadMoreEnabled and a footer is set].
     */
    public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Wrapper positions map to this adapter by subtracting 1 when a header holder is set.
         */
        public Adapter innerAdapter;

        /**
         * A single holder each for header and footer; onCreateViewHolder returns these instances
         * directly, so each row can appear only once in the list.
         */
        public HeaderViewHolder headerHolder;
        public FooterViewHolder footerHolder;

        public WrapperAdapter(final RecyclerView.Adapter innerAdapter) {
            this.innerAdapter = innerAdapter;
        }

        /**
         * Affects only staggered-grid layout params and does nothing under linear or grid
         * managers. It runs when a holder is built and again on each bind, so the flag reaches
         * whatever params the view holds at that moment.
         */
        public final void setFullSpan(final RecyclerView.ViewHolder holder) {
            if (holder == null) return;
            final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                p.setFullSpan(true);
                holder.itemView.setLayoutParams(layoutParams);
            }
        }

        /**
         * footerView keeps the unwrapped view, so hide() sets the inner view GONE while the
         * FrameLayout row stays in the list. Views passed with needWrap false are the row itself.
         */
        public void setFooterView(final View view, boolean needWrap, final boolean fullSpan) {
            View actual = view;
            if (needWrap) {
                FrameLayout wrapped = new FrameLayout(view.getContext());
                wrapped.addView(view);
                actual = wrapped;
            }
            this.footerHolder = new FooterViewHolder(actual, view, fullSpan);
        }

        public void setHeaderView(final View view, boolean fullSpan) {
            this.headerHolder = new HeaderViewHolder(view, fullSpan);
        }

        public void showFooter() {
            if (footerHolder != null) footerHolder.show();
        }

        public void hideFooter() {
            if (footerHolder != null) footerHolder.hide();
        }

        @Override
        public int getItemCount() {
            // Example: 10 inner items with a header, load-more enabled and a footer give 12 rows. The
            // footer slot is counted only when loadMoreEnabled is true and a footer view is set.
            int count = innerAdapter.getItemCount();
            if (loadMoreEnabled && footerHolder != null) ++count;
            if (headerHolder != null) ++count;
            return count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // The header and footer types are Integer.MIN_VALUE + 1 and + 2. An inner adapter
            // using either value would receive the shared header or footer holder.
            switch (viewType) {
                case Integer.MIN_VALUE + 1:
                    return headerHolder;
                case Integer.MIN_VALUE + 2:
                    return footerHolder;
                default:
                    return innerAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case Integer.MIN_VALUE + 1:
                    setFullSpan(headerHolder);
                    break;
                case Integer.MIN_VALUE + 2:
                    setFullSpan(footerHolder);
                    break;
                default:
                    // Example: with a header, wrapper position 3 binds inner position 2.
                    final int innerPosition = headerHolder != null ? position - 1 : position;
                    innerAdapter.onBindViewHolder(holder, innerPosition);
                    break;
            }
        }

        @Override
        public int getItemViewType(final int position) {
            // The header check comes first. Example: header, 10 items and a footer give 12 rows;
            // position 11 is the footer, and position 5 uses the inner type of position 4.
            final int lastPosition = this.getItemCount() - 1;

            if (position == 0 && headerHolder != null) {
                return Integer.MIN_VALUE + 1;
            } else if (lastPosition == position &&
                    loadMoreEnabled &&
                    footerHolder != null) {
                return Integer.MIN_VALUE + 2;
            }

            final int innerPosition = headerHolder != null ? position - 1 : position;
            return innerAdapter.getItemViewType(innerPosition);
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            @Nullable
            public View footerView;

            public FooterViewHolder(View itemView, View footerView, boolean fullSpan) {
                super(itemView);
                this.footerView = footerView;
                if (fullSpan) {
                    setFullSpan(this);
                }
            }

            public void show() {
                setVisible(true);
            }

            public void hide() {
                setVisible(false);
            }

            /**
             * GONE also frees the footer's space; the same visibility is reported to VdsAgent.
             */
            public void setVisible(final boolean visible) {
                if (footerView != null) {
                    int visibility = visible ? View.VISIBLE : View.GONE;
                    footerView.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(footerView, visibility);
                }
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public HeaderViewHolder(View itemView, boolean fullSpan) {
                super(itemView);
                if (fullSpan) {
                    setFullSpan(this);
                }
            }
        }
    }

    public class DataObserver extends RecyclerView.AdapterDataObserver {
        @Nullable
        public RecyclerView.AdapterDataObserver originalObserver;

        public DataObserver() {
            try {
                // Reads RecyclerView's private mObserver by reflection. If that fails,
                // originalObserver stays null and changes are not forwarded, but the
                // setLoadMoreFinish reset below still runs.
                Field field = findField(RecyclerView.class, "mObserver");
                if (field != null) {
                    originalObserver = (RecyclerView.AdapterDataObserver) field.get(XRecyclerView.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Walks up the class chain to Object, returning the first declared field with that name
         * made accessible, or null if none matches.
         */
        public Field findField(Class clazz, String name) {
            while (clazz != Object.class) {
                try {
                    Field field = clazz.getDeclaredField(name);
                    field.setAccessible(true);
                    return field;
                } catch (Exception e) {
                }
                clazz = clazz.getSuperclass();  //当前类中没有该字段时继续在父类中查找
            }
            return null;
        }

        /**
         * 1 when a header row is present, because the wrapper puts it ahead of every inner
         * position.
         */
        private int headerOffset() {
            return wrapperAdapter != null && wrapperAdapter.headerHolder != null ? 1 : 0;
        }

        @Override
        public void onChanged() {
            // A full data change has no positions, so it is forwarded unshifted.
            if (originalObserver != null) originalObserver.onChanged();
            setLoadMoreFinish(loadMoreFinish);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (originalObserver != null)
                originalObserver.onItemRangeChanged(positionStart + headerOffset(), itemCount);
            setLoadMoreFinish(loadMoreFinish);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (originalObserver != null)
                originalObserver.onItemRangeInserted(positionStart + headerOffset(), itemCount);
            setLoadMoreFinish(loadMoreFinish);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (originalObserver != null)
                originalObserver.onItemRangeMoved(fromPosition + headerOffset(), toPosition + headerOffset(), itemCount);
            setLoadMoreFinish(loadMoreFinish);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (originalObserver != null)
                originalObserver.onItemRangeRemoved(positionStart + headerOffset(), itemCount);
            setLoadMoreFinish(loadMoreFinish);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (originalObserver != null)
                originalObserver.onItemRangeChanged(positionStart + headerOffset(), itemCount, payload);
            setLoadMoreFinish(loadMoreFinish);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setLayoutManager(final LayoutManager layoutManager) {
        // A grid manager's existing span lookup is wrapped so that header and footer rows can span
        // the row; other managers pass through unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            final GridSpanSizeLookup wrapped = new GridSpanSizeLookup();
            wrapped.setup(this, spanSizeLookup, gridLayoutManager.getSpanCount());
            gridLayoutManager.setSpanSizeLookup(wrapped);

            super.setLayoutManager(gridLayoutManager);
        } else {

            super.setLayoutManager(layoutManager);
        }
    }

    public static final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public GridLayoutManager.SpanSizeLookup originalSpanSizeLookup;
        @Nullable
        public XRecyclerView recyclerView;
        public int spanCount;

        /**
         * Must run before getSpanSize uses the lookup; without a view or original lookup, every
         * position gets span 1.
         */
        public void setup(XRecyclerView recyclerView, GridLayoutManager.SpanSizeLookup lookup, final int spanCount) {
            this.spanCount = spanCount;
            this.recyclerView = recyclerView;
            this.originalSpanSizeLookup = lookup;
        }

        @Override
        public int getSpanSize(int position) {
            if (recyclerView != null && originalSpanSizeLookup != null) {
                final RecyclerView.Adapter adapter = recyclerView.getAutoLoadAdapter();
                // The type comes from the wrapper, so it matches the position the grid asks about.
                final int viewType = adapter.getItemViewType(position);

                // The header row takes the full width only while refreshEnabled is true, and the
                // footer only while loadMoreEnabled is true. Example: with spanCount 3, the footer
                // returns 3.
                if (((viewType == Integer.MIN_VALUE + 1) && recyclerView.refreshEnabled ||
                        ((viewType == Integer.MIN_VALUE + 2) && recyclerView.loadMoreEnabled)))
                    return spanCount;
                else {
                    if (originalSpanSizeLookup != null) {
                        // Example: with a header, grid position 4 asks the original lookup for
                        // inner position 3.
                        int index = position;
                        if (recyclerView != null && recyclerView.wrapperAdapter.headerHolder != null)
                            --index;
                        return originalSpanSizeLookup.getSpanSize(index);
                    }
                }
            }
            return 1;
        }

        @Override
        public void invalidateSpanIndexCache() {
            // Passed on so the wrapped lookup drops its cached span indexes at the same time.
            super.invalidateSpanIndexCache();
            if (originalSpanSizeLookup != null)
                originalSpanSizeLookup.invalidateSpanIndexCache();
        }


        @Override
        public void setSpanIndexCacheEnabled(final boolean cacheSpanIndices) {
            super.setSpanIndexCacheEnabled(cacheSpanIndices);
        }

    }

    //下拉刷新相关
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Refresh handling runs only with a header set; the event still reaches super at the end
        // unless the move branch returns early.
        if (refreshHeader != null) {
            // -1 marks that no touch is being tracked. If ACTION_DOWN was missed, the first event
            // sets the baseline, so its move delta is 0.
            if (lastTouchY == -1) {
                lastTouchY = event.getRawY();
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getRawY();
                    dragOffset = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen Y keeps list scrolling from shifting the baseline, and halving
                    // damps the pull. Example: a 40 px finger move adds 20 to dragOffset.
                    final float deltaY = (event.getRawY() - lastTouchY) / 2;

                    lastTouchY = event.getRawY();
                    dragOffset += deltaY;

                    if (isRefreshHeaderAttached() && !refreshing) {
                        refreshHeader.onMove(deltaY, dragOffset);

                        // While the header shows any height, the move is consumed without reaching
                        // super, so the list does not scroll with the drag.
                        if (refreshHeader.getVisibleHeight() > 0) {
                            return false;
                        }
                    }
                    break;
                // Extra fingers are ignored and tracking continues on the event's raw Y.
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                // Up, cancel and any other non-pointer action end the drag. A refresh starts only if the
                // header accepts the release and a listener is set, and it stays active until
                // finishRefreshing.
                default:
                    lastTouchY = -1; // reset
                    if (isRefreshHeaderAttached() && !refreshing) {
                        if (refreshHeader.onRelease()) {
                            if (onRefreshListener != null) {
                                refreshing = true;
                                onRefreshListener.onRefresh();
                            }
                        }
                    }
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Needs refreshHeader to be non-null; true while the header view sits in a parent, that is,
     * while its row is laid out.
     */
    public final boolean isRefreshHeaderAttached() {
        return refreshHeader.getHeaderView().getParent() != null;
    }

    // 设置LoadMore view 用于数据加载
    public void setLoadMoreLayout(@LayoutRes int id) {
        if (id != 0) {
            setLoadMoreLayout(id, true);
        }
    }

    /**
     * Inflates only once an adapter exists; before that, the id is used by setAdapter through
     * loadMoreViewResId.
     */
    public void setLoadMoreLayout(@LayoutRes int id, boolean fullSpan) {
        if (id != 0 && wrapperAdapter != null) {
            setLoadMoreView(LayoutInflater.from(getContext()).inflate(id, this, false), fullSpan);
        }
    }

    public void setLoadMoreView(View view) {
        setLoadMoreView(view, true);
    }

    public void setLoadMoreView(View view, boolean fullSpan) {

        // A footer that implements IDragRefreshHeader also becomes refreshHeader and is used
        // without the FrameLayout wrapper.
        if (view instanceof IDragRefreshHeader) {
            refreshHeader = (IDragRefreshHeader) view;
        }

        if (wrapperAdapter != null) {
            wrapperAdapter.setFooterView(view, !(view instanceof IDragRefreshHeader), fullSpan);
        } else {
            this.loadMoreView = view;
        }
    }

    // 设置refresh view 用于刷新
    public void setRefreshLayout(@LayoutRes int id) {
        if (id != 0) {
            setRefreshLayout(id, true);
        }
    }

    public void setRefreshLayout(@LayoutRes int id, boolean fullSpan) {
        if (id != 0) {
            setRefreshView(LayoutInflater.from(getContext()).inflate(id, this, false), fullSpan);
        }
    }

    public void setRefreshView(View view) {
        setRefreshView(view, true);
    }

    public void setRefreshView(View view, boolean fullSpan) {
        // Without an adapter the view is only stored; setAdapter passes it to the new wrapper.
        if (wrapperAdapter != null) {
            wrapperAdapter.setHeaderView(view, fullSpan);
        } else {
            this.refreshView = view;
        }

        if (view instanceof IDragRefreshHeader) {
            refreshHeader = (IDragRefreshHeader) view;
        }
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        // Stops listening to the previous inner adapter when a different one replaces it.
        if (wrapperAdapter != null && wrapperAdapter.innerAdapter != adapter) {
            wrapperAdapter.innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            wrapperAdapter = new WrapperAdapter(adapter);

            // Header and footer are reapplied to each new wrapper, and a stored view takes
            // precedence over its layout id.
            if (this.refreshView != null) {
                setRefreshView(refreshView);
            } else {
                setRefreshLayout(refreshViewResId);
            }

            if (this.loadMoreView != null) {
                setLoadMoreView(loadMoreView);
            } else {
                setLoadMoreLayout(loadMoreViewResId);
            }

            try {
                // Unregistering first keeps a repeated setAdapter with the same adapter from
                // registering twice; unregistering an observer that is not registered throws,
                // which is caught here.
                adapter.unregisterAdapterDataObserver(dataObserver);
            } catch (Exception ignored) {

            }

            adapter.registerAdapterDataObserver(dataObserver);
            // RecyclerView attaches only the wrapper, so the inner adapter is told of the
            // attachment directly.
            adapter.onAttachedToRecyclerView(this);
        } else {
            wrapperAdapter = null;
        }

        // With true, the views of the previous adapter are removed and recycled; a null adapter
        // leaves the list empty.
        super.swapAdapter(wrapperAdapter, true);
    }

    // 设置开启或者关闭加载更多
    public void setEnabledLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    // 设置开启或者关闭刷新
    public void setEnabledRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    // 设置加载结束时是否隐藏该footer view
    public void setFinishGoneLoadMore(boolean finishGone) {
        finishGoneLoadMore = finishGone;
    }

    public boolean isFinishGoneLoadMore() {
        return finishGoneLoadMore;
    }

    // 是否滑动至底部，数据不满一屏也会判定为到底部
    public boolean isAtBottom() {

        // Counts as the bottom when the last child ends exactly at the padded bottom on the final
        // item, when the last visible position is the final item (so a list shorter than the
        // screen qualifies), or when within preloadNumber rows of the end.
        final LayoutManager manager = getLayoutManager();
        int itemCount = manager.getItemCount();
        int childCount = manager.getChildCount();
        View lastChild = manager.getChildAt(childCount - 1);
        int lastChildBottom = lastChild.getBottom();
        int recyclerBottom = getBottom() - getPaddingBottom();
        int lastPosition = manager.getPosition(lastChild);
        Log.d("XRecyclerView","LockChannel>>>itemCount:"+itemCount+",lastPosition:"+lastPosition+",childCount:"+childCount);
        int lastVisiblePosition = getLastVisiblePosition();
        Log.d("XRecyclerView","LockChannel>>>recyclerBottom:"+recyclerBottom+",lastChildBottom:"+lastChildBottom+",lastVisiblePosition:"+lastVisiblePosition);



        // Example: 20 items with preloadNumber 3 count as the bottom once the last child is at
        // position 17 or later.
        return (lastChildBottom == recyclerBottom && lastPosition >= itemCount - 1) || lastVisiblePosition + 1 == itemCount || lastPosition >= (itemCount - preloadNumber);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMore) {
        this.onLoadMoreListener = onLoadMore;
    }

    public void setPreLoadNumber(int number) {
        // Values of 1 or less are ignored and leave the previous number in place.
        if (number > 1) {
            this.preloadNumber = number;
        }
    }

    public void finishRefreshing() {
        // Does nothing unless a refresh started by onTouchEvent is active, which implies
        // refreshHeader was set.
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshComplete();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}

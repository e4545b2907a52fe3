/*
 * Extends a delegate-based adapter with one extra trailing load-more item. The slot sits right
 * after headers, data and footers, is counted in getItemCount only while the manager's delegate
 * reports canLoadMore, and gets the sentinel view type LOAD_MORE_VIEW_TYPE, which
 * LoadMoreDelegatesManager maps to its LoadMoreDelegate. Binding at that position goes to the
 * delegate's bindFooter instead of the base binding. The attached RecyclerView is kept in a field
 * that the delegate reads to post load callbacks, and the slot is widened to a full row in grid
 * and staggered grid layouts. Call setLoadMoreDelegate before setLoadMoreListener, because the
 * manager drops a listener when it has no delegate.
 */
package loadmore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 *
 * 1. isLoadMorePosition 和 isLoadMoreType 区别：
 *
 * ⦁	isLoadMorePosition：准确判断某个 position 是否为加载更多项（最后一个）。
 *
 * ⦁	isLoadMoreType：快速判断某个 viewType 是否为加载更多项（无需 position），常用场景：
 *
 * ⦁	getItemViewType(position) 后做判断；
 *
 * ⦁	布局 LayoutParams 设置；
 *
 * ⦁	setSpanSizeLookup 中使用。
 *
 * 2. getItemCount
 * ● 不能加载更多时，返回 super.getItemCount()；
 * ● 能加载更多时返回 super.getItemCount() + 1。
 *
 * 3. onBindViewHolder
 * ● 判断是不是“加载更多项”的 position，是的话交给 delegatesManager；
 * ● 否则走父类绑定逻辑。
 *
 */

public class LoadMoreAdapter<T> extends BaseDelegateAdapter<T> {

  // The Delegates Manager to handle ViewTypes
  public final LoadMoreDelegatesManager delegatesManager;
  /**
   * Sentinel view type for the load-more slot; the manager's getDelegateForViewType returns the
   * load-more delegate for exactly this value.
   */
  public static final int LOAD_MORE_VIEW_TYPE = Integer.MAX_VALUE - 2;
  /**
   * Set in onAttachedToRecyclerView and cleared on detach; LoadMoreDelegate posts onLoadMore and
   * its readiness checks through it, and skips them while it is null.
   */
  public RecyclerView recyclerView = null;

  public LoadMoreAdapter() {
    this(new LoadMoreDelegatesManager());
  }

  /**
   * super runs before the type check, so a manager of the wrong type is passed to the base class
   * first and then rejected with IllegalArgumentException.
   */
  public LoadMoreAdapter(@NonNull delegate.DelegatesManager<T> delegatesManager) {
    super(delegatesManager);
    if (delegatesManager instanceof LoadMoreDelegatesManager) {
      this.delegatesManager = (LoadMoreDelegatesManager) delegatesManager;
    } else {
      throw new IllegalArgumentException("delegatesManager must be extends LoadMoreDelegatesManager");
    }
  }

  /**
   * Decides by view type alone and ignores position, so it works in span lookups and attach
   * callbacks where only the type is at hand.
   */
  public boolean isLoadMoreType(int viewType, int position) {
    return viewType == LOAD_MORE_VIEW_TYPE;
  }

  /**
   * The slot index equals the count of all other items: with 2 headers, 10 data items and 1
   * footer, position 13 is the load-more position. This does not check whether the slot is
   * currently shown.
   */
  public boolean isLoadMorePosition(int position) {
    return position == getDataCount() + getHeaderCount() + getFooterCount();
  }
  public void loadComplete() {
    if (delegatesManager != null) delegatesManager.loadComplete();
  }

  public void loadEnd(boolean gone) {
    if (delegatesManager != null) delegatesManager.loadEnd(gone);
  }
  public int getTotalItemCount() {
    return getHeaderCount() + getDataCount() + getFooterCount();
  }

  public void enableLoadMore() {
    if (delegatesManager!=null) delegatesManager.enableLoadMore();
  }

  public void setLoadMoreAvailable(boolean hasMoreAvailable) {
    if (delegatesManager!=null) delegatesManager.setLoadMoreAvailable(hasMoreAvailable);
  }

  /**
   * Only staggered grid layout params are changed; with other layout managers this does nothing.
   */
  public void setFullSpan(RecyclerView.ViewHolder holder) {
    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
    }
  }

  /**
   * Links the delegate back to this adapter before registering it, because the delegate's
   * canLoadMore reads adapter.getDataCount().
   */
  public void setLoadMoreDelegate(@NonNull LoadMoreDelegate loadMoreDelegate) {
    loadMoreDelegate.setAdapter(this);
    delegatesManager.setLoadMoreDelegate(loadMoreDelegate);
  }



  public void setLoadMoreListener(DialogWrapper toRun) {
    delegatesManager.setLoadMoreListener(toRun);
  }

  @Override
  public int getItemCount() {
    int baseCount = super.getItemCount();
    // Exactly one item is added for the slot while hasLoadMore holds, that is, while the
    // delegate's canLoadMore is true.
    if (delegatesManager != null && delegatesManager.hasLoadMore()) {
      return baseCount + 1;
    }
    return super.getItemCount();
  }

  @Override
  public int getItemViewType(int position) {
    // Both checks are needed: when loading is unavailable, the last position belongs to the base
    // items and keeps its own type.
    if (delegatesManager.hasLoadMore() && isLoadMorePosition(position)) {
      return LOAD_MORE_VIEW_TYPE;
    }
    return super.getItemViewType(position);
  }

  @Override
  public void setItems(List<T> items) {
    // Runs before the new items are stored, so the canLoadMore check inside enableLoadMore still
    // sees the old data count. It also resets availability to true and the status to Complete.
    enableLoadMore();
    super.setItems(items);
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;

    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      GridLayoutManager gridManager = (GridLayoutManager) manager;
      // The existing lookup is captured so that ordinary positions keep their previous span sizes.
      GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
      gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // getDataPosition returns the slot position unchanged, so the slot's type is looked up
          // at its own index, and the slot then spans every column, for example 3 of 3.
          int viewType = getItemViewType(getDataPosition(position));
          // The load-more item fills the whole row
          return isLoadMoreType(viewType,position) ? gridManager.getSpanCount() : lookup.getSpanSize(position);
        }
      });
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Both bind overloads send the slot to bindFooter, which may also start the next load;
    // payloads are not passed on to the footer.
    if (isLoadMorePosition(position)) {
      delegatesManager.bindFooter(holder, position);
    } else {
      super.onBindViewHolder(holder, position);
    }
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    this.recyclerView = null;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    // Staggered grids have no span lookup, so the full-span flag is set on the view's layout
    // params when the slot appears.
    if (isLoadMoreType(holder.getItemViewType(),holder.getBindingAdapterPosition())) {
      setFullSpan(holder);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List list) {
    if (isLoadMorePosition(position)) {
      delegatesManager.bindFooter(holder, position);
    } else {
      super.onBindViewHolder(holder, position, list);
    }
  }

  @Override
  public List<T> getItemsAt(int position) {
    // The slot has no backing items, so callers get null for it.
    if (isLoadMorePosition(position)) {
      return null;
    }
    return super.getItemsAt(position);
  }

  @Override
  public int getDataPosition(int position) {
    if (isLoadMorePosition(position)) {
      return position;
    }
    return super.getDataPosition(position);
  }
}

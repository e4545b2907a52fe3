/*
 * Delegates manager that holds at most one LoadMoreDelegate and routes the load-more view type and
 * slot position to it, leaving other types and positions to the base manager. Its load-state
 * methods forward to the delegate and do nothing when none is set, so a listener or state change
 * made before setLoadMoreDelegate is dropped.
 */
package loadmore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LoadMoreDelegatesManager<T> extends delegate.ListDelegatesManager<T> {

  public LoadMoreDelegate loadMoreDelegate;

  @Override
  public delegate.BaseAdapterDelegate<T> getDelegateForViewType(int viewType) {

    // The sentinel view type from LoadMoreAdapter resolves to the load-more delegate, which is
    // null if none was set.
    if (viewType == LoadMoreAdapter.LOAD_MORE_VIEW_TYPE) {
      return loadMoreDelegate;
    }
    return super.getDelegateForViewType(viewType);
  }

  @Override
  public void bindItem(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {

    // The slot is recognised by position through the delegate's adapter, so that adapter must
    // already be set.
    if (loadMoreDelegate != null && loadMoreDelegate.isLoadMoreItem(position)) {
      loadMoreDelegate.bindViewHolder(item, position, holder, payloads);
    } else {
      super.bindItem(item, position, holder, payloads);
    }
  }

  public void bindFooter(@NonNull RecyclerView.ViewHolder holder,int position) {

    if (loadMoreDelegate != null) {
      loadMoreDelegate.bindFooter(holder, position);
    }
  }

  @Override
  public void bindItems(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {

    // In a list bind, the slot goes straight to bindFooter and the payloads are not used.
    if (loadMoreDelegate != null && loadMoreDelegate.isLoadMoreItem(position)) {
      loadMoreDelegate.bindFooter(holder, position);
    } else {
      super.bindItems(items, position, holder, payloads);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return super.onCreateViewHolder(parent, viewType);
  }


  public void setLoadMoreDelegate(LoadMoreDelegate<T> loadMoreDelegate) {
    this.loadMoreDelegate = loadMoreDelegate;
  }

  public boolean hasLoadMoreDelegate() {
    return loadMoreDelegate != null;
  }

  /**
   * Drives the adapter's extra count and view type: false without a delegate, otherwise the
   * delegate's canLoadMore.
   */
  public boolean hasLoadMore() {
    if (hasLoadMoreDelegate()) {
      return loadMoreDelegate.canLoadMore();
    }
    return false;
  }

  public void loadComplete() {

    if (hasLoadMoreDelegate()) {
      loadMoreDelegate.loadComplete();
    }
  }

  public void loadEnd(boolean gone) {

    if (hasLoadMoreDelegate()) {
      loadMoreDelegate.loadEnd(gone);
    }
  }

  public void enableLoadMore() {

    if (hasLoadMoreDelegate()) {
      loadMoreDelegate.enableLoadMore();
    }
  }

  public void setLoadMoreAvailable(boolean hasMoreAvailable) {

    if (hasLoadMoreDelegate()) {
      loadMoreDelegate.setLoadMoreAvailable(hasMoreAvailable);
    }
  }

  /**
   * Forwards only when a delegate exists; the delegate then sets loadMoreAvailable to true and may
   * insert the slot.
   */
  public void setLoadMoreListener(DialogWrapper loadMoreListener) {

    if (hasLoadMoreDelegate()) {
      loadMoreDelegate.setLoadMoreListener(loadMoreListener);
    }
  }
}

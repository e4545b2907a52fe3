/*
 * Abstract footer delegate that drives paged loading. It tracks a status (Complete, Loading, Fail,
 * End) and availability flags, decides whether the trailing slot exists, and shows one of four
 * subclass-provided views for the current status. Each bind of the slot runs checkLoadMore, which
 * may set Loading and post the listener's onLoadMore onto the RecyclerView; the caller then
 * reports back through loadComplete or loadEnd, which update the status and notify the slot
 * position so it rebinds. Availability changes insert or remove the slot by comparing canLoadMore
 * before and after. The adapter must be set through setAdapter before any call reaches canLoadMore
 * while a listener is present.
 */
package loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.util.List;

public abstract class LoadMoreDelegate<T> extends delegate.ItemAdapterDelegate<T> {
  /**
   * Load callbacks go here; while it is null, canLoadMore is false and startLoadMore does nothing.
   */
  public DialogWrapper loadMoreListener;
  public LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;//加载更多状态
  public LoadMoreAdapter adapter;

  /**
   * When true, a click on the footer in End status retries; otherwise End ignores clicks.
   */
  public boolean endRetryEnabled = false;

  public boolean loadMoreEnabled = true;
  /**
   * With the default true, scheduleReadyCheck returns at once and leaves loadMoreReady unchanged.
   */
  public boolean scrollLoadEnabled = true;

  //距离底部还有几项的时候就开始加载(加载此后项的数据)
  public int visibleThreshold = 1;
  /**
   * Starts false; setLoadMoreListener and enableLoadMore switch it to true.
   */
  public boolean loadMoreAvailable = false;//是否有更多数据
  /**
   * Set by loadEnd; together with End status it makes canLoadMore false, which removes the slot.
   */
  public boolean endReached = false;

  /**
   * Gate in checkLoadMore; scheduleReadyCheck clears it, and the delayed layout checks may set it
   * back.
   */
  public boolean loadMoreReady = true;

  public abstract View createLoadMoreView(@NonNull ViewGroup parent);

  /**
   * Get loadMoreView view
   *
   * @return loadMoreView view
   */
  public abstract View getLoadingView(RecyclerView.ViewHolder holder);


  /**
   * Get loadMoreComplete view
   *
   * @return loadMoreComplete view
   */
  public abstract View getCompleteView(RecyclerView.ViewHolder holder);

  /**
   * Get loadMoreEnd view
   *
   * @return loadMoreEnd view
   */
  public abstract View getEndView(RecyclerView.ViewHolder holder);

  public abstract View getFailedView(RecyclerView.ViewHolder holder);


  /**
   * Marks loading as ready again when the last visible item is not the last item.
   */
  private void onStaggeredScrolled(RecyclerView.LayoutManager manager) {
    //这里不是StaggeredGridLayoutManager 扩展类哦! 不用定义扩展类
    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
    // One entry per span, and the largest last-visible position is used: with positions {7, 9}, 10
    // is compared with the item count.
    int[] positions = new int[layoutManager.getSpanCount()];
    layoutManager.findLastVisibleItemPositions(positions);
    int findMax = findMax(positions);
    int addedItemCount = findMax + 1;
    int itemCount = adapter.getItemCount();
    boolean needLoadMore = addedItemCount == itemCount;//所有数据都加载了
    // When the last item is not yet visible, the list is longer than the screen, so automatic
    // loading may resume.
    if (!needLoadMore) {
      //需判断loadMoreReady !
      loadMoreReady = true;
    }
  }

  /**
   * Returns -1 for null or empty input.
   */
  public final int findMax(int[] lastPositions) {
    int max = -1;
    if (lastPositions == null || lastPositions.length == 0) {
      return max;
    }
    for (int value : lastPositions) {
      if (value > max) {
        max = value;
      }
    }
    return max;
  }

  public static boolean checkLinearHasMore(LoadMoreDelegate delegate, LinearLayoutManager layoutManager) {
    return delegate.hasMoreLinear(layoutManager);
  }

  /**
   * Static so the anonymous Runnable in scheduleReadyCheck can set the flag; it returns the value
   * it stored.
   */
  public static boolean setLoadMoreReady(LoadMoreDelegate delegate, boolean ready) {
    delegate.loadMoreReady = ready;
    return ready;
  }

  /**
   * All conditions must hold: a listener, loadMoreAvailable, not End together with endReached, and
   * at least one data item. After loadEnd(true) this is false and the adapter drops the slot; with
   * zero data items it is also false, so an empty list shows no footer.
   */
  public boolean canLoadMore() {
    if (loadMoreListener == null) {
      return false;
    }

    boolean canLoadMore = loadMoreAvailable;

    if (!canLoadMore) {
      return false;
    }

    if (loadMoreStatus == LoadMoreStatus.End) {
      if (endReached) {
        return false;
      }
    }

    if (adapter.getDataCount() > 0) {
      return true;
    }
    return false;
  }

  public final void startLoadMore() {
    if (loadMoreListener == null) return;

    // The status is set before posting, so a rebind in the meantime shows the loading view and
    // checkLoadMore starts no second load. With no RecyclerView attached, the status stays Loading
    // and the listener is not called.
    loadMoreStatus = LoadMoreStatus.Loading;
    View recyclerView = adapter.recyclerView;
    if (recyclerView != null) {
      // Posting defers the listener until the current bind pass has returned.
      recyclerView.post(() -> {
        onLoadMore();
      });
    }
  }

  /**
   * False only when every item from position 0 to the last is fully visible: 5 items on screen
   * give last 4, 4 + 1 == 5 and first 0.
   */
  public final boolean hasMoreLinear(LinearLayoutManager layoutManager) {
    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
    int addedItemCount = lastVisibleItemPosition + 1;
    int itemCount = adapter.getItemCount();
    return addedItemCount != itemCount ||
        layoutManager.findFirstCompletelyVisibleItemPosition() != 0;
  }


  public boolean isLoadMoreItem(int position) {
    return adapter.isLoadMorePosition(position);
  }

  public boolean isLoading() {
    return this.loadMoreStatus == LoadMoreStatus.Loading;
  }
  public final void setViewVisible(View view, boolean visible) {
      // Hidden views use GONE, so they take no space in the footer.
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


  /**
   * Ignored while canLoadMore is false, for example with no data or after loadEnd(true).
   */
  public void loadComplete() {

    // 如果没有数据
    if (!canLoadMore()) {
      return;
    }

    loadMoreStatus = LoadMoreStatus.Complete;//加载完成
    // getTotalItemCount is the slot position, so this rebinds the footer to the Complete view.
    adapter.notifyItemChanged(adapter.getTotalItemCount());
    scheduleReadyCheck();
  }

  public void loadEnd(boolean gone) {

    // 如果没有数据
    if (!canLoadMore()) {
      return;
    }

    endReached = gone;
    loadMoreStatus = LoadMoreStatus.End;
    // With gone, canLoadMore now fails (End plus endReached), so the slot leaves the count and is
    // reported removed; otherwise it stays and rebinds to the end view.
    if (gone) {
      adapter.notifyItemRemoved(adapter.getTotalItemCount());
    } else {
      adapter.notifyItemChanged(adapter.getTotalItemCount());
    }

  }

  /**
   * Returns false while a load is running; otherwise it marks Loading, rebinds the footer to the
   * loading view and starts the load.
   */
  public boolean retryLoad() {
    if (isLoading()) return false;
    loadMoreStatus = LoadMoreStatus.Loading;
    adapter.notifyItemChanged(adapter.getTotalItemCount());
    startLoadMore();
    return true;
  }


  public void bindFooter(RecyclerView.ViewHolder holder, int position) {
    // Runs first because it can switch the status to Loading, so the same bind already shows the
    // loading view.
    checkLoadMore(position);
    switch (loadMoreStatus) {
      case Complete:
        setViewVisible(getLoadingView(holder), false);
        setViewVisible(getCompleteView(holder), true);
        setViewVisible(getFailedView(holder), false);
        setViewVisible(getEndView(holder), false);
        break;
      case Loading:
        setViewVisible(getLoadingView(holder), true);
        setViewVisible(getCompleteView(holder), false);
        setViewVisible(getFailedView(holder), false);
        setViewVisible(getEndView(holder), false);
        break;
      case Fail:
        setViewVisible(getLoadingView(holder), false);
        setViewVisible(getCompleteView(holder), false);
        setViewVisible(getFailedView(holder), true);
        setViewVisible(getEndView(holder), false);
        break;
      case End:
        setViewVisible(getLoadingView(holder), false);
        setViewVisible(getCompleteView(holder), false);
        setViewVisible(getFailedView(holder), false);
        setViewVisible(getEndView(holder), true);
        break;
    }
  }

  /**
   * Does nothing without a listener. endReached is not reset, but the status becomes Complete, so
   * a list that ended with gone can show the slot again; an insert is notified only when the slot
   * was absent before and counts now.
   */
  public void enableLoadMore() {

    if (loadMoreListener != null) {
      boolean previous = canLoadMore();
      loadMoreAvailable = true;
      loadMoreStatus = LoadMoreStatus.Complete;
      if (!previous && canLoadMore()) {
        adapter.notifyItemInserted(adapter.getTotalItemCount());
      }
    }
  }

  public void setAdapter(@NonNull LoadMoreAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Compares canLoadMore before and after: a slot that disappears is reported removed, a new slot
   * is reported inserted with the status reset to Complete, and nothing is notified when the
   * result stays the same.
   */
  public void setLoadMoreAvailable(boolean hasAvailable) {
    boolean previous = canLoadMore();
    this.loadMoreAvailable = hasAvailable;
    boolean latest = canLoadMore();
    if (previous) {
      if (!latest) {
        adapter.notifyItemRemoved(adapter.getTotalItemCount());
      }
    } else {
      if (latest) {
        loadMoreStatus = LoadMoreStatus.Complete;
        adapter.notifyItemInserted(adapter.getTotalItemCount());
      }
    }
  }


  /**
   * The listener is stored first so that setLoadMoreAvailable(true) sees it and inserts the slot
   * when data is present.
   */
  public void setLoadMoreListener(DialogWrapper loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
    this.setLoadMoreAvailable(true);
  }

  private void onLoadMore() {
    loadMoreListener.onLoadMore();
  }

  /**
   * Clicks retry from Fail or Complete, and from End only with endRetryEnabled; during Loading
   * they do nothing.
   */
  private void onRetryClick(View view) {
    if (loadMoreStatus == LoadMoreStatus.Fail) {
      retryLoad();
    } else if (loadMoreStatus == LoadMoreStatus.Complete) {
      retryLoad();
    } else if (endRetryEnabled && loadMoreStatus == LoadMoreStatus.End) {
      retryLoad();
    }
  }

  @Override
  public final void onBindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    bindFooter(holder, position);
  }


  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View root = createLoadMoreView(parent);
    root.setOnClickListener(view -> {
      onRetryClick(view);
    });

    // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
    return new RecyclerView.ViewHolder(root) {
    };
  }

  /**
   * Matches by position rather than by item, since the slot has no item of its own.
   */
  @Override
  public boolean isForViewType(@NonNull T item, int position) {
    return adapter.isLoadMorePosition(position);
  }

  public void setVisibleThreshold(int visibleThreshold) {
    this.visibleThreshold = visibleThreshold;
  }

  /**
   * Each empty branch is a guard that stops the load, and startLoadMore runs only when all of them
   * pass. With 20 data items and threshold 1, positions 19 and up pass the position test;
   * bindFooter passes the slot position, which is at least the data count, so with a non-negative
   * threshold that test passes there.
   */
  public final void checkLoadMore(int position) {
    //if 和 else if是构成一个整体, 这样再往下else 就什么代码都不执行了, 但是可以按顺序写不同的代码啊
    if (!loadMoreEnabled) {

    } else if (!canLoadMore()) {

    } else if (position < adapter.getDataCount() - visibleThreshold) {

    } else if (loadMoreStatus != LoadMoreStatus.Complete) {

    } else if (isLoading()) {

    } else if (!loadMoreReady){

    } else {
      startLoadMore();
    }
  }

  // After a page has loaded, auto loading is allowed again only if the items no longer fit on one screen
  public void scheduleReadyCheck() {
    if (scrollLoadEnabled) return;
    // Automatic loading stays blocked until a delayed layout check shows that the list is longer
    // than the screen; with no attached RecyclerView it stays blocked.
    loadMoreReady = false;

    RecyclerView recyclerView = adapter.recyclerView;
    if (recyclerView == null) return;

    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
    if (layoutManager instanceof LinearLayoutManager) {
      recyclerView.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (checkLinearHasMore(LoadMoreDelegate.this, (LinearLayoutManager) layoutManager)) {
            setLoadMoreReady(LoadMoreDelegate.this,true);
          }
        }
      }, 50);
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      recyclerView.postDelayed(() -> this.onStaggeredScrolled(layoutManager),50);
    }
  }
}

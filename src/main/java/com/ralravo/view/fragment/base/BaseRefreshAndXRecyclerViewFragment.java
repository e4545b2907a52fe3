/*
 * Paged list fragment built on an XRecyclerView inside a swipe-refresh layout, with a state view
 * and an optional floating button that scrolls to the top. onViewReady finds the views, adds the
 * floating button, wires adapter, layout manager and listeners, then starts the first load at once
 * or leaves it to setUserVisibleHint. loadData and onLoadMore set loadMode, page and the loading
 * flags. A subclass returns results through showData, showDataPage or updateData, which fill the
 * adapter and end in finishLoad and onLoadFinished. onLoadFinished picks the state and the
 * load-more footer from the adapter's item count, and requesting blocks touches on the list while
 * set.
 */
package com.ralravo.view.fragment.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import com.fz.xrecyclerview.XRecyclerView;
import com.valvato.app.ralravo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.list.RecyclerHost;

import java.util.List;

import app.logging.AppLogger;

import app.view2.ViewBinder;

import ui.EntityRecyclerAdapter;

/** BaseRefreshAndXRecyclerViewFragment */
@Deprecated
public abstract class BaseRefreshAndXRecyclerViewFragment<
        ADAPTER extends EntityRecyclerAdapter, ENTITY, PRESENTER extends ViewBinder, RESPONSE>
    extends BaseListFragment<XRecyclerView, ADAPTER, ENTITY, PRESENTER, RESPONSE>
    implements RecyclerHost<ADAPTER> {
  /**
   * REFRESH_MODE replaces the adapter's items and LOAD_MODE appends to them, as fillAdapter
   * applies.
   */
  private static final int REFRESH_MODE = 1;
  private static final int LOAD_MODE = 2;
  public SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Page number handed in with the last results; finishLoad compares the requested page against
   * it.
   */
  public int currentPage = 1;
  public int loadMode = REFRESH_MODE;
  public boolean loadSuccess;
  public boolean hasMore;
  /**
   * True by default, so onViewReady loads at once; returning false defers the first load to
   * setUserVisibleHint.
   */
  public boolean loadWhenVisible() {
    return true;
  }

  /**
   * Any loadMode other than LOAD_MODE counts as refresh mode.
   */
  public boolean isRefreshMode() {
    return loadMode != LOAD_MODE;
  }

  public static boolean isRequesting(BaseRefreshAndXRecyclerViewFragment fragment) {
    return fragment.requesting;
  }

  /** 根据状态切换状态视图和列表的可见性 */
  @Override
  public void hideCustomView(View stateView, int state) {
    // State 23, like 16, 17, 19 and 20, makes both the state view and the list visible; 18 only
    // hides the state view; any other state leaves visibility unchanged.
    if (state != 23) {
      switch (state) {
        case 16:
        case 17:
        case 19:
        case 20:
          break;
        case 18:
          stateView.setVisibility(View.GONE);
          return;
        default:
          return;
      }
    }
    stateView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public int getContentLayoutId() {
    // The layout must contain swipe_refresh_layout and recycler_view, which onViewReady looks up.
    return R.layout.refresh_load_more_recycler_view;
  }

  @Override
  public void onPageRequested() {
    // Goes through loadData with flag 17, which sets state 18 instead of starting the refresh
    // spinner.
    loadData(17);
  }

  /**
   * load finish
   *
   * @param isLoadSuccess 是否加载成功
   */
  public final void finishLoad(boolean isLoadSuccess) {
    // More pages remain while the requested page is below currentPage: page 2 with currentPage 5
    // gives hasMore true, page 5 with currentPage 5 gives false.
    if (page < currentPage) {
      onLoadFinished(isLoadSuccess, true);
    } else {
      onLoadFinished(isLoadSuccess, false);
    }
  }

  public final void onLoadFinished(boolean isLoadSuccess, boolean hasMore) {
    AppLogger.debug("loadDataFinish>>>isLoadSuccess=" + isLoadSuccess + ",hasMore=" + hasMore);
    // Both busy flags and the spinner are cleared on failure as well as on success, which releases
    // the load guards and touch blocking.
    loadSuccess = isLoadSuccess;
    requesting = false;
    this.hasMore = hasMore;
    if(swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }
    dataLoaded = true;
    loading = false;
    // Held items win over the result, so a failed later page still shows content; an empty adapter
    // after success gives 16, and a null adapter or an empty one after failure gives 23.
    if (adapter != null && adapter.getItemCount() > 0) {
      AppLogger.debug("loadDataFinish CONTENT");
      // Restores the floating button to the floatingShown flag whenever content is shown.
      setFloatingVisible(floatingShown);
      setState(20);
    } else if (adapter != null && isLoadSuccess && adapter.getItemCount() <= 0) {
      AppLogger.debug("loadDataFinish ERROR_TYPE_NO_DATA");
      setState(16);
    } else {
      setState(23);
    }
    if (recyclerView != null) {
      // The footer gets true only while more pages remain and canLoadMore allows it.
      if (this.hasMore&&canLoadMore()) {
        recyclerView.setLoadMoreFinish(true);
      } else {
        recyclerView.setLoadMoreFinish(false);
      }
    }
  }

  public final void onLoadFailed() {
    // A failure runs through the same finish logic with isLoadSuccess false.
    finishLoad(false);
  }

  public View createFloatingView(LayoutInflater inflater) {
    return null;
  }

  public View.OnClickListener getFloatingClickListener(){
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        scrollToTop();
      }
    };
  }

  /** 回到顶部 */
  public final void scrollToTop() {
    scrollToPosition(0);
  }

  @Override
  public final void onRefresh() {
    // Pull-to-refresh uses flag 16, which keeps the spinner running until onLoadFinished stops it.
    loadData(16);
  }

  public final void showData(List<ENTITY> listData) {
    showDataPage(listData, currentPage);
  }

  /** 显示指定的页的数据 */
  public final void showDataPage(List<ENTITY> listData, int pageNo) {
    updateData(listData, pageNo, false);
  }

  /** @param clearOld 刷新模式下是否先清空旧数据 */
  public final void updateData(List<ENTITY> listData, int pageNo, boolean clearOld) {
    // Clearing happens only in refresh mode; during a load-more the old items stay even when
    // clearOld is true.
    if (clearOld && isRefreshMode()) {
      adapter.clear();
    }
    // currentPage must be set before finishLoad, which compares page against it.
    currentPage = pageNo;
    fillAdapter(listData);
    finishLoad(true);
  }

  /** 滑动FloatingActionButton */
  public void onScrollFab(int scrollerState) {
    // Nothing moves unless the button is shown, exists and is marked hideable.
    if (!floatingShown) {
      return;
    }
    if (floatingView == null) {
      return;
    }
    if (!floatingHideable) {
      return;
    }
    if (scrollerState == 4098) { // hide
      // The cast requires FrameLayout.LayoutParams, as createFloatingLayoutParams provides.
      int fabBottomMargin =  ((FrameLayout.LayoutParams) floatingView.getLayoutParams()).bottomMargin;
      int floatingHeight = floatingView.getHeight();
      // Before the first layout the height is 0, so the fab_size_normal dimension is used instead.
      if (floatingHeight == 0) {
        floatingHeight = ResourceUtils.getDimenPixels(R.dimen.fab_size_normal);
      }
      // Moving down by height plus bottom margin puts the button just past the bottom edge: 56 px
      // tall with a 16 px margin moves it 72 px.
      int targetY =  floatingHeight + fabBottomMargin;
      floatingView
          .animate()
          .translationY(targetY)
          .setInterpolator(new AccelerateInterpolator(2))
          .start();
    } else if (scrollerState == 4099) { // show
      floatingView.setVisibility(View.VISIBLE);
      floatingView
          .animate()
          .translationY(0)
          .setInterpolator(new DecelerateInterpolator(2))
          .start();
    }
  }

  /**
   * 加载数据 load data
   *
   * @param loadFlag 加载方式标志位
   */
  public final void loadData(int loadFlag) {
    // Offline with autoReload on, onLoadFinished reruns with the previous loadSuccess and hasMore
    // to stop the spinner and reset the footer, and state 17 is set when no items are held.
    if (!NetworkUtils.checkNetworkAvailable(true) && autoReload) {
      onLoadFinished(loadSuccess, hasMore);
      if(adapter == null || adapter.getItemCount() == 0) {
        setState(17);
      }
      return;
    }

    // A load already in progress only stops the spinner started by the gesture, so no second load
    // begins.
    if (loading) {
      if(swipeRefreshLayout!=null) {
        swipeRefreshLayout.setRefreshing(false);
      }
      return;
    }

    switch (loadFlag) {
      case 16:
        if(swipeRefreshLayout!=null) {
          swipeRefreshLayout.setRefreshing(true);
        }
        break;
      case 17:
        setState(18);
        break;
        default:
          break;
    }
    loadMode = REFRESH_MODE;
    page = 1;
    // Both flags become true only when the adapter holds no items, because isEmpty checks the item
    // count; a refresh over shown items leaves the list touchable.
    requesting = loading = isEmpty();
  }

  public final void fillAdapter(List<ENTITY> listData) {
    // A null or empty list leaves the adapter unchanged, so an empty later page keeps the earlier
    // items.
    if (adapter != null && listData != null && listData.size() > 0) {
      switch (loadMode) {
        case REFRESH_MODE:
          adapter.setItems(listData);
          break;
        case LOAD_MODE:
          adapter.addItems(listData);
          break;
        default:
          break;
      }
      // the adapter's setItems and addItems send no change notice: the list shows the new items
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void createLoadingDialog(Bundle savedInstanceState) {
    // Super must run first, because it assigns adapter from getAdapter and throws when that is
    // null.
    super.createLoadingDialog(savedInstanceState);
    adapter.setClickListener(
        new EntityRecyclerAdapter.OnItemClickListener() {

          @Override
          public void onItemClick(View v, int position) {
            // Positions whose item is null are not passed to onItemClick.
            ENTITY itemData = (ENTITY) adapter.getItem(position);
            if (itemData != null) {
              BaseRefreshAndXRecyclerViewFragment.this.onItemClick(v, itemData, position);
            }
          }
        });
  }

  public final void scrollToPosition(int position) {
    if (recyclerView != null) {
      recyclerView.scrollToPosition(position);
    }
  }

  @Override
  public final void onLoadMore() {
    // Offline handling matches loadData but does not check autoReload.
    if (!NetworkUtils.checkNetworkAvailable(true)) {
      onLoadFinished(loadSuccess, hasMore);
      if(adapter == null || adapter.getItemCount() == 0) {
        setState(17);
      }
      return;
    }
    // While loading, the footer is reset from hasMore and no page is added.
    if (loading) {
      if (recyclerView != null) {
        recyclerView.setLoadMoreFinish(hasMore);
      }
      return;
    }
    loadMode = LOAD_MODE;
    page++;
    // As in loadData, loading is true here only when the adapter is empty.
    loading = isEmpty();
  }

  @Override
  public void onViewReady(View rootView, Bundle savedInstanceState) {
    // Super sets up a list only when createLayoutManager returns one; the lookups below take their
    // views from rootView.
    super.onViewReady(rootView, savedInstanceState);
    swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
    recyclerView = findView(R.id.recycler_view);
    // The button starts hidden; FrameLayout params go through addViewWithParams and any other
    // result goes to addView.
    floatingView = createFloatingView(layoutInflater);
    if(floatingView != null) {
      setFloatingVisible(false);
      ViewGroup.LayoutParams params = createFloatingLayoutParams(floatingView);
      if (params != null && (params instanceof FrameLayout.LayoutParams)) {
        addViewWithParams(floatingView, params);
      } else {
        addView(floatingView);
      }
    }
    // A null getLayoutManager result throws NullPointerException before the list is set up.
    if (getLayoutManager() == null) {
      throw new NullPointerException("recyclerView layoutManager not be empty!");
    }
    attachItemDecoration(getItemDecoration());
    recyclerView.setLayoutManager(getLayoutManager());
    recyclerView.setAdapter(adapter);
    if (floatingHideable && floatingView != null) {
      floatingView.setVisibility(View.GONE);
    }
    // Cleared so a deferred load through setUserVisibleHint can still run for this new view.
    dataLoaded = false;
    if (loadWhenVisible()|| getUserVisibleHint()) {
      loadData(17);
    } else {
      setState(18);
    }
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.addOnScrollListener(
        new LoadMoreScrollListener() {

          @Override
          public void onBarHide() {
            onScrollFab(4098);
          }

          @Override
          public void onBarShow() {
            onScrollFab(4099);
          }
        });
    // Requires swipe_refresh_layout in the layout; without it this line throws
    // NullPointerException.
    swipeRefreshLayout.setOnRefreshListener(this);
    if (floatingView != null) {
      floatingView.setOnClickListener(getFloatingClickListener());
    }
    recyclerView.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // 当数据在请求时拦截触摸事件
            return isRequesting(BaseRefreshAndXRecyclerViewFragment.this);
          }
        });
  }

  public final void attachItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    if (itemDecoration != null) {
      recyclerView.addItemDecoration(itemDecoration);
    }
  }

  public boolean canLoadMore() {
    return true;
  }

  public void setRefreshEnabled(boolean enable) {
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setEnabled(enable);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    AppLogger.debug("setUserVisibleHint>>>isVisibleToUser:" + isVisibleToUser);
    // The deferred first load runs only with a view present, no load finished yet, deferral on,
    // and the fragment now visible.
    if (getRootView() != null && !dataLoaded && !loadWhenVisible()&&isVisibleToUser) {
      loadData(17);
    }
  }

  /** 设置悬浮按钮可见性 */
  public final void setFloatingVisible(boolean visible) {
    if (floatingView != null) {
      floatingView.setVisibility(visible?View.VISIBLE:View.GONE);
      // The button is disabled along with hiding, so a hidden button takes no clicks.
      floatingView.setEnabled(visible);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The adapter is cleared and dropped with the view; only createLoadingDialog assigns it again.
    if (adapter != null) {
      adapter.clear();
    }
    adapter = null;
  }

  public ViewGroup.LayoutParams createFloatingLayoutParams(View fabView) {
    FrameLayout.LayoutParams layoutParams;
    // A FloatingActionButton sizes itself; any other view gets a square of the _40sdp dimension,
    // placed bottom-end with dp_16 margins.
    if (fabView instanceof FloatingActionButton) {
      layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    } else {
      int fabDimen = ResourceUtils.getDimenPixels(R.dimen._40sdp);
      layoutParams = new FrameLayout.LayoutParams(fabDimen, fabDimen);
    }
    layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
    layoutParams.rightMargin = ResourceUtils.getDimenPixels(R.dimen.dp_16);
    layoutParams.bottomMargin = ResourceUtils.getDimenPixels(R.dimen.dp_16);
    return layoutParams;
  }

  public View floatingView;
  /**
   * True while a load runs on an empty list; the touch listener then swallows touches on the list.
   */
  public boolean requesting;
  /**
   * Set by onLoadFinished and cleared in onViewReady; it gates the deferred load in
   * setUserVisibleHint.
   */
  public boolean dataLoaded=false;
  public boolean floatingHideable = true;
  /**
   * Decides whether onLoadFinished shows the button with content; onScrollFab does nothing while
   * it is false.
   */
  public boolean floatingShown = false;
  /**
   * Only loadData checks this flag; onLoadMore handles offline the same way either way.
   */
  public boolean autoReload = true;
}

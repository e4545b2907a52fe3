package com.ralravo.view.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.AdapterHost;

import app.view2.ViewBinder;

import com.fz.xrecyclerview.XRecyclerView;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.view.activity.base.BaseToolbarActivity;
import com.valvato.app.ralravo.R;

import java.util.List;

/** BaseListFragment.java for recyclerView ItemClick implements */
@Deprecated
public abstract class BaseListFragment<
        LISTVIEW extends ViewGroup, ADAPTER, ENTITY, PRESENTER extends ViewBinder, RESPONSE>
    extends BaseViewFragment<PRESENTER, RESPONSE> implements AdapterHost<ADAPTER, ENTITY> {
  public ADAPTER adapter;
  public LISTVIEW recyclerView;
  public boolean loading = false;
  public int page = 1;
  public int pageSize = 20;

  public void onItemClick(@NonNull View v, @NonNull ENTITY entity, int position) {}

  @Override
  public void createLoadingDialog(Bundle savedInstanceState) {
    super.createLoadingDialog(savedInstanceState);
    // createLoadingDialog runs once in onCreate, before any view exists, so the adapter is
    // obtained there. getAdapter must never return null.
    adapter = getAdapter();
    if (adapter == null) {
      throw new NullPointerException("recyclerView adapter not be empty!");
    }
  }

  @Override
  public void onViewReady(View rootView, Bundle savedInstanceState) {
    super.onViewReady(rootView, savedInstanceState);
    // A list that names its layout manager is set up here, and its first page is asked for.
    RecyclerView.LayoutManager layoutManager = createLayoutManager();
    if (layoutManager != null) {
      setUpList(layoutManager);
    }
  }

  // The old product list and category screens' list: set up here, paged, refreshed and filled.

  /** Runs posted work (e.g. an event after a delay) on the main thread. */
  public final Handler uiHandler = new Handler(Looper.getMainLooper());
  /** The host's toolbar, whose title a list may update (null in a host without one). */
  public Toolbar titleView;
  public SwipeRefreshLayout refreshLayout;
  public boolean loadMoreEnabled;

  /** Null: the list is not set up by this class. */
  public RecyclerView.LayoutManager createLayoutManager() {
    return null;
  }

  public RecyclerView.ItemDecoration createItemDecoration() {
    return null;
  }

  public boolean isRefreshEnabled() {
    return false;
  }

  public void setLoadMoreEnabled(boolean enabled) {
    loadMoreEnabled = enabled;
  }

  public int getContentLayoutId() {
    return 0;
  }

  /** Without a content layout the list is the content itself. */
  @Override
  public View createCustomView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
    return new XRecyclerView(context);
  }

  @SuppressWarnings("unchecked")
  private void setUpList(RecyclerView.LayoutManager layoutManager) {
    View list = mCustomView.findViewById(R.id.recycler_view);
    recyclerView = (LISTVIEW) (list != null ? list : mCustomView);
    RecyclerView listView = (RecyclerView) recyclerView;
    listView.setLayoutManager(layoutManager);
    RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
    if (itemDecoration != null) {
      listView.addItemDecoration(itemDecoration);
    }
    if (adapter instanceof BaseListAdapter) {
      final BaseListAdapter<ENTITY> listAdapter = (BaseListAdapter<ENTITY>) adapter;
      listAdapter.setOnItemClickListener((v, position) -> onItemClick(v, listAdapter.getItem(position), position));
    }
    listView.setAdapter((RecyclerView.Adapter) adapter);
    if (listView instanceof XRecyclerView) {
      XRecyclerView xRecyclerView = (XRecyclerView) listView;
      xRecyclerView.setEnabledRefresh(false);
      xRecyclerView.setEnabledLoadMore(loadMoreEnabled);
      xRecyclerView.setOnLoadMoreListener(() -> {
        if (!loading) {
          page++;
          loading = true;
          onPageRequested();
        }
      });
    }
    refreshLayout = mCustomView.findViewById(R.id.swipe_refresh_layout);
    if (refreshLayout != null) {
      refreshLayout.setEnabled(isRefreshEnabled());
      refreshLayout.setOnRefreshListener(this::onRefresh);
    }
    if (activity instanceof BaseToolbarActivity) {
      titleView = ((BaseToolbarActivity) activity).toolbar;
    }
    setState(18);
    onRefresh();
  }

  /** Asks for the first page again. */
  public void onRefresh() {
    page = 1;
    loading = true;
    onPageRequested();
  }

  /** Ends the loading state of a page, of the pull to refresh and of the load-more footer. */
  public void stopLoading() {
    loading = false;
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
  }

  /** A page of items: the first replaces the list, a later one is added; paging stops at the last page. */
  @SuppressWarnings("unchecked")
  public void showData(List<ENTITY> data, int pageCount, boolean isFirstPage) {
    stopLoading();
    if (adapter instanceof BaseListAdapter) {
      BaseListAdapter<ENTITY> listAdapter = (BaseListAdapter<ENTITY>) adapter;
      if (isFirstPage) {
        listAdapter.setData(data);
      } else if (data != null) {
        listAdapter.addItems(listAdapter.getItemCount(), data);
        listAdapter.notifyDataSetChanged();
      }
    }
    if (recyclerView instanceof XRecyclerView) {
      ((XRecyclerView) recyclerView).setLoadMoreFinish(page >= pageCount);
    }
    setState(getDataCount() > 0 ? 20 : 16);
  }

  /** The whole list at once. */
  public void bindData(List<ENTITY> data) {
    page = 1;
    showData(data, 1, true);
  }

  public int getDataCount() {
    return adapter instanceof RecyclerView.Adapter ? ((RecyclerView.Adapter) adapter).getItemCount() : 0;
  }

  @Override
  public boolean isEmpty() {
    return getDataCount() <= 0;
  }

  /** A page that failed: the error state shows while nothing has loaded. */
  public void showLoadFailed() {
    stopLoading();
    if (page > 1) {
      page--;
    }
    if (getDataCount() <= 0) {
      setState(17);
    }
  }

  public void setHeaderVisibility(int visibility) {
    if (mTopView != null) {
      mTopView.setVisibility(visibility);
    }
  }

  /** Posts a numbered event to whoever listens (e.g. 18: the category banners were first asked for). */
  public void notifyEvent(int type) {
    postEvent(new com.ralravo.event.ActionEvent(type, null));
  }

  /** True when the back press was taken here. */
  public boolean onBackPressed() {
    return false;
  }
}

/*
 * Couples a SwipeRefreshLayout with a BaseQuickAdapter's load-more module so that the two actions
 * are not active together. A load-more request disables the pull gesture, and a refresh disables
 * load-more. When each page arrives, the caller reports it through onPageLoaded or onDataLoaded.
 * That call stops the spinner, re-enables the pull gesture and marks load-more as complete or
 * ended. Events reach the caller through RefreshListener and LoadMoreListener, which are read at
 * event time.
 */
package app.pagination;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.ralravo.module.wiget.LoadMoreView;

import java.util.List;


/**
 * 下拉刷新与加载更多辅助类
 *
 * @param <T> 数据类型
 */
public class RefreshLoadHelper<T> implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public BaseQuickAdapter<?, ?> adapter;
    public LoadMoreListener loadMoreListener;
    public SwipeRefreshLayout refreshLayout;
    public RefreshListener refreshListener;

    /**
     * 构造函数
     *
     * @param recyclerView  RecyclerView 实例
     * @param adapter       适配器实例
     * @param refreshLayout 刷新布局，可为空（此时不启用下拉刷新）
     */
    public RefreshLoadHelper(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, SwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;

        // 配置加载更多
        if (adapter != null) {
            // Configuring here gives the adapter its load-more view and callback before any
            // listener is set.
            configureLoadMore();
        }
    }

    /**
     * 设置加载更多监听器
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        // Re-running configuration registers the callback again and sets load-more back to
        // enabled.
        if (recyclerView != null && adapter != null) {
            configureLoadMore();
        }
    }

    /**
     * 设置刷新监听器
     */
    public void attachRefreshListener(Context context, RefreshListener listener) {
        // Without a refresh layout, the listener is stored but nothing ever calls it.
        this.refreshListener = listener;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * 完成加载更多（有更多数据）
     */
    public void loadMoreComplete() {
        // Re-enabling here undoes the disable that onRefresh applied.
        if (adapter instanceof LoadMoreModule) {
            BaseLoadMoreModule module = adapter.getLoadMoreModule();
            module.loadMoreComplete();
            setLoadMoreEnabled(true);
        }
    }

    /**
     * 无更多数据时结束加载更多
     */
    public void loadMoreEnd() {
        if (adapter instanceof LoadMoreModule) {
            BaseLoadMoreModule module = adapter.getLoadMoreModule();
            // The enabled flag is left unchanged. After a refresh that returns no rows, load-more
            // therefore stays disabled.
            module.loadMoreEnd();
        }
    }

    /**
     * 暂停下拉刷新并回调加载更多监听器
     */
    public void loadMore() {
        if (refreshLayout != null) {
            // The pull gesture stays disabled until stopRefresh runs when the page arrives.
            refreshLayout.setEnabled(false);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void onLoadMoreRequest() {
        loadMore();
    }

    /**
     * If the adapter cannot supply a load-more module, the exception is swallowed and the call
     * does nothing.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        if (adapter != null) {
            try {
                adapter.getLoadMoreModule().setEnableLoadMore(enabled);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // 刷新时关闭加载更多
        setLoadMoreEnabled(false);
        // Load-more has already been disabled at this point, so a pending scroll cannot start
        // loading during the refresh.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public final void configureLoadMore() {
        // Only adapters that are LoadMoreModule get the load-more view and callback.
        if (adapter instanceof LoadMoreModule) {
            BaseLoadMoreModule module = adapter.getLoadMoreModule();
            // 设置加载更多布局
            module.setLoadMoreView(new LoadMoreView());
            // 启用加载更多
            module.setEnableLoadMore(true);
            // 在加载更多时回调
            module.setOnLoadMoreListener(() -> onLoadMoreRequest());
        }
    }

    /**
     * 分页加载完成的回调，data 为当前页数据列表
     */
    public void onPageLoaded(int totalCount, List<T> data) {
        // Stopping the refresh first resets both the spinner and the pull gesture, whichever
        // action requested the page.
        stopRefresh();
        // Only the page contents decide the outcome. A page of 0 rows or null calls loadMoreEnd,
        // and a page of 5 rows calls loadMoreComplete.
        if (data == null || data.size() == 0) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }

    /**
     * 列表加载完成（无分页信息）回调
     */
    public void onDataLoaded(List<T> data) {
        // A fixed count of 20 is forwarded, so the outcome still rests only on whether data is
        // empty.
        onPageLoaded(20, data);
    }

    /**
     * 停止下拉刷新
     */
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * 刷新监听接口
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * 加载更多监听接口
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}

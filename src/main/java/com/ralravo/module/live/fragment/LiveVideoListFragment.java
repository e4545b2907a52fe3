/*
 * Lists live videos page by page. fetchVideoList requests the current page from LiveService, and
 * the callback merges ongoing and ended lives into one list for the adapter. page is the shared
 * cursor: pull-to-refresh resets it to 1, and the adapter's load-more hook increments it before
 * fetching again. The adapter is created on the first non-empty response; later pages append to
 * it, while a page-1 response replaces its contents.
 */
package com.ralravo.module.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.module.live.activity.LiveVideoDetailsActivity;
import com.ralravo.module.live.adapter.LiveVideoListAdapter;
import com.ralravo.module.live.data.LiveVideoListBean;
import com.ralravo.remote.config.base.NetResultData;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.ralravo.remote.config.DialogNetCallback;
import core.common.net.service.LiveService;
import com.ralravo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoListFragment extends YSBaseListFragment {
    /**
     * Floating layout looked up in onViewCreated; tapping it scrolls the list back to position 0.
     */
    public RelativeLayout floatCartLayout;
    public LiveVideoListAdapter videoAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.empty_common_view;
    }

    /**
     * The pull-to-refresh path resets page before fetching, so the callback treats the response as
     * a replacement rather than an append.
     */
    private void resetAndFetch() {
        this.page = 1;
        fetchVideoList();
    }

    /**
     * The callback reads page again when the response arrives instead of capturing it at request
     * time.
     */
    public final void fetchVideoList() {
        LiveService.getInstance().getLiveVideoList(this, this.page, this.pageSize, newListCallback());
    }

    /** A subscriber takes one request only, so each page gets its own. */
    public DialogNetCallback<NetResultData<LiveVideoListBean>> newListCallback() {
        return new DialogNetCallback<NetResultData<LiveVideoListBean>>(getContext()) {
        @Override
        public void onNext(NetResultData<LiveVideoListBean> netResultData) {
            // Collects this page's ongoing lives first, then its ended lives.
            List arrayList = new ArrayList();
            // Refreshing is stopped for every response, including a null one.
            LiveVideoListFragment.this.refreshLayout.setRefreshing(false);
            if (netResultData != null && netResultData.data != null) {
                LiveVideoListBean listBean = netResultData.data;
                // Ongoing lives are only shown on the first page
                if (LiveVideoListFragment.this.page == 1 && StringUtils.isNotEmptyList(listBean.getLive_list())) {
                    arrayList.addAll(listBean.getLive_list());
                }
                // Kept separately because its size alone decides whether more pages exist.
                List<LiveVideoListBean.LiveListBean> end_live_list = listBean.getEnd_live_list();
                if (StringUtils.isNotEmptyList(end_live_list)) {
                    arrayList.addAll(end_live_list);
                }
                // An empty merged page clears the list on page 1 and ends load-more.
                if (!StringUtils.isEmptyList(arrayList)) {
                    // The first non-empty response creates the adapter, hooks up load-more and
                    // item clicks, and attaches it. These lambdas belong to this first callback
                    // but act on the fragment's page and fetch method, so later callbacks need no
                    // hooks of their own.
                    if (LiveVideoListFragment.this.videoAdapter == null) {
                        LiveVideoListFragment.this.videoAdapter = new LiveVideoListAdapter(arrayList);
                        LiveVideoListFragment.this.videoAdapter.setOnLoadMoreListener(() -> loadNextPage(), LiveVideoListFragment.this.recyclerView);
                        LiveVideoListFragment.this.videoAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onVideoItemClick(baseQuickAdapter, view, position));
                        LiveVideoListFragment.this.recyclerView.setAdapter(LiveVideoListFragment.this.videoAdapter);
                        LiveVideoListFragment.this.recyclerView.setLayoutManager(new WrapLinearLayoutManager(LiveVideoListFragment.this.getContext()));
                    } else if (LiveVideoListFragment.this.page == 1) {
                        LiveVideoListFragment.this.videoAdapter.setNewData(arrayList);
                    } else {
                        LiveVideoListFragment.this.videoAdapter.addData(arrayList);
                    }
                    // Only ended lives count toward the page size. If pageSize were 10, a first
                    // page with 3 ongoing and 7 ended lives would hold 10 items yet still end
                    // load-more, while 10 ended lives would keep it open.
                    if (end_live_list == null || end_live_list.size() < LiveVideoListFragment.this.pageSize) {
                        LiveVideoListFragment.this.videoAdapter.loadMoreEnd();
                    } else {
                        LiveVideoListFragment.this.videoAdapter.loadMoreComplete();
                    }
                } else if (LiveVideoListFragment.this.videoAdapter != null) {
                    if (LiveVideoListFragment.this.page == 1) {
                        LiveVideoListFragment.this.videoAdapter.setNewData(arrayList);
                    }
                    LiveVideoListFragment.this.videoAdapter.loadMoreEnd();
                }
            }
        }

        // Advances the shared page cursor before fetching, so the response is appended rather than
        // replacing the list.
        private void loadNextPage() {
            LiveVideoListFragment.this.page++;
            LiveVideoListFragment.this.fetchVideoList();
        }

        private void onVideoItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            LiveVideoListBean.LiveListBean liveListBean = (LiveVideoListBean.LiveListBean) baseQuickAdapter.getItem(position);
            // Items without an id are ignored. Otherwise the detail screen receives the id,
            // platform and type of the tapped live.
            if (liveListBean != null && !TextUtils.isEmpty(liveListBean.getId())) {
                LiveVideoDetailsActivity.start(LiveVideoListFragment.this.hostActivity, liveListBean.getId(), liveListBean.getLive_platform(), liveListBean.getType());
            }
        }
        };
    }

    private void scrollListToTop(View view) {
        VdsAgent.lambdaOnClick(view);
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Falls back to looking up the base list views by id when the base class has not set them.
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) findView(R.id.base_recyclerView);
        }
        if (this.refreshLayout == null) {
            this.refreshLayout = (SwipeRefreshLayout) findView(R.id.base_swipeRefreshLayout);
        }
        this.recyclerView.setBackgroundColor(Color.WHITE);
        this.refreshLayout.setOnRefreshListener(() -> resetAndFetch());
        // The first load uses whatever value page currently holds; resetAndFetch is the path that
        // forces page 1.
        fetchVideoList();
        this.floatCartLayout = (RelativeLayout) findView(R.id.rl_float_Cart);
        this.floatCartLayout.setOnClickListener(view1 -> scrollListToTop(view1));
    }
}

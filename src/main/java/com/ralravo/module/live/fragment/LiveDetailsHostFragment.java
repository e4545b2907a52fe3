/*
 * Shows a list of hot host entries in the base list fragment's recycler view, or its empty layout
 * when that list is empty. Data may arrive through setHosts before or after the view is created.
 * For that reason both setHosts and onViewCreated call refreshHostList, and only a call that finds
 * both the view and the list present builds the adapter.
 */
package com.ralravo.module.live.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.module.live.adapter.LiveDetailsHostAdapter;
import com.ralravo.module.live.data.CommunityLiveListBean;
import com.valvato.app.ralravo.R;

import com.ralravo.utils.ResourceUtils;

import java.util.List;

public class LiveDetailsHostFragment extends YSBaseListFragment {
    public List<CommunityLiveListBean.LiveListBean.AndroidHotBean> hosts;

    public void setHosts(List<CommunityLiveListBean.LiveListBean.AndroidHotBean> list) {
        this.hosts = list;
        refreshHostList();
    }

    /**
     * Returns early while recyclerView is still null, before onViewCreated, or while hosts is
     * null. Each call that passes the guards builds a fresh adapter and layout manager rather than
     * updating an existing one.
     */
    public final void refreshHostList() {
        if (this.recyclerView == null || this.hosts == null) {
            return;
        }
        if (hosts.isEmpty()) {
            this.stateView.showEmpty();
            return;
        }

        BaseQuickAdapter<CommunityLiveListBean.LiveListBean.AndroidHotBean, BaseViewHolder> hostAdapter = new LiveDetailsHostAdapter(this.hosts);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        hostAdapter.bindToRecyclerView(this.recyclerView);
        this.stateView.showContent();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Pull-to-refresh is turned off because nothing in this fragment fetches hosts; they only
        // arrive through setHosts.
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setPaddingRelative(0, 0, 0, ResourceUtils.getDimen(R.dimen._12sdp));
        refreshHostList();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.live_host_empty_layout;
    }
}

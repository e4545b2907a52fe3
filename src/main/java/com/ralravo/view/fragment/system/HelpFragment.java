/*
 * Lists help articles in a divided vertical list and opens the tapped one in BrowserActivity. The
 * base class asks the getters for its layout manager, adapter and decoration. createLoadingDialog
 * obtains SystemViewModel before the base setup. isEmpty fires the article request. Data arriving
 * through the observer or through onSuccess goes to showData, and failures go to onLoadFailed.
 */
package com.ralravo.view.fragment.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.MyApplication;
import com.ralravo.adapter.system.ArticleListAdapter;
import com.ralravo.bean.system.ArticleListBean;
import com.ralravo.kt_vm.SystemViewModel;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.fragment.base.BaseRefreshAndLoadMoreRecyclerViewFragment;
import com.fz.common.model.ApiModel2;

import java.util.List;

import app.decoration.DividerItemDecoration;

import app.user.presenter.AccountPresenter;

/**
 * Lists help articles. Results reach the screen through the article LiveData observer attached in
 * createLoadingDialog.
 */
public class HelpFragment extends BaseRefreshAndLoadMoreRecyclerViewFragment<ArticleListAdapter, ArticleListBean, AccountPresenter, List<ArticleListBean>> {

    /**
     * Scoped to this fragment through ViewModelProvider(this); it is null until
     * createLoadingDialog has run.
     */
    public SystemViewModel viewModel;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Each call builds a fresh manager from the fragment's context.
        return new WrapLinearLayoutManager(context);
    }

    @NonNull
    @Override
    public ArticleListAdapter getAdapter() {
        return new ArticleListAdapter(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(context, 1);
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
    }

    @Override
    public boolean isEmpty() {
        // viewModel is assigned in createLoadingDialog, so this must not run before it.
        viewModel.requestArticleList();
        // The request is only started here and its result comes back through the observer, so the
        // method reports true on every call.
        return true;
    }

    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectHelp(this);
    }

    @Override
    public void onSuccess(@NonNull List<ArticleListBean> data) {
        // Goes to the same showData path as the observer, so both delivery routes render the same
        // way.
        showData(data);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // The error code and message are ignored; every failure ends the load in the same way.
        onLoadFailed();
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull ArticleListBean data, int position) {
        // The null check guards the intent even though the parameter is annotated @NonNull.
        if (data != null) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The article's title and URL are passed as extras, along with two fixed flags read by
            // BrowserActivity.
            intent.putExtra("REMOVE_ALL_COOKIE", true);
            intent.putExtra("WEB_VIEW_TITLE", data.getTitle());
            intent.putExtra("CATCH_TITLE", false);
            intent.putExtra("WEB_VIEW_URL", data.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        // The observer is attached before super.createLoadingDialog runs.
        viewModel = new ViewModelProvider(this).get(SystemViewModel.class);
        observeArticles();
        super.createLoadingDialog(savedInstanceState);
    }

    public final void observeArticles() {
        // The observer is bound to the fragment's lifecycle, not the view's. A null value ends
        // the load as failed; anything else goes to showData.
        viewModel.getArticleInfo().observe(this, new Observer<ApiModel2<List<ArticleListBean>>>() {
            @Override
            public void onChanged(ApiModel2<List<ArticleListBean>> t) {
                // Only a null wrapper counts as failure; a non-null wrapper is passed on through
                // getData without checking the value inside it.
                if (t == null) {
                    onLoadFailed();
                } else {
                    showData(t.getData());
                }
            }
        });
    }

}

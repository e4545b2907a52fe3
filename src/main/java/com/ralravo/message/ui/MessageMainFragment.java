/*
 * Shows the message menu categories in a pull-to-refresh list with dividers, and each row opens
 * MessageListActivity for that menu. After binding, it gets the activity-scoped MessageViewModel,
 * builds the adapter and RefreshLoadHelper, then observes the menu LiveData. Menus are requested
 * on every onStart, on pull-to-refresh, and when MessageMainActivity's clear succeeds. Each result
 * either replaces the whole list or shows the empty view with a toast. Unlike the message list,
 * there is no load-more.
 */
package com.ralravo.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.decoration.DividerItemDecoration;
import app.message.adapter.MessageMainAdapter;
import app.message.viewmodel.MessageViewModel;
import app.pagination.RefreshLoadHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.message.bean.MessageMainBean;
import com.ralravo.message.bean.MessageNetResult;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 & 通知
 */
public class MessageMainFragment extends YSBaseFragment
{
    /**
     * Reassigned by showMenus. onMenuClick reads it by position, so it must match the rows the
     * adapter shows.
     */
    public List<MessageMainBean> menus = new ArrayList<>();
    public MessageViewModel viewModel;
    public Unbinder unbinder;

    public MessageMainAdapter adapter;
    public RefreshLoadHelper listHelper;

    @BindView(R.id.swipeLayout)    SwipeRefreshLayout mSwipeView;
    @BindView(R.id.rv_list)        RecyclerView recyclerView;


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_message;
    }

    @Override
    public int getEmptyLayoutId()
    {
        return R.layout.status_empty_message;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        viewModel = new ViewModelProvider(hostActivity).get(MessageViewModel.class);

        // Must run before observeMenus, because onMenusResult uses listHelper and adapter as soon
        // as a value is delivered.
        setupRecyclerView();
        observeMenus();
    }

    private void reloadData() {
        requestMenus();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, so the menus are requested again when the user returns from
        // MessageListActivity.
        requestMenus();
    }

    private void onMenuClick(BaseQuickAdapter adapter1, View view, int position)
    {
        Intent intent = new Intent(hostActivity, MessageListActivity.class);
        // These keys are the ones MessageListFragment reads for the menu id and
        // MessageListActivity reads for the title.
        intent.putExtra("menu_id", menus.get(position).getMenu_id());
        intent.putExtra("menu_title", menus.get(position).getMenu_name());
        hostActivity.startActivity(intent);
    }

    private void onMenusResult(MessageNetResult<List<MessageMainBean>> result)
    {
        // Null, failure and an empty list all take this branch. The toast uses the network-error
        // string only for null, and the server message otherwise.
        if (result == null || !result.isSuccess() || ListUtils.isEmpty(result.getData()))
        {
            stateView.showEmpty();
            listHelper.stopRefresh();
            ToastUtils.showLongToastText(result == null ? getString(R.string.text_network_error) : result.getMsg());
        }
        else
        {
            stateView.showContent();
            showMenus(result.getData());
        }
    }

    public void requestMenus()
    {
        viewModel.loadMainMessages();
    }

    public final void showMenus(List<MessageMainBean> data)
    {
        // Assigned before setNewInstance so that menus stays in step with the rows that
        // onMenuClick indexes.
        menus = data;
        adapter.setNewInstance(menus);
        listHelper.stopRefresh();
    }

    public final void setupRecyclerView()
    {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(hostActivity));
        adapter = new MessageMainAdapter(menus);
        recyclerView.setAdapter(adapter);
        // Separates rows with a line in R.color.color_f1f1f1, sized by R.dimen.dp_1.
        DividerItemDecoration decoration = new DividerItemDecoration(
                R.color.color_f1f1f1, ResourceUtils.getDimenPixels(R.dimen.dp_1),
                1);
        recyclerView.addItemDecoration(decoration);
        listHelper = new RefreshLoadHelper<>(recyclerView, adapter, mSwipeView);
        listHelper.attachRefreshListener(hostActivity, this::reloadData);
        adapter.setOnItemClickListener(this::onMenuClick);
    }

    public final void observeMenus()
    {
        viewModel.getMainMessages().observe(hostActivity, this::onMenusResult);
    }
}

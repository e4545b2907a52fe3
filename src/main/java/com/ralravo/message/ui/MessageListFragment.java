/*
 * Shows one menu's messages as a paged list with pull-to-refresh and load-more. After ButterKnife
 * binding, initData gets the activity-scoped MessageViewModel and the menu id from the host
 * intent, builds the adapter and RefreshLoadHelper, and starts observing. Refresh and load-more
 * both call requestMessages with the shared page counter, and reload first resets that counter to
 * 1. Each LiveData result goes to onMessageResult, which replaces or extends the shared messages
 * list and then picks the empty or content view. Tapping a row that has not expired marks it read,
 * opens its URL and saves tracking parameters.
 */
package com.ralravo.message.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.message.adapter.MessageListAdapter;
import app.message.viewmodel.MessageViewModel;
import app.pagination.RefreshLoadHelper;
import app.push.PushManager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.message.bean.MessageListBean;
import com.ralravo.message.bean.MessageNetResult;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListFragment extends YSBaseFragment
{
    public MessageViewModel viewModel;

    @BindView(R.id.swipeLayout)    SwipeRefreshLayout mSwipeView;
    @BindView(R.id.rv_list)        RecyclerView recyclerView;

    public MessageListAdapter adapter;
    public RefreshLoadHelper listHelper;

    /**
     * Passed to the adapter in setupRecyclerView. This class only clears and appends to it, and
     * onMessageClick reads it by adapter position.
     */
    public List<MessageListBean.MessageBean> messages  = new ArrayList<>();

    public String menuId; // 消息标题 id

    /**
     * The 1-based page to request next. handleMessageList increments it after each non-empty page,
     * so it holds 2 once page 1 has loaded.
     */
    public int page = 1;
    public int pageSize = 10;

    public Unbinder unbinder;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_message;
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
        // Binding must come before initData, because setupRecyclerView uses recyclerView and
        // mSwipeView.
        unbinder = ButterKnife.bind(this, rootView);

        initData();
        reload();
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

    public void initData()
    {
        // Scoped to hostActivity, so every owner that asks this activity's provider gets the same
        // instance.
        viewModel = new ViewModelProvider(hostActivity).get(MessageViewModel.class);
        menuId = hostActivity.getIntent().getStringExtra("menu_id");

        setupRecyclerView();
        observeMessages();
    }

    /**
     * A null result is treated as a network error, and a non-success result shows the server
     * message. Both stop the refresh spinner and mark load-more as failed. updateEmptyState runs
     * in every case, including success.
     */
    private void onMessageResult(MessageNetResult<MessageListBean> result)
    {
        if (result == null)
        {
            listHelper.stopRefresh();
            adapter.getLoadMoreModule().loadMoreFail();
            ToastUtils.showLongToastRes(R.string.text_network_error);
        }
        else if (result.isSuccess())
        {
            handleMessageList(result.getData());
        }
        else
        {
            listHelper.stopRefresh();
            adapter.getLoadMoreModule().loadMoreFail();
            ToastUtils.showShortToastText(result.getMsg());
        }
        updateEmptyState(result);
    }

    private void onMessageClick(BaseQuickAdapter adapter, View view, int position)
    {
        MessageListBean.MessageBean bean = messages.get(position);
        if (bean.getIs_expire() == 1)
        {
            // 消息已经过期，不允许点击
            return;
        }

        // 标记此条消息已读
        viewModel.markMessageRead(menuId, bean.getMsg_id(), bean.getMedia_source(), bean.getCampaign());

        // 进行消息跳转
        try
        {
            String url = bean.getUrl();
            if (url != null)
            {
                DeepLinkLauncher.launchUrl(hostActivity, url);
            }

            trackMessageClick(bean.getMedia_source(), bean.getCampaign());
            // Setting the flag locally and calling notifyItemChanged redraws only this row as
            // read, without reloading the list.
            bean.setIs_read(1);
            this.adapter.notifyItemChanged(position);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void refreshData()
    {
        reload();
    }

    private void loadNextPage()
    {
        requestMessages();
    }

    public void reload()
    {
        // Resetting to 1 makes handleMessageList replace the rows instead of appending to them.
        page = 1;
        requestMessages();
    }

    /**
     * Must run after binding. It creates adapter and listHelper, which onMessageResult and
     * handleMessageList use without null checks.
     */
    public final void setupRecyclerView()
    {
        // 列表公用 & 拉取数据
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(hostActivity));
        adapter = new MessageListAdapter(messages);
        recyclerView.setAdapter(adapter);
        listHelper = new RefreshLoadHelper<>(recyclerView, adapter, mSwipeView);
        listHelper.attachRefreshListener(hostActivity, this::refreshData);
        listHelper.setLoadMoreListener(this::loadNextPage);

        // 点击事件
        adapter.setOnItemClickListener(this::onMessageClick);
    }

    public final void observeMessages()
    {
        // Uses hostActivity as the lifecycle owner, so delivery follows the activity's lifecycle
        // rather than this fragment's view.
        viewModel.getMessageList().observe(hostActivity, this::onMessageResult);
    }

    public final void requestMessages()
    {
        viewModel.loadMessageList(menuId, page, pageSize);
    }

    /**
     * Handles a successful response. Null or empty data on page 1 clears the rows. On a later page
     * it keeps the rows and passes null to onDataLoaded. A non-empty page replaces the rows on
     * page 1 and appends them otherwise, then advances page. For example, with page 1 and 10 rows
     * the list holds 10 and page becomes 2, and a further 10 rows make 20 with page 3.
     */
    public final void handleMessageList(MessageListBean data)
    {
        listHelper.stopRefresh();
        if (data == null || ListUtils.isEmpty(data.getList()))
        {
            if (page == 1)
            {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
            else
            {
                listHelper.onDataLoaded(null);
            }
            return;
        }

        List<MessageListBean.MessageBean> list = null;
        try
        {
            list = data.getList();
            if (ListUtils.isNotEmpty(list))
            {
                if (page == 1)
                {
                    messages.clear();
                }
                messages.addAll(list);
                adapter.notifyDataSetChanged();
                page++;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Tells the helper what this page returned. The value stays null if getList threw.
        listHelper.onDataLoaded(list);
    }

    /**
     * Saves the click's campaign and channel through PushManager2.saveOrderParams as JSON text.
     * The retargeting flag is stored as the string "true", and a JSONException is only logged.
     */
    public final void trackMessageClick(String mediaSource, String campaign)
    {
        // 点击消息打点
        JSONObject jsonObject = new JSONObject();
        try
        {
            // 标记 retargeting campaign
            jsonObject.put("c", campaign);
            // 标记是通过哪个渠道进来的
            jsonObject.put("pid", mediaSource);
            // Retargeting标识
            jsonObject.put("is_retargeting", String.valueOf(true));
            PushManager2.getInstance().saveOrderParams(jsonObject.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public final void updateEmptyState(MessageNetResult<MessageListBean> result)
    {
        // After a successful first page, page is already 2, so content is shown. Empty is shown
        // only while still on page 1 with no rows held, whether from a null result, a failure or an
        // empty list.
        if (page != 1 || !messages.isEmpty() || (result != null && result.isSuccess()
                && result.getData() != null && !ListUtils.isEmpty(result.getData().getList())))
        {
            stateView.showContent();
        }
        else
        {
            stateView.showEmpty();
        }
    }
}

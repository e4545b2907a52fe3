/*
 * Shows one category's reviews in a two-column staggered grid with pull-to-refresh and paging.
 * page is the next page to request: refreshes reset it to 1, fetchReviews asks for 20 reviews of
 * that page, and appendReviews replaces the list on page 1, appends otherwise, and advances page
 * only after a non-empty batch. Liking needs a logged-in user; otherwise login opens, and
 * pendingLikePosition keeps the tapped row for the result. EventBus events reload the first page
 * or flip a review's like flag, and review and category views are sent to analytics.
 */
package com.ralravo.view.fragment.inspire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter4.BaseListAdapter;
import app.pagination.RefreshLoadHelper;

import analytics.AnalyticsEvents;
import analytics.LogoutEvent;
import analytics.MessageEvent;
import analytics.ReplyReport;
import analytics.UserInfoSuccessEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.bean.inspire.InspireListBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapStaggeredGridLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.base.InspireNetResult;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.model.InspireRepository;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

import inspire.InspireListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspireListFragment extends YSBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeView;
    public Unbinder unbinder;
    /**
     * One-based. appendReviews moves it forward after each non-empty batch, so load-more requests
     * the following page.
     */
    public int page = 1;
    /**
     * The adapter is built on this same list, so changes made here appear after the notify calls.
     */
    public List<InspireListBean.ListBean> reviews = new ArrayList<>();
    public RefreshLoadHelper refreshHelper;
    public String catId;
    public String catName;
    public InspireListAdapter adapter;
    /**
     * Review ids already reported through the item callback during the current load. fetchReviews
     * clears it, so each id is reported at most once per load.
     */
    public List<String> exposedIds = new ArrayList<>();

    /**
     * Pull-to-refresh restarts at page 1 and also reports a page view.
     */
    private void refreshReviews() {
        page = 1;
        fetchReviews();
        trackPageView();
    }

    /**
     * Uses the page value that appendReviews has already advanced.
     */
    private void loadMoreReviews() {
        fetchReviews();
    }

    private void openReviewDetail(BaseListAdapter baseAdapter, View view, int position) {
        // The first picture's large URL, or null when the review has no pictures.
        String bigPicUrl = ListUtils.isNotEmpty(reviews.get(position).reviewPic) ? reviews.get(position).reviewPic.get(0).big_pic : null;
        InspireDetailActivity.startWithTransition(hostActivity, view, reviews.get(position).id, bigPicUrl);
        trackReviewView(true, reviews.get(position).id);
    }

    private void onLikeClicked(BaseListAdapter baseAdapter, View view, int position) {
        if (view.getId() == R.id.tv_like) {
            // Saved before the login check so that onActivityResult can retry the like on the same
            // row after login.
            pendingLikePosition = position;
            if (UserManager.getInstance().isLogin()) {
                toggleLike(position);
            } else {
                Intent intent = new Intent(getContext(), LoginAndRegisterActivity.class);
                intent.putExtra("enter_type", "register_type");
                // Request code 1000 is matched in onActivityResult.
                startActivityForResult(intent, 1000);
            }
        }
    }

    public int pendingLikePosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inspire_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the "catid" and "catname" arguments set by newInstance.
        catId = getArguments().getString("catid");
        catName = getArguments().getString("catname");
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        // Starts the first load as soon as the views are bound, with the loading state shown.
        startRefresh();
    }

    public static InspireListFragment newInstance(String catId, String catName) {
        InspireListFragment fragment = new InspireListFragment();
        Bundle argument = new Bundle();
        argument.putString("catid", catId);
        argument.putString("catname", catName);

        fragment.setArguments(argument);
        return fragment;
    }

    public final void appendReviews(InspireListBean reviewBean) {
        try {
            List<InspireListBean.ListBean> list = reviewBean.list;
            // The first page replaces the old reviews, and later pages add to them.
            if (page == 1) {
                reviews.clear();
            }

            reviews.addAll(list);

            // Any exception in these steps, such as from a null list, is printed and skips the
            // rest.
            adapter.notifyDataSetChanged();

            // For example, page 1 with 20 reviews moves page to 2. An empty batch leaves page
            // alone, so the next load-more asks for the same page.
            if (ListUtils.isNotEmpty(list)) {
                page++;
            }
            refreshHelper.onDataLoaded(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void startRefresh() {
        page = 1;
        stateView.showLoading();
        fetchReviews();
    }

    public final void initRecyclerView() {
        // Two vertical columns. SpaceItemDecoration reads the span index from
        // StaggeredGridLayoutManager params, so it relies on this layout manager.
        mRecyclerView.setLayoutManager(new WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // dp_8 is the horizontal spacing and dp_12 is the top offset for rows after the first.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_12)));
        adapter = new InspireListAdapter(reviews);
        mRecyclerView.setAdapter(adapter);
        refreshHelper = new RefreshLoadHelper<>(mRecyclerView, adapter, mSwipeView);

        refreshHelper.attachRefreshListener(hostActivity, this::refreshReviews);
        refreshHelper.setLoadMoreListener(this::loadMoreReviews);
        adapter.setOnItemClickCallback(this::openReviewDetail);
        adapter.setOnChildClickCallback(this::onLikeClicked);
        adapter.setOnItemClickListener(new InspireListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InspireListBean.ListBean item) {
                try {
                    // Reports each review id once per load, using the non-detail analytics event.
                    if (!exposedIds.contains(item.id)) {
                        trackReviewView(false, item.id);
                        exposedIds.add(item.id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void initViews() {
        initRecyclerView();
    }

    public final void fetchReviews() {
        // Clearing here means a new load reports exposures from scratch.
        exposedIds.clear();
        InspireRepository.getInstance().fetchInspireList(catId, page, 20, new DialogNetCallback<NetResultData<InspireListBean>>(hostActivity, false) {
            @Override
            public void onNext(NetResultData<InspireListBean> reviewBean) {

                // On the first page, a failed or empty response shows the empty state and appends
                // nothing.
                if (page == 1) {
                    if (reviewBean != null && reviewBean.isSuccess()) {
                        if (reviewBean.data != null && !ListUtils.isEmpty(reviewBean.data.list)) {
                            stateView.showContent();
                            appendReviews(reviewBean.data);
                        } else {
                            stateView.showEmpty();
                        }
                    } else {
                        stateView.showEmpty();
                    }
                } else if (reviewBean != null && reviewBean.data != null) {
                    stateView.showContent();
                    appendReviews(reviewBean.data);
                } else {
                    // Without data, an empty batch is still handed to refreshHelper.
                    refreshHelper.onDataLoaded(new ArrayList<InspireListBean.ListBean>());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors on later pages leave the state view unchanged.
                if (page == 1) {
                    stateView.showEmpty();
                }
            }
        });
    }

    public final void toggleLike(final int position) {
        InspireListBean.ListBean item = reviews.get(position);
        // A liked review (is_like 1) sends type 2 and any other sends type 1. For example, an
        // unliked review sends 1.
        int like_type = item.is_like == 1 ? 2 : 1;
        InspireRepository.getInstance().likeReview(item.id, like_type, new DialogNetCallback<InspireNetResult<Object>>(hostActivity, false) {
            @Override
            public void onNext(InspireNetResult<Object> result) {
                if (result != null) {
                    // The values are read when the response arrives, so changes made to the item
                    // in between are included.
                    int isLike = item.is_like;
                    int likeCount = item.like_count;
                    // Flips the local flag and count only when the response reports success. The
                    // toast then shows success or the server message. For example, liked with 10
                    // likes becomes not liked with 9.
                    if (result.isSuccess()) {
                        item.like_count = isLike == 1 ? likeCount - 1 : likeCount + 1;
                        item.is_like = isLike == 1 ? 0 : 1;
                        adapter.notifyItemChanged(position);
                        ToastUtils.showLongToastRes(R.string.like_success);
                    } else {
                        ToastUtils.showLongToastText(result.msg);
                    }
                }
            }
        });
    }

    public final void trackReviewView(boolean directionUp, String id) {
        MyApplication.getAppContext();

        // Sent only while the fragment is the visible page. true is passed when a review is opened
        // and false for exposures.
        if (getUserVisibleHint()) {
            if (directionUp) {
                AnalyticsEvents.sendIdInfoEvent(catName, id);
            } else {
                AnalyticsEvents.sendIdDetailEvent(catName, id);
            }
        }

    }

    public final void reportExposedIds(List<String> exposedIds) {
        if (ListUtils.isNotEmpty(exposedIds)) {
            StringBuilder idStr = new StringBuilder();
            for (String id : exposedIds) {
                idStr.append(id).append(",");
            }
            // Ids are joined with commas and the trailing comma is dropped. For example, ["a","b"]
            // gives "a,b," and then "a,b", sent as one id.
            trackReviewView(false, idStr.substring(0, idStr.toString().length() - 1));
        }

    }

    public void trackPageView() {
        if (TextUtils.isEmpty(catName)) {
            // Falls back to the arguments when catName is still empty.
            catName = getArguments().getString("catname");
        }
        AnalyticsEvents.sendCodeEvent(catName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 30 carries a review id in the message, and that review's like flag is flipped
        // locally.
        if (event.code == 30) {
            String reviewId = event.message;
            updateLikeState(reviewId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout and a fresh user info both reload the first page, so like flags follow the
        // current user.
        page = 1;
        fetchReviews();
        trackPageView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoSuccessEvent(UserInfoSuccessEvent event) {
        page = 1;
        fetchReviews();
        trackPageView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(ReplyReport event) {
        // Only report types 2 and 4 trigger a reload of the first page.
        if (event.getReportType() == 2 ||
                event.getReportType() == 4) {
            page = 1;
            fetchReviews();
            trackPageView();
        }
    }

    public final void updateLikeState(String id) {

        if (ListUtils.isNotEmpty(reviews)) {

            for (int i = 0; i < reviews.size(); i++) {
                InspireListBean.ListBean item = reviews.get(i);
                if (item.id.equals(id)) {
                    // Flips only the first review with a matching id. like_count is left
                    // unchanged.
                    item.is_like = item.is_like == 0 ? 1 : 0;
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }

        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On becoming the visible page, sends the page view and the exposures gathered so far
            // as one comma-joined id.
            trackPageView();
            reportExposedIds(exposedIds);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // The like is retried only if a user is now logged in, whatever the result code is.
            if (UserManager.getInstance().isLogin()) {
                toggleLike(pendingLikePosition);
            }
        }
    }
}

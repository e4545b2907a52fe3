/*
 * Hosts the home screen's tab bar and channel pager. Once the view exists, it wires a ViewPager to
 * a SlidingTabLayout and fetches the channel list, turning each channel into a HomeChannelFragment
 * page that carries its id and name in a Bundle. After a successful fetch, setupTabs rebuilds the
 * pages, and bindSeckillFloor finds floors of type 4 and passes their first position to
 * MainActivity through updateHomeGift, which can read it back via getSelectedPosition. View
 * creation, a login event and the error button all trigger the same reload, and requests are held
 * in a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.ralravo.module.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralravo.bean.home.Navigation;
import com.ralravo.bean.special.HomeChannelBean;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.system.MainActivity;
import com.ralravo.view.widget.slidetablayout.SlidingTabLayout;
import com.fz.network.params.VpRequestParams;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import analytics.LoginSuccessEvent;
import app.base.home.adapter.HomePagerAdapter;
import app.base.network.ApiService;
import app.base.network.observer.ResultCallback;
import com.ralravo.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends YSBaseFragment {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public HomePagerAdapter pagerAdapter;
    /**
     * Stays null until a type 4 floor with a non-null first position has been found.
     */
    public HomeNetBean.AppSpecialFloorBean.PositionsBean selectedPosition;
    /**
     * Collects each in-flight channel request through doOnSubscribe. clear() in onDestroyView
     * disposes them while keeping the container reusable for a later reload.
     */
    private final CompositeDisposable channelDisposables = new CompositeDisposable();

    public HomeNetBean.AppSpecialFloorBean.PositionsBean getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;

    }

    @SuppressLint("AutoDispose")
    public void loadChannels() {
        // Without a network, the error view is shown and no request is made.
        if (NetworkUtils.isNetworkAvailable()) {
            final VpRequestParams requestParams = new RequestParam();
            ApiService.getInstance().getHomeChannels(requestParams.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(channelDisposables::add)
                    .subscribe(new ResultCallback<NetResultData<HomeChannelBean>>(getContext(), false) {
                        @Override
                        public void onSuccess(NetResultData<HomeChannelBean> value) {
                            // A non-success result or null data leaves the current pages and state
                            // view unchanged.
                            if (value.isSuccess()) {
                                HomeChannelBean data = value.data;
                                List<Navigation> viewSpecialBeans = new ArrayList<>();
                                if (data != null) {
                                    // Each channel becomes one page, and its special id serves
                                    // both as the Navigation id and as MENU_ID in the page
                                    // arguments.
                                    for (HomeChannelBean.ChannelBean item : data.getName()) {
                                        String title = item.getName();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("MENU_ID", item.getSpecialId());
                                        bundle.putString("MENU_NAME", title);
                                        viewSpecialBeans.add(new Navigation(item.getSpecialId(), title, bundle, HomeChannelFragment.class));
                                    }
                                    // Tabs are built before the seckill lookup. An empty channel
                                    // list makes setupTabs show the error view, but
                                    // bindSeckillFloor still runs.
                                    setupTabs(viewSpecialBeans);
                                    bindSeckillFloor(data);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            multiStateView.showErrorView();
                        }
                    });
        } else {
            multiStateView.showErrorView();
        }
    }

    /**
     * A null or empty list shows the error view and leaves the pager untouched.
     */
    public void setupTabs(List<Navigation> viewSpecialBeans) {
        if (viewSpecialBeans != null && viewSpecialBeans.size() > 0) {
            int tabSize = viewSpecialBeans.size();
            // Equal spacing applies only to two or three tabs; five tabs keep the default spacing,
            // and a single tab hides the bar below.
            if (tabSize > 1 && tabSize <= 3) {
                tabLayout.setTabSpaceEqual(true);
            }

            if (multiStateView != null) {
                multiStateView.showContentView();
            }

            pagerAdapter.setNavigations(viewSpecialBeans);
            pagerAdapter.notifyDataSetChanged();
            // Setting the offscreen limit to the tab count keeps every channel page alive once it
            // has been created, so switching tabs does not recreate it.
            viewPager.setOffscreenPageLimit(tabSize);
            viewPager.setCurrentItem(0);
            // Reassigning the adapter makes the pager rebuild from the new navigation list, and
            // setViewPager afterwards lets the tabs read the new titles.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            int visibility = tabSize > 1 ? View.VISIBLE : View.GONE;
            tabLayout.setVisibility(visibility);
            // Reports the visibility change to the analytics SDK alongside the real change.
            VdsAgent.onSetViewVisibility(tabLayout, visibility);
        } else {
            if (multiStateView != null) {
                multiStateView.showErrorView();
            }
        }
    }

    /**
     * 找到秒杀楼层后记录其第一个位置并通知MainActivity
     */
    public final void bindSeckillFloor(HomeChannelBean data) {
        // Apart from this null check, data.getList() and its floor list are assumed to be present.
        if (null == data) {
            return;
        }

        List<HomeNetBean.AppSpecialFloorBean> seckillFloor = data.getList().appSpecialFloor;
        // Every floor is checked. If several have type 4, each one overwrites selectedPosition and
        // calls updateHomeGift again, so the last match wins.
        for (int i = 0, len = seckillFloor.size(); i < len; i++) {
            HomeNetBean.AppSpecialFloorBean floorBean = seckillFloor.get(i);
            if (floorBean.floorType == 4) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // Assumes the host is MainActivity; a missing or finishing activity skips the
                // update.
                if (mainActivity != null && !mainActivity.isFinishing()) {

                    List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positions = floorBean.positions;
                    if (positions != null && positions.size() > 0) {
                        HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean = floorBean.positions.get(0);
                        if (positionsBean != null) {
                            setSelectedPosition(floorBean.positions.get(0));
                            mainActivity.updateHomeGift(this);
                        }
                    }
                }
            }
        }
    }

    public void setSelectedPosition(HomeNetBean.AppSpecialFloorBean.PositionsBean selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Delivered on the main thread because the reload touches views; a login refreshes the
     * channels for the new session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        loadChannels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) findView(R.id.home_view_pager);
        tabLayout = (SlidingTabLayout) findView(R.id.slide_tab_layout);
        // The child fragment manager scopes the channel pages to this fragment's lifecycle.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // An empty adapter is attached before the first fetch, and setupTabs later fills it and
        // reattaches it.
        viewPager.setAdapter(pagerAdapter);
        findView(R.id.errorStateButton).setOnClickListener(this::onErrorButtonClick);
        tabLayout.setViewPager(viewPager);
        loadChannels();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops a late response from reaching views that no
        // longer exist.
        channelDisposables.clear();
        super.onDestroyView();
    }

    private void onErrorButtonClick(View v) {
        VdsAgent.lambdaOnClick(v);
        loadChannels();
    }
}

/*
 * Shows inspiration categories as a scrollable tab strip above a ViewPager, with one list fragment
 * per category. onViewCreated shows the loading state and requests the categories from the
 * repository. On success, showCategories puts an "all" category with id "0" at the front,
 * setupTabs builds the tabs, the pages and the adapter in the same order, and the second page is
 * selected. Two listeners keep the tabs and pages in step, and each page change is reported to
 * analytics by category name. skipRefresh suppresses the page-view report the first time the
 * fragment is un-hidden.
 */
package com.ralravo.view.fragment.inspire;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.bean.inspire.InspireCatBean;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.model.InspireRepository;
import com.ralravo.utils.ListUtils;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class InspireHomeFragment extends YSBaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    public Unbinder unbinder;
    public List<InspireListFragment> listFragments;
    public List<InspireCatBean> categories;
    public int defaultTabIndex = 1;
    /**
     * Set true in onViewCreated and cleared on the first un-hide, so only later un-hides report a
     * page view for the current list.
     */
    public boolean skipRefresh;

    private void onNavigationClick(View v) {
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inspire_home;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Must be set before the fragment is next shown, so that first display does not also send
        // a page view.
        skipRefresh = true;

        refreshCategories();

        Toolbar toolbar = (Toolbar) findViewByIdSafe(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Changes the list it is given by inserting at index 0, and any exception on the way is
     * printed and ignored.
     */
    public final void showCategories(List<InspireCatBean> categories) {
        try {
            this.categories = categories;
            if (this.categories != null && ListUtils.isNotEmpty((List<?>) this.categories)) {
                // Server categories shift up by one. For example, [A, B] becomes [all, A, B],
                // which gives three tabs and three pages.
                this.categories.add(0, new InspireCatBean("0", getString(R.string.inspire_cat_all)));
                setupTabs(this.categories);

                // The list was non-empty before the insert, so its size is at least 2 here, and
                // page 1 selects the first server category rather than "all".
                if (this.categories.size() > 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshCategories() {
        // The request callback later swaps this loading state for the content or error view.
        stateView.showLoading();
        requestCategories();
    }


    @Override
    public void onRetry() {
        // Same sequence as refreshCategories, started from the state view's retry.
        stateView.showLoading();
        requestCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public final void setupTabs(List<InspireCatBean> categories) {
        // Clears tabs from any earlier call so that tab indexes start at 0 again.
        mTabLayout.removeAllTabs();
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        listFragments = new ArrayList<>();
        // One fragment and one tab per category, in list order, so index i means the same category
        // in listFragments, the tabs and categories.
        for (InspireCatBean cat : categories) {
            listFragments.add(InspireListFragment.newInstance(cat.cat_id, cat.cat_name));

            TabLayout.Tab tab = mTabLayout.newTab();
            View customView = View.inflate(hostActivity, R.layout.customtab_inspire, null);
            TextView catName = customView.findViewById(R.id.cat_name);
            catName.setText(cat.cat_name);
            tab.setCustomView(customView);

            mTabLayout.addTab(tab);
        }

        // The child fragment manager nests the list pages under this fragment.
        CatPagerAdapter pagerAdapter = new CatPagerAdapter(getChildFragmentManager(), listFragments, categories);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving to a tab moves the pager, and the page listener below selects the tab
                // back, so the two stay in step whichever one the user moves.
                viewPager.setCurrentItem(tab.getPosition());
                // The text view's selected state lets the custom tab layout style the chosen tab.
                tab.getCustomView().findViewById(R.id.cat_name).setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.cat_name).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 跟随ViewPager滑动导致tab切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index matches the tab index because both were built from the same loop.
                mTabLayout.getTabAt(position).select();
                trackCategory(categories.get(position).cat_name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    public final void requestCategories() {
        InspireRepository.getInstance().fetchInspireCats(new DialogNetCallback<NetResultData<List<InspireCatBean>>>(hostActivity, false) {
            @Override
            public void onNext(NetResultData<List<InspireCatBean>> result) {
                // A null or unsuccessful result shows the error view, and the tabs are left as
                // they were.
                if (result != null && result.isSuccess()) {
                    stateView.showContentView();
                    showCategories(result.data);
                } else {
                    stateView.showError();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Network failures also show the error view, and its retry goes through onRetry.
                stateView.showError();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Needs at least one list page, because the current pager index is used to look up the
            // fragment.
            if (!skipRefresh && ListUtils.isNotEmpty((List<?>) listFragments)) {
                listFragments.get(viewPager.getCurrentItem()).trackPageView();
            }
            skipRefresh = false;
        }

    }

    public final void trackCategory(String categoryName) {
        AnalyticsEvents.sendIdEvent(categoryName);
    }

    public class CatPagerAdapter extends FragmentPagerAdapter {

        public List<InspireListFragment> fragments;
        public List<InspireCatBean> categories;

        public CatPagerAdapter(FragmentManager fm, List<InspireListFragment> fragments, List<InspireCatBean> catList) {
            super(fm);

            this.fragments = fragments;
            this.categories = catList;
        }

        @Override
        public int getCount() {
            // A null category list gives zero pages.
            return categories != null ? categories.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).cat_name;
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so each page is the fragment created for that
            // category in setupTabs.
            return fragments.get(position);
        }
    }
}

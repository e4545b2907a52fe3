/*
 * Shows shipment tracking for one order, with one tab per package. onCreate reads the order number
 * from the bundle, shows a loading state and asks the presenter for the package list. onSuccess
 * builds one TrackingInfoPackageFragment per package in a ViewPager linked to the tab strip. A
 * null or empty result, or onFailure, switches to the empty state.
 */
package com.ralravo.view.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.TrackingPackageListRequest;
import com.ralravo.bean.response.user.TrackPackageResponse;
import com.ralravo.bean.user.TrackingInfoPackage;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.BaseToolbarActivity;
import com.ralravo.view.fragment.user.TrackingInfoPackageFragment;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import app.user.presenter.UserOrderPresenter;
import ui.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrackingInformationActivity extends BaseToolbarActivity<UserOrderPresenter, TrackPackageResponse> {
  @BindView(R.id.tl_package_tab)
  TabLayout tlPackageTab;
  @BindView(R.id.vp_tracking_info)
  ViewPager vpTrackingInfo;
  @BindView(R.id.multi_state_view)
  MultiStateView multiStateView;

  public TrackingPackageListRequest packageRequest;
  public List<TrackingInfoPackage> trackingPackages;
  public String orderSn;

  /**
   * A null response or an empty list falls through to the empty state. Only a non-empty list
   * builds pages, and it then returns early.
   */
  @Override
  public void onSuccess(@NonNull TrackPackageResponse response) {
    if (response != null) {
      trackingPackages = response.getResult();

      if (trackingPackages != null && trackingPackages.size() > 0) {
        multiStateView.showContent();
        FragmentListPagerAdapter trackingAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        List<Fragment> fragments = new ArrayList<>();
        String tabTitle = ResourceUtils.getString(R.string.text_package_title);
        int count = trackingPackages.size();

        // Each tab title is the package title string followed by a 1-based index, so three
        // packages get the suffixes 1, 2 and 3.
        for (int i = 0; i < count; i++) {
          TrackingInfoPackage packageInfo = trackingPackages.get(i);
          fragments.add(TrackingInfoPackageFragment.newInstance(packageInfo.getOrderSn(), packageInfo.getShippingNo(),
              packageInfo.getShippingName(), tabTitle + (i + 1)));
        }

        // Setting the limit to the page count keeps every package fragment alive while the user
        // swipes between them.
        vpTrackingInfo.setOffscreenPageLimit(count);
        trackingAdapter.setFragments(fragments);
        vpTrackingInfo.setAdapter(trackingAdapter);
        tlPackageTab.setupWithViewPager(vpTrackingInfo);
        count = trackingPackages.size();
        expandAppBar();
        // A single package hides the tabs. Up to three tabs share the width, and four or more
        // scroll. For example, 2 packages give visible fixed tabs and 5 give scrollable ones.
        tlPackageTab.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
        tlPackageTab.setTabMode(count <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        return;
      }
    }

    multiStateView.showEmpty();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_track_information;
  }

  /**
   * The code and message are ignored, and any failure shows the same empty state as an empty list.
   */
  @Override
  public void onFailure(int code, String msg) {
    multiStateView.showEmpty();
  }

  @Override
  public void initView() {
    // Asks the application's activity component to inject into this activity.
    MyApplication.buildActivityComponent(this).injectTrackingInformation(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before the tab and state-view calls below, or those fields would still be
    // null.
    ButterKnife.bind(this);
    orderSn = getBundle().getString("EXTRA_ORDER_SN");
    setTitle(R.string.text_tracking_info);
    packageRequest = new TrackingPackageListRequest(orderSn);
    // The tabs stay hidden until onSuccess decides from the package count.
    tlPackageTab.setVisibility(View.GONE);
    multiStateView.showLoading();
    presenter.trackPackageList(packageRequest);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

}

/*
 * Shows the user's coupons in three tabs (unused, used, expired), each a MyCouponsFragment for one
 * CouponCodeStatus, inside a ViewPager linked to a TabLayout. createLoadingDialog builds the child
 * fragment list. onViewReady must come after it, because setupViewPager hands that list to the
 * adapter. The toolbar title is set on first display and whenever the fragment is shown again.
 */
package com.ralravo.view.fragment.user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralravo.enums.CouponCodeStatus;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.fragment.base.BaseFragment;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import ui.FragmentListPagerAdapter;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_home;
    }

    public ViewPager viewPager;

    public TabLayout tabLayout;
    public FragmentListPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;

    /**
     * The child fragment manager makes the pages owned by this fragment. With three pages, an
     * offscreen limit of 3 keeps every page attached, so switching tabs does not recreate them.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        fragments = new ArrayList<>();

        String[] titles = {ResourceUtils.getString(R.string.text_coupons_unused), ResourceUtils.getString(R.string.text_coupons_used), ResourceUtils.getString(R.string.text_coupons_expired)};
        // Titles and statuses are paired by index, so the enum's declaration order must match
        // unused, used, expired. The enum also needs at least three constants, or codeStatuses[i]
        // throws ArrayIndexOutOfBoundsException.
        CouponCodeStatus[] codeStatuses = CouponCodeStatus.values();

        // The loop is bounded by the titles array, so exactly three pages are created whatever the
        // enum holds beyond that.
        for (int i = 0, size = titles.length; i < size; i++) {
            MyCouponsFragment fragment = MyCouponsFragment.newInstance(codeStatuses[i], titles[i]);
            fragments.add(fragment);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (null != activityListener) {
                activityListener.setProgress(R.string.text_menu_my_coupons);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tl_coupons_tab);
        viewPager = view.findViewById(R.id.coupons_info);

        setupViewPager(viewPager);
        // setupWithViewPager takes tab labels from the adapter, so it must follow setAdapter in
        // setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ResourceUtils.getString(R.string.fire_coupons_available);
                } else if (position == 1) {
                    ResourceUtils.getString(R.string.fire_coupons_unavailable);
                } else
                    ResourceUtils.getString(R.string.fire_coupons_expired);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Covers the first display. onHiddenChanged only fires on later show and hide changes.
        if (null != activityListener && getUserVisibleHint()) {
            activityListener.setProgress(R.string.text_menu_my_coupons);
        }

    }


}

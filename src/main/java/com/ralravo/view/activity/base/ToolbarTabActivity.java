/*
 * A tabbed screen built on a fixed layout whose TabLayout is linked to a ViewPager. onCreate finds
 * both views, expands the app bar and attaches a GenericFragmentPagerAdapter. getFragment is final
 * and returns null, so BaseActivity never runs showFirstFragment here; the pages are the fragments
 * list and tabTitles that a subclass fills, which onStart hands to the adapter after setting the
 * title.
 */
package com.ralravo.view.activity.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.view2.ViewBinder;

import butterknife.BindView;

import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ui.GenericFragmentPagerAdapter;

@Deprecated
public abstract class ToolbarTabActivity<PRESENTER extends ViewBinder,RESPONSE>
        extends BaseToolbarActivity<PRESENTER,RESPONSE> {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    public GenericFragmentPagerAdapter tabAdapter;

    public ArrayList<String> tabTitles = new ArrayList<>();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_tool_bar_tab_layout;
    }

    @Override
    public final int getContainerId() {
        return 0;
    }

    @Override
    public final Fragment getFragment() {
        return super.getFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        expandAppBar();

        tabAdapter = new GenericFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onStart() {
        super.onStart();

        //设置Toolbar标题
        showMessage(getToolbarTitle());
        // getFragments returns the live list, which must be filled through setFragments before
        // onStart.
        tabAdapter.setData(getFragments(), tabTitles);
        tabAdapter.notifyDataSetChanged();

    }

    public abstract String getToolbarTitle() ;

}

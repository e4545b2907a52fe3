/*
 * Builds a tab strip over a pager for channel lists by inflating a layout into this LinearLayout
 * as it is constructed, and reports which scrollable view belongs to the page now on screen.
 * initView fills tabLayout and viewPager. pagerAdapter is public and stays null until a caller
 * assigns it, so getCurrentScrollView returns null before then.
 */
package com.ralravo.module.home.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import subject.ChannelPagerAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * 频道列表
 */

public class HomeChannelFooterView extends LinearLayout {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ChannelPagerAdapter pagerAdapter;

    public HomeChannelFooterView(Context context) {
        super(context);
        initView();
    }

    public HomeChannelFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeChannelFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Passing this as the root attaches the inflated children to this view, so contentView is
        // this view itself.
        View contentView = View.inflate(getContext(), com.valvato.app.ralravo.R.layout.subject_channel_view, this);
        tabLayout = (TabLayout) contentView.findViewById(com.valvato.app.ralravo.R.id.tab_layout);
        viewPager = (ViewPager) contentView.findViewById(com.valvato.app.ralravo.R.id.view_pager);
    }

    public View getCurrentScrollView() {
        if (pagerAdapter != null) {
            // Asks the adapter for the scroll view at the pager's current index. For example, with
            // page 2 selected it returns getScrollViewAt(2).
            return pagerAdapter.getScrollViewAt(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}

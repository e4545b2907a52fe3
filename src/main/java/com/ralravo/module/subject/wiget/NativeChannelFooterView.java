/*
 * Compound view that inflates a tab strip over a ViewPager and fills both from a list of subject
 * channels. setChannels builds a ChannelPagerAdapter, links the tabs to the pager and styles the
 * tabs. The tabs scroll only when there are more than three channels. notifyCurrentPage and
 * getCurrentScrollView pass to the adapter whatever page the pager is currently on. Both do
 * nothing useful until setChannels has run with a non-null list.
 */
package com.ralravo.module.subject.wiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import subject.ChannelPagerAdapter;

import java.util.List;

public class NativeChannelFooterView extends LinearLayout {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ChannelPagerAdapter pagerAdapter;
    public List<SubjectChannelBean> channels;

    public NativeChannelFooterView(Context context) {
        super(context);
        // Every constructor inflates the layout, so tabLayout and viewPager exist before
        // setChannels can be called.
        initViews();
    }

    public NativeChannelFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NativeChannelFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setChannels(List<SubjectChannelBean> channels) {
        this.channels = channels;
        // A null list is stored, but the previous adapter, tabs and pages are left untouched.
        if(this.channels == null)
            return;
        pagerAdapter = new ChannelPagerAdapter(getContext(), this.channels);
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter, so the adapter must be set before the tabs are linked
        // to the pager.
        tabLayout.setupWithViewPager(viewPager);
        // Four or more channels give scrollable tabs, for example 4 gives MODE_SCROLLABLE, while 3
        // or fewer share the width with MODE_FIXED.
        tabLayout.setTabMode(this.channels.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF4546"));
        // Unselected tabs use grey text, and the selected tab's text matches the red indicator.
        tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#FF4546"));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void initViews() {
        // Inflates the layout directly into this LinearLayout, so the found views are children of
        // this view.
        View inflate = View.inflate(getContext(), R.layout.subject_channel_view, this);
        tabLayout = inflate.findViewById(R.id.tab_layout);
        viewPager = inflate.findViewById(R.id.view_pager);
    }

    public void notifyCurrentPage() {
        if (pagerAdapter != null && viewPager != null) {
            // Refreshes only the page being shown, never the other pages.
            pagerAdapter.refreshChannelAt(viewPager.getCurrentItem());
        }
    }

    public View getCurrentScrollView() {
        if (pagerAdapter != null) {
            // Returns null until an adapter exists; otherwise the adapter supplies the view for
            // the current page.
            return pagerAdapter.getScrollViewAt(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}

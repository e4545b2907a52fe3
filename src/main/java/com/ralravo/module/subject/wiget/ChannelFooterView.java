/*
 * Hosts a TabLayout over a ViewPager for a list of subject channels and sends an analytics event
 * whenever the user lands on a channel page. init inflates the layout into this view and finds
 * both widgets. setChannels then builds a ChannelPagerAdapter from the list, links the tabs to the
 * pages and installs the selection listener. refresh, selectCurrentTab and getCurrentScrollView
 * all hand off to that adapter, and they do nothing or return null until setChannels has created
 * it.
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

import app.core.analytics.tracker.EventTracker;
import subject.ChannelPagerAdapter;

import java.util.List;

/**
 * 频道的view分页切换
 */
public class ChannelFooterView extends LinearLayout {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ChannelPagerAdapter adapter;
    public List<SubjectChannelBean> channels;
    private ViewPager.OnPageChangeListener channelPageListener;

    public ChannelFooterView(Context context) {
        super(context);
        // 在代码中创建
        init();
    }

    public ChannelFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 在布局xml中创建
        init();
    }

    public ChannelFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Inflating with this as the root attaches the layout to this LinearLayout and returns
        // this, so the lookups below search the inflated children.
        View contentView = View.inflate(getContext(), R.layout.subject_channel_view, this);
        tabLayout = contentView.findViewById(R.id.tab_layout);
        viewPager = contentView.findViewById(R.id.view_pager);
    }

    public void setChannels(List<SubjectChannelBean> channels) {
        this.channels = channels;
        adapter = new ChannelPagerAdapter(getContext(), this.channels);
        viewPager.setAdapter(adapter);
        // The tabs are built from the pager's adapter, so the adapter must be set on the pager
        // before this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF4546"));
        tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#FF4546"));

        // Removing the previous listener keeps repeated setChannels calls from stacking listeners,
        // each of which would send its own event for every selection.
        if (channelPageListener != null) {
            viewPager.removeOnPageChangeListener(channelPageListener);
        }
        channelPageListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The field is read when the page is selected, so the event uses the list from the
                // latest setChannels call; for a channel named Sale the content type is
                // Home_Sale_Click.
                List<SubjectChannelBean> channels = ChannelFooterView.this.channels;
                if (channels != null && channels.size() > 0) {
                    SubjectChannelBean channelBean = ChannelFooterView.this.channels.get(position);
                    EventTracker.EventBuilder builder = EventTracker.newEvent(getContext());
                    builder.setCategory("Channel");
                    builder.setContentType("Home_" + channelBean.name + "_Click");
                    builder.setEventName("select_content");
                    builder.send();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(channelPageListener);
    }

    public void refresh() {
        if (adapter != null) {
            // Makes every page view held in the adapter's channelViews map rebind its list from
            // the data it already has, without reloading anything.
            for (NativeChannelGoodsItemListView view : adapter.channelViews.values()) {
                view.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void selectCurrentTab() {
        if (adapter != null && viewPager != null) {
            // Passes the index of the page now showing to the adapter.
            adapter.refreshChannelAt(viewPager.getCurrentItem());
        }
    }

    public View getCurrentScrollView() {
        if (adapter != null) {
            return adapter.getScrollViewAt(viewPager.getCurrentItem());
        }

        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}

/*
 * A linear layout that inflates a channel tab strip with a view pager, and lets a host ask for the
 * scrollable view of the page now shown. Every constructor inflates the layout and keeps the
 * pager. getCurrentScrollView passes the current pager index to scrollListener, which the host
 * must set first, and returns whatever view it maps that index to.
 */
package com.ralravo.module.home.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import com.app.home.channel.callback.ScrollCallback;

/**
 * 频道ViewPager页签
 */
public class HomeChannelFooterView extends LinearLayout {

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

    public ViewPager viewPager;
    public ScrollCallback scrollListener;

    public void initView() {
        View view = View.inflate(getContext(), R.layout.subject_channel_view, this);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }

    /**
     * Returns null until scrollListener is set.
     */
    public View getCurrentScrollView() {
        if (scrollListener != null) {
            int currentIndex = viewPager.getCurrentItem();
            return scrollListener.getScrollView(currentIndex);
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}

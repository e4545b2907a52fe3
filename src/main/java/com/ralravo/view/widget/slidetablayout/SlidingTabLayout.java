package com.ralravo.view.widget.slidetablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab bar over a pager (one tab per page title, sliding indicator); with equal spacing the tabs
 * share the width, otherwise they scroll.
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    public void setTabSpaceEqual(boolean equal) {
        setTabMode(equal ? MODE_FIXED : MODE_SCROLLABLE);
        setTabGravity(equal ? GRAVITY_FILL : GRAVITY_CENTER);
    }
}

package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab bar whose tabs are items that name their own title.
 */
public class ExTabLayout extends TabLayout {

    /** An item shown as a tab: it gives the tab's title. */
    public interface TabTitleItem {
        CharSequence getTitle();
    }

    public ExTabLayout(Context context) {
        super(context);
    }

    public ExTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

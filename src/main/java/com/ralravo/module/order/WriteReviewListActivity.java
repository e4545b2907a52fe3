/*
 * Screen that hosts a WriteReviewListFragment, handing it the activity's bundle as arguments. On
 * creation it sets the toolbar helper's screen name and sets the title to the write-review string.
 */
package com.ralravo.module.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

/**
 * 待评论界面
 */
public class WriteReviewListActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {
        // The fragment receives whatever getBundle returns as its arguments, so extras given to
        // this activity reach it.
        Fragment fragment = new WriteReviewListFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.with(this).setScreenName(ResourceUtils.getString(R.string.screen_name_write_list_review));
        setTitleRes(R.string.write_review);
    }
}

/*
 * Shows the live video list screen: onCreate sets the title from a string resource, and
 * createFragment supplies a LiveVideoListFragment as the content.
 */
package com.ralravo.module.live.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.module.live.fragment.LiveVideoListFragment;
import com.valvato.app.ralravo.R;

/**
 * 直播视频列表页
 */
public class LiveVideoListActivity extends YSBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.community_live_list_title);
    }

    @Override
    public Fragment createFragment() {
        return new LiveVideoListFragment();
    }
}

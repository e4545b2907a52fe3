/*
 * Hosts MessageListFragment as this screen's fragment and sets the title from the "menu_title"
 * intent extra, which MessageMainFragment puts on the intent when a menu row is tapped.
 */
package com.ralravo.message.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;

public class MessageListActivity extends YSBaseActivity
{
    @Override
    public Fragment createFragment()
    {
        return new MessageListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("menu_title"));
    }
}

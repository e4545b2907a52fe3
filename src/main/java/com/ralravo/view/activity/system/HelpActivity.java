/*
 * Shows the help screen: a toolbar titled with the help menu string above a new HelpFragment
 * supplied by getFragment.
 */
package com.ralravo.view.activity.system;

import androidx.fragment.app.Fragment;

import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.system.HelpFragment;
import com.valvato.app.ralravo.R;

/**
 * Help Activity
 */
public class HelpActivity extends ToolbarFragmentActivity {
    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_menu_help);
    }

    @Override
    public Fragment getFragment() {
        return new HelpFragment();
    }
}

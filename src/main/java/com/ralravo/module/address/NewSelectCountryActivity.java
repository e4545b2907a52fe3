/*
 * Hosts the country picker by creating NewSelectCountryFragment with the launching intent's
 * extras, and sets the screen name and toolbar title.
 */
package com.ralravo.module.address;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

/**
 * 选择国家
 */
public class NewSelectCountryActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {
        Fragment fragment = new NewSelectCountryFragment();
        // The extras let the fragment read the preselected country name from its arguments.
        // Without extras the arguments are null and no country is preselected.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.with(this).setScreenName(ResourceUtils.getString(R.string.screen_name_choose_country));
        toolbar.setTitle(R.string.title_country);
    }
}

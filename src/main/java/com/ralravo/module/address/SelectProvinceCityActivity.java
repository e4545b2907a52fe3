/*
 * Hosts the city picker by creating SelectProvinceCityFragment with the launching intent's extras
 * and titling the toolbar.
 */
package com.ralravo.module.address;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

/**
 * 选城市
 */
public class SelectProvinceCityActivity extends YSBaseActivity {
    @Override
    public Fragment createFragment() {
        Fragment fragment = new SelectProvinceCityFragment();
        // These extras carry the selected city name and the province id that the fragment reads.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.title_city);
    }
}

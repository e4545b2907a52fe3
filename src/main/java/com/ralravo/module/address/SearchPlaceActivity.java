/*
 * Hosts SearchListFragment under a toolbar whose title follows the list kind: country_state_code 1
 * for countries, 2 for states, 3 for cities.
 */
package com.ralravo.module.address;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

public class SearchPlaceActivity extends YSBaseActivity {

    public int countryStateCode;

    @Override
    public Fragment createFragment() {
        SearchListFragment fragment = new SearchListFragment();
        // Passes the whole intent extras on as arguments, so the fragment reads the same
        // country_state_code and list_users keys.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            countryStateCode = getIntent().getIntExtra("country_state_code", 0);
        }
        int titleResId;
        if (countryStateCode == 1) {
            titleResId = R.string.title_country;
        } else if (countryStateCode == 2) {
            titleResId = R.string.title_state;
        } else if (countryStateCode == 3) {
            titleResId = R.string.title_city;
        } else {
            titleResId = -1;
        }

        toolbar.setTitle(titleResId);
    }
}

/*
 * Hosts a CurrencyFragment under the currency-settings title. The launching intent's extras become
 * the fragment's arguments, and a public field keeps a reference to the fragment.
 */
package com.ralravo.module.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

public class SettingsCurrencyActivity extends YSBaseActivity {

    public CurrencyFragment currencyFragment;

    @Override
    public Fragment createFragment() {
        currencyFragment = new CurrencyFragment();
        currencyFragment.setArguments(getIntent().getExtras());
        return currencyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.system_settings_currency);
    }
}

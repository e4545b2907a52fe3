/*
 * Hosts the state picker by creating SelectProvinceFragment with the launching intent's extras and
 * titling the toolbar.
 */
package com.ralravo.module.address;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

/**
 * 选择省（州）
 */
public class SelectProvinceActivity extends YSBaseActivity {
    @Override
    public Fragment createFragment() {
        Fragment fragment = new SelectProvinceFragment();
        // Without extras, the fragment's arguments are null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.title_state);
    }
}

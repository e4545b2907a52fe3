/*
 * Account screen host: DLActivity is handed an AccountFragment to show, and isOptionEnabled
 * reports false.
 */
package com.ralravo.kt_account.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.kt_common.DLActivity;

public class AccountActivity extends DLActivity {

    @Override
    public Fragment getFragment() {
        // A fresh fragment instance is built on each call.
        return new AccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }
}

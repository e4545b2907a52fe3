/*
 * Hosts SelectedShippingFragment under a toolbar with the fixed title "Shipping". The fragment
 * receives the activity's bundle as its arguments.
 */
package com.ralravo.view.activity.cart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.cart.SelectedShippingFragment;

/**
 * 已选运输方式界面
 */

public class SelectedShippingActivity extends ToolbarFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "Shipping";
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new SelectedShippingFragment();
        // Whatever the base class's getBundle() returns becomes the fragment's arguments
        // unchanged.
        fragment.setArguments(getBundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

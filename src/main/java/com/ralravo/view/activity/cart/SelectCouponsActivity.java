/*
 * Hosts the coupon selection fragment under a toolbar, passing the launch bundle through as the
 * fragment's arguments and tracking the screen on creation.
 */
package com.ralravo.view.activity.cart;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.cart.SelectCouponsFragment;
import com.valvato.app.ralravo.R;

import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

/**
 * description：代金券列表
 *
 */

public class SelectCouponsActivity extends ToolbarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_select_coupon));
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_select_coupons_title);
    }

    /**
     * Builds a new fragment on each call; every extra the caller put in the launch bundle reaches
     * SelectCouponsFragment.
     */
    @Override
    public Fragment getFragment() {
        Fragment fragment = new SelectCouponsFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }

    /**
     * Returning true keeps the options menu shown after the parent has filled it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

}

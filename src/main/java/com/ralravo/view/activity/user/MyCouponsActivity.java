/*
 * Shows CouponsFragment under a toolbar titled my coupons, and sets the content elevation from the
 * _5sdp dimension after the base onCreate.
 */
package com.ralravo.view.activity.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.user.CouponsFragment;
import com.valvato.app.ralravo.R;

public class MyCouponsActivity extends ToolbarFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_menu_my_coupons);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment instance is created each time the base class asks for one.
        return new CouponsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lifts the coupons content slightly above the toolbar frame.
        setContentElevation(ResourceUtils.getDimensionPixelSize(R.dimen._5sdp));
    }

}

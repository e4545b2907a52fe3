/*
 * Hosts a country or state picker under a toolbar, chosen by the SELECTED_TYPE int in the bundle.
 * The value 1 gives the country fragment and country title; any other value, including 0 for a
 * missing key, gives the province fragment and state title. The whole bundle is forwarded to the
 * chosen fragment as its arguments.
 */
package com.ralravo.view.activity.user;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.ralravo.R;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenTracker;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.module.address.NewSelectCountryFragment;
import com.ralravo.module.address.SelectProvinceFragment;

/**
 * 选择国家或州的activity
 */
public class SelectCountryActivity extends ToolbarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenTracker.getInstance(this).trackScreen(ResourceUtils.getString(R.string.screen_name_choose_country));
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(getBundle().getInt("SELECTED_TYPE") == 1 ?
                R.string.title_country :
                R.string.title_state);
    }

    @Override
    public Fragment getFragment() {
        // The country list and the province list are the built pickers of module/address.
        Fragment f = getBundle().getInt("SELECTED_TYPE") == 1 ? new NewSelectCountryFragment() : new SelectProvinceFragment();
        // Passing the same bundle on lets the fragment read SELECTED_TYPE and any other extras the
        // caller supplied.
        f.setArguments(getBundle());
        return f;
    }
}

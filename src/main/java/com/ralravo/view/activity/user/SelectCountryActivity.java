package com.ralravo.view.activity.user;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.ralravo.R;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenTracker;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.user.CountryListFragment;

/**
 * 选择国家或州的activity
 */
public class SelectCountryActivity extends ToolbarFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenTracker.getInstance(this).trackScreen(ResourceUtils.getString(R.string.screen_name_choose_country));
    }

    @Override
    protected String getToolbarTitle() {
        // SELECTED_TYPE 1 gives the country title. Any other value, including an absent key
        // (getInt returns 0), gives the state title.
        return ResourceUtils.getString(getArgs().getInt("SELECTED_TYPE") == 1 ?
                R.string.title_country :
                R.string.title_state);
    }

    @Override
    public Fragment createFragment() {
        Fragment f = new CountryListFragment();
        // The fragment receives the same arguments, so it sees the same SELECTED_TYPE.
        f.setArguments(getArgs());
        return f;
    }
}

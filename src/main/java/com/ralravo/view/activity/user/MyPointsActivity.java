/*
 * Shows the points screen, choosing MyPointsFragment when launched with is_brose set to true and
 * NewPointsFragment otherwise. launchMyPoints starts it with cookie-removal, title and point URL
 * extras plus that flag.
 */
package com.ralravo.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.configs.ApiUrls;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.user.MyPointsFragment;
import com.ralravo.view.fragment.user.NewPointsFragment;
import com.valvato.app.ralravo.R;

public class MyPointsActivity extends ToolbarFragmentActivity {
    public Fragment pointsFragment;

    /**
     * The brose argument becomes the is_brose extra that getFragment reads to choose the fragment.
     */
    public static void launchMyPoints(Context context, boolean brose) {
        Intent launcher = new Intent(context, MyPointsActivity.class);
        launcher.putExtra("REMOVE_ALL_COOKIE", true);
        launcher.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.text_menu_my_points));
        launcher.putExtra("WEB_VIEW_URL", ApiUrls.pointUrl);
        launcher.putExtra("is_brose", brose);
        context.startActivity(launcher);
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_menu_my_points);
    }

    @Override
    public Fragment getFragment() {
        // is_brose defaults to false, so starting the activity without launchMyPoints shows
        // NewPointsFragment. Only the MyPointsFragment branch receives the bundle;
        // NewPointsFragment gets no arguments.
        if (getIntent().getBooleanExtra("is_brose", false)) {
            pointsFragment = MyPointsFragment.newInstance(getBundle());
        } else {
            pointsFragment = new NewPointsFragment();
        }
        return pointsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNavigateBack() {
        super.onNavigateBack();
    }
}

/*
 * Shows a product description web page in a BrowserFragment. openDescription packs the title, the
 * URL and CATCH_TITLE=false into a bundle and starts this activity. getFragment hands that bundle
 * to the fragment and keeps a reference to it, so activity results and the share action reach the
 * same instance. The menu from product_share_menu always hides home and shows share only while
 * shareEnabled is true.
 */
package com.ralravo.view.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.system.BrowserFragment;
import com.valvato.app.ralravo.R;

/**
 * 商品描述和尺码指南
 */
public class DescAndSizeActivity extends ToolbarFragmentActivity {
    /**
     * Null until getFragment runs; the activity result and share handlers go through this
     * reference.
     */
    public BrowserFragment browserFragment;
    /**
     * Read each time the options menu is created.
     */
    public boolean shareEnabled = false;

    /**
     * 商品描述
     */
    public static void openDescription(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.goods_desc));
        bundle.putString("WEB_VIEW_URL", url);
        bundle.putBoolean("CATCH_TITLE", false);
        ActivityNavigator.startActivity(context, DescAndSizeActivity.class, bundle);
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.goods_desc);
    }

    @Override
    public Fragment getFragment() {
        browserFragment = new BrowserFragment();
        browserFragment.setArguments(getBundle());
        return browserFragment;
    }

    @Override
    public void showMessage(CharSequence message) {
        if (message != null) {
            // The elevation depends on whether the message text contains "&"; for "A & B" it uses
            // the dp_0 dimension. It is applied before the base class shows the message.
            boolean isRichText = message.toString().contains("&");
            setContentElevation(isRichText ? ResourceUtils.getDimen(R.dimen.dp_0) : 0);
        }
        super.showMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the browser fragment once it exists.
        if (browserFragment != null) {
            browserFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentElevation(ResourceUtils.getDimen(R.dimen.dp_0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (shareEnabled) {
            setMenuItemVisible(R.id.action_share, true);
        } else {
            setMenuItemVisible(R.id.action_share, false);
        }
        setMenuItemVisible(R.id.action_home, false);
        return true;
    }

    @Override
    public int getMenuResId() {
        return R.menu.product_share_menu;
    }

    @Override
    public boolean onToolbarMenuItemClick(int itemId, @NonNull MenuItem menuItem) {
        switch (itemId) {
            case R.id.action_share:
                // Each share field falls back to "" when its key is missing from the bundle.
                String title = getBundle().getString("SHARE_TITLE", "");
                String iconUrl = getBundle().getString("SHARE_DOC", "");
                String link = getBundle().getString("SHARE_URL", "");
                browserFragment.showShareDialog(title, iconUrl, link, false);
                return true;
            default:
                return false;
        }
    }
}

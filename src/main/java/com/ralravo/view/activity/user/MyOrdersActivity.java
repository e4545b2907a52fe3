/*
 * Shows MyOrdersHomeFragment under the my orders toolbar and copies the ORDER_LIST_MOD intent
 * flag, default true, into the fragment's arguments. A click on any toolbar menu item opens the
 * support center and reports one promotion impression and one promotion click.
 */
package com.ralravo.view.activity.user;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralravo.remote.model.OrderModel;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.user.MyOrdersHomeFragment;
import com.valvato.app.ralravo.R;

/**
 * 查看订单列表页
 */
public class MyOrdersActivity extends ToolbarFragmentActivity {
    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_menu_my_orders);
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new MyOrdersHomeFragment();
        // When getIntent returns null, the fragment is returned without arguments.
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // A missing ORDER_LIST_MOD extra becomes true in the fragment's arguments.
            bundle.putBoolean("ORDER_LIST_MOD", getIntent().getBooleanExtra("ORDER_LIST_MOD", true));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_order_online;
    }

    /**
     * The clicked item is not checked, so every item in the menu does the same thing. Returning
     * true marks the click as handled.
     */
    @Override
    public boolean onToolbarMenuItemClick(int featureId, @NonNull MenuItem item) {
        OrderModel.getInstance().openSupportCenter(this);
        // Tracking runs only when context is non-null. Both calls use the same labels, so each
        // menu click reports an impression and a click together.
        if (context != null) {
            EcommerceTracker.getInstance().trackPromotionImpression(this, "impression_account_on_line", "impression_account_on_line", "OrderListActivity", "1");
            EcommerceTracker.getInstance().trackPromotionClick(this, "impression_account_on_line", "impression_account_on_line", "OrderListActivity", "1");
        }
        return true;
    }
}

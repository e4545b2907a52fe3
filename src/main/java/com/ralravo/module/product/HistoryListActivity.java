/*
 * Hosts the recent viewing history fragment under a toolbar titled from resources, and shows the
 * delete menu action only while that fragment reports items; a delete tap opens the fragment's
 * clear dialog.
 */
package com.ralravo.module.product;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralravo.module.product.fragment.HistoryListFragment;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.valvato.app.ralravo.R;

public class HistoryListActivity extends ToolbarFragmentActivity {

    public HistoryListFragment historyFragment;
    public MenuItem deleteMenuItem;

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.recent_viewed_history);
    }

    @Override
    public Fragment getFragment() {
        // Created once and cached, so the menu and click handlers later query the same instance.
        if (historyFragment == null) {
            historyFragment = new HistoryListFragment();
        }
        return historyFragment;
    }

    /**
     * Hides the action for zero items; does nothing before the menu has been built.
     */
    public void updateDeleteVisibility(int count) {
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(count > 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // 找到菜单项
        deleteMenuItem = menu.findItem(R.id.action_delete);

        // 初始化时判断是否要显示
        if (historyFragment != null && historyFragment.isAdded()) {
            updateDeleteVisibility(historyFragment.countItems());
        }
        return true;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_delet;
    }

    @Override
    public boolean onToolbarMenuItemClick(int itemId, @NonNull MenuItem item) {
        if (itemId == R.id.action_delete) {
            // With zero items the tap goes to the base handler instead.
            if (historyFragment != null && historyFragment.countItems() > 0) {
                historyFragment.showClearDialog();
                return true;
            }
        }
        return super.onToolbarMenuItemClick(itemId, item);
    }
}

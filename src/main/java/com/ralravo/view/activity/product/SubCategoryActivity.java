/*
 * Hosts a SubCategoryFragment under a toolbar. The activity's bundle is handed to the fragment as
 * its arguments, and the toolbar title comes from the same bundle: the CATEGORY_NAME value, or the
 * generic categories label when that key is absent.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.ralravo.R;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenTracker;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.product.SubCategoryFragment;

public class SubCategoryActivity extends ToolbarFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenTracker.with(this).setScreenName(ResourceUtils.getString(R.string.screen_name_select_subcategory));
    }

    @Override
    public String getToolbarTitle() {
        // 传递过来的分类名称
        return getBundle().getString("CATEGORY_NAME", ResourceUtils.getString(R.string.text_menu_categories));
    }

    @Override
    public Fragment getFragment() {
        SubCategoryFragment subCategoryFragment = new SubCategoryFragment();

        Bundle extras = getBundle();
        // The fragment reads its arguments from this same bundle, so any key it needs has to be
        // put on the intent that launches this activity.
        subCategoryFragment.setArguments(extras);

        return subCategoryFragment;
    }
}

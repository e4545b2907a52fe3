/*
 * Shows CategoryFragment under a toolbar titled with the localized categories string. onCreate
 * adds nothing beyond base setup.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.category.CategoryFragment;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.valvato.app.ralravo.R;

/**
 * 分类界面
 */
public class CategoryActivity extends ToolbarFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_menu_categories);
    }

    @Override
    public Fragment getFragment() {
        return new CategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Inflates activity_product_filter without the base toolbar and places the fragment from
 * createFragment into fl_fragment_content. Because createFragment returns null here, the replace
 * is skipped and only the layout is shown.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.valvato.app.ralravo.R;

public class ProductFilterActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        Fragment fragment = createFragment();
        // The null check keeps the transaction from running without a fragment to insert.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_fragment_content, fragment)
                    .commit();
        }
    }
}

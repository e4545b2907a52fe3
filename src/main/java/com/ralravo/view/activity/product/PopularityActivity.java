/*
 * Hosts PopularityFragment built from the "couponId" extra. The title is set only when the base
 * class created a toolbar.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.view.fragment.product.PopularityFragment;
import com.valvato.app.ralravo.R;

public class PopularityActivity extends YSBaseActivity {

    @Override
    public Fragment createFragment() {
        // A missing extra passes null to newInstance.
        return PopularityFragment.newInstance(getIntent().getStringExtra("couponId"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toolbar != null) {
            setTitleRes(R.string.activity_popularity);
        }
    }
}

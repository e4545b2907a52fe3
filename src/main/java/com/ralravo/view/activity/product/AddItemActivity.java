/*
 * Hosts AddItemFragment through the base activity's createFragment hook and sets the add_item
 * title after base setup has run.
 */
package com.ralravo.view.activity.product;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.module.cart.AddItemFragment;
import com.valvato.app.ralravo.R;

public class AddItemActivity extends YSBaseActivity {
    @Override
    public Fragment createFragment() {
        return new AddItemFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.add_item);
    }
}

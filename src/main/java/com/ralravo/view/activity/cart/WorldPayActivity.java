/*
 * Reuses WebCollectActivity's self-posting checkout form, differing only in its injection entry
 * and in tracking its own screen name after the parent's.
 */
package com.ralravo.view.activity.cart;

import android.os.Bundle;

import com.ralravo.MyApplication;
import com.valvato.app.ralravo.R;

import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

public class WorldPayActivity extends WebCollectActivity {

    @Override
    public void inject() {
        MyApplication.buildActivityComponent(this).injectPay(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_world_pay));
    }

}

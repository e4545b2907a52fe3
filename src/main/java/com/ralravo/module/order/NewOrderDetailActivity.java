/*
 * Hosts the order detail screen in a single OrderDetailFragment. createFragment copies the order
 * id, order serial and pay-finished flag from the launching intent into the fragment's arguments
 * under the same keys. onCreate puts the order-information title on the toolbar and the title bar.
 */
package com.ralravo.module.order;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.ralravo.R;
import com.ralravo.helper.TitleBarBuilder;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.ResourceUtils;

public class NewOrderDetailActivity extends YSBaseActivity {

    private String orderId;
    private String orderSn;
    private boolean payFinish = false;

    @Override
    public Fragment createFragment() {
        // The extras are read here, so the fields are filled before the bundle is built.
        readIntentExtras();
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", orderId);
        bundle.putString("EXTRA_ORDER_SN", orderSn);
        bundle.putBoolean("pay_finish", payFinish);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readIntentExtras() {
        orderId = getIntent().getStringExtra("ORDER_ID");
        orderSn = getIntent().getStringExtra("EXTRA_ORDER_SN");
        // Defaults to false when the launching intent has no pay_finish extra.
        payFinish = getIntent().getBooleanExtra("pay_finish", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(ResourceUtils.getString(R.string.title_order_information));
        // The same string is used for both the title and the subtitle.
        TitleBarBuilder.with(this)
                .setTitle(ResourceUtils.getString(R.string.title_order_information))
                .setSubtitle(ResourceUtils.getString(R.string.title_order_information))
                .build();
    }

    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Screen listing the SDK's order numbers for a single pick and returning the chosen one to the
 * caller. onCreate first fills orderItems from IMSdk and then hands that list to the adapter. The
 * adapter's selection callback records the number in selectedOrderSn, and the toolbar send item
 * returns it as the ORDER_SN extra with RESULT_OK.
 */
package com.im.sdk.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.adapter.IMOrderListAdapter;
import com.im.sdk.bean.ImOrderSelectedBean;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.SimplePaddingDecoration;
import com.ralravo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 订单列表
 */

public class IMOrderListActivity extends IMToolbarActivity {

    private IMOrderListAdapter orderAdapter;
    List<ImOrderSelectedBean> orderItems = new ArrayList<>();
    private RecyclerView orderRecyclerView;
    private String selectedOrderSn;

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.im_title_order_list);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_im_orderlist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class sets the layout in its onCreate, so the RecyclerView lookup below only
        // works after this call.
        super.onCreate(savedInstanceState);
        loadOrderItems();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadOrderItems() {
        List<String> orderList = IMSdk.instance().getOrderList();
        // A null or empty order list leaves orderItems empty and the screen blank; every entry
        // starts unselected.
        if (orderList != null && orderList.size() > 0) {
            for (String s : orderList) {
                orderItems.add(new ImOrderSelectedBean(s, false));
            }
        }
    }

    private void initRecyclerView() {
        orderAdapter = new IMOrderListAdapter(this, new IMOrderListAdapter.OnOrderSelectedListener() {
            @Override
            public void onSelected(String orderSn) {
                // Only the latest callback value is kept, and nothing here clears it.
                selectedOrderSn = orderSn;
            }
        });
        orderAdapter.addOrders(orderItems);
        orderRecyclerView = findViewById(R.id.rcvOrderList);
        orderRecyclerView.addItemDecoration(new SimplePaddingDecoration(0, 0, 0, ScreenUtils.dip2px(this, 1)));
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单布局
        getMenuInflater().inflate(R.menu.menu_im_toolbar_orderlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
            // With no selection, a null or empty value shows a toast and keeps the screen open.
            if (selectedOrderSn == null || selectedOrderSn.equals("")) {
                IMUtils.showToast(R.string.im_order_num_empt);
            } else {//返回选择的订单
                // The extra is put on the intent that started this activity, and that same intent
                // is returned as the result.
                setResult(RESULT_OK, getIntent().putExtra("ORDER_SN", selectedOrderSn));
                finish();
            }
        }
        // The send item is not reported as consumed; for every item, the superclass result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}

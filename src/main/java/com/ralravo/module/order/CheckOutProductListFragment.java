/*
 * Lists the goods handed over in the CATEGORY_LIST argument as a vertical list with dividers,
 * using OrderProductAdapter.
 */
package com.ralravo.module.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ListDividerDecoration;
import app.order.adapter.OrderProductAdapter;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.valvato.app.ralravo.R;

import java.util.List;

public class CheckOutProductListFragment extends YSBaseFragment {
    public RecyclerView recyclerView;
    public OrderProductAdapter adapter;

    public List<CartGoods> goodsList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_product_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments goodsList stays null, and the adapter is then built with null.
        if (getArguments() != null) {
            goodsList = getArguments().getParcelableArrayList("CATEGORY_LIST");
        }

        // Content is shown at once because the goods arrive with the arguments, so there is no
        // load to wait for.
        stateView.showContent();
        recyclerView = (RecyclerView) findViewByIdSafe(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 1));
        adapter = new OrderProductAdapter(getContext(), goodsList);
        recyclerView.setAdapter(adapter);
    }
}

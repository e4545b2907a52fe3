package com.ralravo.adapter.product;

import android.view.View;

import com.ralravo.bean.product.GoodsBean;

/**
 * Receives the goods whose picture was tapped in a ProductAdapter row.
 */
public interface ProductClickListener {
    void onProductClick(View view, GoodsBean goods);
}

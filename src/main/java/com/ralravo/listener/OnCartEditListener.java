package com.ralravo.listener;

import com.ralravo.bean.cart.CartGoods;

/** Told when a cart row's goods are to be edited. */
public interface OnCartEditListener {
    void onGoodsEdit(CartGoods goods);
}

package com.ralravo.listener;

import com.ralravo.bean.cart.CartGoods;

/** What the cart list reports about a row. */
public interface CartEventListener {
    void onGoodsChanged(CartGoods goods);

    void onDeleteClick(int position);

    void onAddFavoritesClick(int position);

    void onGoodsImageClick(int position);
}

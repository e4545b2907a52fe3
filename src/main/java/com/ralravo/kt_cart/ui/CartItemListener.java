/*
 * Adapts product action callbacks for the cart screen. Add-to-cart, buy-now and close are passed
 * to ProductActionHelper together with this listener. An attribute change is forwarded to
 * CartFragment with the held fragment, the item position and both ids.
 */
package com.ralravo.kt_cart.ui;

import com.ralravo.bean.product.GoodsBean;
import com.ralravo.module.product.ProductActionHelper;
import com.ralravo.module.product.ProductActionListener;

public final class CartItemListener implements ProductActionListener {

    public final CartFragment fragment;

    public CartItemListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddToCart(GoodsBean goods, String goodsId, String cartKey) {
        ProductActionHelper.notifyAddToCartWithGoods(this, goods, goodsId, cartKey);
    }

    @Override
    public void onBuyNow() {
        ProductActionHelper.notifyBuyNow(this);
    }

    @Override
    public final void onAttributeChanged(int pos, String cartId, String goodsId) {
        CartFragment.forwardCartAction(fragment, pos, cartId, goodsId);
    }

    @Override
    public void onClose() {
        // Close reports through notifyAddToCart, the variant that takes no goods or ids.
        ProductActionHelper.notifyAddToCart(this);
    }
}

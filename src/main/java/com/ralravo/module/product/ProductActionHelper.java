/*
 * Static helpers taking a ProductActionListener for add-to-cart, add-to-cart with goods, code and
 * quantity, and buy-now actions.
 */
package com.ralravo.module.product;

import com.ralravo.bean.product.GoodsBean;

/**
 * 商品详情页响应动作 - 帮助类
 */

public final class ProductActionHelper {
    public static void notifyAddToCart(ProductActionListener activity) {
    }

    public static void notifyAddToCartWithGoods(ProductActionListener activity, GoodsBean goodsBean,
                                                String n_code, String quantity) {
    }


    public static void notifyBuyNow(ProductActionListener activity) {
    }





}

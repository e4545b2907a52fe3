/*
 * Callbacks a product detail screen raises for cart adds, buying, closing and attribute changes.
 */
package com.ralravo.module.product;

import com.ralravo.bean.product.GoodsBean;

/**
 * 商品详情页相关动作方法
 */
public interface ProductActionListener {

    void onAddToCart(GoodsBean goodsBean, String attrCombo, String quantity);

    void onBuyNow();

    void onClose();

    void onAttributeChanged(int attrId,String attr,String value);

}

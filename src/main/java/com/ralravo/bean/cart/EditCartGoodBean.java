/*
 * Mutable holder of one cart line's id, quantity, checked flag and shop price. A new instance
 * holds 0, 0, false and 0.0. No setter checks its value, so a negative quantity or price is stored
 * as given.
 */
package com.ralravo.bean.cart;

/**
 *      描述：编辑购物车内部参数变动请求类
 */

public class EditCartGoodBean {

    private int cartId;
    private int cartNum;
    private boolean isChecked;
    private double shopPrice;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }
}

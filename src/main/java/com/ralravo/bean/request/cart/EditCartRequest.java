/*
 * Sends a batch of cart line changes. Each UpdateBean records a cart id, unit price, quantity and
 * checked flag, either given directly or copied from a CartGoods. The list can be swapped in whole
 * or built one item at a time, and each single-item call appends.
 */
package com.ralravo.bean.request.cart;

import androidx.annotation.Keep;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.request.base.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditCartRequest extends BaseRequest {

    /**
     * Stays null until a setter runs, so getUpdate returns null for a request that has nothing
     * added.
     */
    private List<UpdateBean> update;

    public List<UpdateBean> getUpdate() {
        return update;
    }

    /**
     * Keeps the caller's list by reference, so later single-item calls append into that same list.
     */
    public void setUpdate(List<UpdateBean> update) {
        this.update = update;
    }

    /**
     * Creates the list on first use and then appends. Duplicates and null entries are added as
     * given.
     */
    public void setUpdate(UpdateBean update) {
        if (this.update == null) {
            this.update = new ArrayList<>();
        }
        this.update.add(update);
    }

    @Keep
    public static class UpdateBean implements Serializable {


        private static final long serialVersionUID = -4998627978770540277L;

        private int cartId;
        private double shopPrice;
        private int cartNum;
        /**
         * Stored as an int rather than a boolean and passed on as is.
         */
        private int isChecked;

        public UpdateBean(int cartId, double shopPrice, int cartNum, int isChecked) {
            this.cartId = cartId;
            this.shopPrice = shopPrice;
            this.cartNum = cartNum;
            this.isChecked = isChecked;
        }

        public int getCartId() {
            return cartId;
        }

        public int getCartNum() {
            return cartNum;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public void setCartNum(int cartNum) {
            this.cartNum = cartNum;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public void setShopPrice(double shopPrice) {
            this.shopPrice = shopPrice;
        }

        /**
         * Copies a snapshot of the cart line, so later changes to the CartGoods do not reach this
         * bean; the quantity comes from getGoodsCartNum.
         */
        public UpdateBean(CartGoods cart) {
            this.cartId = cart.getCartId();
            this.shopPrice = cart.getShopPrice();
            this.cartNum = cart.getGoodsCartNum();
            this.isChecked = cart.getIsChecked();
        }

    }
}

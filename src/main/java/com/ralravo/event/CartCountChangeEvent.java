/*
 * Serializable event that carries a cart item count, set in its constructor.
 */
package com.ralravo.event;

import java.io.Serializable;

public class CartCountChangeEvent implements Serializable {
    public int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    public CartCountChangeEvent(int cartCount) {
        this.cartCount = cartCount;
    }
}

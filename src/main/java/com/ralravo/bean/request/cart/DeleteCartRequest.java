/*
 * Sends a single cart id to delete, along with the common fields set up by the implicit base
 * constructor.
 */
package com.ralravo.bean.request.cart;

import com.ralravo.bean.request.base.BaseRequest;

public class DeleteCartRequest extends BaseRequest{

    private String cartId;

    public DeleteCartRequest(String cartId) {

        this.cartId = cartId;
    }
}

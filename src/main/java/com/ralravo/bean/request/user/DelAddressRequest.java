/*
 * Sends one address id to delete, plus the common base fields.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

public class DelAddressRequest extends BaseRequest {

    private String addressId;

    public DelAddressRequest(String addressId) {
        this.addressId = addressId;
    }

}

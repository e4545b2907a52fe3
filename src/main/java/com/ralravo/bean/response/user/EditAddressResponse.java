/*
 * Copies the two address ids of an address-edit reply into public string fields and returns
 * itself; the generic result is left unset.
 */
package com.ralravo.bean.response.user;

import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONObject;

/**
 * Response结构：
 * {
 * "currentAddressId": ...,
 * "defaultAddressId": ...
 * }
 */
public class EditAddressResponse extends BaseResponse<EditAddressResponse, EditAddressResponse> {
    public String currentAddressId, defaultAddressId;

    @Override
    public EditAddressResponse parseJsonObject(JSONObject jsonObject) {

        // optString gives an empty string, not null, when a key is absent.
        currentAddressId = jsonObject.optString("currentAddressId");
        defaultAddressId = jsonObject.optString("defaultAddressId");
        return this;
    }

}

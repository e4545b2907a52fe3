/*
 * Carries a country code and an input string for an address lookup.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

public class GoogleSmartAddressRequest extends BaseRequest {

    /**
     * The field name is in snake_case, while the getter and setter use camelCase.
     */
    private String country_code;

    private String input;

    public String getCountryCode() {
        return country_code;
    }

    public String getInput() {
        return input;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public void setInput(String input) {
        this.input = input;
    }
}

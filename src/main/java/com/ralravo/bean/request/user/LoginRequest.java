/*
 * Carries the login account values as a list of strings.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

import java.util.List;

public class LoginRequest extends BaseRequest{
    private List<String> account;

    /**
     * Keeps the caller's list by reference, so changes made to it afterwards show up in this
     * request.
     */
    public LoginRequest( List<String> account) {

        this.account = account;
    }

    public List<String> getAccount() {
        return account;
    }
}

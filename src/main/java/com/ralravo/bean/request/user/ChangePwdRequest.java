/*
 * Sends an account value list for a password change; the list is stored as given.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

import java.util.List;

public class ChangePwdRequest extends BaseRequest{

    List<String> account;

    public ChangePwdRequest(List<String> account) {

        this.account = account;
    }
}

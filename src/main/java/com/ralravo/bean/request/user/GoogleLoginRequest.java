/*
 * Request body for a Google login, built from an account list, with an optional newsletters value.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

import java.util.List;

public class GoogleLoginRequest extends BaseRequest {
    public List<String> account;
    public String newsletters;

    public GoogleLoginRequest(List<String> account) {
        this.account = account;
    }

    /**
     * Throws if account is null or empty, because neither this method nor the constructor checks
     * it.
     */
    public String getEmail() {
        return account.get(0);
    }

    public void setNewsletters(String newsletters) {
        this.newsletters = newsletters;
    }
}

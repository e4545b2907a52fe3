/*
 * Request body for a Facebook login, carrying the account list and a newsletters value.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

import java.util.List;

public class FacebookLoginRequest extends BaseRequest {
    public List<String> account;
    public String newsletters;

    /**
     * Returns the first account entry, or null when the list is null or empty.
     */
    public String getEmail() {
        if (account != null && account.size() > 0) {
            return account.get(0);
        }
        return null;
    }

    public void setAccount(List<String> account) {
        this.account = account;
    }

    public void setNewsletters(String newsletters) {
        this.newsletters = newsletters;
    }
}

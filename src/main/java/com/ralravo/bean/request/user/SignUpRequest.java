/*
 * Carries sign-up account values and an optional newsletter choice.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

import java.util.List;

public class SignUpRequest extends BaseRequest{

    private List<String> account;
    private String newsletters;

    public SignUpRequest(List<String> account, String newsletters) {

        this.account = account;
        this.newsletters = newsletters;
    }

    /** Sign-up with no newsletter choice. */
    public SignUpRequest(List<String> account) {
        // Passes null for newsletters, so getNewsletters returns null.
        this(account, null);
    }

    public List<String> getAccount() {
        return account;
    }

    public String getNewsletters() {
        return newsletters;
    }
}

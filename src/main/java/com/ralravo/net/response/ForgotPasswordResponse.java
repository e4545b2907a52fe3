package com.ralravo.net.response;

/**
 * The server's answer to a forgot-password mail that went out.
 */
public class ForgotPasswordResponse {
    public final String msg;

    public ForgotPasswordResponse(String msg) {
        this.msg = msg;
    }
}

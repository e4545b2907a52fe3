package com.im.sdk.bean.website;

/**
 * Prompt texts the server gives for the SDK's dialogs (IMSdk.remoteStrings).
 */
public class RemoteStringsBean {
    public String submit_send_email;
    public String email_input_empty;
    public String choose_yes_no;
    public String rating_input_empty;
}

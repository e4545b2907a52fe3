/*
 * Groups the text strings of a PccConfig: an error message, an empty prompt, a note, a note detail
 * and a title.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

public class PccConfig extends NetBaseBean {

    public String erroMsg;
    public String emptyPrompt;
    public String note;
    public String noteDetail;
    public String title;

}

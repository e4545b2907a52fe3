package com.ralravo.remote.config.base;

import android.content.Context;

import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

import messages.MessageToast;
import com.ralravo.utils.StringUtils;

/**
 * The main API's answer: {"code": 200, "msg": "...", "data": ...}. Only code 200 is a success.
 */
public class NetResultData<T> extends NetBaseBean {
    public int code;
    public String msg = "";
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    /** An answer that carries no data: the pages show their empty state for it. */
    public boolean isResultNull() {
        return data == null;
    }

    public boolean isAccountFreeze() {
        return code == 4524;
    }

    /** On a failure, shows the server's message (or the request-failed text) when showToast is set. */
    public boolean isSuccess(boolean showToast) {
        if (isSuccess()) {
            return true;
        } else if (showToast) {
            showError();
        }
        return false;
    }

    /** The server's message first, else the request-failed text. */
    public void showError() {
        if (StringUtils.isNotEmpty(msg)) {
            MessageToast.show(msg);
        } else {
            ToastUtils.showLongToastRes(R.string.request_failed);
        }
    }

    /** Like showError(), with the server's message as a short toast. */
    public void showError(Context context) {
        if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.showShortToastText(msg);
        } else {
            ToastUtils.showLongToastRes(R.string.request_failed);
        }
    }
}

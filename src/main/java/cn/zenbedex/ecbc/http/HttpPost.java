/*
 * A `Runnable` that sends one POST through `UrlCollection` on whatever thread runs it and then
 * calls the optional callback: any non-empty response counts as success, while a null or empty one
 * gives `onError` with an empty message.
 */
package cn.zenbedex.ecbc.http;

import android.text.TextUtils;

/**
 * 功能描述：代表一个请求
 */
public class HttpPost implements Runnable{
    private final String mUrl; //请求的url
    private final String mParams;// 请求的参数
    private final HttpCallBack mCallBack; // 请求回调接口

    public HttpPost(String url, String params, HttpCallBack callBack) {
        mCallBack = callBack;
        mParams = params;
        mUrl = url;
    }

    @Override
    public void run() {  //执行这个Runnable，就会进入异步线程
        String responses = UrlCollection.post(mUrl, mParams); //执行请求
        if (mCallBack != null) { //判断回调是否为空
            if (!TextUtils.isEmpty(responses)) { //判断请求返回值是否为空
                mCallBack.onSuccess(responses); //请求成功，回调调用onSuccess
            } else {
                mCallBack.onError("");//请求失败，回调调用onError
            }
        }
    }
}

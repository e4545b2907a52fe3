/*
 * Turns an OkHttp async callback into two typed callbacks, onSuccess(T) and onFailure(Exception),
 * and posts both through IMSdk.postMain. A transport failure goes straight to onFailure. A
 * response body is read as JSON into T, using the class found on the subclass's generic
 * superclass, and the body is then closed. A parsing error also ends in onFailure, and while IMSdk
 * reports it is not initialized, no callback runs.
 */
package com.im.sdk.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.im.sdk.IMSdk;
import com.im.sdk.gson.GsonFactory;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一个回调，用于异步调用Call.enqueue。
 * T表示访问目标类型。
 * 它负责解析响应并切换到主线程。
 */
public abstract class OkHttpCallback<T> implements Callback {
    private final Gson gson = GsonFactory.create();

    /**
     * The instance must be a direct subclass that binds T to a plain class, e.g. new
     * OkHttpCallback<User>() {...}. The first actual type argument of that superclass is returned
     * as Class<T>.
     */
    private Class<T> getTypeArgumentClass(Object s) {
        ParameterizedType genericSuperclass = (ParameterizedType) s.getClass().getGenericSuperclass();
        return (Class<T>) genericSuperclass.getActualTypeArguments()[0];
    }

    /**
     * 如果在网络或处理情况下发生IO异常。
     *
     * @param call    请求
     * @param ioError 发生的IO异常
     */
    @Override
    public void onFailure(final Call call, final IOException ioError) {
        // Hands the IOException to the single-argument onFailure on the main thread. ioError is
        // final so the anonymous Runnable can capture it.
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                OkHttpCallback.this.onFailure(ioError);
            }
        });
    }

    /**
     * SDK已初始化时解析响应正文，并在主线程回调结果。
     *
     * @param call     请求
     * @param response 响应
     * @throws IOException 读取响应时出错
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!IMSdk.isIsInitialize()) {
            return;
        }

        final ResponseBody body = response.body();
        Class<T> clazz = getTypeArgumentClass(this);
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(clazz));
        JsonReader reader = gson.newJsonReader(body.charStream());
        try {
            final T data = adapter.read(reader);
            IMSdk.postMain(new Runnable() {
                @Override
                public void run() {
                    OkHttpCallback.this.onSuccess(data);
                }
            });
        } catch (final Exception e) {
            // Any failure while reading, such as malformed JSON, becomes an onFailure call on the
            // main thread.
            e.printStackTrace();
            IMSdk.postMain(new Runnable() {
                @Override
                public void run() {
                    OkHttpCallback.this.onFailure(e);
                }
            });
        } finally {
            // Runs whether or not parsing succeeded; the parsed value no longer needs the body.
            body.close();
        }
    }

    /**
     * 当异步请求成功完成并读取响应正文时invoked。
     * 运行在主线程
     *
     * @param body 解析后的响应数据
     */
    public abstract void onSuccess(T body);

    /**
     * 调用异步请求发生异常时调用。
     *
     * @param error 是否请求失败或由于在处理响应时遇到问题。
     */
    public abstract void onFailure(Exception error);

}

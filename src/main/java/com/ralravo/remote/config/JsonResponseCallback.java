/*
 * Parses a raw JSON string into a typed RESPONSE and passes it to onSuccess, or passes any
 * exception to onError. The target type is read by reflection from the generic argument of the
 * concrete subclass, so callers must subclass it with a concrete type argument. Each response is
 * parsed with a Gson built from a builder that an instance initializer sets. Dialog handling comes
 * from DialogNetCallback.
 */
package com.ralravo.remote.config;

import android.app.Activity;
import android.content.Context;

import com.fz.gson.GsonBuilderProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求服务器回调
 */
public abstract class JsonResponseCallback<RESPONSE> extends DialogNetCallback<String> {

    /**
     * 创建CGson实例
     *
     * @return 返回新的实例
     */
    public final Gson createGson() {
        // Called once per onNext, so each response gets a newly built Gson.
        return gsonBulder.create();
    }
    GsonBuilder gsonBulder;
    /**
     * 创建当前的信息流，此处用于解析泛型
     *
     * @param clazz 创建流的泛型
     * @return 当前的信息流
     */
    public final Type getResponseType(Class<?> clazz) {
        //通过反射获得第一个泛型
        final Type genericSuperclass = clazz.getGenericSuperclass();
        //判断泛型是否合理
        if (genericSuperclass instanceof Class<?>) {
            //目标类实例的上级泛型不应该为类类型
            throw new RuntimeException("Missing type parameter.");
        } else {
            //将获取的Type类型进行标准化
            final Type type = $Gson$Types.canonicalize(
                    //获取第一泛型的实际类型
                    ((ParameterizedType) genericSuperclass)
                            .getActualTypeArguments()[0]);
            // For new JsonResponseCallback<List<Item>>(ctx){...}, getClass() is the anonymous
            // subclass and its generic superclass is JsonResponseCallback<List<Item>>, so the
            // result is List<Item>.
            return type;
        }
    }

    /**
     * 执行请求完成后的回调
     * 请求成功执行与失败的执行，都在这个方法中调用
     */
    @Override
    public void onNext(String rawData) {
        try {
            try {
                // Skips parsing when the activity is finishing, so neither onSuccess nor onError
                // runs.
                if (context != null) {
                    if ((context instanceof Activity)) {
                        if (((Activity) context).isFinishing()) return;
                    }
                }
                //获取创建的Gson实例
                final Gson gson = createGson();

                //获取解析后的Type
                final Type type = getResponseType(getClass());

                byte[] bytes = rawData.getBytes();
                ByteArrayInputStream stringInputStream = new ByteArrayInputStream(bytes);
                final TypeAdapter<RESPONSE> responseAdapter = (TypeAdapter<RESPONSE>) gson.getAdapter(TypeToken.get(type));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stringInputStream));
                final JsonReader jsonReader = gson.newJsonReader(bufferedReader);
                RESPONSE response = responseAdapter.read(jsonReader);
                // onSuccess runs inside the try, so an exception it throws is also reported
                // through onError. The readers are closed only when it returns normally.
                onSuccess(response);
                bufferedReader.close();
                stringInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions are not rethrown. The outer catch only rethrows non-Exception
                // Throwables, such as Errors.
                onError(e);
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public abstract void onSuccess(RESPONSE result);

    /**
     * 初始化该类专用的 GsonBuilder
     */
    {
        // Runs after the superclass constructor and before each constructor body here, so the
        // builder is set before onNext can run.
        gsonBulder = GsonBuilderProvider.getGsonBuilder();
    }

    /**
     * 创建接口实例
     *
     * @param context context作用于此处是创建提交对话框
     */
    public JsonResponseCallback(Context context) {
        super(context);
        this.context = context;
        isShowDialog = true;
    }


    public JsonResponseCallback(Context context, boolean isShowDialog, Class... clazz) {
        super(context, isShowDialog);
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public JsonResponseCallback(Context context, boolean isShowDialog, boolean isDelayCloseDialog) {
        super(context, isShowDialog, isDelayCloseDialog);
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public JsonResponseCallback(Context context, boolean isShowDialog, String token) {
        super(context, isShowDialog, token);
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public JsonResponseCallback(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
        this.context = context;
        this.isShowDialog = isShowDialog;
    }
}

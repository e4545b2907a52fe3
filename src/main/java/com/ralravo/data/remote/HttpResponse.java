/*
 * Parses a JSON response body into a status code, message, flag and typed result, then tells
 * callers whether the request succeeded and can toast an error. parseResponse must run first: it
 * fills the public fields, choosing among alternate key names, and hands the payload to
 * parseObject. parseObject picks a parser from the payload's JSON shape and the raw class of the
 * declared type. List types go through parseJsonArray, which recurses for nested lists, and model
 * objects are built by parseJsonObject through their JSONObject constructor. The isSuccess
 * overloads read the parsed statusCode, and showError reads the parsed message.
 */
package com.ralravo.data.remote;

import androidx.annotation.NonNull;

import com.ralravo.utils.StringUtils;

import com.ralravo.bean.response.base.BaseResponse;
import com.ralravo.utils.ToastUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.TypeUtils;
import com.valvato.app.ralravo.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import app.network2.JsonObjectArrayParser;
import app.network2.JsonArrayParser;
import app.network2.JsonObjectParser;

import analytics.SessionExpiredEvent;

public final class HttpResponse<RESULT> {
    /**
     * Copied onto the result in parseResponse when the result is a BaseResponse; it is zero when
     * the body has no flag key, because optInt defaults to 0.
     */
    private int flag;
    /**
     * Stays -1 until parseResponse finds statusCode, code, or a response object, and -1 never
     * counts as success.
     */
    public int statusCode = -1;
    public RESULT result;
    public String message = "";

    /**
     * 解析json
     */
    @SuppressWarnings("unchecked")
    public void parseResponse(@NonNull String result, @NonNull Type Type) {
        try {
            JSONObject json_body = new JSONObject(result);
            flag = json_body.optInt("flag");
            // statusCode wins over code; when neither key exists the field keeps its current
            // value, which is -1 on a fresh instance.
            if (json_body.has("statusCode")) {
                statusCode = json_body.optInt("statusCode", -1);
            } else if (json_body.has("code")) {
                statusCode = json_body.optInt("code", -1);
            }

            if (json_body.has("message")) {
                message = json_body.optString("message");
            } else if (json_body.has("msg")) {
                message = json_body.optString("msg");
            }

            Class DATA_TYPE = TypeUtils.getRawClass(Type, 0);
            Object json = null;
            // Payload keys are tried in the order result, data, response; an explicit JSON null
            // under result or data falls through to the next key, while response is used whenever
            // the key exists.
            if (json_body.has("result") && !json_body.isNull("result")) {
                json = json_body.opt("result");
            } else if (json_body.has("data") && !json_body.isNull("data")) {
                json = json_body.opt("data");
            } else if (json_body.has("response")) {
                json = json_body.opt("response");
                // A response object carries its own code and msg, which replace the values read
                // above; a missing code gives -1 and a missing msg gives an empty message.
                if (json != null && json instanceof JSONObject) {
                    JSONObject dataObject = (JSONObject) json;
                    message = dataObject.optString("msg");
                    statusCode = dataObject.optInt("code", -1);
                }
            }
            if (statusCode == 0) {//部分接口没有在将状态码带       不带的时候设置为200
                statusCode = 200;
            }
            // The session-expired event for 302 is posted here, before the body is parsed, so a body
            // that fails to parse cannot skip it. isSuccess() posts it for 301 each time it is called.
            if (statusCode == 302) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
            // Any exception from here on, for example a target class without the constructor it
            // needs, is caught below; result then stays null while statusCode and message keep
            // their parsed values.
            RESULT object = (RESULT) parseObject(DATA_TYPE, Type, json);

            this.result = object;
            if (object instanceof BaseResponse) {
                ((BaseResponse) object).setFlag(flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * JSONObject payloads go to a JsonObjectParser, to a String, or to a public JSONObject
     * constructor. JSONArray payloads go to the array parser interfaces, to parseJsonArray for
     * List types, to a String, or to a public JSONArray constructor. Any other value is returned
     * as it is, or is passed through NumberUtil.stringValue when the target is a String.
     */
    private <A> A parseObject(Class<A> class_type, Type Type, Object json) throws Exception {
        A result = null;
        if (json != null) {
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            if (json instanceof JSONObject) {
                jsonObject = (JSONObject) json;
                if (JsonObjectParser.class.isAssignableFrom(class_type)) {
                    result = (A) ((JsonObjectParser) class_type.newInstance()).parseJsonObject(jsonObject);
                } else if (String.class.isAssignableFrom(class_type)) {
                    result = (A) json.toString();
                } else {
                    result = parseJsonObject(jsonObject, class_type);
                }
            } else if (json instanceof JSONArray) {
                jsonArray = (JSONArray) json;
                if (JsonObjectArrayParser.class.isAssignableFrom(class_type)) {
                    result = (A) ((JsonObjectArrayParser) class_type.newInstance()).parseJsonArrayToObj(jsonArray);
                } else if (JsonArrayParser.class.isAssignableFrom(class_type)) {
                    result = (A) ((JsonArrayParser) class_type.newInstance()).parseJsonArray(jsonArray);
                } else if (List.class.isAssignableFrom(class_type)) {
                    result = (A) parseJsonArray(jsonArray, Type);
                } else if (String.class.isAssignableFrom(class_type)) {
                    result = (A) json.toString();
                } else {
                    result = class_type.getConstructor(JSONArray.class).newInstance(jsonArray);
                }
            } else {
                if (String.class.isAssignableFrom(class_type)) {
                    Object s = NumberUtil.stringValue(json);
                    result = (A) s;
                } else {
                    result = (A) json;
                }
            }
        } else {
            // With no payload the result is a new instance from the no-argument constructor, not
            // null; a class without an accessible one throws, and parseResponse then leaves result
            // null.
            result = (A) class_type.newInstance();
        }
        return result;
    }

    /**
     * Narrows the declared type to its element type on each call. Example: for List<List<String>>
     * the outer call sees the element List<String>, so each inner array is passed back with that
     * type, and its element String yields lists of optString values.
     */
    private <T> T parseJsonArray(JSONArray array, Type Type) throws Exception {
        T result = null;
        Type = TypeUtils.getElementType(Type);
        Class DATA_TYPE = TypeUtils.getRawClass(Type, 0);
        if (String.class.isAssignableFrom(DATA_TYPE)) {
            List<String> list = new ArrayList<String>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                list.add(array.optString(i));
            }
            result = (T) list;
        } else if (List.class.isAssignableFrom(DATA_TYPE)) {
            List<Object> list = new ArrayList<Object>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONArray sub = array.optJSONArray(i);
                Object item = null;
                // Entries that are not arrays become null items, so the list keeps the same length
                // as the JSON array.
                if (sub != null) {
                    item = parseJsonArray(sub, Type);
                }
                list.add(item);
            }
            result = (T) list;
        } else if (JsonArrayParser.class.isAssignableFrom(DATA_TYPE)) {
            result = (T) ((JsonArrayParser) DATA_TYPE.newInstance()).parseJsonArray(array);
        } else {
            // Each element is built through its class's JSONObject constructor; an element that is
            // not an object becomes a null entry.
            List<T> list = new ArrayList<T>();
            JSONObject jsonObject;
            int len = array.length();
            for (int i = 0; i < len; i++) {
                jsonObject = array.optJSONObject(i);
                T item = (T) parseJsonObject(jsonObject, DATA_TYPE);
                list.add(item);
            }
            result = (T) list;
        }
        return result;
    }

    /**
     * Requires a public constructor that takes a JSONObject, looked up by reflection; a null
     * object yields null instead of an instance.
     */
    private <A> A parseJsonObject(JSONObject jsonObject, Class<A> class_type) throws Exception {
        return jsonObject != null ? class_type.getConstructor(JSONObject.class).newInstance(jsonObject) : null;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Only 200 and 10006 count as success; after parseResponse, a body reporting status 0 also
     * passes, because it was rewritten to 200.
     */
    public boolean isSuccess() {
        switch (statusCode) {
            case 200:
            case 10006://部分数据请求成功,返回错误码为10006
                return true;
            // 301 posts the event and then falls through to return false; 302 was posted while parsing.
            case 301:
                EventBus.getDefault().post(new SessionExpiredEvent());
            case 302:
            default:
                return false;
        }
    }

    /**
     * Passes an empty default, so a failure with no server message falls back to the
     * request_failed string.
     */
    public boolean isSuccess(boolean isShow) {
        if (isSuccess()) {
            return true;
        } else if (isShow) {
            showError("");
            return false;
        }
        return false;
    }

    public boolean isSuccess(boolean isShow, String errorMsg) {
        if (isSuccess()) {
            return true;
        } else if (isShow) {
            showError(errorMsg);
            return false;
        }
        return false;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RESULT getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Shows a long toast with the server message first, then the caller's default, then the
     * request_failed resource.
     */
    public void showError(String defaultMsg) {
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.showLongToastText(message);
        } else if (StringUtils.isNotEmpty(defaultMsg)) {
            ToastUtils.showLongToastText(defaultMsg);
        } else {
            ToastUtils.showLongToastRes(R.string.request_failed);
        }
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "statusCode=" + statusCode +
                ", result=" + result +
                ", message='" + message + '\'' +
                '}';
    }
}

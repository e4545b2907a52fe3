/*
 * Logs a string at debug level inside a framed block. It is pretty-printed with a 4-space indent
 * first when it parses as a JSON object or array.
 */
package com.im.sdk.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonLogUtil
 */
public class JsonLog {
    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            // Only the first character is checked, so text with leading whitespace, or text that
            // fails to parse, is logged unchanged.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);//最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        KLogUtil.printLine(tag, true);
        message = headString + LogUtil.LINE_SEPARATOR + message;
        String[] lines = message.split(LogUtil.LINE_SEPARATOR);
        for (String line : lines) {
            // Every line, headString included, gets a box-drawing bar prefix, so the block reads
            // as one frame between the two printLine calls.
            Log.d(tag, "\u2551" + line);
        }
        KLogUtil.printLine(tag, false);
    }
}

/*
 * Pretty-prints a JSON message with 4-space indentation and writes it at debug level between two
 * LogBorder.print calls, each line prefixed with a vertical bar.
 */
package app.logging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {

    public static void printJson(String tag, String msg, String headString) {

        try {
            // Only text starting with { or [ is parsed; anything else passes through as given.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                String message = jsonObject.toString(4);
                msg = message;
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                String message = jsonArray.toString(4);
                msg = message;
            }
        } catch (JSONException e) {
            // not valid JSON, printed unchanged
        }
        LogBorder.print(tag, true);
        // The header sits on its own first line. Each line gets its own Log.d call, so no chunking
        // applies here.
        String[] lines = (headString + AppLogger.lineSeparator + msg).split(AppLogger.lineSeparator);
        for (String line : lines) {
            Log.d(tag, "║" + line);
        }
        LogBorder.print(tag, false);
    }
}

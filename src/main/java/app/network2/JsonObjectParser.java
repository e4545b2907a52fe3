/*
 * Builds one result from a JSONObject body; needs a no-arg constructor.
 */
package app.network2;

import org.json.JSONObject;

public interface JsonObjectParser<RESULT> {

    /**
     * 解析返回的结果jsonObject
     */
    RESULT parseJsonObject(JSONObject jsonObject);
}

/*
 * Builds a result list from a whole JSONArray body; needs a no-arg constructor.
 */
package app.network2;

import java.util.List;

import org.json.JSONArray;

public interface JsonArrayParser<RESULT> {

    /**
     * 解析返回的结果JSONArray
     */
    List<RESULT> parseJsonArray(JSONArray jsonArray);
}

/*
 * Both parser contracts; as a List element, gets the whole array.
 */
package app.network2;

import org.json.JSONArray;

public interface JsonObjectArrayParser<RESULT> extends JsonArrayParser<RESULT>, JsonObjectParser<RESULT> {

    RESULT parseJsonArrayToObj(JSONArray jsonArray);
}

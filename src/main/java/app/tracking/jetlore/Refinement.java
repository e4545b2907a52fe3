/*
 * Value object for an applied filter: a name plus a map of filter keys to values. toJson renders
 * it as {"name": ..., "refinements": [{"name": key, "value": value}, ...]}.
 */
package app.tracking.jetlore;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A value object class for representing an applied product filter. */
public class Refinement {

  public String name;
  public Map<String, String> values;

  public Refinement(@NonNull String name, @NonNull Map<String, String> values) {
    // Entries are copied into a map owned by this object, so later changes to the caller's map do
    // not alter it.
    this.values = new HashMap<>();
    this.name = name;
    this.values.putAll(values);
  }

  public String getName() {
    return name;
  }

  public JSONObject toJson() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    // A null name is omitted, but "refinements" is always present and is [] when the map is empty.
    if (name != null) {
      jsonObject.put("name", name);
    }
    JSONArray refinementsArray = new JSONArray();
    // HashMap iteration order is unspecified, so the array order need not match the order the
    // caller inserted entries.
    for (Map.Entry<String, String> e : values.entrySet()) {
      JSONObject refinementObject = new JSONObject();
      refinementObject.put("name", e.getKey());
      refinementObject.put("value", e.getValue());
      refinementsArray.put(refinementObject);
    }
    jsonObject.put("refinements", refinementsArray);
    return jsonObject;
  }
}

/*
 * Builds a GET tracking event with the action search. Its data parameter is a JSON array holding
 * one {"text": ...} object for each string added through the builder.
 */
package app.tracking.jetlore;

import app.network3.HttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchEvent extends TrackEvent<String> {
    public List<String> texts;

    @Override
    public String getAction() {
        return "search";
    }

    private SearchEvent(SearchBuilder builder) {
        super(builder);
        // Shares the builder's list instead of copying it.
        this.texts = SearchBuilder.textsOf(builder);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> out = new HashMap<>();
        out.put("data", toJsonArray());
        return out;
    }

    /**
     * Writes the array by hand and quotes each string with JSONObject.quote, so embedded quotes
     * and backslashes are escaped. Example: texts "red" and "shoes" give [{"text": "red"},{"text":
     * "shoes"}], and a null or empty list gives [].
     */
    public String toJsonArray() {

        StringBuilder out = new StringBuilder();
        out.append("[");

        if (texts != null && !texts.isEmpty()) {
            Iterator<String> iterator = texts.iterator();
            // The first object is written without a leading comma and each later one with it, so
            // no trailing comma appears.
            out.append("{\"").append("text").append("\": ").append(JSONObject.quote(iterator.next())).append("}");
            while (iterator.hasNext()) {
                out.append(",{\"").append("text").append("\": ").append(JSONObject.quote(iterator.next())).append("}");
            }
        }

        out.append("]");
        return out.toString();
    }

    public static class SearchBuilder extends TrackEventBaseBuilder<SearchEvent> {
        public List<String> texts = new LinkedList<>();

        public static List textsOf(SearchBuilder builder) {
            return builder.texts;
        }

        public SearchBuilder(String eventName, String token, String accessToken, HttpClient client) {
            super(eventName, token, accessToken, client);
        }

        public SearchBuilder addText(String text) {
            this.texts.add(text);
            return this;
        }

        public SearchEvent build() {
            return new SearchEvent(this);
        }
    }
}

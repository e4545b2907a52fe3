/*
 * Builds a product view tracking event whose action defaults to click but can be replaced by the
 * builder's eventType. Its parameters are the product JSON under data and, when a campaign is set,
 * the campaign under cmpn.
 */
package app.tracking.jetlore;

import android.text.TextUtils;
import android.util.Log;

import app.network3.HttpClient;
import app.tracker.Validators;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ViewEvent<T> extends TrackEvent<T> {
    public List<Product2> products;
    public String campaign;
    public String eventType;

    private ViewEvent(ViewEventBuilder builder) {
        super(builder);
        this.eventType = ViewEventBuilder.getEventType(builder);
        this.products = builder.products;
        this.campaign = ViewEventBuilder.getCampaign(builder);
    }

    @Override
    public String getAction() {
        // A null or empty eventType falls back to click.
        String out = "click";
        if (!TextUtils.isEmpty(eventType)) {
            out = eventType;
        }
        return out;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> out = new HashMap<>();
        try {
            // cmpn is left out when the campaign is empty, so the map then holds only data.
            if (!Validators.isEmpty(campaign)) out.put("cmpn", campaign);
            String json = productsToJson(products);
            out.put("data", json);
        } catch (JSONException e) {
            // If serialization fails here, a cmpn entry already put stays in the map but data is
            // missing.
            Log.e("JetloreActionTracker", String.format("ViewEvent failed to represent products as JSON"));
        }

        return out;
    }

    public static class ViewEventBuilder extends ProductEventBuilder<ViewEvent> {
        public String campaign;
        public String eventType;

        public ViewEventBuilder(String eventName, String token, String accessToken, HttpClient client) {
            super(eventName, token, accessToken, client);
        }

        public static String getEventType(ViewEventBuilder builder) {
            return builder.eventType;
        }

        public static String getCampaign(ViewEventBuilder builder) {
            return builder.campaign;
        }

        @Override
        public ViewEvent build() {
            // The marker value no-campaign is cleared on the builder itself before construction,
            // so getParams leaves cmpn out for it.
            if (campaign != null && (campaign.equals("no-campaign"))) {
                campaign = null;
            }
            return new ViewEvent(this);
        }
    }
}

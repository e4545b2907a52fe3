/*
 * Turns one tracking event into a request URL and receives the HTTP response as its own callback.
 * A Builder collects the event name, token, sender, labels, custom params and the feed, lang and
 * div values. The constructor copies these and keeps the builder's own label list and param map
 * objects. Subclasses supply the base path and a parameter map, and buildUrl appends those, the
 * optional values that are set and the custom params as &key=value pairs.
 */
package app.tracker;

import android.net.Uri;

import com.jetlore.sdk.common.InvalidUseException;

import app.network3.Callback;
import app.network3.HttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 跟踪的具体行为实现
 */
public abstract class TrackingAction<T> implements Callback<T> {

    public String eventName;
    public String feed;
    public String lang;
    public String div;
    public List<String> labels;
    public String token;
    public HttpClient sender;
    public Map<String, String> customParams;

    /**
     * Labels and customParams are the builder's own collections, not copies, so later changes made
     * through the builder also show up in this action.
     */
    public TrackingAction(Builder<? extends TrackingAction> builder) {
        eventName = Builder.getEventName(builder);
        feed = Builder.getFeed(builder);
        lang = Builder.getLang(builder);
        div = Builder.getDiv(builder);
        labels = Builder.getLabels(builder);
        token = Builder.getToken(builder);
        sender = Builder.getSender(builder);
        customParams = Builder.getCustomParams(builder);
    }

    public abstract String getBasePath();

    public abstract Map<String, String> getParams();

    public String buildUrl() {
        // buildUrl puts feed, lang, div and labels into the map returned by getParams, so that map
        // must be mutable.
        Map<String, String> params = getParams();
        StringBuilder url = new StringBuilder(getBasePath());
        if (!Validators.isEmpty(feed)) {
            params.put("feed", feed);
        }
        if (!Validators.isEmpty(lang)) {
            params.put("lang", lang);
        }
        if (!Validators.isEmpty(div)) {
            params.put("div", div);
        }
        // Labels are joined with commas, so ["a", "b"] becomes "a,b" under jl_labels. The joined
        // value is encoded below along with the other params.
        if (labels != null && !labels.isEmpty()) {
            StringBuilder validLabels = new StringBuilder();
            Iterator<String> i = labels.iterator();
            validLabels.append(i.next());
            while (i.hasNext()) {
                validLabels.append(",").append(i.next());
            }
            params.put("jl_labels", validLabels.toString());
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Keys go through Validators.encode and values through Uri.encode, and entry order
                // follows the map returned by getParams.
                url.append(String.format("&%s=%s", Validators.encode(param.getKey()), Uri.encode(param.getValue())));
            }
        }
        if (customParams != null) {
            // Any custom key equal to an internal one, such as feed when feed is set, throws
            // InvalidUseException, so custom params never override built-in ones.
            for (String key : customParams.keySet()) {
                if (params != null && params.containsKey(key)) {
                    throw new InvalidUseException("Custom parameter name '" + key + "' intersects with internally used. Please use different name.");
                }
            }
            for (Map.Entry<String, String> param : customParams.entrySet()) {
                url.append(String.format("&%s=%s", Validators.encode(param.getKey()), Validators.encode(param.getValue())));
            }
        }
        return url.toString();
    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailure(Throwable error) {
    }


    public abstract static class Builder<T> {
        public String eventName;
        public String token;
        public HttpClient sender;
        public String lang;
        public String feed;
        public String div;
        /**
         * Labels and custom params start empty, so an action built without adding any skips both
         * of those sections in buildUrl.
         */
        public List<String> labels = new LinkedList<>();
        public Map<String, String> customParams = new HashMap<>();

        public Builder(String eventName, String token, HttpClient sender) {
            this.eventName = eventName;
            this.token = token;
            this.sender = sender;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static String getFeed(Builder builder) {
            return builder.feed;
        }

        public static String getLang(Builder builder) {
            return builder.lang;
        }

        public static String getDiv(Builder builder) {
            return builder.div;
        }

        public static List getLabels(Builder builder) {
            return builder.labels;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static HttpClient getSender(Builder builder) {
            return builder.sender;
        }

        public static Map getCustomParams(Builder builder) {
            return builder.customParams;
        }

        public Builder<T> setDiv(String div) {
            this.div = div;
            return this;
        }

        /**
         * putAll lets a later map replace values for keys already added; addLabels, by contrast,
         * appends and keeps duplicates.
         */
        public Builder<T> addCustomParams(Map<String, String> params) {
            customParams.putAll(params);
            return this;
        }

        public Builder<T> setFeed(String feed) {
            this.feed = feed;
            return this;
        }

        public Builder<T> addLabels(List<String> labels) {
            this.labels.addAll(labels);
            return this;
        }

        public Builder<T> setLang(String lang) {
            this.lang = lang;
            return this;
        }


    }

}

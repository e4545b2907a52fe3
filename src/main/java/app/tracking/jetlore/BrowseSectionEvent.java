/*
 * Event for browsing sections. Its builder checks and collects Refinement sections, and the event
 * serialises them as a JSON array string under "data" with the action "browse_section". Unlike the
 * product events, its builder extends TrackEventBaseBuilder and keeps its own sections list.
 */
package app.tracking.jetlore;

import android.util.Log;

import com.jetlore.sdk.common.InvalidUseException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.network3.HttpClient;
import app.tracker.Validators;

/**
 * The event for "user browsed one or more sections."
 *
 * @see TrackEvent
 */
public class BrowseSectionEvent extends TrackEvent<String> {

    public List<Refinement> sections;

    private BrowseSectionEvent(BrowseSectionBuilder builder) {
        super(builder);
        this.sections = builder.sections;
    }

    /**
     * A null or empty list yields "[]". Otherwise each refinement's toJson object is appended in
     * list order.
     */
    public static String toJsonArray(List<Refinement> refinements) throws
            JSONException {
        JSONArray jsonArray = new JSONArray();
        if (refinements != null && !refinements.isEmpty()) {
            for (Refinement section : refinements) {
                jsonArray.put(section.toJson());
            }
        }
        return jsonArray.toString();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        try {
            // A serialisation failure is logged and leaves the map without "data".
            params.put("data", toJsonArray(sections));
        } catch (JSONException e) {
            Log.e("JetloreActionTracker", String.format("AddToCart failed to represent products as JSON"));
        }
        return params;
    }

    @Override
    public String getAction() {
        return "browse_section";
    }

    public static class BrowseSectionBuilder extends TrackEvent.TrackEventBaseBuilder<BrowseSectionEvent> {

        public List<Refinement> sections;

        public BrowseSectionBuilder(String userId, String apiUrl, String accessToken, HttpClient sender) {
            super(userId, apiUrl, accessToken, sender);
            // Starts as an empty list, so repeated addSections calls append to what is already
            // there.
            sections = new LinkedList<>();
        }

        public BrowseSectionEvent build() {
            return new BrowseSectionEvent(this);
        }

        public BrowseSectionBuilder addSections(List<Refinement> sections) {
            // A null list is ignored. Every element is validated before any is added, so one bad
            // element throws InvalidUseException and leaves the builder's list unchanged.
            if (sections != null) {
                for (Refinement toAdd : sections) {
                    validateSection(toAdd);
                }
                this.sections.addAll(sections);
            }
            return this;
        }

        public void validateSection(Refinement value) {
            // A null or empty name is rejected.
            if (Validators.isNullOrEmpty(value.getName())) {
                throw new InvalidUseException("Parameters name is required");
            }
        }
    }
}

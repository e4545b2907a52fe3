/*
 * Mutable carrier for the context of a tracked interaction: user id, session id, page URL, tags
 * and free-form properties. The with methods set a value and return this, so a context can be
 * built in one chained expression.
 */
package app.tracking.jetlore;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A value object class for representing the contextual details associated with a user's interaction
 * with the Jetlore platform.
 *
 */
public class TrackingContext {

  public String userId;
  public String sessionId;
  public List<String> tags;
  public Map<String, String> properties;
  public String pageUrl;

  public TrackingContext() {
    // Both collections start empty, so the tag and property getters return non-null values unless
    // the public fields are reassigned.
    tags = new LinkedList<>();
    properties = new HashMap<>();
  }

  public TrackingContext(String pageUrl) {
    this();
    this.pageUrl = pageUrl;
  }

  public String getSessionId() {
    return sessionId;
  }

  public Map<String, String> getProperties() {
    return properties;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getUserId() {
    return userId;
  }

  public TrackingContext withSessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

  public TrackingContext withUserId(String userId) {
    this.userId = userId;
    return this;
  }
  public TrackingContext withLanguage(String language) {
    // Language and country are stored as entries under fixed keys in the properties map, not as
    // fields; calling again overwrites the entry.
    properties.put("language", language);
    return this;
  }

  public TrackingContext withCountry(String country) {
    properties.put("country", country);
    return this;
  }
}

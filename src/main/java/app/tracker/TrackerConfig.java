/*
 * Holds the shared configuration for tracking actions: the user id, the API URL, the context and
 * the HTTP client that sends requests. The constructor first reads the application's manifest
 * meta-data to set the API URL and hands the bundle to the subclass. It then stores the context
 * and creates the HttpClient. configure and setUserId validate their input before assigning, and
 * applyContext copies a TrackingContext's values into an action builder.
 */
package app.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jetlore.sdk.common.InvalidUseException;

import app.network3.ClientConfig;
import app.network3.HttpClient;
import app.tracking.jetlore.TrackingContext;

public abstract class TrackerConfig {
    public String userId;
    public String apiUrl;
    public HttpClient sender;
    public Context context;

    /**
     * Called from the superclass constructor, so it runs before the subclass's own field
     * initializers and constructor body, and before context and sender are set.
     */
    public abstract void readMetaData(Bundle metaData);

    public TrackerConfig(@NonNull Context context, ClientConfig config) {
        loadApiUrl(context);
        initSender(context, config);
    }

    public void setUserId(@NonNull String userId) {
        Log.d("JetloreCommon", String.format("configure userId: %s", userId));
        if (Validators.isEmpty(userId)) {
            throw new InvalidUseException("userId is null or empty");
        }
        this.userId = userId;
    }

    public void configure(@NonNull String userId, @NonNull String apiUrl) {
        Log.d("JetloreCommon", String.format("configure userId: %s, apiUrl: %s", userId, apiUrl));
        // Both values are checked before either is assigned, so a rejected call leaves the old
        // userId and apiUrl in place.
        if (Validators.isEmpty(userId)) {
            throw new InvalidUseException("userId is null or empty");
        }
        if (Validators.isEmpty(apiUrl)) {
            throw new InvalidUseException("apiUrl is null or empty");
        }
        this.userId = userId;
        this.apiUrl = apiUrl;
    }

    /**
     * 将上下文中的参数写入构建器
     */
    public void applyContext(@NonNull TrackingContext actionContext, TrackingAction.Builder<?> builder) {
        if (actionContext == null) {
            throw new InvalidUseException("actionContext is required");
        }

        // The page URL becomes the feed, the user id becomes lang and the session id becomes div.
        // Tags are appended to any labels already in the builder, and properties are merged into
        // its custom params.
        builder.addLabels(actionContext.getTags())
                .setFeed(actionContext.getPageUrl())
                .setLang(actionContext.getUserId())
                .setDiv(actionContext.getSessionId())
                .addCustomParams(actionContext.getProperties());
    }


    public final void loadApiUrl(@NonNull Context context) {

        ApplicationInfo applicationInfo;

        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("context.getPackageManager().getApplicationInfo(context.getPackageName(), " +
                    "PackageManager.GET_META_DATA) thrown PackageManager.NameNotFoundException", e);
        }

        Bundle metaData = applicationInfo.metaData;

        InvalidUseException exception = new InvalidUseException("Provide your Jetlore API URL in the AndroidManifest.xml (<meta-data android:name=\"com.jetlore.sdk.API_URL\" android:value=\"<Jetlore API URL>\"/>");
        // A missing meta-data bundle is an error, but a bundle without the API URL key falls back
        // to the fixed default URL.
        if (metaData == null) {
            throw exception;
        }

        String jetloreApiUrl = metaData.getString("com.jetlore.sdk.API_URL");
        apiUrl = jetloreApiUrl == null ? "https://api.jetlore.com" : jetloreApiUrl;

        readMetaData(metaData);
    }

    public final void initSender(@NonNull Context context, ClientConfig config) {
        this.context = context;
        sender = new HttpClient(context, config);
    }
}

/* Stand-in for Firebase (push messaging, instance id, analytics), a push and tracking service that is not rebuilt here. A push message: its data and its notification part. */
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * Firebase builds a RemoteMessage from a Bundle; this one takes the data map and notification
     * directly, and a null map becomes an empty, unmodifiable one.
     */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? Collections.emptyMap() : data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;
        private final String icon;
        private final String sound;
        private final Uri link;

        public Notification(String title, String body, Uri imageUrl, String icon, String sound, Uri link) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
            this.icon = icon;
            this.sound = sound;
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getSound() {
            return sound;
        }

        public Uri getLink() {
            return link;
        }
    }
}

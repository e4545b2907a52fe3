/* Stand-in for Huawei Mobile Services push, a device push service that is not rebuilt here. A push message: its data (a JSON string), its fields and its notification part. */
package com.huawei.hms.push;

import android.net.Uri;

public class RemoteMessage {
    private final String data;
    private final Notification notification;
    private final String messageId;

    public RemoteMessage(String data, Notification notification, String messageId) {
        this.data = data;
        this.notification = notification;
        this.messageId = messageId;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Sender, recipient and message type are always null here, and sent time and TTL always 0,
     * whereas Huawei's class returns the values of the received message.
     */
    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public long getSentTime() {
        return 0L;
    }

    public int getTtl() {
        return 0;
    }

    public String getMessageType() {
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;
        private final Uri link;
        private final String intentUri;

        public Notification(String title, String body, Uri imageUrl, Uri link, String intentUri) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
            this.link = link;
            this.intentUri = intentUri;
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

        public Uri getLink() {
            return link;
        }

        public String getIntentUri() {
            return intentUri;
        }

        /**
         * Icon, sound, color and channel id are always null and the notify id is always 0, unlike
         * Huawei's class, which gives what the sender set.
         */
        public String getIcon() {
            return null;
        }

        public String getSound() {
            return null;
        }

        public String getColor() {
            return null;
        }

        public String getChannelId() {
            return null;
        }

        public int getNotifyId() {
            return 0;
        }
    }
}

/*
 * Holds the settings that GlaAnalytics.initialize and start read: the Application, app key, user
 * ID, debug flag, upload mode and timer interval. It can be filled directly through its public
 * fields or built with Builder, whose build copies every builder field through the static getters.
 */
package analytics.gla;

import android.app.Application;

import logging.LoggingInterceptor;

/**
 * 统计SDK初始化配置封装
 */
public class PostConfig {
    public Application application;
    public String channel;
    public String appKey;
    public String userId;
    public boolean debugEnabled = false;
    /**
     * 0 posts each event at once; 1 relies on the upload timer, which start runs with
     * timerInterval.
     */
    public int uploadMode = 0;
    /**
     * This default applies only to the no-arg constructor; Builder leaves timerInterval at 0
     * unless its public field is assigned.
     */
    public long timerInterval = 10;

    public LoggingInterceptor.HttpConfig callback;

    /**
     * Copies every field, so values not set on the builder arrive as Java defaults: null, false
     * and 0.
     */
    public PostConfig(Builder builder) {
        this.application = Builder.getApplication(builder);
        this.debugEnabled = Builder.isDebugEnabled(builder);
        this.uploadMode = Builder.getUploadMode(builder);
        this.channel = Builder.getChannel(builder);
        this.appKey = Builder.getAppKey(builder);
        this.userId = Builder.getUserId(builder);
        this.timerInterval = Builder.getTimerInterval(builder);
        this.callback = Builder.getCallback(builder);
    }

    public PostConfig() {
    }


    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Only the app key and debug flag have setters; the other fields are public and must be
     * assigned directly.
     */
    public static class Builder {
        public Application application;
        public String channel;
        public String appKey;
        public String userId;
        public boolean debugEnabled;
        public int uploadMode;
        public long timerInterval;
        public LoggingInterceptor.HttpConfig callback;


        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDebugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public PostConfig build() {
            return new PostConfig(this);
        }

        public static Application getApplication(Builder builder) {
            return builder.application;
        }

        public static boolean isDebugEnabled(Builder builder) {
            return builder.debugEnabled;
        }

        public static int getUploadMode(Builder builder) {
            return builder.uploadMode;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }


        public static long getTimerInterval(Builder builder) {
            return builder.timerInterval;
        }

        public static LoggingInterceptor.HttpConfig getCallback(Builder builder) {
            return builder.callback;
        }
    }


}

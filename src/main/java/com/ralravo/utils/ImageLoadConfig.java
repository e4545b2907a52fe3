/*
 * Holds image-loading options as a snapshot built from a mutable, chainable Builder, with two
 * enums that wrap Glide's disk cache strategy and request priority. Callers set Builder values
 * either through the fluent setters or directly, since every Builder field is public, then call
 * build(), which passes the builder to the constructor. The constructor reads values through the
 * Builder's static accessors and keeps a subset in the config's own public fields, which its
 * instance getters return. The config keeps no reference to the builder after construction.
 */
package com.ralravo.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoadConfig {


    /**
     * 下载到磁盘的图片类型
     */
    public enum  DiskCache{
        /**
         * SOURCE and RESULT both map to DiskCacheStrategy.RESOURCE, so getStrategy() returns the
         * same Glide value for either; only NONE and ALL give different strategies.
         */
        NONE(DiskCacheStrategy.NONE),
        SOURCE(DiskCacheStrategy.RESOURCE),
        RESULT(DiskCacheStrategy.RESOURCE),
        ALL(DiskCacheStrategy.ALL);
        private DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

       public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }

    /**
     * 优先级
     */
    public enum LoadPriority {
        /**
         * Each constant wraps the Glide Priority of the same name one to one; getPriority() and
         * the public priority field give the same object.
         */
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        public Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Defaults used when nothing is set: rotation 0, disk cache ALL, priority HIGH, quality
         * 90; the other numeric fields start at 0, booleans at false and object references at
         * null.
         */
        public int rotationDegrees = 0;
        public DiskCache diskCache = DiskCache.ALL;
        public LoadPriority priority = LoadPriority.HIGH;
        public String url;
        public int quality = 90;
        /**
         * sizeMultiplier has no setter and starts at 0f, so it is non-zero only when this public
         * field is assigned directly.
         */
        public float sizeMultiplier;
        public boolean dontAnimate;
        public Integer placeholderResId;
        public Integer errorResId;
        public Integer fallbackResId;
        public Placeholder placeholder;
        public boolean centerCrop;
        public boolean preload;
        public Transformation<Bitmap> transformation;
        public TransitionOptions transition;
        public RequestListener requestListener;
        public int maxWidth;
        public boolean skipMemoryCache;
        public boolean onlyRetrieveFromCache;
        public boolean crossFade;
        public boolean fadeIn;
        public boolean animate;
        public boolean circleCrop;

        /**
         * Setters return this so calls chain, for example new
         * Builder().setPriority(LoadPriority.LOW).setPreload(true).build(); only some fields have
         * setters, and the rest are set by direct assignment.
         */
        public Builder setRotationDegrees(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
            return this;
        }

        /**
         * The static accessors take the builder as an argument and read its field directly, so
         * passing null throws NullPointerException.
         */
        public static int getRotationDegrees(Builder builder) {
            return builder.rotationDegrees;
        }

        public Builder setDiskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public static DiskCache getDiskCache(Builder builder) {
            return builder.diskCache;
        }

        public Builder setErrorResId(Integer errorResId) {
            this.errorResId = errorResId;
            return this;
        }


        public Builder setPlaceholderResId(Integer placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        public static Integer getPlaceholderResId(Builder builder) {
            return builder.placeholderResId;
        }

        public static Integer getFallbackResId(Builder builder) {
            return builder.fallbackResId;
        }

        public static float getSizeMultiplier(Builder builder) {
            return builder.sizeMultiplier;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static int getQuality(Builder builder) {
            return builder.quality;
        }

        public static Transformation<Bitmap> getTransformation(Builder builder) {
            return builder.transformation;
        }

        public static TransitionOptions getTransition(Builder builder) {
            return builder.transition;
        }

        public static RequestListener getRequestListener(Builder builder) {
            return builder.requestListener;
        }

        public static Integer getErrorResId(Builder builder) {
            return builder.errorResId;
        }

        public static LoadPriority getPriority(Builder builder) {
            return builder.priority;
        }

        public static boolean isAnimate(Builder builder) {
            return builder.animate;
        }

        public static boolean isCenterCrop(Builder builder) {
            return builder.centerCrop;
        }

        public static boolean isCircleCrop(Builder builder) {
            return builder.circleCrop;
        }

        public static boolean isOnlyRetrieveFromCache(Builder builder) {
            return builder.onlyRetrieveFromCache;
        }

        public static boolean isCrossFade(Builder builder) {
            return builder.crossFade;
        }

        public static boolean isFadeIn(Builder builder) {
            return builder.fadeIn;
        }

        public static int getMaxWidth(Builder builder) {
            return builder.maxWidth;
        }


        public static Placeholder getPlaceholder(Builder builder) {
            return builder.placeholder;
        }

        public static boolean isPreload(Builder builder) {
            return builder.preload;
        }

        public Builder setDontAnimate(boolean dontAnimate) {
            this.dontAnimate = dontAnimate;
            return this;
        }

        public static boolean isDontAnimate(Builder builder) {
            return builder.dontAnimate;
        }

        public static boolean isSkipMemoryCache(Builder builder) {
            return builder.skipMemoryCache;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        /**
         * Each call creates a new ImageLoadConfig; values are copied at that moment, so later
         * assignments on the builder do not reach configs already built, and the builder can be
         * reused.
         */
        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }





    /**
     * 占位图
     */
    public static class Placeholder {

        public int getResourceId() {
            throw null;
        }
    }

    /**
     * Copies placeholderResId, fallbackResId, dontAnimate, sizeMultiplier, animate, centerCrop,
     * circleCrop, crossFade, fadeIn, quality and url into this config; the remaining accessors are
     * called without storing their results, so rotation, disk cache, priority, error resource, max
     * width, transformation and similar settings are not held by the config.
     */
    public ImageLoadConfig(Builder builder) {
        placeholderResId = Builder.getPlaceholderResId(builder);
        fallbackResId = Builder.getFallbackResId(builder);
        Builder.isOnlyRetrieveFromCache(builder);
        Builder.getMaxWidth(builder);
        Builder.getPlaceholder(builder);
        Builder.getRotationDegrees(builder);
        Builder.isPreload(builder);
        dontAnimate = Builder.isDontAnimate(builder);
        Builder.isSkipMemoryCache(builder);
        Builder.getDiskCache(builder);
        sizeMultiplier = Builder.getSizeMultiplier(builder);
        Builder.getUrl(builder);
        Builder.getTransformation(builder);
        Builder.getTransition(builder);
        Builder.getRequestListener(builder);
        Builder.getErrorResId(builder);
        Builder.getPriority(builder);
        animate = Builder.isAnimate(builder);
        centerCrop = Builder.isCenterCrop(builder);
        circleCrop = Builder.isCircleCrop(builder);
        crossFade = Builder.isCrossFade(builder);
        fadeIn = Builder.isFadeIn(builder);
        // Arrives as 90 unless the builder's public quality field was changed, since the Builder
        // has no quality setter.
        quality = Builder.getQuality(builder);
        url = Builder.getUrl(builder);
    }

    /**
     * These public fields are what the getters below return; callers can also read or overwrite
     * them directly after construction.
     */
    public boolean centerCrop;
    public boolean fadeIn;
    public boolean dontAnimate;
    public boolean animate;
    public boolean circleCrop;

    public int quality;

    /**
     * The constructor does not assign placeholder, so it stays null unless this public field is
     * set directly.
     */
    public Placeholder placeholder;
    public Integer placeholderResId;
    public Integer fallbackResId;
    public String url;
    public float sizeMultiplier;

    public boolean crossFade;

    /**
     * Resource ids are Integer and are null when the builder never set them, so callers must check
     * for null before unboxing.
     */
    public Integer getFallbackResId() {
        return fallbackResId;
    }

    public Integer getPlaceholderResId() {
        return placeholderResId;
    }

    public int getQuality() {
        return quality;
    }

    public Placeholder getPlaceholder() {
        return placeholder;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    /**
     * dontAnimate and animate are copied independently, so both can be true together; this config
     * does not reconcile them.
     */
    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }
}

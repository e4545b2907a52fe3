/*
 * Holds display options for one image load (scale type, placeholders, circle with border, rounded
 * corners, blur and rotation) as a plain value object. Values are set on the nested Builder
 * through chained setters. build() passes the builder to the constructor, which copies each value
 * across through the Builder's static getters. Every field on both classes is public and mutable,
 * so a config can still be changed after it is built.
 */
package com.zz.libcore.widget.image;

import android.graphics.drawable.Drawable;

public class ImageConfig {
    public int scaleType;
    public int fallbackScale;
    public Drawable placeHolder;
    public int fallbackRes;
    public Drawable errorHolder;
    public boolean isCircle;
    public int borderColor;
    public float borderWidth;
    public boolean isRound;
    public float roundRadius;
    public boolean isBlur;
    public int rotation;

    /**
     * Copies each builder value once. Later changes to the builder's primitive fields do not reach
     * this config, but the two Drawable fields point at the same objects the builder holds.
     */
    public ImageConfig(Builder builder) {
        scaleType = Builder.getScaleType(builder);
        fallbackScale = Builder.getFallbackScale(builder);
        placeHolder = Builder.getPlaceHolder(builder);
        fallbackRes = Builder.getFallbackRes(builder);
        errorHolder = Builder.getErrorHolder(builder);
        isCircle = Builder.isCircle(builder);
        borderColor = Builder.getBorderColor(builder);
        borderWidth = Builder.getBorderWidth(builder);
        isRound = Builder.isRound(builder);
        roundRadius = Builder.getRoundRadius(builder);
        isBlur = Builder.isBlur(builder);
        rotation = Builder.getRotation(builder);
    }

    public static class Builder {
        /**
         * Only scaleType, fallbackScale and fallbackRes have explicit defaults. The other numbers
         * start at 0, the booleans at false and the Drawables at null.
         */
        public int scaleType = 0;
        /**
         * Starts at -1 rather than 0, and no setter below changes it, so it moves only by direct
         * field assignment. The same holds for fallbackRes.
         */
        public int fallbackScale = -1;
        public Drawable placeHolder;
        public int fallbackRes = -1;
        public Drawable errorHolder;
        public boolean circle;
        public int borderColor;
        public float borderWidth;
        public boolean round;
        public float roundRadius;
        public boolean blur;
        public int rotation;

        /**
         * These static getters take the builder as an argument and exist for the ImageConfig
         * constructor, which reads every field through them.
         */
        public static int getScaleType(Builder builder) {
            return builder.scaleType;
        }

        public static int getFallbackScale(Builder builder) {
            return builder.fallbackScale;
        }

        public static Drawable getPlaceHolder(Builder builder) {
            return builder.placeHolder;
        }

        public static int getFallbackRes(Builder builder) {
            return builder.fallbackRes;
        }

        public static Drawable getErrorHolder(Builder builder) {
            return builder.errorHolder;
        }

        public static boolean isCircle(Builder builder) {
            return builder.circle;
        }

        public static int getBorderColor(Builder builder) {
            return builder.borderColor;
        }

        public static float getBorderWidth(Builder builder) {
            return builder.borderWidth;
        }

        public static boolean isRound(Builder builder) {
            return builder.round;
        }

        public static float getRoundRadius(Builder builder) {
            return builder.roundRadius;
        }

        public static boolean isBlur(Builder builder) {
            return builder.blur;
        }

        public static int getRotation(Builder builder) {
            return builder.rotation;
        }

        public Builder() {
        }

        /**
         * Returns a new ImageConfig on each call, so one builder can produce several configs. A
         * config reflects the builder only as it was when build() ran.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }

        /**
         * Each setter returns this so calls can be chained, and a later call to the same setter
         * overwrites the earlier value.
         */
        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setPlaceHolder(Drawable placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setErrorHolder(Drawable errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public Builder setBlur(boolean blur) {
            this.blur = blur;
            return this;
        }

        public Builder setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setRound(boolean round) {
            this.round = round;
            return this;
        }

        public Builder setRoundRadius(float roundRadius) {
            this.roundRadius = roundRadius;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }
    }
}

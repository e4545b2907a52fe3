/*
 * A plain holder of optional countdown settings, plus two builders that each fill a few of them.
 * The fields are public and boxed, so an unset field is null, except remainTime, a primitive that
 * starts at 0. Each builder creates its config once, and build returns that same object, so
 * setters called after build still change it.
 */
package countdown;

import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Settings that CountdownView.setConfig lays over its style: a null field keeps the style's value.
 * remainTime is the time left in milliseconds, from which the view starts counting down.
 */
public class CountdownConfig {
    /**
     * A primitive, so it has no unset state; it is 0 both when never set and when the end time has
     * already passed.
     */
    public long remainTime;
    public Integer dayBackground;
    public String dayFormat;
    public Integer dayTextAppearance;
    public Integer days;
    public Integer hourBackground;
    public String hourFormat;
    public Integer hourTextAppearance;
    public Integer hours;
    /**
     * The flags are Boolean, not boolean, so false and unset stay distinct.
     */
    public Boolean isConvertDaysToHours;
    public Boolean isConvertHoursToMinutes;
    public Boolean isConvertMinutesToSeconds;
    public Boolean isDayTwoDigits;
    public Boolean isHideZeroDay;
    public Boolean isHourTwoDigits;
    public Boolean isMinuteTwoDigits;
    public Boolean isSecondTwoDigits;
    public Boolean isShowDay;
    public Boolean isShowHour;
    public Boolean isShowMillisecond;
    public Boolean isShowMinute;
    public Boolean isShowSecond;
    public Integer limitHourDigits;
    public Integer limitMillisecondDigits;
    public Integer limitMinuteDigits;
    public Integer limitSecondDigits;
    public Integer millisecondBackground;
    public String millisecondFormat;
    public Integer millisecondTextAppearance;
    public Integer milliseconds;
    public Integer minuteBackground;
    public String minuteFormat;
    public Integer minuteTextAppearance;
    public Integer minutes;
    public Integer secondBackground;
    public String secondFormat;
    public Integer secondTextAppearance;
    public Integer seconds;
    public String suffix;
    public Integer suffixBackground;
    public Integer suffixBgBorderColor;
    public Integer suffixBgBorderRadius;
    public Integer suffixBgBorderSize;
    public Integer suffixBgColor;
    public Integer suffixBgRadius;
    public Integer suffixBgSize;
    public String suffixDay;
    public Integer suffixDayBackground;
    public Integer suffixDayTextAppearance;
    public Integer suffixFontFamilyId;
    public String suffixHour;
    public Integer suffixHourBackground;
    public Integer suffixHourTextAppearance;
    /**
     * A Rect is held by reference with no copy made, so changing that Rect after assigning it
     * changes the config too.
     */
    public Rect suffixMargin;
    public String suffixMillisecond;
    public Integer suffixMillisecondBackground;
    public Integer suffixMillisecondTextAppearance;
    public String suffixMinute;
    public Integer suffixMinuteBackground;
    public Integer suffixMinuteTextAppearance;
    public Rect suffixPadding;
    public String suffixSecond;
    public Integer suffixSecondBackground;
    public Integer suffixSecondTextAppearance;
    public Integer suffixTextAppearance;
    public Integer suffixTextColor;
    /**
     * Written by setSeparatorSize and setLabelTextSize.
     */
    public Float suffixTextSize;
    public Typeface suffixTypeface;
    public Integer timeBackground;
    public Integer timeBgBorderColor;
    public Integer timeBgBorderRadius;
    public Integer timeBgBorderSize;
    public Integer timeBgColor;
    public Integer timeBgRadius;
    public Integer timeBgSize;
    public Integer timeFontFamilyId;
    public Rect timeMargin;
    public Long timeMillis;
    public Rect timePadding;
    public Integer timeTextAppearance;
    public Integer timeTextColor;
    /**
     * Written by setDigitSize and setValueTextSize.
     */
    public Float timeTextSize;
    public Typeface timeTypeface;

    /** Builds a config from digit and separator sizes (px) and a background for the digits. */
    public static class CountdownConfigBuilder {
        /**
         * One config per builder, built up in place rather than copied on build.
         */
        private final CountdownConfig config = new CountdownConfig();

        public CountdownConfigBuilder setDigitSize(float size) {
            config.timeTextSize = size;
            return this;
        }

        public CountdownConfigBuilder setSeparatorSize(float size) {
            config.suffixTextSize = size;
            return this;
        }

        /**
         * Stored as a drawable id in timeBackground; nothing checks that the id exists.
         */
        public CountdownConfigBuilder setBackground(int drawableId) {
            config.timeBackground = drawableId;
            return this;
        }

        public CountdownConfig build() {
            // Returns the builder's own config, not a copy.
            return config;
        }
    }

    /** Builds a config from text sizes (px) and the end time (epoch milliseconds). */
    public static class Builder {
        /**
         * Independent of CountdownConfigBuilder; the two share only the text-size fields they
         * write.
         */
        private final CountdownConfig config = new CountdownConfig();

        public Builder setValueTextSize(float size) {
            config.timeTextSize = size;
            return this;
        }

        public Builder setLabelTextSize(float size) {
            config.suffixTextSize = size;
            return this;
        }

        public Builder setEndTime(long endTime) {
            // Turns the end time into time left, clamped at zero: endTime 1_000_005_000 with the
            // clock at 1_000_000_000 gives 5000, and an end already past gives 0. The clock is
            // read when setEndTime runs, not when build runs or the config is used.
            config.remainTime = Math.max(0L, endTime - System.currentTimeMillis());
            return this;
        }

        public CountdownConfig build() {
            return config;
        }
    }
}

/*
 * Holds every styling and layout option of a countdown display in public mutable fields. The
 * attribute constructor reads the CountdownView XML attributes, with a default for each one, and
 * applyOverride later merges in every non-null field of a CountdownConfig. Both paths finish with
 * updateVisibility. That method first clears any convert flag whose target unit is hidden, then
 * derives the five is*Visible flags from the suffix strings and the show flags. setTime only
 * stores the day-to-millisecond values. Font resources are loaded through FontLoader using the
 * stored context, and a failed load is printed and leaves the typeface null.
 */
package countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fz.countdowntimer.R;

import countdown.FontLoader;

/**
 * Fields are read and written directly. The derived is*Visible and convert flags fall out of date
 * if a field they depend on changes without a later call to updateVisibility.
 */
public class CountdownStyle {
    /**
     * Kept for loadTypeface. It stays null when the object is built with the no-argument
     * constructor.
     */
    public Context context;
    /**
     * The value 12 converted by DensityUtils.toPixels. Only textSize starts from it; timeTextSize
     * and suffixTextSize come from their own attributes and are 0 when those are absent.
     */
    public float defaultTextSize;
    /**
     * The attribute constructor leaves the five time values at 0. Only setTime and applyOverride
     * change them.
     */
    public int seconds;
    public int minutes;
    public int days;
    public int milliseconds;
    public int hours;
    public float timeTextSize;
    public int timeTextColor;
    public boolean isHideZeroDay;
    public boolean isShowDay;
    public boolean isShowHour;
    public boolean isShowMinute;
    public boolean isShowSecond;
    public boolean isShowMillisecond;
    public boolean isConvertDaysToHours;
    /**
     * Set to -1 when the attribute is absent, as are limitMinuteDigits and limitSecondDigits.
     * limitMillisecondDigits defaults to 2 instead.
     */
    public int limitHourDigits;
    public boolean isConvertHoursToMinutes;
    public int limitMinuteDigits;
    public boolean isConvertMinutesToSeconds;
    public int limitSecondDigits;
    public boolean isDayTwoDigits;
    public boolean isHourTwoDigits;
    public boolean isMinuteTwoDigits;
    public boolean isSecondTwoDigits;
    public int limitMillisecondDigits;
    public float textSize;
    public float suffixTextSize;
    public int suffixTextColor;
    public String dayFormat;
    public String hourFormat;
    public String minuteFormat;
    public String secondFormat;
    public String millisecondFormat;
    public String suffix;
    /**
     * Records whether the attribute is present at all, even as an empty string. This lets
     * updateVisibility tell an explicit empty suffixDay from a missing one. applyOverride changes
     * only the suffix text, never these has-flags.
     */
    public boolean hasSuffixDay;
    public String suffixDay;
    public boolean hasSuffixHour;
    public String suffixHour;
    public boolean hasSuffixMinute;
    public String suffixMinute;
    public boolean hasSuffixSecond;
    public String suffixSecond;
    /**
     * Has no matching has-flag. isMillisecondVisible depends on this text alone.
     */
    public String suffixMillisecond;
    /**
     * Resource ids from getResourceId, where 0 means the attribute was absent. The background ids
     * below follow the same rule.
     */
    public int timeTextAppearance;
    public int dayTextAppearance;
    public int hourTextAppearance;
    public int minuteTextAppearance;
    public int secondTextAppearance;
    public int millisecondTextAppearance;
    public int suffixTextAppearance;
    public int suffixDayTextAppearance;
    public int suffixHourTextAppearance;
    public int suffixMinuteTextAppearance;
    public int suffixSecondTextAppearance;
    public int suffixMillisecondTextAppearance;
    public int timeBackground;
    public int dayBackground;
    public int hourBackground;
    public int minuteBackground;
    public int secondBackground;
    public int millisecondBackground;
    public int suffixBackground;
    public int suffixDayBackground;
    public int suffixHourBackground;
    public int suffixMinuteBackground;
    public int suffixSecondBackground;
    public int suffixMillisecondBackground;
    /**
     * Holds start, top, end and bottom in left, top, right and bottom, in that order.
     */
    public Rect timePadding;
    public Rect suffixPadding;
    public Rect timeMargin;
    public Rect suffixMargin;
    public int timeBgRadius;
    public int timeBgColor;
    public int timeBgBorderSize;
    public int timeBgBorderColor;
    public int timeBgBorderRadius;
    public int timeBgSize;
    public int suffixBgSize;
    public int suffixBgColor;
    public int suffixBgRadius;
    public int suffixBgBorderColor;
    public int suffixBgBorderSize;
    public int suffixBgBorderRadius;
    /**
     * Stays null when no font attribute was given or when loading the font threw.
     */
    public Typeface timeTypeface;
    public Typeface suffixTypeface;
    /**
     * Derived values that only updateVisibility assigns.
     */
    public boolean isSecondVisible;
    public boolean isMillisecondVisible;
    public boolean isMinuteVisible;
    public boolean isDayVisible;
    public boolean isHourVisible;
    /**
     * Only applyOverride sets this value; the attribute constructor leaves it at 0.
     */
    public long timeMillis;

    /**
     * Reads every attribute from one TypedArray and recycles it before updateVisibility runs. With
     * no attributes, minutes and seconds are shown, days, hours and milliseconds are hidden,
     * two-digit display is on for day through second, and both text colors are black.
     */
    public CountdownStyle(Context context, AttributeSet attrs) {
        this.context = context;
        defaultTextSize = DensityUtils.toPixels(context, 12.0f);
        textSize = defaultTextSize;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        // Stays 0 when unset rather than taking defaultTextSize; suffixTextSize behaves the same
        // way.
        timeTextSize = ta.getDimension(R.styleable.CountdownView_timeTextSize, 0.0f);
        timeTextColor = ta.getColor(R.styleable.CountdownView_timeTextColor, Color.BLACK);
        isHideZeroDay = ta.getBoolean(R.styleable.CountdownView_isHideZeroDay, false);
        isShowDay = ta.getBoolean(R.styleable.CountdownView_isShowDay, false);
        isShowHour = ta.getBoolean(R.styleable.CountdownView_isShowHour, false);
        isShowMinute = ta.getBoolean(R.styleable.CountdownView_isShowMinute, true);
        isShowSecond = ta.getBoolean(R.styleable.CountdownView_isShowSecond, true);
        isShowMillisecond = ta.getBoolean(R.styleable.CountdownView_isShowMillisecond, false);
        isConvertDaysToHours = ta.getBoolean(R.styleable.CountdownView_isConvertDaysToHours, false);
        limitHourDigits = ta.getInt(R.styleable.CountdownView_limitHourDigits, -1);
        isConvertHoursToMinutes = ta.getBoolean(R.styleable.CountdownView_isConvertHoursToMinutes, false);
        limitMinuteDigits = ta.getInt(R.styleable.CountdownView_limitMinuteDigits, -1);
        isConvertMinutesToSeconds = ta.getBoolean(R.styleable.CountdownView_isConvertMinutesToSeconds, false);
        limitSecondDigits = ta.getInt(R.styleable.CountdownView_limitSecondDigits, -1);
        isDayTwoDigits = ta.getBoolean(R.styleable.CountdownView_isDayTwoDigits, true);
        isHourTwoDigits = ta.getBoolean(R.styleable.CountdownView_isHourTwoDigits, true);
        isMinuteTwoDigits = ta.getBoolean(R.styleable.CountdownView_isMinuteTwoDigits, true);
        isSecondTwoDigits = ta.getBoolean(R.styleable.CountdownView_isSecondTwoDigits, true);
        limitMillisecondDigits = ta.getInt(R.styleable.CountdownView_limitMillisecondDigits, 2);
        suffixTextSize = ta.getDimension(R.styleable.CountdownView_suffixTextSize, 0.0f);
        suffixTextColor = ta.getColor(R.styleable.CountdownView_suffixTextColor, Color.BLACK);
        
        dayFormat = ta.getString(R.styleable.CountdownView_dayFormat);
        hourFormat = ta.getString(R.styleable.CountdownView_hourFormat);
        minuteFormat = ta.getString(R.styleable.CountdownView_minuteFormat);
        secondFormat = ta.getString(R.styleable.CountdownView_secondFormat);
        millisecondFormat = ta.getString(R.styleable.CountdownView_millisecondFormat);
        suffix = ta.getString(R.styleable.CountdownView_suffix);
        // A missing suffix and an empty one both become ":". The per-unit suffixes below keep
        // their null or empty values instead.
        if (TextUtils.isEmpty(suffix)) suffix = ":";
        
        // For example, suffixDay="" gives hasSuffixDay true and an empty suffixDay, so
        // isDayVisible is false even when isShowDay is true. With no suffixDay attribute,
        // hasSuffixDay is false and isDayVisible follows isShowDay.
        hasSuffixDay = ta.hasValue(R.styleable.CountdownView_suffixDay);
        suffixDay = ta.getString(R.styleable.CountdownView_suffixDay);
        hasSuffixHour = ta.hasValue(R.styleable.CountdownView_suffixHour);
        suffixHour = ta.getString(R.styleable.CountdownView_suffixHour);
        hasSuffixMinute = ta.hasValue(R.styleable.CountdownView_suffixMinute);
        suffixMinute = ta.getString(R.styleable.CountdownView_suffixMinute);
        hasSuffixSecond = ta.hasValue(R.styleable.CountdownView_suffixSecond);
        suffixSecond = ta.getString(R.styleable.CountdownView_suffixSecond);
        suffixMillisecond = ta.getString(R.styleable.CountdownView_suffixMillisecond);
        
        timeTextAppearance = ta.getResourceId(R.styleable.CountdownView_timeTextAppearance, 0);
        dayTextAppearance = ta.getResourceId(R.styleable.CountdownView_dayTextAppearance, 0);
        hourTextAppearance = ta.getResourceId(R.styleable.CountdownView_hourTextAppearance, 0);
        minuteTextAppearance = ta.getResourceId(R.styleable.CountdownView_minuteTextAppearance, 0);
        secondTextAppearance = ta.getResourceId(R.styleable.CountdownView_secondTextAppearance, 0);
        millisecondTextAppearance = ta.getResourceId(R.styleable.CountdownView_millisecondTextAppearance, 0);
        suffixTextAppearance = ta.getResourceId(R.styleable.CountdownView_suffixTextAppearance, 0);
        suffixDayTextAppearance = ta.getResourceId(R.styleable.CountdownView_suffixDayTextAppearance, 0);
        suffixHourTextAppearance = ta.getResourceId(R.styleable.CountdownView_suffixHourTextAppearance, 0);
        suffixMinuteTextAppearance = ta.getResourceId(R.styleable.CountdownView_suffixMinuteTextAppearance, 0);
        suffixSecondTextAppearance = ta.getResourceId(R.styleable.CountdownView_suffixSecondTextAppearance, 0);
        suffixMillisecondTextAppearance = ta.getResourceId(R.styleable.CountdownView_suffixMillisecondTextAppearance, 0);
        
        timeBackground = ta.getResourceId(R.styleable.CountdownView_timeBackground, 0);
        dayBackground = ta.getResourceId(R.styleable.CountdownView_dayBackground, 0);
        hourBackground = ta.getResourceId(R.styleable.CountdownView_hourBackground, 0);
        minuteBackground = ta.getResourceId(R.styleable.CountdownView_minuteBackground, 0);
        secondBackground = ta.getResourceId(R.styleable.CountdownView_secondBackground, 0);
        millisecondBackground = ta.getResourceId(R.styleable.CountdownView_millisecondBackground, 0);
        suffixBackground = ta.getResourceId(R.styleable.CountdownView_suffixBackground, 0);
        suffixDayBackground = ta.getResourceId(R.styleable.CountdownView_suffixDayBackground, 0);
        suffixHourBackground = ta.getResourceId(R.styleable.CountdownView_suffixHourBackground, 0);
        suffixMinuteBackground = ta.getResourceId(R.styleable.CountdownView_suffixMinuteBackground, 0);
        suffixSecondBackground = ta.getResourceId(R.styleable.CountdownView_suffixSecondBackground, 0);
        suffixMillisecondBackground = ta.getResourceId(R.styleable.CountdownView_suffixMillisecondBackground, 0);

        // Per-side padding wins; the uniform padding is used only when no side is set.
        int timePaddingAll = ta.getDimensionPixelSize(R.styleable.CountdownView_timePadding, 0);
        int timePaddingLeft = ta.getDimensionPixelSize(R.styleable.CountdownView_timePaddingStart, 0);
        int timePaddingTop = ta.getDimensionPixelSize(R.styleable.CountdownView_timePaddingTop, 0);
        int timePaddingRight = ta.getDimensionPixelSize(R.styleable.CountdownView_timePaddingEnd, 0);
        int timePaddingBottom = ta.getDimensionPixelSize(R.styleable.CountdownView_timePaddingBottom, 0);
        // Any non-zero side selects the per-side branch and leaves the unset sides at 0. For
        // example, timePadding=8 with timePaddingTop=4 gives Rect(0,4,0,0). A side explicitly set
        // to 0 counts as unset.
        boolean hasTimePaddingPartially = timePaddingLeft != 0 || timePaddingTop != 0 || timePaddingRight != 0 || timePaddingBottom != 0;
        if (hasTimePaddingPartially) {
            timePadding = new Rect(timePaddingLeft, timePaddingTop, timePaddingRight, timePaddingBottom);
        } else {
            timePadding = new Rect(timePaddingAll, timePaddingAll, timePaddingAll, timePaddingAll);
        }
        
        // Follows the same per-side-over-uniform rule as the time padding above.
        int suffixPaddingAll = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixPadding, 0);
        int suffixPaddingLeft = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixPaddingStart, 0);
        int suffixPaddingTop = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixPaddingTop, 0);
        int suffixPaddingRight = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixPaddingEnd, 0);
        int suffixPaddingBottom = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixPaddingBottom, 0);
        boolean hasSuffixPaddingPartially = suffixPaddingLeft != 0 || suffixPaddingTop != 0 || suffixPaddingRight != 0 || suffixPaddingBottom != 0;
        if (hasSuffixPaddingPartially) {
            suffixPadding = new Rect(suffixPaddingLeft, suffixPaddingTop, suffixPaddingRight, suffixPaddingBottom);
        } else {
            suffixPadding = new Rect(suffixPaddingAll, suffixPaddingAll, suffixPaddingAll, suffixPaddingAll);
        }
        
        // Margins have no uniform attribute; each side defaults to 0 on its own.
        int timeMarginLeft = ta.getDimensionPixelSize(R.styleable.CountdownView_timeMarginStart, 0);
        int timeMarginTop = ta.getDimensionPixelSize(R.styleable.CountdownView_timeMarginTop, 0);
        int timeMarginRight = ta.getDimensionPixelSize(R.styleable.CountdownView_timeMarginEnd, 0);
        int timeMarginBottom = ta.getDimensionPixelSize(R.styleable.CountdownView_timeMarginBottom, 0);
        timeMargin = new Rect(timeMarginLeft, timeMarginTop, timeMarginRight, timeMarginBottom);
        
        int suffixMarginLeft = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixMarginStart, 0);
        int suffixMarginTop = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixMarginTop, 0);
        int suffixMarginRight = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixMarginEnd, 0);
        int suffixMarginBottom = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixMarginBottom, 0);
        suffixMargin = new Rect(suffixMarginLeft, suffixMarginTop, suffixMarginRight, suffixMarginBottom);
        
        // Colors default to 0, which is fully transparent, and sizes and radii default to 0
        // pixels.
        timeBgRadius = ta.getDimensionPixelSize(R.styleable.CountdownView_timeBgRadius, 0);
        timeBgColor = ta.getColor(R.styleable.CountdownView_timeBgColor, 0);
        timeBgBorderSize = ta.getDimensionPixelSize(R.styleable.CountdownView_timeBgBorderSize, 0);
        timeBgBorderColor = ta.getColor(R.styleable.CountdownView_timeBgBorderColor, 0);
        timeBgBorderRadius = ta.getDimensionPixelSize(R.styleable.CountdownView_timeBgBorderRadius, 0);
        timeBgSize = ta.getDimensionPixelSize(R.styleable.CountdownView_timeBgSize, 0);
        suffixBgSize = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixBgSize, 0);
        suffixBgColor = ta.getColor(R.styleable.CountdownView_suffixBgColor, 0);
        suffixBgRadius = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixBgRadius, 0);
        suffixBgBorderColor = ta.getColor(R.styleable.CountdownView_suffixBgBorderColor, 0);
        suffixBgBorderSize = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixBgBorderSize, 0);
        suffixBgBorderRadius = ta.getDimensionPixelSize(R.styleable.CountdownView_suffixBgBorderRadius, 0);

        int timeFontFamilyId = ta.getResourceId(R.styleable.CountdownView_timeFontFamily, 0);
        int suffixFontFamilyId = ta.getResourceId(R.styleable.CountdownView_suffixFontFamily, 0);
        // A load that throws is printed and leaves timeTypeface null, so construction still
        // completes; the suffix font is handled the same way.
        if (timeFontFamilyId != 0) {
            try {
                timeTypeface = FontLoader.loadFont(context, timeFontFamilyId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (suffixFontFamilyId != 0) {
            try {
                suffixTypeface = FontLoader.loadFont(context, suffixFontFamilyId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // updateVisibility reads only fields, so the array can be recycled before it runs. ta must
        // not be read after this line.
        ta.recycle();
        updateVisibility();
    }

    /**
     * Leaves every field at its Java default, including a null context, null padding Rects and a
     * null suffix. updateVisibility does not run, so the is*Visible flags stay false until
     * applyOverride or updateVisibility is called.
     */
    public CountdownStyle() {}

    /**
     * Keeps a convert flag only when the unit it converts into is shown. For example,
     * isConvertDaysToHours true with isShowHour false becomes false. The method can only clear
     * flags, so a cleared flag stays false after the target unit is shown again, unless
     * applyOverride supplies the flag anew.
     */
    public void resolveConvertFlags() {
        isConvertDaysToHours = isConvertDaysToHours && isShowHour;
        isConvertHoursToMinutes = isConvertHoursToMinutes && isShowMinute;
        isConvertMinutesToSeconds = isConvertMinutesToSeconds && isShowSecond;
    }

    /**
     * Each non-null override field replaces the current value and each null keeps it, so an
     * override cannot reset a field to null. The hasSuffix* flags, textSize, defaultTextSize and
     * context are left untouched.
     */
    public void applyOverride(CountdownConfig override) {
        days = override.days != null ? override.days : days;
        hours = override.hours != null ? override.hours : hours;
        minutes = override.minutes != null ? override.minutes : minutes;
        seconds = override.seconds != null ? override.seconds : seconds;
        milliseconds = override.milliseconds != null ? override.milliseconds : milliseconds;
        isHideZeroDay = override.isHideZeroDay != null ? override.isHideZeroDay : isHideZeroDay;
        isShowDay = override.isShowDay != null ? override.isShowDay : isShowDay;
        isShowHour = override.isShowHour != null ? override.isShowHour : isShowHour;
        isShowMinute = override.isShowMinute != null ? override.isShowMinute : isShowMinute;
        isShowSecond = override.isShowSecond != null ? override.isShowSecond : isShowSecond;
        isShowMillisecond = override.isShowMillisecond != null ? override.isShowMillisecond : isShowMillisecond;
        isConvertDaysToHours = override.isConvertDaysToHours != null ? override.isConvertDaysToHours : isConvertDaysToHours;
        dayFormat = override.dayFormat != null ? override.dayFormat : dayFormat;
        hourFormat = override.hourFormat != null ? override.hourFormat : hourFormat;
        minuteFormat = override.minuteFormat != null ? override.minuteFormat : minuteFormat;
        secondFormat = override.secondFormat != null ? override.secondFormat : secondFormat;
        millisecondFormat = override.millisecondFormat != null ? override.millisecondFormat : millisecondFormat;
        suffix = override.suffix != null ? override.suffix : suffix;
        suffixDay = override.suffixDay != null ? override.suffixDay : suffixDay;
        suffixHour = override.suffixHour != null ? override.suffixHour : suffixHour;
        suffixMinute = override.suffixMinute != null ? override.suffixMinute : suffixMinute;
        suffixSecond = override.suffixSecond != null ? override.suffixSecond : suffixSecond;
        suffixMillisecond = override.suffixMillisecond != null ? override.suffixMillisecond : suffixMillisecond;
        timeTextColor = override.timeTextColor != null ? override.timeTextColor : timeTextColor;
        timeTextSize = override.timeTextSize != null ? override.timeTextSize : timeTextSize;
        suffixTextColor = override.suffixTextColor != null ? override.suffixTextColor : suffixTextColor;
        suffixTextSize = override.suffixTextSize != null ? override.suffixTextSize : suffixTextSize;
        timeTextAppearance = override.timeTextAppearance != null ? override.timeTextAppearance : timeTextAppearance;
        dayTextAppearance = override.dayTextAppearance != null ? override.dayTextAppearance : dayTextAppearance;
        hourTextAppearance = override.hourTextAppearance != null ? override.hourTextAppearance : hourTextAppearance;
        minuteTextAppearance = override.minuteTextAppearance != null ? override.minuteTextAppearance : minuteTextAppearance;
        secondTextAppearance = override.secondTextAppearance != null ? override.secondTextAppearance : secondTextAppearance;
        millisecondTextAppearance = override.millisecondTextAppearance != null ? override.millisecondTextAppearance : millisecondTextAppearance;
        suffixTextAppearance = override.suffixTextAppearance != null ? override.suffixTextAppearance : suffixTextAppearance;
        suffixDayTextAppearance = override.suffixDayTextAppearance != null ? override.suffixDayTextAppearance : suffixDayTextAppearance;
        suffixHourTextAppearance = override.suffixHourTextAppearance != null ? override.suffixHourTextAppearance : suffixHourTextAppearance;
        suffixMinuteTextAppearance = override.suffixMinuteTextAppearance != null ? override.suffixMinuteTextAppearance : suffixMinuteTextAppearance;
        suffixSecondTextAppearance = override.suffixSecondTextAppearance != null ? override.suffixSecondTextAppearance : suffixSecondTextAppearance;
        suffixMillisecondTextAppearance = override.suffixMillisecondTextAppearance != null ? override.suffixMillisecondTextAppearance : suffixMillisecondTextAppearance;
        timeBackground = override.timeBackground != null ? override.timeBackground : timeBackground;
        dayBackground = override.dayBackground != null ? override.dayBackground : dayBackground;
        hourBackground = override.hourBackground != null ? override.hourBackground : hourBackground;
        minuteBackground = override.minuteBackground != null ? override.minuteBackground : minuteBackground;
        secondBackground = override.secondBackground != null ? override.secondBackground : secondBackground;
        millisecondBackground = override.millisecondBackground != null ? override.millisecondBackground : millisecondBackground;
        suffixBackground = override.suffixBackground != null ? override.suffixBackground : suffixBackground;
        suffixDayBackground = override.suffixDayBackground != null ? override.suffixDayBackground : suffixDayBackground;
        suffixHourBackground = override.suffixHourBackground != null ? override.suffixHourBackground : suffixHourBackground;
        suffixMinuteBackground = override.suffixMinuteBackground != null ? override.suffixMinuteBackground : suffixMinuteBackground;
        suffixSecondBackground = override.suffixSecondBackground != null ? override.suffixSecondBackground : suffixSecondBackground;
        suffixMillisecondBackground = override.suffixMillisecondBackground != null ? override.suffixMillisecondBackground : suffixMillisecondBackground;
        limitHourDigits = override.limitHourDigits != null ? override.limitHourDigits : limitHourDigits;
        limitMillisecondDigits = override.limitMillisecondDigits != null ? override.limitMillisecondDigits : limitMillisecondDigits;
        // Rects and typefaces are stored by reference, so later changes to the override's Rect
        // objects also show up in this style.
        timePadding = override.timePadding != null ? override.timePadding : timePadding;
        suffixPadding = override.suffixPadding != null ? override.suffixPadding : suffixPadding;
        timeMargin = override.timeMargin != null ? override.timeMargin : timeMargin;
        suffixMargin = override.suffixMargin != null ? override.suffixMargin : suffixMargin;
        isDayTwoDigits = override.isDayTwoDigits != null ? override.isDayTwoDigits : isDayTwoDigits;
        isHourTwoDigits = override.isHourTwoDigits != null ? override.isHourTwoDigits : isHourTwoDigits;
        isMinuteTwoDigits = override.isMinuteTwoDigits != null ? override.isMinuteTwoDigits : isMinuteTwoDigits;
        isSecondTwoDigits = override.isSecondTwoDigits != null ? override.isSecondTwoDigits : isSecondTwoDigits;
        timeMillis = override.timeMillis != null ? override.timeMillis : timeMillis;
        timeBgRadius = override.timeBgRadius != null ? override.timeBgRadius : timeBgRadius;
        timeBgColor = override.timeBgColor != null ? override.timeBgColor : timeBgColor;
        timeBgBorderSize = override.timeBgBorderSize != null ? override.timeBgBorderSize : timeBgBorderSize;
        timeBgBorderColor = override.timeBgBorderColor != null ? override.timeBgBorderColor : timeBgBorderColor;
        timeBgBorderRadius = override.timeBgBorderRadius != null ? override.timeBgBorderRadius : timeBgBorderRadius;
        suffixBgColor = override.suffixBgColor != null ? override.suffixBgColor : suffixBgColor;
        suffixBgRadius = override.suffixBgRadius != null ? override.suffixBgRadius : suffixBgRadius;
        suffixBgBorderColor = override.suffixBgBorderColor != null ? override.suffixBgBorderColor : suffixBgBorderColor;
        suffixBgBorderSize = override.suffixBgBorderSize != null ? override.suffixBgBorderSize : suffixBgBorderSize;
        suffixBgBorderRadius = override.suffixBgBorderRadius != null ? override.suffixBgBorderRadius : suffixBgBorderRadius;
        isConvertHoursToMinutes = override.isConvertHoursToMinutes != null ? override.isConvertHoursToMinutes : isConvertHoursToMinutes;
        limitMinuteDigits = override.limitMinuteDigits != null ? override.limitMinuteDigits : limitMinuteDigits;
        isConvertMinutesToSeconds = override.isConvertMinutesToSeconds != null ? override.isConvertMinutesToSeconds : isConvertMinutesToSeconds;
        limitSecondDigits = override.limitSecondDigits != null ? override.limitSecondDigits : limitSecondDigits;
        timeBgSize = override.timeBgSize != null ? override.timeBgSize : timeBgSize;
        suffixBgSize = override.suffixBgSize != null ? override.suffixBgSize : suffixBgSize;
        timeTypeface = override.timeTypeface != null ? override.timeTypeface : timeTypeface;
        suffixTypeface = override.suffixTypeface != null ? override.suffixTypeface : suffixTypeface;
        
        // Font resources are only loaded when no typeface is set yet.
        Integer timeFontFamilyId = override.timeFontFamilyId;
        Integer suffixFontFamilyId = override.suffixFontFamilyId;
        // A typeface that already exists, whether from the constructor or from
        // override.timeTypeface, keeps a new font id from being loaded. An id of 0 is skipped just
        // like null.
        if (timeTypeface == null && timeFontFamilyId != null && timeFontFamilyId != 0) {
            timeTypeface = loadTypeface(timeFontFamilyId);
        }
        if (suffixTypeface == null && suffixFontFamilyId != null && suffixFontFamilyId != 0) {
            suffixTypeface = loadTypeface(suffixFontFamilyId);
        }
        // Runs last so the convert and visibility flags reflect the merged values.
        updateVisibility();
    }

    /**
     * Uses the stored context. When FontLoader throws, the stack trace is printed and null is
     * returned instead of the exception.
     */
    public final Typeface loadTypeface(int id) {
        try {
            return FontLoader.loadFont(context, id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls resolveConvertFlags first. The day, hour, minute and second flags are each true when
     * that unit's suffix text is non-empty. Otherwise, when no suffix attribute was given, each
     * needs its unit and the next smaller unit to be shown; day needs only isShowDay. For example,
     * with no suffixHour attribute, isShowHour and isShowMinute both true give isHourVisible true,
     * while isShowMinute false gives false.
     */
    public final void updateVisibility() {
        resolveConvertFlags();
        isDayVisible = !TextUtils.isEmpty(this.suffixDay) || (!hasSuffixDay && isShowDay);
        boolean hasSuffixHourNonEmpty = !TextUtils.isEmpty(this.suffixHour) || (!hasSuffixHour && isShowMinute && isShowHour);
        isHourVisible = hasSuffixHourNonEmpty;
        boolean hasSuffixMinuteNonEmpty = !TextUtils.isEmpty(this.suffixMinute) || (!hasSuffixMinute && isShowSecond && isShowMinute);
        isMinuteVisible = hasSuffixMinuteNonEmpty;
        boolean hasSuffixSecondNonEmpty = !TextUtils.isEmpty(this.suffixSecond) || (!hasSuffixSecond && isShowMillisecond && isShowSecond);
        isSecondVisible = hasSuffixSecondNonEmpty;
        isMillisecondVisible = !TextUtils.isEmpty(this.suffixMillisecond);
    }

    /**
     * Stores the five values without range checks. It leaves timeMillis and all the derived flags
     * unchanged.
     */
    public void setTime(int days, int hours, int minutes, int seconds, int milliseconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }
}

/*
 * Rounding and clamping helpers; clamp(15, 0, 10) gives 10, and when min exceeds max it returns
 * min.
 */
package gf;

/**
 * Small numeric helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }
}

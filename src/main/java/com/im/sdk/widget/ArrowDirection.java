/*
 * Eight arrow placements, each tied to a fixed integer code so a stored or attribute value can be
 * mapped back to a direction with fromInt.
 */
package com.im.sdk.widget;

public enum ArrowDirection {
    START(0), END(1), TOP(2), BOTTOM(3),
    START_CENTER(4), END_CENTER(5), TOP_CENTER(6), BOTTOM_CENTER(7);

    private int value;

    ArrowDirection(int value) {
        this.value = value;
    }

    public static ArrowDirection fromInt(int value) {
        for (ArrowDirection direction : values()) {
            if (value == direction.getValue()) {
                return direction;
            }
        }
        // Unknown codes fall back to START instead of throwing.
        return START;
    }

    public int getValue() {
        return value;
    }
}

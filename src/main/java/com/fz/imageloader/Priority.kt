package com.fz.imageloader

/**
 * Enums compare by ordinal, so sorting puts IMMEDIATE first and LOW last.
 */
enum class Priority {
    /** Schedules earliest. */
    IMMEDIATE,

    /** Schedules earlier. */
    HIGH,

    /** Schedules later. */
    NORMAL,

    /** Schedules last. */
    LOW,
}

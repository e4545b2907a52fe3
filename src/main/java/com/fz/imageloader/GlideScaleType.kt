/*
 * Image scale modes, each tagged with an integer code from 0 through 3.
 */
package com.fz.imageloader

enum class GlideScaleType ( val nativeInt: Int = 0,) {
    FIT_CENTER(0),
    CENTER_INSIDE(1),
    CENTER_CROP(2),
    CIRCLE_CROP(3);
}

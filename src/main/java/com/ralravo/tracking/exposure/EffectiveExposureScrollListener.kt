/*
 * A concrete form of the abstract listener with a configurable delay.
 */
package com.ralravo.tracking.exposure

class EffectiveExposureScrollListener(
    delayMillis: Long = 200L
) : AbstractEffectiveExposureScrollListener(delayMillis)

/*
 * Marks methods that the exposure listener finds and calls by reflection at runtime.
 */
package com.ralravo.tracking.exposure

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExposureCallback

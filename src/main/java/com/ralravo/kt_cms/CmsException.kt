/*
 * Wraps a CMS failure and flags whether it came from cache or backup; a plain message becomes a
 * wrapped Exception.
 */
package com.ralravo.kt_cms

class CmsException(
    e: Throwable,
    val isCache: Boolean = false,
    val isBackup: Boolean = false
) : Exception(e) {
    constructor(message: String, isCache: Boolean = false, isBackup: Boolean = false) : this(Exception(message), isCache, isBackup)
}

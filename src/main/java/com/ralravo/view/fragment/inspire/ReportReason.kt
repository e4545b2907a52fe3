/*
 * One report reason: a numeric type and its display text, kept from shrinking by @Keep.
 */
package com.ralravo.view.fragment.inspire

import androidx.annotation.Keep

@Keep
data class ReportReason(val type: Int, val content: String)

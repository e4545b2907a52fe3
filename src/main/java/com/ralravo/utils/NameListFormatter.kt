/*
 * Turns a list of dotted names into one display string: each entry keeps only what follows its
 * first dot, has underscores turned into spaces, is wrapped in double quotes, and entries are
 * joined by the app's localized "and" text.
 */
package com.ralravo.utils

import com.valvato.app.ralravo.R

/** A string of the app's resources. */
fun getString(id: Int): String = ResourceUtils.getString(id)

fun List<String>?.joinQuotedNames(): String {
    if (this == null || isEmpty()) {
        return ""
    }
    val separator = getString(R.string.text_and)
    val total = size
    val buffer = buildString {
        this@joinQuotedNames.forEachIndexed { index, value ->
            val parsedValue = value.substring(value.indexOf(".") + 1).replace("_".toRegex(), " ")
            append('"')
            append(parsedValue)
            append('"')
            // No separator follows the last entry; e.g. ["a.b_c", "d"] gives "b c"<and>"d", since
            // "d" has no dot and is kept whole.
            if (index < total - 1) {
                append(separator)
            }
        }
    }
    return buffer
}

/** The callers' form: NameListFormatter.joinQuotedNames(list). */
object NameListFormatter {
    @JvmStatic
    fun joinQuotedNames(names: List<String>?): String = names.joinQuotedNames()
}

@file:JvmName("CollectionUtilsKt")

package collections

/**
 * 集合util
 *
 */
inline fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
    // True only for a non-null collection that has at least one element.
    return this != null && this.size > 0 && !this.isEmpty()
}

inline fun <T> Collection<T>.joinWithComma(): String {
    return this.joinWithSeparator(",")
}

/**
 * Null elements are skipped. For example, [1, 2, 3] with "," gives "1,2,3".
 */
fun <T> Collection<T>.joinWithSeparator(separator: String): String {
    val builder = StringBuilder()
    for ((i, e) in this.withIndex()) {
        e?.let {
            builder.append(e)
            if (i < this.size - 1) builder.append(separator)
        }
    }
    return builder.toString()
}

/**
 * Always builds a new list, which is empty when the receiver is null.
 */
inline fun <T> Collection<T>?.toSafeArrayList(): ArrayList<T> {
    return if (this == null) ArrayList<T>() else ArrayList<T>(this)
}

/*
 * Collection helpers that tolerate null: an emptiness check that accepts a null receiver, joining
 * that skips null elements, and a copy into a new ArrayList.
 */
@file:JvmName("CollectionUtilsKt")

package collections

/**
 * 集合util
 *
 */
inline fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
    return this != null && this.size > 0 && !this.isEmpty()
}

inline fun <T> Collection<T>.joinWithComma(): String {
    return this.joinWithSeparator(",")
}

fun <T> Collection<T>.joinWithSeparator(separator: String): String {
    val builder = StringBuilder()
    var first = true
    for (e in this) {
        // Null elements are skipped along with their separator, so [a, null, b] joins to "a,b".
        e?.let {
            if (!first) builder.append(separator)
            builder.append(e)
            first = false
        }
    }
    return builder.toString()
}

inline fun <T> Collection<T>?.toSafeArrayList(): ArrayList<T> {
    return if (this == null) ArrayList<T>() else ArrayList<T>(this)
}

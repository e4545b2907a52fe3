package strings

/** Drops one trailing [suffix] when the text ends with it, e.g. "a;b;" becomes "a;b". */
fun StringBuilder.removeTrailing(suffix: String): StringBuilder {
    if (suffix.isNotEmpty() && endsWith(suffix)) {
        setLength(length - suffix.length)
    }
    return this
}

/*
 * Null-tolerant emptiness check for text: null and zero length both count as empty.
 */
package app.text;

/**
 * Text checks.
 */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}

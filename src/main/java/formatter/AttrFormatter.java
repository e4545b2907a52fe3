package formatter;

import android.text.TextUtils;

/**
 * A product's chosen colour and size as one line, such as "Black / M"; "" where it has neither.
 */
public final class AttrFormatter {

    private AttrFormatter() {
    }

    public static String format(String color, String size) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(color)) {
            builder.append(color.trim());
        }
        if (!TextUtils.isEmpty(size)) {
            if (builder.length() > 0) {
                builder.append(" / ");
            }
            builder.append(size.trim());
        }
        return builder.toString();
    }

    public static String formatAttr(String color, String size) {
        return format(color, size);
    }
}

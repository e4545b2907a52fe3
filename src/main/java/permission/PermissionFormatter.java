/*
 * Turns permission strings into a comma-separated list of readable names, with duplicates removed
 * and the order in which names first appear kept.
 */
package permission;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Permission names as words for a message, such as "Camera, Read external storage".
 */
public final class PermissionFormatter {

    private PermissionFormatter() {
    }

    public static String format(String[] permissions) {
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission == null || permission.isEmpty()) {
                    continue;
                }
                // Keeps the text after the last dot and turns underscores into spaces, so
                // android.permission.READ_CONTACTS gives "read contacts" and then "Read contacts".
                // A name with no dot is used whole.
                String name = permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase(Locale.US);
                names.add(name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
            }
        }
        // Null input, or input holding only null or empty entries, gives an empty string.
        return String.join(", ", names);
    }

    public static String formatPermissions(String[] permissions) {
        return format(permissions);
    }
}

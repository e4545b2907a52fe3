package address.util;

import com.ralravo.bean.address.AddressBaseBean;

import java.util.Locale;

/**
 * The text a country, state or city row shows, and the index letter it sorts under.
 */
public final class AddressFormatter {

    private AddressFormatter() {
    }

    /** The place's name, or "" for none. */
    public static String getContent(AddressBaseBean bean) {
        String name = bean == null ? null : bean.getFieldIndexBy();
        return name == null ? "" : name.trim();
    }

    public static String format(AddressBaseBean bean) {
        return getContent(bean);
    }

    /** The upper-case first letter of the name, or "#" where it starts with no letter. */
    public static String getLetter(AddressBaseBean bean) {
        String name = getContent(bean);
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return "#";
        }
        return name.substring(0, 1).toUpperCase(Locale.US);
    }
}

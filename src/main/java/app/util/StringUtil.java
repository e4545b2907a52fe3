/*
 * Null-safe blank checks, where blank means null or made only of characters that trim removes.
 */
package app.util;

public class StringUtil {

    /**
     * 判断字符串为null 或空白
     *
     * @return true / false
     */
    public static boolean isBlank(String value) {
        return ObjectUtil.isNull(value) || value.trim().length() == 0;

    }

    /**
     * Gives the same result as isBlank for every input.
     */
    public static boolean isEmptyText(String text) {
        return isBlank(text) || ObjectUtil.isNull(text);
    }

    public static boolean isNotBlank(String value) {
        // 使用value.trim()方法去空格
        return value != null && value.trim().length() != 0;
    }
}

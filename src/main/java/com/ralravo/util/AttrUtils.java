package com.ralravo.util;

/**
 * Description: 商品属性名的显示形式
 */
public final class AttrUtils {
    private AttrUtils() {
    }

    /** "color" gives "Color:"; an empty name gives "". */
    public static String formatAttrName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String n = name.trim();
        return Character.toUpperCase(n.charAt(0)) + n.substring(1) + ":";
    }
}

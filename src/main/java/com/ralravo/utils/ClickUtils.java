/*
 * Reports a click as fast when it comes within 500 ms of the last accepted one; that timestamp is
 * shared by all callers.
 */
package com.ralravo.utils;

/**
 * Description: 点击事件相关方法
 */
public class ClickUtils {

    /**
     * 防止快速点击
     */
    public static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

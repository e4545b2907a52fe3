/*
 * Gates every logging call on the static flag enabled, then routes the text to one of three sinks:
 * print for the leveled methods and xml, JsonLog.printJson for json, and write for file. print
 * hands BaseLog.printDefault an integer level, 1 for v up to 6 for a, with d, debug and xml
 * sharing 2. write appends to a file that it opens and closes on each call, so no handle is kept
 * between calls.
 */
package com.im.sdk.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import android.util.Log;

/**
 * Each method checks enabled first and then prints through android.util.Log (BaseLog splits long
 * text): levels v, d/debug, i, w, e and a (assert, as wtf); json is pretty-printed, file appends to
 * a file. Without a tag the tag is "IMSdk"; a format is applied only when arguments are given.
 */
public final class LogUtil {
    public static final String TAG = "IMSdk";
    /**
     * Read once from the JVM property, and ends every line written to a log file.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Without args the format is not parsed, so "100%" prints as is and a null format prints
     * "null". With args, ("id=%d", 7) gives "id=7", and a malformed pattern throws out of the log
     * call. The Object forms arrive with no args, so their text is never parsed.
     */
    private static void print(int type, String tag, String format, Object... args) {
        BaseLog.printDefault(type, tag, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    /**
     * Appends "tag: msg" to directory/fileName, creating the file if absent. A null directory
     * makes fileName resolve as a plain path, as File's constructor defines.
     */
    private static void write(String tag, File directory, String fileName, Object msg) {
        try (FileWriter writer = new FileWriter(new File(directory, fileName), true)) {
            writer.write(tag + ": " + msg + LINE_SEPARATOR);
        } catch (IOException e) {
            // The IOException is logged under the same tag and not rethrown.
            Log.e(tag, "log file: " + e.getMessage());
        }
    }

    /**
     * Log 是否打印状态
     */
    public static boolean enabled = true;

    /**
     * 初始化Log输出控制
     *
     * @param enabled 是否输出Log
     */
    public static void init(boolean enabled) {
        // The field is public, so it can also be set directly, and each later call reads it.
        LogUtil.enabled = enabled;
    }

    public static void a() {
        // Returning early skips printing, but the caller has already evaluated msg and built any
        // varargs array. Costly arguments are still computed while logging is off.
        if (!enabled) return;
        print(6, TAG, "execute");
    }

    /**
     * Argument-free forms log the fixed text execute at their level.
     */
    public static void d() {
        if (!enabled) return;
        print(2, TAG, "execute");
    }

    public static void debug() {
        if (!enabled) return;
        print(2, TAG, "execute");
    }

    public static void e() {
        if (!enabled) return;
        print(5, TAG, "execute");
    }

    public static void file(File targetDirectory, Object msg) {
        if (!enabled) return;
        write(TAG, targetDirectory, "im_log.txt", msg);
    }

    public static void i() {
        if (!enabled) return;
        print(3, TAG, "execute");
    }

    /**
     * The third argument to JsonLog.printJson is always empty, here and in the tagged form.
     */
    public static void json(String json) {
        if (!enabled) return;
        JsonLog.printJson(TAG, json, "");
    }

    public static void v() {
        if (!enabled) return;
        print(1, TAG, "execute");
    }

    public static void w() {
        if (!enabled) return;
        print(4, TAG, "execute");
    }

    /**
     * XML is not reformatted: it goes to print as is, at level 2 like d.
     */
    public static void xml(String xml) {
        if (!enabled) return;
        print(2, TAG, xml);
    }

    public static void a(Object msg) {
        if (!enabled) return;
        print(6, TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        if (!enabled) return;
        print(2, TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        if (!enabled) return;
        print(2, TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (!enabled) return;
        print(5, TAG, String.valueOf(msg));
    }

    public static void file(String tag, File targetDirectory, Object msg) {
        if (!enabled) return;
        write(tag, targetDirectory, "im_log.txt", msg);
    }

    public static void i(Object msg) {
        if (!enabled) return;
        print(3, TAG, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        if (!enabled) return;
        JsonLog.printJson(tag, json, "");
    }

    public static void v(Object msg) {
        if (!enabled) return;
        print(1, TAG, String.valueOf(msg));
    }

    public static void w(Object msg) {
        if (!enabled) return;
        print(4, TAG, String.valueOf(msg));
    }

    public static void xml(String tag, String xml) {
        if (!enabled) return;
        print(2, tag, xml);
    }

    /**
     * With one argument, d("x") picks d(Object) over this one, since Java tries fixed-arity
     * overloads first.
     */
    public static void a(String format, Object... args) {
        if (!enabled) return;
        print(6, TAG, format, args);
    }

    public static void d(String format, Object... args) {
        if (!enabled) return;
        print(2, TAG, format, args);
    }

    public static void debug(String format, Object... args) {
        if (!enabled) return;
        print(2, TAG, format, args);
    }

    public static void e(String format, Object... args) {
        if (!enabled) return;
        print(5, TAG, format, args);
    }

    public static void file(String tag, File targetDirectory, String fileName, Object msg) {
        if (!enabled) return;
        write(tag, targetDirectory, fileName, msg);
    }

    public static void i(String format, Object... args) {
        if (!enabled) return;
        print(3, TAG, format, args);
    }

    public static void v(String format, Object... args) {
        if (!enabled) return;
        print(1, TAG, format, args);
    }

    public static void w(String format, Object... args) {
        if (!enabled) return;
        print(4, TAG, format, args);
    }

    /**
     * With two strings Java picks a tagged overload, so d("net", "ok") logs "ok" under tag "net".
     * debug has no tagged form, so debug("net", "ok") logs "net" and drops "ok".
     */
    public static void a(String tag, String format, Object... args) {
        if (!enabled) return;
        print(6, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        if (!enabled) return;
        print(2, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        if (!enabled) return;
        print(5, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        if (!enabled) return;
        print(3, tag, format, args);
    }

    public static void v(String tag, String format, Object... args) {
        if (!enabled) return;
        print(1, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        if (!enabled) return;
        print(4, tag, format, args);
    }
}

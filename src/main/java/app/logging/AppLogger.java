/*
 * Static logging facade over android.util.Log. Most convenience methods funnel through logAtLevel
 * into printAtLevel, and buildLogParts then derives a tag, a message and a header naming the
 * calling file, line and method from the thread's stack trace. Plain levels go to LogPrinter in
 * chunks, while JSON and XML go to their own printers. The stack depth passed along decides which
 * frame is reported as the caller, so adding or removing a wrapper layer shifts the reported
 * location.
 */
package app.logging;

import android.text.TextUtils;

import java.util.Locale;

public final class AppLogger {

    /**
     * Level codes 1 to 6 map to android.util.Log priorities in LogPrinter. JSON sends the message
     * to JsonLogger and XML sends it to XmlLogger.
     */
    public static final int V = 1;
    public static final int D = 2;
    public static final int I = 3;
    public static final int W = 4;
    public static final int E = 5;
    public static final int A = 6;
    public static final int JSON = 7;
    public static final int XML = 8;

    /**
     * Platform line separator, also used by JsonLogger to split output into prefixed lines.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    public static boolean enabled = true;
    /**
     * Used as the tag for every entry when useDefaultTag is false, overriding both an explicit tag
     * and the file name, even when it is null.
     */
    public static String globalTag;
    public static boolean useDefaultTag = true;

    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    public static void error(String message) {
        logAtLevel(E, null, message);
    }

    public static void info(String message) {
        logAtLevel(I, null, message);
    }

    public static void debug(String message) {
        logAtLevel(D, null, message);
    }

    public static void debug(Object obj) {
        logAtLevel(D, null, obj);
    }

    public static void d(Object... args) {
        logAtLevel(D, null, args);
    }

    public static void e(Object... args) {
        logAtLevel(E, null, args);
    }

    public static void print(Object... args) {
        logAtLevel(D, null, args);
    }

    public static void log(String tag, Object... args) {
        logAtLevel(D, tag, args);
    }

    public static void logPrint(String tag, Object... args) {
        logAtLevel(D, tag, args);
    }

    public static void logObject(String tag, Object obj) {
        logAtLevel(D, tag, obj);
    }

    public static void debugFlag(String tag, boolean flag) {
        logAtLevel(D, tag, flag);
    }

    public static void errorWithTag(String message, Throwable e) {
        logAtLevel(E, null, message, e);
    }

    /** Logs at the given level, naming the caller found stackIndex frames down the stack. */
    public static void log(int stackIndex, int level, String tag, Object... args) {
        printAtLevel(stackIndex, level, tag, args);
    }

    /**
     * Depth 6 assumes exactly one public wrapper, such as debug or error, between app code and
     * this method. Calling logAtLevel directly reports the frame one level further up the stack
     * than the direct caller.
     */
    public static void logAtLevel(int level, String tag, Object... args) {
        printAtLevel(6, level, tag, args);
    }

    public static void verbose(String tag, String format, Object... args) {
        logAtLevel(V, tag, formatMessage(format, args));
    }

    public static void debugFormatted(String tag, String format, Object... args) {
        logAtLevel(D, tag, formatMessage(format, args));
    }

    public static void debug(String tag, Object... args) {
        logAtLevel(D, tag, args);
    }

    public static void errorFormatted(String tag, String format, Object... args) {
        logAtLevel(E, tag, formatMessage(format, args));
    }

    public static void error(String tag, Object... args) {
        logAtLevel(E, tag, args);
    }

    public static void infoFormatted(String tag, String format, Object... args) {
        logAtLevel(I, tag, formatMessage(format, args));
    }

    /**
     * Disabled logging returns before the stack trace is taken. An unknown level code still builds
     * the parts but prints nothing.
     */
    public static void printAtLevel(final int stackIndex, final int logType, String tag, Object... args) {
        if (!enabled) {
            return;
        }
        String[] parts = buildLogParts(stackIndex, tag, args);
        String t = parts[0];
        String msg = parts[1];
        String headString = parts[2];

        switch (logType) {
            case V:
            case D:
            case I:
            case W:
            case E:
            case A:
                // The header is prepended to the message, so when LogPrinter splits it, it appears
                // only at the start of the first chunk.
                LogPrinter.printChunked(logType, t, headString + msg);
                break;
            case JSON:
                JsonLogger.printJson(t, msg, headString);
                break;
            case XML:
                XmlLogger.printXml(t, msg, headString);
                break;
        }
    }

    /**
     * With no args the message is returned as is, so a literal % is not interpreted. With args it
     * is formatted under Locale.US, so number formatting does not vary with the device locale.
     */
    public static String formatMessage(String message, Object... args) {
        return (args == null || args.length == 0) ? message : String.format(Locale.US, message, args);
    }

    /**
     * Always logs at debug level and does not consult the enabled flag.
     */
    public static void printWithStack(final int stackIndex, String tag, Object... args) {
        String[] parts = buildLogParts(stackIndex, tag, args);
        String t = parts[0];
        String msg = parts[1];
        String headString = parts[2];
        LogPrinter.printChunked(D, t, headString + msg);
    }

    public static void logWithStack(Object obj) {
        errorWithStack(null, obj);
    }

    public static void errorWithStack(String tag, Object... args) {
        printWithStack(6, tag, args);
    }

    public static String[] buildLogParts(final int stackIndex, String tag, Object... args) {
        // stackIndex counts frames from the top of the current thread's stack; an index past its
        // end throws ArrayIndexOutOfBoundsException.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[stackIndex];
        //当 getFileName 空时使用 className 拼接出 文件名

        String fileName = caller.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = caller.getClassName();
            String[] split = fileName.split("\\.");
            if (split.length > 0) {
                fileName = split[split.length - 1] + ".java";
            }
            // Example: for app.ui.MainActivity$1 the first step gives MainActivity$1.java, and
            // this step strips the inner-class part to give MainActivity.java.
            if (fileName.contains("$")) {
                fileName = fileName.split("\\$")[0] + ".java";
            }
        }
        String m = caller.getMethodName();
        int currentLine = caller.getLineNumber();
        // getLineNumber is negative when the line is unknown, so it is clamped to 0 for the
        // header.
        if (currentLine < 0) {
            currentLine = 0;
        }
        // An explicit tag wins over the file name. An empty tag then falls back to "KLog" only
        // while useDefaultTag is true.
        String t = tag == null ? fileName : tag;
        if (useDefaultTag && TextUtils.isEmpty(t)) {
            t = "KLog";
        } else if (!useDefaultTag) {
            //如果没有设置是否使用默认标签的话，使用全局标签
            t = globalTag;
        }
        // No args gives a fixed placeholder message; a non-empty array is always passed on, which
        // objectsToString requires.
        String msg = (args == null || args.length == 0) ? "Log with null object" : objectsToString(args);
        // Example header: "[ (MainActivity.java:42)#onCreate ] ".
        String headString = "[ (" + fileName + ":" + currentLine + ")#" + m + " ] ";
        return new String[]{t, msg, headString};
    }

    /**
     * A single object prints as its toString, or "null". Several are listed one per line after a
     * leading newline, so ("a", null) gives "\nParam[0] = a\nParam[1] = null\n".
     */
    public static String objectsToString(Object... objects) {

        if (objects.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            int index = 0;
            for (Object object : objects) {
                if (object == null) {
                    sb.append("Param").append("[").append(index).append("]").append(" = ")
                            .append("null").append("\n");
                } else {
                    sb.append("Param").append("[").append(index).append("]").append(" = ")
                            .append(object.toString()).append("\n");
                }
                index++;
            }
            return sb.toString();
        } else {
            Object object = objects[0];
            return object == null ? "null" : object.toString();
        }
    }

}

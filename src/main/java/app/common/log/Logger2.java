package app.common.log;

import app.logging.AppLogger;

/**
 * Log lines with or without a tag, handed to the app's logger.
 */
public final class Logger2 {

    /**
     * Private, so the class is used only through its static methods.
     */
    private Logger2() {
    }

    public static void log(String message) {
        AppLogger.debug(message);
    }

    /**
     * log, logTag and debug with a tag all reach logAtLevel at D, and i and info both reach it at
     * I; only their names differ.
     */
    public static void log(String tag, String message) {
        AppLogger.logAtLevel(AppLogger.D, tag, message);
    }

    public static void logTag(String tag, String message) {
        AppLogger.logAtLevel(AppLogger.D, tag, message);
    }

    public static void debug(String message) {
        AppLogger.debug(message);
    }

    public static void debug(String tag, String message) {
        AppLogger.logAtLevel(AppLogger.D, tag, message);
    }

    public static void i(String tag, String message) {
        AppLogger.logAtLevel(AppLogger.I, tag, message);
    }

    public static void info(String tag, String message) {
        AppLogger.logAtLevel(AppLogger.I, tag, message);
    }

    public static void error(String message) {
        AppLogger.error(message);
    }

    public static void error(String tag, String message) {
        AppLogger.logAtLevel(AppLogger.E, tag, message);
    }
}

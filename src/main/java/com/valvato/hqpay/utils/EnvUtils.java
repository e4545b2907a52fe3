package com.valvato.hqpay.utils;

/** Process-wide switches of the payment module, set by the latest HQPayConfig. */
public class EnvUtils {
    public static boolean isTestEnv;
    public static boolean isLog;
    public static boolean isGooglePayTest;
    public static String userAgent = "";
    /** Extra logging; on only while the test environment is. */
    public static boolean isDebug;
    public static boolean debug;
    public static boolean debugEnabled;
}

package com.dranetor.sdk.gla;

/**
 * Stand-in for the native library that encrypts event bodies with keys held in native code. The
 * library and its keys are not part of this build, so the body is passed on as it is.
 */
public final class NativeUtil {
    private NativeUtil() {
    }

    /** Returns the body to post for the given event JSON; mode is the native library's cipher mode. */
    public static String a(String json, int mode) {
        return json;
    }
}

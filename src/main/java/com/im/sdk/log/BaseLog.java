/*
 * Writes a message to Android's Log in pieces of at most 4000 characters, at a level picked by an
 * integer type.
 */
package com.im.sdk.log;

import android.util.Log;

/**
 * BaseLogUtil
 */
public class BaseLog {
    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        int maxLength = 4000;
        // Example: 9000 characters gives countOfSub 2, which logs [0,4000), then [4000,8000), then
        // the 1000-character rest. A length of exactly 8000 ends with an empty piece. msg must not
        // be null.
        int countOfSub = msg.length() / maxLength;
        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + maxLength);
                printLevel(type, tag, sub);
                index += maxLength;
            }
            printLevel(type, tag, msg.substring(index, msg.length()));
        } else {
            printLevel(type, tag, msg);
        }
    }

    private static void printLevel(int type, String tag, String sub) {
        // Types 1 to 6 map to verbose, debug, info, warn, error and wtf; any other value logs
        // nothing.
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;
            case 2:
                Log.d(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
        }
    }
}

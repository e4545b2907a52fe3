/*
 * Hashes strings to lowercase 32-character MD5 hex, and trims text to its last six characters.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * md5摘要
     */
    public static String md5(String info) {
        if (TextUtils.isEmpty(info))
            return "";

        String pwd = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] srcBytes = info.getBytes();
            digest.update(srcBytes);
            byte[] destBytes = digest.digest();
            for (byte b : destBytes) {
                // b & 0xFF makes a signed byte non-negative, so -16 becomes 240, which is "f0". A
                // single digit is zero-padded, so 10 gives "a" and then "0a".
                String hexString = Integer.toHexString(b & 0xFF);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }

                pwd += hexString;
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return pwd;
    }

    /** The last six characters, or the whole text when it is shorter. */
    public static String getLastSixChars(String text) {
        // Example: "abcdefgh" gives "cdefgh"; null is returned as null.
        return text == null || text.length() <= 6 ? text : text.substring(text.length() - 6);
    }
}

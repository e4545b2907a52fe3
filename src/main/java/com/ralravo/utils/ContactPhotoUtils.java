/*
 * Holds the contacts display-photo URI and a query-parameter reader that returns an empty string
 * when the parameter is missing, blank or unreadable.
 */
package com.ralravo.utils;

import android.net.Uri;
import android.provider.ContactsContract;

public class ContactPhotoUtils {
    public static final Uri DISPLAY_PHOTO_URI = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo");

    public static String getQueryParam(Uri uri, String param) {
        String action = "";
        try {
            action = uri.getQueryParameter(param);
        } catch (Exception ignore) {
        }
        return NumberUtils.isBlankOrNull(action) ? "" : action;
    }
}

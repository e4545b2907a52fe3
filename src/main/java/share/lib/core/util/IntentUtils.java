/*
 * Builds an ACTION_SEND intent aimed at one explicit component, with optional stream and subject
 * extras and a text extra.
 */
package share.lib.core.util;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the intent that hands a share to one chosen app.
 */
public class IntentUtils {
    public static Intent createShareIntent(ComponentName component, String mimeType, Uri stream, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(component);
        intent.setType(mimeType);
        if (stream != null) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
        }
        // A null or empty subject leaves EXTRA_SUBJECT out entirely.
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The text extra is added even when text is null.
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The flag lets a caller without an activity context start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}

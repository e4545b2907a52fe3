package app.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ralravo.utils.DeviceUtils;

/**
 * Placeholder drawables for images still loading (one plain colour per list position, so that
 * neighbouring items differ), and the small helpers that share this name.
 */
public class PlaceholderDrawableFactory {

    private static final int[] COLORS = {0xFFF2F2F2, 0xFFEDE7E3, 0xFFE6EBEF, 0xFFEEEAF1, 0xFFE8EEE6};

    public static Drawable create(Context context, int position) {
        return new ColorDrawable(COLORS[Math.abs(position) % COLORS.length]);
    }

    public static Drawable createPlaceholder(Context context, int position) {
        return create(context, position);
    }

    public static Drawable getPlaceholder(Context context, int position) {
        return create(context, position);
    }

    public static Drawable getPlaceholderDrawable(Context context, int position) {
        return create(context, position);
    }

    public static String getChannelId(Context context) {
        return DeviceUtils.getDefaultNotificationChannelId(context);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    /** Opens the app's page in the store app, or in the browser where no store app is installed. */
    public static void openStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

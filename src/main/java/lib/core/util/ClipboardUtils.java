package lib.core.util;

import android.content.Context;
import android.view.View;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.KeyboardUtils;

/**
 * Copies text to the clipboard, beside the placeholder and keyboard helpers these callers use.
 */
public class ClipboardUtils extends PlaceholderDrawableFactory {

    public static void copy(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static void hideSoftInput(Context context, View view) {
        KeyboardUtils.hideSoftInput(context, view);
    }
}

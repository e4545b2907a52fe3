/*
 * Keeps `currentText` equal to the text of the first clipboard item, so that `TrackTextWatcher`
 * can compare typed input with it. `init` registers a change listener and then reads the current
 * value, and the listener re-reads the clipboard on every change. If the clipboard service is
 * unavailable, `currentText` stays null.
 */
package cn.zenbedex.ecbc.track;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class TrackClipBoard {
    /**
     * Written by `init` and by the listener, and read by `TrackTextWatcher`.
     */
    public static String currentText;

    private static String getCurrentTextInClipboard(ClipboardManager cm) {
        ClipData clipData = cm.getPrimaryClip();
        // Only the first item is read; an item with no text, such as a URI, gives `""`, the same
        // as an empty clipboard.
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence clip = clipData.getItemAt(0).getText();
            if (!TextUtils.isEmpty(clip)) {
                return clip.toString();
            }
        }
        return "";
    }

    public static void init(Context context) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // The listener is registered before the first read, so a change arriving between the two
        // steps is still picked up.
        clipboard.addPrimaryClipChangedListener(new OnClipChangedListener(clipboard));

        currentText = getCurrentTextInClipboard(clipboard);
    }

    public static class OnClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {
        private ClipboardManager manager;

        public OnClipChangedListener(ClipboardManager manager) {
            this.manager = manager;
        }

        @Override
        public void onPrimaryClipChanged() {
            currentText = getCurrentTextInClipboard(manager);
        }
    }
}

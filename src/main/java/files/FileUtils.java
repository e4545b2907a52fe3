package files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Deletes files and tells the media store about the change.
 */
public final class FileUtils {
    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /** Lets galleries drop or show the file as it now stands. */
    public static void notifyFileChanged(File file, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private FileUtils() {
    }
}

package file;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Saving photos, and the sizes and clearing of image folders.
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /** Saves the bitmap as a JPEG in the folder (made if missing); null where it cannot be written. */
    public static File saveBitmap(Bitmap bitmap, File dir) {
        if (bitmap == null || dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Lets the gallery find the saved photo. */
    public static void scanFile(File file, Context context) {
        if (file != null && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /** The bytes of a file, or of everything in a folder. */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** A byte count as text, such as "512B", "1.5KB" or "2.25MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        return mb < 1024 ? String.format(Locale.US, "%.2fMB", mb) : String.format(Locale.US, "%.2fGB", mb / 1024d);
    }

    public static String formatSize(File file) {
        return formatSize(sizeOf(file));
    }

    public static String getDirectorySizeText(File dir) {
        return formatSize(sizeOf(dir));
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void clearDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }
}

/*
 * Setters can be chained to set the limits, then compressToFile wraps the work in an Observable.
 * That work decodes the file, scales it down to fit the limits and writes it as a new file under
 * the cache's "compressed" folder. The fields are read when the work runs, so setters must be
 * called before subscribing.
 */
package imagecompress;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralravo.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Shrinks a photo to fit a largest width and height and writes it again at the given quality,
 * into the app's cache, before it is uploaded.
 */
public class ImageCompressor {

    private final Context context;
    private int maxWidth = 720;
    private int maxHeight = 1280;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public ImageCompressor setCompressFormat(Bitmap.CompressFormat format) {
        return setFormat(format);
    }

    /** The shrunk copy of the file, made when subscribed to. */
    public Observable<File> compressToFile(File file) {
        // fromCallable runs compressNow on the subscribing thread and delivers a thrown
        // IOException as onError.
        return Observable.fromCallable(() -> compressNow(file));
    }

    public Observable<File> compress(File file) {
        return compressToFile(file);
    }

    private File compressNow(File file) throws IOException {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), maxWidth, maxHeight);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // Capped at 1 so small images are never enlarged; a 1080×1920 bitmap with the 720×1280
        // defaults gives min(0.667, 0.667), so 720×1280.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Any format other than PNG or JPEG is named ".webp".
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        // The time stamp keeps outputs apart, so "photo.jpg" becomes "photo_<millis>.jpg"; dot > 0
        // keeps a name starting with a dot whole.
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + extension);
        // An IOException from opening or closing the stream leaves compressNow and reaches the
        // subscriber as onError.
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, quality, stream);
        }
        return out;
    }
}

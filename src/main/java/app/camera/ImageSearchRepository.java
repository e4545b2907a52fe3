/*
 * Puts the picture for an image search into the one file named by Constant.Cache.IMAGE_FILE and
 * hands that file to the caller's callback. upload runs the work in a Flowable on the io scheduler
 * and delivers the result on the main thread. An http or https path is downloaded with the shared
 * OkHttp client, and any other path is treated as a local file and copied. Every call writes the
 * same target file, so each call replaces the picture the last one left.
 */
package app.camera;

import com.ralravo.remote.config.DialogNetCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import constant.Constant;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.client.OkHttpProvider;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the picture an image search works on (a local path or an URL) into the search's picture
 * file, and hands that file on.
 */
public final class ImageSearchRepository {
    /**
     * The one shared instance, made when the class loads; the constructor is private, so
     * getInstance is the only way in.
     */
    private static final ImageSearchRepository INSTANCE = new ImageSearchRepository();

    public static ImageSearchRepository getInstance() {
        return INSTANCE;
    }

    private ImageSearchRepository() {
    }

    public void upload(String imagePath, DialogNetCallback<File> callback) {
        // An exception thrown inside this lambda, such as the IOException for a failed response,
        // reaches the callback as an error instead of the file.
        Flowable.<File>create(emitter -> {
            File target = new File(Constant.Cache.IMAGE_FILE);
            File dir = target.getParentFile();
            // The target's folder is created first so that the FileOutputStream in copy can open
            // the file; mkdirs does nothing when the folder already exists.
            if (dir != null) dir.mkdirs();
            if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                try (Response response = OkHttpProvider.getClient().newCall(new Request.Builder().url(imagePath).build()).execute()) {
                    // A non-2xx status or a missing body fails the whole upload with a message
                    // such as "HTTP 404", and the file is left untouched.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    copy(response.body().byteStream(), target);
                }
            } else if (!new File(imagePath).getCanonicalPath().equals(target.getCanonicalPath())) {
                try (InputStream in = new FileInputStream(imagePath)) {
                    copy(in, target);
                }
            }
            // One file is emitted and the stream completes, so the callback gets at most one
            // result per call.
            emitter.onNext(target);
            emitter.onComplete();
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Streams the input into target, overwriting whatever the file held before, 8192 bytes at a
     * time.
     */
    private static void copy(InputStream in, File target) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; it returns a positive count
            // while data remains, since the buffer is never empty.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

package app.resource;

import android.content.Context;

import java.io.InputStream;

/**
 * Lazily opens an {@code InputStream} and allows closing it.
 *
 */
@Deprecated
public abstract class InputStreamProvider {
    public final Context context;
    public InputStream stream;

    /**
     * Constructs a new {@code InputStreamProvider}.
     *
     * @param context the context.
     */
    public InputStreamProvider(Context context) {
        this.context = context;
    }

    /**
     * Closes the {@link InputStream}.
     */
    public final void close() {
        // The current stream is handed to cb.b_2.a. The field is not reset, so getStream
        // afterwards returns the same object.
        cb.b_2.a(stream);
    }

    /**
     * Obtains the {@code InputStream}.
     *
     * @return the {@code InputStream} instance.
     */
    public InputStream getStream() {
        if (stream == null) {
            // Opened at most once per non-null result. If openStream returns null, the next call
            // tries again.
            stream = openStream(context);
        }
        return stream;
    }

    /**
     * An abstract method to provide an {@code InputStream} instance.
     *
     * @return the {@code InputStream} instance.
     */
    public abstract InputStream openStream(Context context);
}

/*
 * Callback for showing a text message and reporting a progress value.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface MessageSink {

    void showMessage(@NonNull CharSequence message);

    void setProgress(int value);
}

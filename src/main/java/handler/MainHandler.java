package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler on the main thread that hands its messages to a callback, held weakly so that a
 * pending message does not keep a closed screen alive.
 */
public class MainHandler extends Handler {

    public interface MessageCallback {
        default void handleMessage(Message msg) {
        }
    }

    private final WeakReference<MessageCallback> callback;

    public MainHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}

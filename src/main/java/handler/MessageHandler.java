package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread whose messages go to the given callback.
 */
public class MessageHandler extends Handler {

    public MessageHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}

package messages;

import android.content.Context;
import android.text.TextUtils;

import com.ralravo.utils.ToastUtils;

/**
 * Shows a server or error message as a short toast; empty messages show nothing.
 */
public class MessageToast {

    private static final MessageToast INSTANCE = new MessageToast();

    private MessageToast() {
    }

    /** For chained calls, as in with(context).show(message); the toast uses the app's context. */
    public static MessageToast with(Context context) {
        return INSTANCE;
    }

    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToastText(message);
        }
    }
}

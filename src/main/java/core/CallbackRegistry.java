package core;

import app.callback2.HQPayCallback;

/**
 * Holds the callback that the cashier runs instead of its own leave dialog. The latest
 * registration wins; registering null clears it.
 */
public class CallbackRegistry {
    private static HQPayCallback backPressedCallback;

    public static void register(HQPayCallback callback) {
        backPressedCallback = callback;
    }

    public static HQPayCallback getBackPressedCallback() {
        return backPressedCallback;
    }
}

package share.lib.core.listener;

/**
 * Hands the dialog the url to share once the listener has made it (null keeps the dialog's own).
 */
public interface ShareCallback {
    void onUrlUpdated(String url);
}

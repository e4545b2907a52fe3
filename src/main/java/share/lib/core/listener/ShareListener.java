package share.lib.core.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import share.lib.core.model.ShareItem;

/**
 * What the share dialog asks of its host: the url for a chosen item, the header image, a loading
 * view, and the news that an item was shared.
 */
public interface ShareListener {
    /** Called on a tap; the dialog goes on when callback.onUrlUpdated is called. */
    void onShare(ShareItem item, ShareCallback callback);

    void loadShareImage(ImageView imageView, String url);

    /** A view to show while the apps load, or null to keep the list shown. */
    View createLoadingView(Context context);

    void onShareCompleted(View view, ShareItem item, String shareUrl);

    default void onShowLoading(View listView) {
    }

    default void onContentShown() {
    }

    default void onViewCreated(View view) {
    }

    default void onDismiss() {
    }
}

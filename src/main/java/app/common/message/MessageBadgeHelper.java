package app.common.message;

import android.view.View;
import android.widget.TextView;

/** The unread-message badge: type 0 hides it, 1 shows the count ("99+" above 99), any other type a dot. */
public final class MessageBadgeHelper {
    private MessageBadgeHelper() {
    }

    public static void showBadge(TextView badge, int type, int count) {
        if (badge == null) {
            return;
        }
        if (type == 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setText(type == 1 ? (count > 99 ? "99+" : String.valueOf(count)) : "");
    }
}

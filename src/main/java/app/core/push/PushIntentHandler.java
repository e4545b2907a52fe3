package app.core.push;

import android.net.Uri;

/**
 * Builds the app's own links (shopapp://action?actiontype=..&url=..&name=..), which the deep link
 * handling opens: a web page (type 5) or a goods' detail (type 3).
 */
public final class PushIntentHandler {
    private PushIntentHandler() {
    }

    public static String buildDeeplink(String url, String title) {
        return link(5, url, title);
    }

    public static String buildGoodsDeeplink(String goodsId, String goodsName) {
        return link(3, goodsId, goodsName);
    }

    private static String link(int actionType, String url, String name) {
        StringBuilder link = new StringBuilder("shopapp://action?actiontype=").append(actionType)
                .append("&url=").append(Uri.encode(url == null ? "" : url));
        if (name != null) {
            link.append("&name=").append(Uri.encode(name));
        }
        return link.toString();
    }
}

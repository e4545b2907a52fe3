package app.common.util;

import android.content.Context;
import android.net.Uri;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;

/**
 * Opens where a tapped banner or link leads, through the app's deep-link launcher.
 */
public final class BannerNavigator {

    private BannerNavigator() {
    }

    /** Opens the banner's target; the source text is not used by the launcher. */
    public static void navigate(Context context, BannerType type, String source, int position, BannerBean banner) {
        DeepLinkLauncher.launchBanner(context, type, position, banner);
    }

    public static void open(Context context, BannerType type, String source, int position, BannerBean banner) {
        navigate(context, type, source, position, banner);
    }

    public static void openBanner(Context context, BannerType type, String source, int position, BannerBean banner) {
        navigate(context, type, source, position, banner);
    }

    /** Opens the link; the extras argument is not used by the launcher. */
    public static void navigate(Context context, Uri uri, Object extras) {
        DeepLinkLauncher.launchUri(context, uri);
    }

    public static void openUri(Context context, Uri uri, Object extras) {
        navigate(context, uri, extras);
    }
}

package app.core.url;

import android.content.Context;

import com.ralravo.configs.ApiUrls;

/** The shop's web addresses that screens open or share. */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static void openFacebookGroup(Context context, boolean newTask) {
        ApiUrls.openFacebook(context, newTask);
    }

    /** The goods' web page, the address a shared goods opens. */
    public static String getGoodsUrl(String goodsId) {
        return ApiUrls.webUrl + "goods/" + goodsId;
    }
}

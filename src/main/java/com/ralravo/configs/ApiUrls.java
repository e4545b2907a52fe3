package com.ralravo.configs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The hosts the app reaches. Every host is one server root plus a prefix; the root comes from the
 * system property "ralravo.server" (a URL ending in '/'), default http://localhost:8686/.
 */
public class ApiUrls {

    public static final String SERVER_ROOT = serverRoot();

    /** Main API: paths such as user/login?valvato-profile=1 are resolved against it. */
    public static final String API_HOST_URL = SERVER_ROOT + "api/";
    public static final String apiBaseUrl = API_HOST_URL;

    public static final String URL_CMS_HOST = SERVER_ROOT + "cms/";
    /** Static CMS page copies: cmsJsonUrl + menuId + "APPHomePage.json". */
    public static final String cmsJsonUrl = URL_CMS_HOST;

    public static final String URL_INSPIRE_HOST = SERVER_ROOT + "inspire/";
    public static final String communityUrl = URL_INSPIRE_HOST;

    public static final String uopUrl = SERVER_ROOT + "uop/";
    public static final String btsUrl = SERVER_ROOT + "bts/";
    public static final String leancloudUrl = SERVER_ROOT + "sync/";

    /** Web pages shown in the in-app browser. */
    public static final String webUrl = SERVER_ROOT + "web/";
    public static final String liveChatUrl = webUrl + "live-chat";
    public static final String exchangeUrl = webUrl + "points-exchange?userId=";
    public static final String exchangeHistoryUrl = webUrl + "points-exchange-history?userId=";
    public static final String shareIndexUrl = webUrl + "share-earn?userId=";
    public static final String pointUrl = webUrl + "points-rules";
    public static final String facebookUrl = webUrl + "facebook";

    private static String serverRoot() {
        String root = System.getProperty("ralravo.server", "http://localhost:8686/");
        return root.endsWith("/") ? root : root + "/";
    }

    /** The support article page. */
    public static String getArticleUrl() {
        return webUrl + "support";
    }

    /** The invite-a-friend (share and earn) page. */
    public static String getPullNewUrl() {
        return webUrl + "invite";
    }

    /** Opens the shop's Facebook page outside the app. */
    public static void openFacebook(Context context, boolean newTask) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ArticleUrls {
        public static final String termArticleUrl = webUrl + "article?id=terms";
        public static final String privacyArticleUrl = webUrl + "article?id=privacy";
        public static final String pointArticleUrl = webUrl + "article?id=points";

        public static String getTermArticleUrl() {
            return termArticleUrl;
        }

        public static String getPrivacyArticleUrl() {
            return privacyArticleUrl;
        }

        public static String getPointArticleUrl() {
            return pointArticleUrl;
        }
    }
}

package com.ralravo.config.url;

import com.ralravo.configs.ApiUrls;

/** Web page addresses of the older checkout screen; the same pages as ApiUrls.ArticleUrls. */
public final class WebUrls {
    private WebUrls() {
    }

    public static String getPrivacyPolicyUrl() {
        return ApiUrls.ArticleUrls.getPrivacyArticleUrl();
    }

    public static String getTermsOfUseUrl() {
        return ApiUrls.ArticleUrls.getTermArticleUrl();
    }
}

package com.ralravo.config.web;

import com.ralravo.configs.ApiUrls;

/** Web page addresses of the older address screen; the same pages as ApiUrls.ArticleUrls. */
public final class PolicyUrls {
    private PolicyUrls() {
    }

    public static String getPrivacyPolicyUrl() {
        return ApiUrls.ArticleUrls.getPrivacyArticleUrl();
    }

    public static String getTermsOfUseUrl() {
        return ApiUrls.ArticleUrls.getTermArticleUrl();
    }
}

package com.ralravo.configs;

/**
 * Web page addresses of the older login and register screens; the same pages as ApiUrls.ArticleUrls.
 */
public class UrlConfig {

    public static class Urls {
        public static String getPrivacyPolicyUrl() {
            return ApiUrls.ArticleUrls.getPrivacyArticleUrl();
        }

        public static String getTermsUrl() {
            return ApiUrls.ArticleUrls.getTermArticleUrl();
        }
    }

    public static class Web {
        public static String getTermsUrl() {
            return ApiUrls.ArticleUrls.getTermArticleUrl();
        }

        public static String getPrivacyPolicyUrl() {
            return ApiUrls.ArticleUrls.getPrivacyArticleUrl();
        }
    }
}

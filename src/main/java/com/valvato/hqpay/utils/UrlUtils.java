package com.valvato.hqpay.utils;

/**
 * Where the payment service lives: the server root that the system property "ralravo.server"
 * names (default http://localhost:8686/) plus "pay/".
 */
public class UrlUtils {
    public static String getBaseUrl() {
        String root = System.getProperty("ralravo.server", "http://localhost:8686/");
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        return root + "pay/";
    }
}

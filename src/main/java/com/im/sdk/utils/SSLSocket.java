package com.im.sdk.utils;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS settings of the SDK's socket and HTTP clients: the platform's defaults. The socket gets
 * no SSLContext of its own (null), so its OkHttp client keeps the platform's TLS setup; OkHttp 4
 * can't take a socket factory without its trust manager.
 */
public final class SSLSocket {
    private SSLSocket() {
    }

    public static SSLContext getSSLContext() {
        return null;
    }

    public static SSLSocketFactory getSocketFactory() {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}

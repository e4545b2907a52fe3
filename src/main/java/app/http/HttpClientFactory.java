/*
 * Supplies OkHttpClient builders: createClient chooses between a plain builder and one whose SSL
 * socket factory is set up explicitly, and the caller finishes configuring and building the
 * client.
 */
package app.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    /**
     * true selects createTrustAllClient, and false selects a bare OkHttpClient.Builder.
     */
    public static OkHttpClient.Builder createClient(boolean trustSSSL){
        OkHttpClient.Builder builder;
        if (trustSSSL){
            builder = createTrustAllClient();
        }else {
            builder = createDefaultClient();
        }
        return builder;
    }


    public static OkHttpClient.Builder createDefaultClient(){
        return new OkHttpClient.Builder();
    }

    public static OkHttpClient.Builder createTrustAllClient(){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the platform's default trust store, so the
            // X509 manager found below checks certificates against the system's installed roots.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }

            // If no X509TrustManager is found, or any step throws, the builder is returned with
            // OkHttp's default SSL settings; an exception is also printed.
            if (trustManager != null) {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

        return builder;
    }

}

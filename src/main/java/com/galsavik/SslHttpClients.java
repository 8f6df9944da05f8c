/*
 * Builds an OkHttpClient whose TLS layer uses the platform's default trust managers. Timeouts and
 * protocols are left at OkHttp's defaults. Failures from the trust manager factory or SSL context
 * are rethrown as RuntimeException.
 */
package com.galsavik;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class SslHttpClients {
    public static OkHttpClient createClient() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The first trust manager is cast to X509TrustManager; if the factory returned another
            // kind, the ClassCastException would be rethrown as RuntimeException.
            builder.sslSocketFactory(socketFactory, (X509TrustManager) trustManagers[0]);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

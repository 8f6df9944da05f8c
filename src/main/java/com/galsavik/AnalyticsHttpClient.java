/*
 * Sends analytics payloads to a server as a gzip-compressed multipart upload over an OkHttp client
 * built once per instance. The constructor builds the client through createHttpClient. That client
 * uses one timeout for connect, read and write, speaks only HTTP/1.1, and takes its TLS trust from
 * the platform's default trust managers. It also adds an interceptor that repeats unsuccessful
 * responses. postAnalytics compresses the string, wraps it in a form part, adds the auth and
 * compression headers and executes the call synchronously on the calling thread.
 */
package com.galsavik;

import android.util.Log;

import com.galsavik.push.PushClientManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AnalyticsHttpClient {
    /**
     * Shared by every postAnalytics call on this instance; its timeout and retry settings are
     * fixed at construction.
     */
    public final OkHttpClient client;

    static {
        MediaType.get("application/json; charset=utf-8");
    }

    /**
     * timeoutSeconds applies separately to connect, read and write; retryCount is the number of
     * extra attempts after the first, so 2 allows at most 3 requests per call.
     */
    public AnalyticsHttpClient(int timeoutSeconds, final int retryCount) {
        this.client = createHttpClient(timeoutSeconds, retryCount);
        NotificationUtilsKt.logMessage("Initializing http client");
    }

    public final Response postAnalytics(String url, String payloadData, String authHeader) {
        try {
            byte[] bytes = payloadData.getBytes("UTF-8");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Closing the GZIP stream before toByteArray writes the gzip trailer; reading the
            // buffer before the close would yield an incomplete archive.
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            gZIPOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Without an auth header no request is built and the method falls through to return
            // null.
            if (authHeader != null) {
                // Read from the push client's stored preferences on each call, so a changed token
                // type takes effect on the next upload.
                String authTokenType = PushClientManager.getInstance().getSharedPrefHandler().getAuthTokenType();
                // The compressed bytes travel as a single form part named deviceAnalyticsGZ with
                // file name AnalyticsEvents.gzip, tagged as UTF-8 JSON.
                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("deviceAnalyticsGZ", "AnalyticsEvents.gzip", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), byteArray)).build();
                // Connection: close asks the server not to keep the connection open after this
                // exchange.
                Request okHttpRequest = new Request.Builder().url(url).post(requestBody).addHeader("Accept-Encoding", "gzip").addHeader("Content-Encoding", "gzip").addHeader("isCompressed", "true").addHeader("compressionType", "gzip").addHeader("version", "v2").addHeader("Authorization", authHeader).addHeader("AuthTokenType", authTokenType).addHeader("Connection", "close").build();
                Log.i("PCM", "Getting post method response");
                // Blocks until the interceptor's attempts finish; the caller receives the last
                // response and owns closing it.
                return client.newCall(okHttpRequest).execute();
            }
        } catch (Exception exc) {
        }
        // Reached when authHeader is null or when compression, request building or the call
        // throws, so a null result covers both cases.
        return null;
    }

    /**
     * Any failure while setting up the TLS context is rethrown unchecked, so the constructor fails
     * instead of returning a client.
     */
    public static OkHttpClient createHttpClient(final int timeout, final int retries) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager alongside the socket factory so it can build
            // certificate chains; trustManagers[0] is cast to X509TrustManager for that.
            return builder.connectTimeout(timeout, TimeUnit.SECONDS).readTimeout(timeout, TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS).sslSocketFactory(socketFactory, (X509TrustManager) trustManagers[0]).protocols(Arrays.asList(Protocol.HTTP_1_1)).addInterceptor(new Interceptor() {
                // Repeats the request while the response is unsuccessful, up to the retry count.
                @Override
                public final Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response proceed = chain.proceed(request);
                    int attempt = 0;
                    Log.i("PCM", "Inside intercept http client");
                    // Example: with retries = 2 and a server answering 500 every time, the loop
                    // runs twice, making three requests in total, and the third 500 response is
                    // returned.
                    while (!proceed.isSuccessful() && attempt < retries) {
                        attempt++;
                        // The previous response is closed before proceeding again so its
                        // connection is released for the next attempt.
                        if (proceed.body() != null) {
                            proceed.body().close();
                            proceed.close();
                        }
                        proceed = chain.proceed(request);
                    }
                    if (proceed.body() != null) {
                        new StringBuilder("Analytic Response body is: ").append(proceed.body().toString());
                        // peekBody copies up to Long.MAX_VALUE bytes, leaving the original body
                        // unread for the caller.
                        new StringBuilder("Analytic Response body is: ").append(proceed.peekBody(Long.MAX_VALUE).string());
                    }
                    return proceed;
                }
            }).build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

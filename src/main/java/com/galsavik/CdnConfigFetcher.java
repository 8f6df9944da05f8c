/*
 * Fetches a JSON logging configuration from a CDN in the background and copies its log switches
 * and read time into shared preferences. fetchPushConfigFromCdn builds a GET request with a random
 * query value and a no-cache header, then hands it to OkHttp asynchronously, so the method returns
 * before any response arrives. On a non-empty 200 body that contains a logEnabled key, the
 * callback parses it with Gson into CDNLogConfig and writes four values through a
 * PushClientSharedPrefHandler bound to the given context.
 */
package com.galsavik;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galsavik.push.PushClientSharedPrefHandler;
import com.galsavik.push.cdn.CDNLogConfig;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class CdnConfigFetcher {
    public static void fetchPushConfigFromCdn(Context context) {
        // Exceptions while building or enqueueing the request stop here with nothing stored;
        // failures inside the callback are caught by its own try.
        try {
            PushClientSharedPrefHandler pushClientSharedPrefHandler = new PushClientSharedPrefHandler();
            pushClientSharedPrefHandler.setContext(context);
            // Random query value so the CDN does not serve a cached copy.
            Random random = new Random();
            // Each of the eight nextInt(36) draws indexes the 36-character alphabet, so every
            // value is eight digits or lowercase letters.
            StringBuilder sb = new StringBuilder(8);
            for (int i = 0; i < 8; i++) {
                sb.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
            }
            // The base comes from the push.baseUrl system property, else the built-in default, and
            // the path is appended directly, so a configured base needs its trailing slash.
            Request request = new Request.Builder().addHeader("Cache-Control", "no-cache").url(System.getProperty("push.baseUrl", "https://cdn.example/") + "AdsPush/adspushlogconfig.json?ccb=" + sb.toString()).tag("PCM").get().build();
            OkHttpClient client = new OkHttpClient();
            // enqueue runs the callback on an OkHttp worker thread, so the preference writes
            // happen after this method has returned and off the caller's thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public final void onFailure(Call call, IOException e) {
                    // On a network failure nothing is written, and previously stored preference
                    // values stay as they were.
                    call.cancel();
                }

                @Override
                public final void onResponse(Call call, Response response) throws IOException {
                    StringBuilder sb;
                    if (!response.isSuccessful()) {
                        sb = new StringBuilder("Unexpected code while fetching data from CDN: ");
                        sb.append(response);
                    } else if (response.code() == 200 && response.body() != null) {
                        // string() reads the whole body into memory and can be called only once
                        // per response.
                        String body = response.body().string();
                        if (!TextUtils.isEmpty(body)) {
                            Log.i("PCM", "CDN log config fetch success");
                            try {
                                // The JSONObject parse only checks for the logEnabled key: JSON
                                // without it is logged as empty and nothing is written, and
                                // invalid JSON throws into the catch below.
                                if (new JSONObject(body).has("logEnabled")) {
                                    CDNLogConfig cdnLogConfig = new Gson().fromJson(body, CDNLogConfig.class);
                                    if (cdnLogConfig != null) {
                                        // The four setters run one after another, so an exception
                                        // part way leaves the earlier values written.
                                        pushClientSharedPrefHandler.setCdnLogEnabled(cdnLogConfig.getLogEnabled());
                                        pushClientSharedPrefHandler.setCdnErrorLogEnabled(cdnLogConfig.getLogErrorOnly());
                                        pushClientSharedPrefHandler.setCdnSuccessLogEnabled(cdnLogConfig.getLogSuccessOnly());
                                        pushClientSharedPrefHandler.setCdnReadConfigTime(cdnLogConfig.getConfigReadTime());
                                    }
                                } else {
                                    Log.i("PCM", "CDN log config is Empty");
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}

/*
 * Reads push transport settings from the PUSH_TRANS_CLI_PREFS shared preferences through one
 * shared instance. setContext must be called before the getters return stored values. Until then,
 * and whenever a key is absent, the getters return defaults, such as 100 for the batch process
 * limit, 5 for the batch size and 3 for retries. The preferences are looked up by name on every
 * call, so values written elsewhere to that file are seen on the next read.
 */
package com.galsavik;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushTransConfig {
    /**
     * Null until setContext runs; getHasContext tests it before every preference read.
     */
    public Context context;

    public static final class PushTransConfigHolder {
        /**
         * Created the first time the holder class is used, so all callers share this one object
         * and the context it holds.
         */
        public static final PushTransConfig INSTANSE = new PushTransConfig();
    }

    public final boolean getHasContext() {
        return this.context != null;
    }

    public final String getAppVersion() {
        if (getHasContext()) {
            // Without a context or a stored APP_VERSION, the package name string is returned.
            return this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE).getString("APP_VERSION", "com.galsavik.push");
        }
        return "com.galsavik.push";
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final int getBatchProcessLimit() {
        int limit = 100;
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            limit = sharedPreferences.getInt("BATCH_PROCESS_LIMIT", 100);
        }
        return limit;
    }

    public final int getBatchSize() {
        if (getHasContext()) {
            return this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE).getInt("BATCH_SIZE", 5);
        }
        return 5;
    }

    /**
     * The defaults are 5000 here and 10 for BATCH_CONN_TIMEOUT below, and both are returned
     * exactly as stored, with no unit conversion.
     */
    public final int getBatchTimeout() {
        int timeout = 5000;
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            timeout = sharedPreferences.getInt("BATCH_TIMEOUT", 5000);
        }
        return timeout;
    }

    public final int getBatchConnTimeout() {
        int timeout = 10;
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            timeout = sharedPreferences.getInt("BATCH_CONN_TIMEOUT", 10);
        }
        return timeout;
    }

    // The value is read but not returned.
    public final void getHttps() {
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            sharedPreferences.getBoolean("HTTPS", false);
        }
    }

    /**
     * MAX_RETRY and HTTP_RETRY_COUNT are separate keys that both default to 3, so changing one
     * leaves the other as it was.
     */
    public final int getMaxRetry() {
        if (getHasContext()) {
            return this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE).getInt("MAX_RETRY", 3);
        }
        return 3;
    }

    public final int getHttpRetryCount() {
        if (getHasContext()) {
            return this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE).getInt("HTTP_RETRY_COUNT", 3);
        }
        return 3;
    }

    // The value is read but not returned.
    public final void getPassword() {
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            sharedPreferences.getString("PASSWORD", null);
        }
    }

    /**
     * Returns null both without a context and when SUBSCRIBER_ID was never stored, so callers
     * cannot tell the two cases apart.
     */
    public final String getSubscriberId() {
        String subscriberId = null;
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            subscriberId = sharedPreferences.getString("SUBSCRIBER_ID", null);
        }
        return subscriberId;
    }

    /**
     * Without a context this returns null even if push.baseUrl is set, because the property is
     * consulted only as the preference default.
     */
    public final String getTrackUrl() {
        String trackUrl = null;
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            // Without a stored TRACK_URL, the push.baseUrl setting (the stand-in server) or null.
            trackUrl = sharedPreferences.getString("TRACK_URL", System.getProperty("push.baseUrl"));
        }
        return trackUrl;
    }

    // The value is read but not returned.
    public final void getUserName() {
        if (getHasContext()) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("PUSH_TRANS_CLI_PREFS", Context.MODE_PRIVATE);
            sharedPreferences.getString("USER_NAME", null);
        }
    }
}

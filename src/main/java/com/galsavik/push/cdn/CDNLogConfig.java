/*
 * Holds log settings that Gson reads from the JSON keys logEnabled, logErrorOnly, logSuccessOnly
 * and configReadTime, and exposes them through read-only getters and a toString that lists all
 * four.
 */
package com.galsavik.push.cdn;

import com.google.gson.annotations.SerializedName;

public class CDNLogConfig {


    /**
     * There are no setters, so these values come only from Gson. A key missing from the JSON
     * leaves its field at the default of false or 0.
     */
    @SerializedName("logEnabled")
    private boolean logEnabled;

    @SerializedName("logErrorOnly")
    private boolean logErrorOnly;

    @SerializedName("logSuccessOnly")
    private boolean logSuccessOnly;

    public long getConfigReadTime() {
        return configReadTime;
    }

    @SerializedName("configReadTime")
    private long configReadTime;

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public boolean getLogErrorOnly() {
        return logErrorOnly;
    }

    public boolean getLogSuccessOnly() {
        return logSuccessOnly;
    }

    @Override
    public String toString() {
        return "CDNLogConfig{" +
                "logEnabled=" + logEnabled +
                ", logErrorOnly=" + logErrorOnly +
                ", logSuccessOnly=" + logSuccessOnly +
                ", configReadTime=" + configReadTime +
                '}';
    }
}

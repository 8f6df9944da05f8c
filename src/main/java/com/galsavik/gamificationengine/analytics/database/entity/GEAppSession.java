/*
 * Holds one app-session record as a plain mutable object: user and device ids, start, end and
 * duration times, device, OS and app details, network and carrier, location, source, screen name
 * and a count. Values go in all at once through the full constructor or one at a time through
 * setters, and come out through getters. Nothing is checked or derived on the way. The no-argument
 * constructor gives a record of zero numbers and empty strings, ready to be filled by setters.
 */
package com.galsavik.gamificationengine.analytics.database.entity;

public final class GEAppSession {
    /**
     * This is a primitive long, so unlike the Long fields below it can never be null; a default
     * record has 0 here.
     */
    private long sessionId;
    private String userId;
    private String deviceId;
    private Long startTime;
    private Long endTime;
    /**
     * The value is stored as given, and nothing here computes it from startTime and endTime. A
     * caller that changes either time must set this too if the three are to agree.
     */
    private Long duration;
    private String deviceModel;
    private String osVersion;
    private String appVersion;
    private String appName;
    private String networkType;
    private String carrier;
    private String location;
    private String source;
    private String screenName;
    private Long count;

    /**
     * Argument order differs from field order: screenName and appName come before endTime,
     * duration and count, and osVersion and appVersion come last. With this many neighbouring
     * String and Long parameters, a swapped pair still compiles.
     */
    public GEAppSession(long sessionId, String userId, String deviceId, Long startTime, String deviceModel, String networkType, String carrier, String location, String source, String screenName, String appName, Long endTime, Long duration, Long count, String osVersion, String appVersion) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.deviceModel = deviceModel;
        this.networkType = networkType;
        this.carrier = carrier;
        this.location = location;
        this.source = source;
        this.screenName = screenName;
        this.appName = appName;
        this.endTime = endTime;
        this.duration = duration;
        this.count = count;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }

    public GEAppSession() {
        // Delegates to the full constructor, so every Long starts at 0L and every String at an
        // empty string rather than null; only setters can later store null.
        this(0, "", "", 0L, "", "", "", "", "", "","",0L ,0L, 0L, "", "");
    }

    public final long getSessionId() { return sessionId; }
    public final void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public final String getUserId() { return userId; }
    public final void setUserId(String userId) { this.userId = userId; }

    public final String getDeviceId() { return deviceId; }
    public final void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    /**
     * Getters for the Long fields return the boxed value, so unboxing a result into a long throws
     * NullPointerException if a setter stored null.
     */
    public final Long getStartTime() { return startTime; }
    public final void setStartTime(Long startTime) { this.startTime = startTime; }

    public final String getDeviceModel() { return deviceModel; }
    public final void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    public final String getNetworkType() { return networkType; }
    public final void setNetworkType(String networkType) { this.networkType = networkType; }

    public final String getCarrier() { return carrier; }
    public final void setCarrier(String carrier) { this.carrier = carrier; }

    public final String getLocation() { return location; }
    public final void setLocation(String location) { this.location = location; }

    public final String getSource() { return source; }
    public final void setSource(String source) { this.source = source; }

    public final String getScreenName() { return screenName; }
    public final void setScreenName(String screenName) { this.screenName = screenName; }

    public final Long getEndTime() { return endTime; }
    public final void setEndTime(Long endTime) { this.endTime = endTime; }

    public final Long getDuration() { return duration; }
    public final void setDuration(Long duration) { this.duration = duration; }

    public final String getAppName() { return appName; }
    public final void setAppName(String appName) { this.appName = appName; }

    public final Long getCount() { return count; }
    public final void setCount(Long count) { this.count = count; }

    public final String getOsVersion() { return osVersion; }
    public final void setOsVersion(String osVersion) { this.osVersion = osVersion; }

    public final String getAppVersion() { return appVersion; }
    public final void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}

/*
 * Holds one page-visit record: page name, URL, title and referrer, a visit duration kept as text,
 * the user agent, device type, OS and app versions, and a numeric user id and timestamp. The full
 * constructor sets all twelve fields and the no-argument one fills defaults. Getters and setters
 * then change single fields without checks.
 */
package com.galsavik.gamificationengine.analytics.database.entity;

/**
 * Mutable holder for one page-visit record.
 */
public final class PageEvent {
    private long pageEventId;
    private String pageName;
    private String pageUrl;
    private String referrer;
    /**
     * The duration is kept as a String, not a number, so nothing here parses it or checks its
     * unit; the default record holds an empty string.
     */
    private String visitDuration;
    private String pageTitle;
    private String userAgent;
    private String deviceType;
    private String osVersion;
    private String appVersion;
    /**
     * This is a boxed Long, so it can hold null after setUserId(null), and unboxing it then throws
     * NullPointerException; pageEventId, a primitive long, cannot be null.
     */
    private Long userId;
    private Long timestamp;

    /**
     * Arguments map one-to-one in field order. Nine String parameters sit next to each other, so a
     * swapped pair still compiles.
     */
    public PageEvent(long pageEventId, String pageName, String pageUrl, String referrer, String visitDuration, String pageTitle, String userAgent, String deviceType, String osVersion, String appVersion, Long userId, Long timestamp) {
        this.pageEventId = pageEventId;
        this.pageName = pageName;
        this.pageUrl = pageUrl;
        this.referrer = referrer;
        this.visitDuration = visitDuration;
        this.pageTitle = pageTitle;
        this.userAgent = userAgent;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.userId = userId;
        this.timestamp = timestamp;
    }

    public PageEvent() {
        // Default record: 0 for the id, userId and timestamp, "" for every String.
        this(0, "", "", "", "", "", "", "", "", "", 0L, 0L);
    }

    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }

    public String getPageUrl() { return pageUrl; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }

    public String getReferrer() { return referrer; }
    public void setReferrer(String referrer) { this.referrer = referrer; }

    public String getVisitDuration() { return visitDuration; }
    public void setVisitDuration(String visitDuration) { this.visitDuration = visitDuration; }

    public String getPageTitle() { return pageTitle; }
    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle; }

    public String getUserAgent() { return userAgent; }
    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }

    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }

    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public Long getTimestamp() { return timestamp; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }

    public long getPageEventId() { return pageEventId; }
    public void setPageEventId(long pageEventId) { this.pageEventId = pageEventId; }


}

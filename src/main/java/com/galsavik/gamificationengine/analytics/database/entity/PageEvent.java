package com.galsavik.gamificationengine.analytics.database.entity;

/**
 * Mutable holder for one page-visit record. Its field types differ from the other entities, so
 * check each type before copying values across.
 */
public final class PageEvent {
    private long pageEventId;
    /**
     * pageName is a Long, not text, although pageUrl and pageTitle are Strings.
     */
    private Long pageName;
    private String pageUrl;
    /**
     * referrer is also a Long. This differs from GeClickEvent, where referrer is a String.
     */
    private Long referrer;
    /**
     * visitDuration is held as a String, while GEAppSession keeps duration as a Long.
     */
    private String visitDuration;
    private String pageTitle;
    private String userAgent;
    private String deviceType;
    private String osVersion;
    private String appVersion;
    private String userId;
    /**
     * timestamp is a String here but a Long in GEAppSession and GeClickEvent.
     */
    private String timestamp;

    public PageEvent(long pageEventId, Long pageName, String pageUrl, Long referrer, String visitDuration, String pageTitle, String userAgent, String deviceType, String osVersion, String appVersion, String userId, String timestamp) {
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
        // Default record: 0 for the id, 0L for pageName and referrer, "" for every String.
        this(0, 0L, "", 0L, "", "", "", "", "", "", "","");
    }

    public Long getPageName() { return pageName; }
    public void setPageName(Long pageName) { this.pageName = pageName; }

    public String getPageUrl() { return pageUrl; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }

    public Long getReferrer() { return referrer; }
    public void setReferrer(Long referrer) { this.referrer = referrer; }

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

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public long getPageEventId() { return pageEventId; }
    public void setPageEventId(long pageEventId) { this.pageEventId = pageEventId; }


}

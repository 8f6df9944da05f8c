/*
 * Holds one click-event record as a plain mutable object. It stores the click and account ids, the
 * event name and time, the element clicked and its screen and page context, and the navigation
 * source and destination. It also keeps the search query, referrer, device, network status, screen
 * coordinates, error code, campaign, click count and a duration in milliseconds. The full
 * constructor sets every field at once and the no-argument one fills a default record. After that,
 * getters and setters read and write single fields, with no checks or derived values.
 */
package com.galsavik.gamificationengine.analytics.database.entity;

public final class GeClickEvent {
    /**
     * This is a primitive long, so it is 0 rather than null when unset, unlike the boxed fields
     * that follow.
     */
    private long clickId;

    private String eventName;
    /**
     * The account is a boxed Long, like PageEvent's userId and unlike the String userId of
     * GEAppSession.
     */
    private Long accountId;
    private Long timestamp;
    private String clickTarget;
    private String elementId;
    private String elementType;
    private String elementLabel;
    private String screenName;
    private String pageUrl;
    private String sourcePage;
    private String destinationPage;
    private String clickAction;
    private String searchQuery;
    private String referrer;
    private String deviceId;
    private String positionIndex;//can be empty
    private String networkStatus;
    private Integer xPosition;//can be zero
    private Integer yPosition;//can be zero
    private String errorCode;//can be empty
    /**
     * This field is an Integer, like xPosition, yPosition and clickCount, so unboxing its getter
     * result into an int throws NullPointerException if a setter stored null.
     */
    private Integer durationMs;
    private String campaignId;
    private Integer clickCount;

    /**
     * Parameter order does not follow field order: accountId precedes eventName, elementLabel
     * precedes elementType, errorCode precedes xPosition and yPosition, and clickCount precedes
     * durationMs. Neighbouring parameters of the same type, such as elementLabel and elementType,
     * still compile when swapped, so callers must match this order exactly.
     */
    public GeClickEvent(long clickId, Long accountId, String eventName, Long timestamp, String clickTarget, String elementId, String elementLabel, String elementType, String screenName, String pageUrl, String sourcePage, String destinationPage, String clickAction, String searchQuery, String referrer, String deviceId, String positionIndex, String networkStatus, String errorCode, Integer xPosition, Integer yPosition, String campaignId, Integer clickCount, Integer durationMs) {
        this.clickId = clickId;

        this.accountId = accountId;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.clickTarget = clickTarget;
        this.elementId = elementId;
        this.elementLabel = elementLabel;
        this.elementType = elementType;
        this.screenName = screenName;
        this.pageUrl = pageUrl;
        this.sourcePage = sourcePage;
        this.destinationPage = destinationPage;
        this.clickAction = clickAction;
        this.searchQuery = searchQuery;
        this.referrer = referrer;
        this.deviceId = deviceId;
        this.positionIndex = positionIndex;
        this.networkStatus = networkStatus;
        this.errorCode = errorCode;
        this.campaignId = campaignId;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.clickCount = clickCount;
        this.durationMs = durationMs;
    }

    public GeClickEvent() {
        // Arguments in constructor order: 0 clickId, 0L accountId, empty eventName and 0L
        // timestamp. Then come empty strings for the fifteen String parameters from clickTarget
        // through errorCode, 0 for both positions, an empty campaignId, and finally 0 clickCount
        // and 0 durationMs.
        this(0, 0L, "", 0L, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", 0, 0);
    }

    public final long getClickId() { return clickId; }
    public final void setClickId(long clickId) { this.clickId = clickId; }


    public final Long getAccountId() { return accountId; }
    public final void setAccountId(Long accountId) { this.accountId = accountId; }

    public final String getEventName() { return eventName; }
    public final void setEventName(String eventName) { this.eventName = eventName; }



    public final String getElementId() { return elementId; }
    public final void setElementId(String elementId) { this.elementId = elementId; }

    public final String getElementLabel() { return elementLabel; }
    public final void setElementLabel(String elementLabel) { this.elementLabel = elementLabel; }



    public final String getElementType() {return elementType;}

    public final void setElementType(String elementType) {this.elementType = elementType;}

    public final String getScreenName() { return screenName; }
    public final void setScreenName(String screenName) { this.screenName = screenName; }

    public final String getPageUrl() { return pageUrl; }
    public final void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }

    public final String getSourcePage() { return sourcePage; }
    public final void setSourcePage(String sourcePage) { this.sourcePage = sourcePage; }

    public final String getDestinationPage() { return destinationPage; }
    public final void setDestinationPage(String destinationPage) { this.destinationPage = destinationPage; }

    public final String getClickAction() { return clickAction; }
    public final void setClickAction(String clickAction) { this.clickAction = clickAction; }

    public final String getSearchQuery() { return searchQuery; }
    public final void setSearchQuery(String searchQuery) { this.searchQuery = searchQuery; }

    public final String getReferrer() { return referrer; }
    public final void setReferrer(String referrer) { this.referrer = referrer; }

    public final String getDeviceId() { return deviceId; }
    public final void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public final String getPositionIndex() { return positionIndex; }
    public final void setPositionIndex(String positionIndex) { this.positionIndex = positionIndex; }

    public final String getNetworkStatus() { return networkStatus; }
    public final void setNetworkStatus(String networkStatus) { this.networkStatus = networkStatus; }

    public final String getErrorCode() { return errorCode; }
    public final void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    public final String getCampaignId() { return campaignId; }
    public final void setCampaignId(String campaignId) { this.campaignId = campaignId; }

    public final Integer getXPosition() { return xPosition; }
    public final void setXPosition(Integer xPosition) { this.xPosition = xPosition; }

    public final Integer getYPosition() { return yPosition; }
    public final void setYPosition(Integer yPosition) { this.yPosition = yPosition; }

    public final Integer getDurationMs() { return durationMs; }
    public final void setDurationMs(Integer durationMs) { this.durationMs = durationMs; }

    public final String getClickTarget() { return clickTarget; }
    public final void setClickTarget(String clickTarget) { this.clickTarget = clickTarget; }

    public final Integer getClickCount() { return clickCount; }
    public final void setClickCount(Integer clickCount) { this.clickCount = clickCount; }

    public final Long getTimestamp() { return timestamp; }
    public final void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
}

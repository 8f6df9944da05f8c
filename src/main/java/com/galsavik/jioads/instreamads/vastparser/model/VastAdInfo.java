/*
 * Mutable record of one resolved ad: source name, id, title, description, media, click-through and
 * view URLs, skip offset, impression and tracking lists, and a JSON object of extensions. Each
 * getter returns exactly what its setter stored, with no parsing or defaults, and every field
 * starts null.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

import org.json.JSONObject;

public final class VastAdInfo {
    private String adSourceName;
    private String adTitle;
    private String adDescription;
    /**
     * Impression URLs stored as plain strings, unlike VastAdDetails, which keeps impressions as
     * media file attributes.
     */
    private List<String> impressions;
    private List<VastTracking> trackingEvents;
    private String mediaUrl;
    private String clickThroughUrl;
    /**
     * Kept as the raw text from the ad. Nothing here turns it into a time, so callers must parse
     * it before comparing it with the play position.
     */
    private String skipOffset;
    private String viewUrl;
    private String adId;
    /**
     * An org.json JSONObject, read with that library's API. The reference itself is stored, so
     * edits made to the object after setExtensions show through getExtensions.
     */
    private JSONObject extensions;

    public final String getAdId() {
        return this.adId;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final String getAdTitle() {
        return this.adTitle;
    }

    public final void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public final String getAdDescription() {
        return this.adDescription;
    }

    public final void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public final List<String> getImpressions() {
        return this.impressions;
    }

    public final void setImpressions(List<String> impressions) {
        this.impressions = impressions;
    }

    public final List<VastTracking> getTrackingEvents() {
        return this.trackingEvents;
    }

    public final void setTrackingEvents(List<VastTracking> trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public final void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public final String getSkipOffset() {
        return this.skipOffset;
    }

    public final void setSkipOffset(String skipOffset) {
        this.skipOffset = skipOffset;
    }

    public final String getViewUrl() {
        return this.viewUrl;
    }

    public final void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public final String getAdSourceName() {
        return this.adSourceName;
    }

    public final void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public final JSONObject getExtensions() {
        return this.extensions;
    }

    public final void setExtensions(JSONObject extensions) {
        this.extensions = extensions;
    }
}

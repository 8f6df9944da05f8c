/*
 * Describes one creative: id, ad tag URL, media and click URLs, a duration, its AdAssets and a
 * tracker list.
 */
package com.galsavik.jioads.multiad.pojo;

import java.util.List;

public final class MultiAdCreative {

    private String creativeId;
    private String adTagUrl;
    private String mediaUrl;
    private String clickUrl;
    /**
     * A primitive long, so an unset duration reads as 0 and cannot be told apart from a 0 that was
     * set explicitly.
     */
    private long durationMs;

    private AdAssets assets;
    /**
     * Raw List, so the compiler checks nothing about its entries, and the getter returns the same
     * list object.
     */
    private List trackers;

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public final void setAssets(AdAssets adAssets) {
        this.assets = adAssets;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final void setTrackers(List trackers) {
        this.trackers = trackers;
    }

    public final AdAssets getAssets() {
        return this.assets;
    }

    public final void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public final String getCreativeId() {
        return this.creativeId;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final String getAdTagUrl() {
        return this.adTagUrl;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final List getTrackers() {
        return this.trackers;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }
}

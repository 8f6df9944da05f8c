/*
 * Describes one video media file: id, a MediaResource, MIME type, API framework, width, bitrate,
 * duration, file size, click-through URL, skippable flag, extension map, tracking events and a
 * request-method code. Primitive fields start at 0 or false, so a fresh instance reports width 0,
 * duration 0 and requestMethod 0 rather than unknown. Object fields start null.
 */
package com.galsavik.jioads.multiad.pojo;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoMediaFile {

    private String videoId;
    /**
     * Width is stored both here and inside the MediaResource, and nothing in this class keeps the
     * two in step.
     */
    private MediaResource mediaResource;
    private String mimeType;
    private String apiFramework;
    private int width;
    /**
     * Units are not recorded, and setBitrate stores any int, negative values included.
     */
    private int bitrate;
    private long durationMs;
    private long fileSize;
    private String clickThroughUrl;
    private boolean isSkippable;

    /**
     * Raw HashMap and ArrayList, so their contents are unchecked, and the getters hand back the
     * stored collections, so a caller's changes show up here.
     */
    private HashMap extensions;
    private ArrayList trackingEvents;
    /**
     * An int code rather than an enum, so setRequestMethod accepts any value; for example, 5 is
     * stored as is.
     */
    private int requestMethod;

    public final HashMap getExtensions() {
        return this.extensions;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public final void setMediaResource(MediaResource mediaResource) {
        this.mediaResource = mediaResource;
    }

    public final void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public final void setTrackingEvents(ArrayList arrayList) {
        this.trackingEvents = arrayList;
    }

    public final void setExtensions(HashMap hashMap) {
        this.extensions = hashMap;
    }

    public final void setSkippable(boolean isSkippable) {
        this.isSkippable = isSkippable;
    }

    public final String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public final void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final MediaResource getMediaResource() {
        return this.mediaResource;
    }

    public final void setApiFramework(String apiFramework) {
        this.apiFramework = apiFramework;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final int getWidth() {
        return this.width;
    }

    public final String getApiFramework() {
        return this.apiFramework;
    }

    public final ArrayList getTrackingEvents() {
        return this.trackingEvents;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    /** How the programmatic request is sent: 2 for POST, anything else GET. */
    public final int getRequestMethod() {
        return this.requestMethod;
    }

    public final void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }
}

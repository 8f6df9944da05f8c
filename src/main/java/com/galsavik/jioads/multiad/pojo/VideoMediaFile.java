package com.galsavik.jioads.multiad.pojo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describes one video media file. Primitive fields read 0 or false when never set, so a 0 cannot
 * be told apart from an absent value.
 */
public final class VideoMediaFile {

    private String videoId;
    private MediaResource mediaResource;
    private String mimeType;
    private String apiFramework;
    /**
     * width is a primitive int here, while MediaResource.width is a nullable Integer. Passing a
     * null from there into setWidth throws NullPointerException on unboxing.
     */
    private int width;
    private int bitrate;
    /**
     * Milliseconds, so a 30 s file is 30000.
     */
    private long durationMs;
    private long fileSize;
    private String clickThroughUrl;
    private boolean isSkippable;

    /**
     * Raw collections stored and returned by reference, not copied.
     */
    private HashMap extensions;
    private ArrayList trackingEvents;
    private int requestMethod;

    public final HashMap getExtensions() {
        return this.extensions;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public final void setDurationMs(long j) {
        this.durationMs = j;
    }

    public final void setMediaResource(MediaResource mediaResource) {
        this.mediaResource = mediaResource;
    }

    public final void setClickThroughUrl(String str) {
        this.clickThroughUrl = str;
    }

    public final void setTrackingEvents(ArrayList arrayList) {
        this.trackingEvents = arrayList;
    }

    public final void setExtensions(HashMap hashMap) {
        this.extensions = hashMap;
    }

    public final void setSkippable(boolean z) {
        this.isSkippable = z;
    }

    public final String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public final void setBitrate(int i) {
        this.bitrate = i;
    }

    public final void setFileSize(long j) {
        this.fileSize = j;
    }

    public final void setVideoId(String str) {
        this.videoId = str;
    }

    public final MediaResource getMediaResource() {
        return this.mediaResource;
    }

    public final void setApiFramework(String str) {
        this.apiFramework = str;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setMimeType(String str) {
        this.mimeType = str;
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

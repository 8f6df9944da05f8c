/*
 * Serializable record of one ad log entry: sixteen private fields, each with a final getter and
 * setter that store and return the value as given, plus a three-level Priority enum. Every field
 * except priority is a String, so values such as duration and timestamp travel as text and their
 * format is the caller's choice. No field has an initializer and only the implicit no-argument
 * constructor exists, so each getter returns null until its setter runs.
 */
package com.galsavik.jioads.cdnlogging;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field therefore makes entries serialized earlier fail to deserialize with
 * InvalidClassException.
 */
public final class CdnLogEntry implements Serializable {


    private String sessionId;

    private String adType;

    /**
     * Typed by the nested enum, so only HIGH, MED, LOW or null can be stored here, unlike the
     * free-text fields.
     */
    private Priority priority;

    private String errorCode;

    private String reason;

    private String duration;

    private String timestamp;

    private String userAgent;

    private String host;

    private String networkType;

    private String pageUrl;

    private String cdnUrl;

    private String status;

    private String adId;

    private String mediaUrl;

    private String requestId;

    /**
     * The class and every accessor are final, so no subclass can add checks or side effects. The
     * setters accept any value, null included.
     */
    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final Priority getPriority() {
        return this.priority;
    }

    public final void setPriority(Priority priority) {
        this.priority = priority;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final String getHost() {
        return this.host;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final String getNetworkType() {
        return this.networkType;
    }

    public final void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final String getCdnUrl() {
        return this.cdnUrl;
    }

    public final void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Nested in the entry, so outside code names it CdnLogEntry.Priority, as
     * AdViewController.reportError does. Java serializes enum constants by name, so reordering
     * them keeps stored entries readable while renaming one does not.
     */
    public enum Priority {
        HIGH,
        MED,
        LOW
    }
}

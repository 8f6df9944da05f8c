/*
 * Singleton holder for the XML element and attribute names used when reading VMAP and VAST
 * documents. Callers read the names through getters on INSTANCE.
 */
package com.galsavik.jioads.instreamads.vastparser;

public final class VastTagNames {
    /**
     * This is the only instance, because the constructor is private. The getters read static
     * fields, so every call returns the same shared strings.
     */
    public static final VastTagNames INSTANCE = new VastTagNames();
    private static String vmap = "VMAP";
    private static String adBreak = "AdBreak";
    private static String breakType = "breakType";
    private static String breakId = "breakId";
    private static String timeOffset = "timeOffset";
    private static String adSource = "AdSource";
    private static String vastData = "VASTData";
    /**
     * XML names are case-sensitive, so a document must spell each name exactly as stored here,
     * such as "AdTagURI", or a lookup by that name finds nothing.
     */
    private static String adTagUri = "AdTagURI";
    private static String trackingEvents = "TrackingEvents";
    private static String tracking = "Tracking";
    private static String allowMultipleAds = "allowMultipleAds";
    private static String followRedirects = "followRedirects";
    private static String idAttribute = "id";
    /**
     * Of these names, only versionAttribute is declared final. The others are non-final statics,
     * but nothing in this class assigns them after initialisation.
     */
    private static final String versionAttribute = "version";

    private VastTagNames() {
    }

    public final String getAdBreak() {
        return adBreak;
    }

    public final String getBreakId() {
        return breakId;
    }

    public final String getBreakType() {
        return breakType;
    }

    public final String getTimeOffset() {
        return timeOffset;
    }

    public final String getAdSource() {
        return adSource;
    }

    public final String getIdAttribute() {
        return idAttribute;
    }

    public final String getAdTagUri() {
        return adTagUri;
    }

    public final String getAllowMultipleAds() {
        return allowMultipleAds;
    }

    public final String getFollowRedirects() {
        return followRedirects;
    }

    public final String getVersionAttribute() {
        return versionAttribute;
    }

    public final String getVmap() {
        return vmap;
    }
}

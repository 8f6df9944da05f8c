/*
 * Holds the string fields of one ad's creative: video, icon, banner and companion URLs, identity
 * and descriptive text, and click, landing, skip, impression, error, pixel, VAST and media links.
 * Every field starts null and changes only through its setter. No setter checks or normalises its
 * value, so null and empty strings are stored as given. The class is final and has only the
 * implicit no-argument constructor, so an instance is filled one setter at a time.
 */
package com.galsavik.jioads.multiad.pojo;

public final class AdAssets {

    /**
     * The four asset URLs are kept as plain strings and are never parsed or checked as URLs here.
     */
    private String videoUrl;
    private String iconUrl;
    private String bannerUrl;
    private String companionUrl;

    /**
     * Identity and descriptive text of the ad; adId is the only identifier this class holds.
     */
    private String adId;
    private String adSystem;
    private String adTitle;
    private String adDescription;
    private String adServer;
    /**
     * Held as one string; any structure inside it is left to whoever reads it.
     */
    private String adVerification;
    private String vastUrl;
    private String pixelUrl;
    private String clickUrl;
    private String landingUrl;
    private String skipUrl;
    private String impressionUrl;
    private String errorUrl;
    private String mediaUrl;

    /**
     * Getters return the stored reference itself, so null here means the setter was never called
     * or was given null.
     */
    public final String getLandingUrl() {
        return this.landingUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getCompanionUrl() {
        return this.companionUrl;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final void setCompanionUrl(String companionUrl) {
        this.companionUrl = companionUrl;
    }

    public final String getAdDescription() {
        return this.adDescription;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public final String getSkipUrl() {
        return this.skipUrl;
    }

    public final void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public final String getVastUrl() {
        return this.vastUrl;
    }

    public final void setVastUrl(String vastUrl) {
        this.vastUrl = vastUrl;
    }

    public final String getPixelUrl() {
        return this.pixelUrl;
    }

    public final void setPixelUrl(String pixelUrl) {
        this.pixelUrl = pixelUrl;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getAdTitle() {
        return this.adTitle;
    }

    public final void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public final String getAdServer() {
        return this.adServer;
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final String getAdVerification() {
        return this.adVerification;
    }

    public final void setAdServer(String adServer) {
        this.adServer = adServer;
    }

    public final String getImpressionUrl() {
        return this.impressionUrl;
    }

    public final void setAdVerification(String adVerification) {
        this.adVerification = adVerification;
    }

    public final String getAdSystem() {
        return this.adSystem;
    }

    public final void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }
}

package com.galsavik.jioads.multiad.pojo;

/**
 * Plain holder of asset URLs and descriptive strings for one ad. Every field starts null, and each
 * setter stores the reference as given, without parsing or validating it. Callers must therefore
 * check getters for null before use.
 */
public final class AdAssets {

    private String videoUrl;
    private String iconUrl;
    private String bannerUrl;
    private String companionUrl;

    private String adId;
    private String adSystem;
    private String adTitle;
    private String adDescription;
    private String adServer;
    private String adVerification;
    private String vastUrl;
    private String pixelUrl;
    /**
     * This clickUrl is separate from MultiAdCreative's clickUrl and from landingUrl, and nothing
     * here keeps them in step.
     */
    private String clickUrl;
    private String landingUrl;
    private String skipUrl;
    private String impressionUrl;
    private String errorUrl;
    /**
     * Likewise, mediaUrl is independent of videoUrl and of MultiAdCreative's mediaUrl, and setting
     * one never changes the others.
     */
    private String mediaUrl;

    public final String getLandingUrl() {
        return this.landingUrl;
    }

    public final void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public final String getCompanionUrl() {
        return this.companionUrl;
    }

    public final void setLandingUrl(String str) {
        this.landingUrl = str;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final void setCompanionUrl(String str) {
        this.companionUrl = str;
    }

    public final String getAdDescription() {
        return this.adDescription;
    }

    public final void setAdId(String str) {
        this.adId = str;
    }

    public final void setAdDescription(String str) {
        this.adDescription = str;
    }

    public final String getSkipUrl() {
        return this.skipUrl;
    }

    public final void setSkipUrl(String str) {
        this.skipUrl = str;
    }

    public final String getVastUrl() {
        return this.vastUrl;
    }

    public final void setVastUrl(String str) {
        this.vastUrl = str;
    }

    public final String getPixelUrl() {
        return this.pixelUrl;
    }

    public final void setPixelUrl(String str) {
        this.pixelUrl = str;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setVideoUrl(String str) {
        this.videoUrl = str;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }

    public final void setClickUrl(String str) {
        this.clickUrl = str;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String str) {
        this.mediaUrl = str;
    }

    public final String getAdTitle() {
        return this.adTitle;
    }

    public final void setAdTitle(String str) {
        this.adTitle = str;
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final void setErrorUrl(String str) {
        this.errorUrl = str;
    }

    public final String getAdServer() {
        return this.adServer;
    }

    public final void setBannerUrl(String str) {
        this.bannerUrl = str;
    }

    public final String getAdVerification() {
        return this.adVerification;
    }

    public final void setAdServer(String str) {
        this.adServer = str;
    }

    public final String getImpressionUrl() {
        return this.impressionUrl;
    }

    public final void setAdVerification(String str) {
        this.adVerification = str;
    }

    public final String getAdSystem() {
        return this.adSystem;
    }

    public final void setImpressionUrl(String str) {
        this.impressionUrl = str;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setAdSystem(String str) {
        this.adSystem = str;
    }
}

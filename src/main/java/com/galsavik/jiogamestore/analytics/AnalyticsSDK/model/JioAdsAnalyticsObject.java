/*
 * Plain holder of ad analytics values, all strings; unlike the other models here it does not
 * extend RealmObject, so Realm does not store its instances. Values go in through setters and come
 * out through getters, and the constructor gives each field an empty-string starting value.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

public class JioAdsAnalyticsObject {

    /**
     * Nothing here validates these fields: URLs, ids and device details keep whatever text callers
     * set.
     */
    private String impressionUrl;
    private String advertiserId;
    private String adId;
    private String campaignId;
    private String creativeId;
    private String placement;
    private String pageUrl;
    private String clickUrl;
    private String deviceType;
    private String osVersion;
    private String country;
    private String language;

    /**
     * Because every field starts as an empty string, a getter returns a non-null value unless a
     * setter later stored null.
     */
    public JioAdsAnalyticsObject(){
        advertiserId = "";
        adId = "";
        campaignId = "";
        creativeId = "";
        placement = "";
        pageUrl = "";
        clickUrl = "";
        impressionUrl = "";
        deviceType = "";
        osVersion = "";
        country = "";
        language = "";
    }

    /**
     * Getters return the stored value with no fallback, so their result depends on the constructor
     * default and on the last setter call.
     */
    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getAdId() {
        return adId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getPlacement() {
        return placement;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getCreativeId() {
        return creativeId;
    }

    /**
     * Setters assign directly with no check, so passing null replaces the empty-string default and
     * the matching getter then returns null.
     */
    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }
}

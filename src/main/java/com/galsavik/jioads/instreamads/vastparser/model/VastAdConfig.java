/*
 * Mutable settings and collected data for one VAST ad request: the tag URL, ad id, wrapper limit
 * and flags for multiple ads, redirects and fallback. It also holds the impressions, tracking
 * events, companions, errors and creative wrapper gathered for that request. Values go in and out
 * through plain accessors, with no checks or copying.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

public final class VastAdConfig {
   private String adTagUrl;
   private String adId;
   /**
    * allowMultipleAds, followRedirects and fallbackEnabled all start true, so a config that never
    * calls their setters keeps all three turned on.
    */
   private boolean allowMultipleAds = true;
   private boolean followRedirects = true;
   /**
    * A boxed Integer, so it stays null until setWrapperLimit is called.
    */
   private Integer wrapperLimit;
   private boolean fallbackEnabled = true;
   private List<String> impressions;
   private List<VastTracking> trackingEvents;
   private List<VastMediaInfo> companions;
   /**
    * Typed as a list of VastMediaInfo, unlike VastAd, which keeps errors as plain strings.
    */
   private List<VastMediaInfo> errors;
   private VastCreativeWrapper creativeWrapper;

   public final void setAdId(String adId) {
      this.adId = adId;
   }

   public final void setWrapperLimit(Integer wrapperLimit) {
      this.wrapperLimit = wrapperLimit;
   }

   public final String getAdId() {
      return this.adId;
   }

   public final void setAdTagUrl(String adTagUrl) {
      this.adTagUrl = adTagUrl;
   }

   public final boolean isFallbackEnabled() {
      return this.fallbackEnabled;
   }

   public final void setFallbackEnabled(boolean fallbackEnabled) {
      this.fallbackEnabled = fallbackEnabled;
   }

   public final List<String> getImpressions() {
      return this.impressions;
   }

   public final void setImpressions(List<String> impressions) {
      this.impressions = impressions;
   }

   public final VastCreativeWrapper getCreativeWrapper() {
      return this.creativeWrapper;
   }

   public final void setCreativeWrapper(VastCreativeWrapper creativeWrapper) {
      this.creativeWrapper = creativeWrapper;
   }

   public final List<VastTracking> getTrackingEvents() {
      return this.trackingEvents;
   }

   public final List<VastMediaInfo> getCompanions() {
      return this.companions;
   }

   public final void setCompanions(List<VastMediaInfo> companions) {
      this.companions = companions;
   }

   public final String getAdTagUrl() {
      return this.adTagUrl;
   }

   public final List<VastMediaInfo> getErrors() {
      return this.errors;
   }

   public final void setErrors(List<VastMediaInfo> errors) {
      this.errors = errors;
   }

   public final void setAllowMultipleAds(boolean allowMultipleAds) {
      this.allowMultipleAds = allowMultipleAds;
   }

   public final void setFollowRedirects(boolean followRedirects) {
      this.followRedirects = followRedirects;
   }
}

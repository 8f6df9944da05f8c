/*
 * Mutable holder for one ad parsed from a VAST response: its ids, title and system, impression and
 * error URLs, tracking events, companion media and a creative wrapper. Every field is read and
 * written through plain accessors with no checks. Setters store the list reference they are given,
 * so later changes to that list show through the getters.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

public final class VastAd {
   private String adId;
   private String adSystem;
   private String adType;
   private String adTitle;
   /**
    * Holds a single URL next to the impressions list. The class does not keep the two in step, so
    * callers decide which one to fill and which one to read.
    */
   private String impressionUrl;
   private List<String> impressions;
   private List<VastTracking> trackingEvents;
   private List<VastMediaInfo> companions;
   private List<String> errors;
   /**
    * Null until setCreativeWrapper is called. The wrapper in turn holds the list of
    * VastCreativeInfo creatives.
    */
   private VastCreativeWrapper creativeWrapper;
   /**
    * Starts false, the Java default for a boolean field, until setRequired is called.
    */
   private boolean required;

   public final String getAdId() {
      return this.adId;
   }

   public final void setAdId(String adId) {
      this.adId = adId;
   }

   public final String getAdSystem() {
      return this.adSystem;
   }

   public final void setAdSystem(String adSystem) {
      this.adSystem = adSystem;
   }

   public final String getAdType() {
      return this.adType;
   }

   public final void setAdType(String adType) {
      this.adType = adType;
   }

   public final String getAdTitle() {
      return this.adTitle;
   }

   public final void setAdTitle(String adTitle) {
      this.adTitle = adTitle;
   }

   public final String getImpressionUrl() {
      return this.impressionUrl;
   }

   public final void setImpressionUrl(String impressionUrl) {
      this.impressionUrl = impressionUrl;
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

   public final List<VastMediaInfo> getCompanions() {
      return this.companions;
   }

   public final void setCompanions(List<VastMediaInfo> companions) {
      this.companions = companions;
   }

   public final List<String> getErrors() {
      return this.errors;
   }

   public final void setErrors(List<String> errors) {
      this.errors = errors;
   }

   public final VastCreativeWrapper getCreativeWrapper() {
      return this.creativeWrapper;
   }

   public final void setCreativeWrapper(VastCreativeWrapper creativeWrapper) {
      this.creativeWrapper = creativeWrapper;
   }

   public final boolean isRequired() {
      return this.required;
   }

   public final void setRequired(boolean required) {
      this.required = required;
   }
}

/*
 * Describes one creative inside a VastCreativeWrapper: its title, description, ad system, sequence
 * number, viewable URLs and tracking events. All of these are set and read through plain
 * accessors.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

public final class VastCreativeInfo {
   private String adTitle;
   private String description;
   private List<String> viewableUrls;
   private String adSystem;
   /**
    * A boxed Integer, so a creative without a sequence keeps null here. Code that sorts or
    * compares creatives by sequence must handle null before unboxing, or it will throw a
    * NullPointerException.
    */
   private Integer sequence;
   private List<VastTracking> trackingEvents;

   public final String getAdTitle() {
      return this.adTitle;
   }

   public final void setAdTitle(String adTitle) {
      this.adTitle = adTitle;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final Integer getSequence() {
      return this.sequence;
   }

   public final void setSequence(Integer sequence) {
      this.sequence = sequence;
   }

   public final String getAdSystem() {
      return this.adSystem;
   }

   public final void setAdSystem(String adSystem) {
      this.adSystem = adSystem;
   }

   public final List<VastTracking> getTrackingEvents() {
      return this.trackingEvents;
   }

   public final void setTrackingEvents(List<VastTracking> trackingEvents) {
      this.trackingEvents = trackingEvents;
   }

   public final List<String> getViewableUrls() {
      return this.viewableUrls;
   }

   public final void setViewableUrls(List<String> viewableUrls) {
      this.viewableUrls = viewableUrls;
   }
}

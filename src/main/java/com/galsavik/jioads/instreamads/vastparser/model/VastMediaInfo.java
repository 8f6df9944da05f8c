/*
 * One media entry: its duration, media type and URL, click tracker URLs and an optional linked
 * linear ad. Every value is stored as given through plain accessors.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

public final class VastMediaInfo {
   /**
    * Kept as a string, so a duration such as "00:00:30" must be parsed into seconds before any
    * arithmetic.
    */
   private String duration;
   private String mediaType;
   private String mediaUrl;
   private List<String> clickTrackers;
   /**
    * Points to the VastAdDetails of the linear ad. Null unless setLinearAd is called.
    */
   private VastAdDetails linearAd;

   public final String getDuration() {
      return this.duration;
   }

   public final void setDuration(String duration) {
      this.duration = duration;
   }

   public final void setMediaType(String mediaType) {
      this.mediaType = mediaType;
   }

   public final String getMediaUrl() {
      return this.mediaUrl;
   }

   public final void setMediaUrl(String mediaUrl) {
      this.mediaUrl = mediaUrl;
   }

   public final List<String> getClickTrackers() {
      return this.clickTrackers;
   }

   public final void setClickTrackers(List<String> clickTrackers) {
      this.clickTrackers = clickTrackers;
   }

   public final VastAdDetails getLinearAd() {
      return this.linearAd;
   }

   public final void setLinearAd(VastAdDetails linearAd) {
      this.linearAd = linearAd;
   }
}

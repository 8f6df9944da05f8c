/*
 * Details of one linear ad: its title, video URL, tracking URLs, impressions, creative set and ad
 * parameters taken from AdMetaData. A VastMediaInfo points to one of these through its linearAd
 * field. Every field starts null until its setter is called.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import com.galsavik.jioads.adinterfaces.AdMetaData;

import java.util.List;

public final class VastAdDetails {
   private String adTitle;
   private List<VastTracking> trackingUrls;
   private String videoUrl;
   /**
    * Uses VastMediaFileAttributes rather than strings, so each entry carries a media URL along
    * with type, size and delivery fields.
    */
   private List<VastMediaFileAttributes> impressions;
   private VastCreativeSet creativeSet;
   /**
    * Uses the nested AdParams type from AdMetaData. Null until setAdParams is called.
    */
   private AdMetaData.AdParams adParams;

   public final String getAdTitle() {
      return this.adTitle;
   }

   public final void setAdTitle(String adTitle) {
      this.adTitle = adTitle;
   }

   public final String getVideoUrl() {
      return this.videoUrl;
   }

   public final void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   public final List<VastMediaFileAttributes> getImpressions() {
      return this.impressions;
   }

   public final void setImpressions(List<VastMediaFileAttributes> impressions) {
      this.impressions = impressions;
   }

   public final List<VastTracking> getTrackingUrls() {
      return this.trackingUrls;
   }

   public final void setTrackingUrls(List<VastTracking> trackingUrls) {
      this.trackingUrls = trackingUrls;
   }

   public final VastCreativeSet getCreativeSet() {
      return this.creativeSet;
   }

   public final void setCreativeSet(VastCreativeSet creativeSet) {
      this.creativeSet = creativeSet;
   }

   public final AdMetaData.AdParams getAdParams() {
      return this.adParams;
   }

   public final void setAdParams(AdMetaData.AdParams adParams) {
      this.adParams = adParams;
   }
}

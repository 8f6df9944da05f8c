/*
 * Describes one media file option: its URL, MIME type, bitrate, width and height, scaling flags,
 * codec, delivery type and API framework. Every value is kept as a string, so nothing here checks
 * or converts numbers and flags.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

public final class VastMediaFileAttributes {
   private String apiFramework;
   /**
    * Bitrate, width and height are strings. Compare them only after parsing to numbers, because
    * string comparison puts "1000" before "500".
    */
   private String bitrate;
   private String mediaUrl;
   private String mediaType;
   private String width;
   private String height;
   /**
    * scalable and maintainAspectRatio hold the flag text as given, such as "true", not a boolean.
    */
   private String scalable;
   private String maintainAspectRatio;
   private String codec;
   /**
    * Free text as well. No check limits it to a fixed set of values.
    */
   private String deliveryType;

   public final String getMediaUrl() {
      return this.mediaUrl;
   }

   public final void setMediaUrl(String mediaUrl) {
      this.mediaUrl = mediaUrl;
   }

   public final String getMediaType() {
      return this.mediaType;
   }

   public final void setMediaType(String mediaType) {
      this.mediaType = mediaType;
   }

   public final String getBitrate() {
      return this.bitrate;
   }

   public final void setBitrate(String bitrate) {
      this.bitrate = bitrate;
   }

   public final String getWidth() {
      return this.width;
   }

   public final void setWidth(String width) {
      this.width = width;
   }

   public final String getHeight() {
      return this.height;
   }

   public final void setHeight(String height) {
      this.height = height;
   }

   public final String getScalable() {
      return this.scalable;
   }

   public final void setScalable(String scalable) {
      this.scalable = scalable;
   }

   public final String getMaintainAspectRatio() {
      return this.maintainAspectRatio;
   }

   public final void setMaintainAspectRatio(String maintainAspectRatio) {
      this.maintainAspectRatio = maintainAspectRatio;
   }

   public final void setCodec(String codec) {
      this.codec = codec;
   }

   public final String getDeliveryType() {
      return this.deliveryType;
   }

   public final void setDeliveryType(String deliveryType) {
      this.deliveryType = deliveryType;
   }

   public final void setApiFramework(String apiFramework) {
      this.apiFramework = apiFramework;
   }
}

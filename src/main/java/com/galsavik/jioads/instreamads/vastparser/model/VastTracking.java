/*
 * One tracking entry: the event name, an id, an offset and the URL to call when the event fires.
 * The class implements Serializable, so entries can be passed on in serialized form.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.io.Serializable;

public final class VastTracking implements Serializable {
   private String trackingId;
   private String eventName;
   /**
    * Raw offset text. Nothing here parses it into a time.
    */
   private String offset;
   private String trackingUrl;

   public final String getEventName() {
      return this.eventName;
   }

   public final void setEventName(String eventName) {
      this.eventName = eventName;
   }

   public final String getTrackingId() {
      return this.trackingId;
   }

   public final void setTrackingId(String trackingId) {
      this.trackingId = trackingId;
   }

   public final String getTrackingUrl() {
      return this.trackingUrl;
   }

   public final void setTrackingUrl(String trackingUrl) {
      this.trackingUrl = trackingUrl;
   }

   public final String getOffset() {
      return this.offset;
   }

   public final void setOffset(String offset) {
      this.offset = offset;
   }
}

package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/**
 * Holds the creative list used by VastAd and VastAdConfig. It is null until set.
 */
public final class VastCreativeWrapper {
   private List creatives;

   public final List getCreatives() {
      return this.creatives;
   }

   public final void setCreatives(List creatives) {
      this.creatives = creatives;
   }
}

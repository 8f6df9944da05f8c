/*
 * Holds the list of VastCreativeInfo creatives for VastAd and VastAdConfig, storing and returning
 * the list reference as given.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

public final class VastCreativeWrapper {
   private List<VastCreativeInfo> creatives;

   public final List<VastCreativeInfo> getCreatives() {
      return this.creatives;
   }

   public final void setCreatives(List<VastCreativeInfo> creatives) {
      this.creatives = creatives;
   }
}

package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/**
 * Groups the creative URLs under an ad system name. The list is held by reference and is null
 * until set.
 */
public final class VastCreativeSet {
   private String adSystem;
   private List creativeUrls;

   public final String getAdSystem() {
      return this.adSystem;
   }

   public final void setAdSystem(String adSystem) {
      this.adSystem = adSystem;
   }

   public final List getCreativeUrls() {
      return this.creativeUrls;
   }

   public final void setCreativeUrls(List creativeUrls) {
      this.creativeUrls = creativeUrls;
   }
}

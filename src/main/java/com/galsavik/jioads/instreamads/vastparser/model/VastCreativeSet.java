/*
 * Pairs an ad system name with a list of creative URLs. VastAdDetails holds one of these, and both
 * fields stay null until they are set.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

public final class VastCreativeSet {
   private String adSystem;
   private List<String> creativeUrls;

   public final String getAdSystem() {
      return this.adSystem;
   }

   public final void setAdSystem(String adSystem) {
      this.adSystem = adSystem;
   }

   public final List<String> getCreativeUrls() {
      return this.creativeUrls;
   }

   public final void setCreativeUrls(List<String> creativeUrls) {
      this.creativeUrls = creativeUrls;
   }
}

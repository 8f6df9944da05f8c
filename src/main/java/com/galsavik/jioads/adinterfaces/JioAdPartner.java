/*
 * Mutable holder of two strings, a partner name and an SDK version, each reading "UNKNOWN" until
 * its setter replaces it.
 */
package com.galsavik.jioads.adinterfaces;

public class JioAdPartner {
    /**
     * The setters store whatever they are given, null included, so the "UNKNOWN" defaults hold
     * only until the first set.
     */
    private String partnerName = "UNKNOWN";
    private String partnerSDKVersion = "UNKNOWN";

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerSDKVersion() {
        return partnerSDKVersion;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerSDKVersion(String partnerSDKVersion) {
        this.partnerSDKVersion = partnerSDKVersion;
    }
}

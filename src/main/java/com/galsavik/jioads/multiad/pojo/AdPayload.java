/*
 * Bundles one ad's display config, markup string, tracker list and extras map.
 */
package com.galsavik.jioads.multiad.pojo;

import java.util.HashMap;
import java.util.List;

public final class AdPayload {

    private AdDisplayConfig config;
    private String adMarkup;
    /**
     * Raw List and HashMap types, so element types are unchecked and a wrong cast on read fails
     * only at run time with ClassCastException.
     */
    private List trackers;
    private HashMap extras;

    /**
     * Returns the stored list, not a copy; null until setTrackers runs.
     */
    public final List getTrackers() {
        return this.trackers;
    }

    public final void setConfig(AdDisplayConfig adDisplayConfig) {
        this.config = adDisplayConfig;
    }

    public final void setAdMarkup(String adMarkup) {
        this.adMarkup = adMarkup;
    }

    public final void setExtras(HashMap hashMap) {
        this.extras = hashMap;
    }

    public final void setTrackers(List trackers) {
        this.trackers = trackers;
    }

    public final HashMap getExtras() {
        return this.extras;
    }

    public final AdDisplayConfig getConfig() {
        return this.config;
    }

    public final String getAdMarkup() {
        return this.adMarkup;
    }
}

/*
 * Pairs an AdCard with a map of AdPayload entries keyed by string. getCompanions returns the held
 * map itself, so a caller's edits change the envelope.
 */
package com.galsavik.jioads.multiad.pojo;

import java.util.HashMap;

public final class AdEnvelope {

    private AdCard adCard;
    private HashMap<String, AdPayload> companions;

    public final HashMap<String, AdPayload> getCompanions() {
        return this.companions;
    }

    public final void setAdCard(AdCard adCard) {
        this.adCard = adCard;
    }

    public final void setCompanions(HashMap<String, AdPayload> hashMap) {
        this.companions = hashMap;
    }

    public final AdCard getAdCard() {
        return this.adCard;
    }
}

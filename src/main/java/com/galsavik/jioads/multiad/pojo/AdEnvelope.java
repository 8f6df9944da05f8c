package com.galsavik.jioads.multiad.pojo;

import java.util.HashMap;

/**
 * Pairs an ad card with a raw map of companions. getCompanions returns the stored map itself.
 */
public final class AdEnvelope {

    private AdCard adCard;
    private HashMap companions;

    public final HashMap getCompanions() {
        return this.companions;
    }

    public final void setAdCard(AdCard adCard) {
        this.adCard = adCard;
    }

    public final void setCompanions(HashMap hashMap) {
        this.companions = hashMap;
    }

    public final AdCard getAdCard() {
        return this.adCard;
    }
}

package com.galsavik.jioads.multiad

import com.galsavik.jioads.multiad.pojo.AdCampaign
import com.galsavik.jioads.multiad.pojo.AdSlot
import com.galsavik.jioads.multiad.pojo.LocalAd

/** The outcome of choosing a locally stored ad (LocalAdSelector). */
class AdSelection {

    interface Listener {
        /** ad and adId are null when no ad qualifies. */
        fun onAdSelected(
            ad: LocalAd?,
            campaign: AdCampaign?,
            adSlot: AdSlot?,
            adId: String?,
            headers: Map<String, String>?,
            primaryList: ArrayList<String>?,
            secondaryList: ArrayList<String>?
        )
    }
}

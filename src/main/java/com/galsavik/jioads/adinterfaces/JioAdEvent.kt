package com.galsavik.jioads.adinterfaces

/** An event of a VMAP ad session, as JioVmapAdsLoader.JioVmapListener hears it. */
class JioAdEvent(val adEventType: AdEventType) {

    enum class AdEventType {
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        AD_STARTED,
        AD_COMPLETED,
        ALL_ADS_COMPLETED,
        AD_ERROR
    }
}

package com.galsavik.jioads.multiad

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.multiad.pojo.AdSlot

/**
 * Chooses a locally stored ad for a spot: the heaviest campaign first, skipping an excluded
 * campaign, and the first of its ads. The listener gets the ad, or nulls when none qualifies.
 */
object LocalAdSelector {

    @JvmStatic
    fun selectProductionAd(
        context: Context, slot: AdSlot?, adType: JioAdView.AD_TYPE, adSpotId: String?, ccb: String?,
        timeout: Long, requestParams: Map<String, Any?>?, adTag: String?, isMultiAd: Boolean,
        listener: AdSelection.Listener, requestId: String, adCount: Int, primaryAdSet: Boolean,
        adListener: AdViewController?
    ) = select(slot, null, listener)

    @JvmStatic
    fun selectBackupAd(
        context: Context, slot: AdSlot?, excludedCampaignId: String?, adType: JioAdView.AD_TYPE, adSpotId: String?,
        ccb: String?, timeout: Long, requestParams: Map<String, Any?>?, adTag: String?, isMultiAd: Boolean,
        listener: AdSelection.Listener, requestId: String, adCount: Int, primaryAdSet: Boolean,
        adListener: AdViewController?
    ) = select(slot, excludedCampaignId, listener)

    private fun select(slot: AdSlot?, excluded: String?, listener: AdSelection.Listener) {
        val campaign = slot?.campaigns
            ?.filter { it.getCampaignId() != excluded && it.ads.isNotEmpty() }
            ?.maxByOrNull { it.weight }
        val ad = campaign?.ads?.firstOrNull()
        listener.onAdSelected(ad, campaign, slot, ad?.getAdId(), ad?.headers, null, null)
    }
}

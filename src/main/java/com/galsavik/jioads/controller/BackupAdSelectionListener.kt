package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.AdSelection
import com.galsavik.jioads.multiad.pojo.AdCampaign
import com.galsavik.jioads.multiad.pojo.AdSlot
import com.galsavik.jioads.multiad.pojo.LocalAd

/** Plays the locally stored backup ad LocalAdSelector chose, or reports that none was there. */
internal class BackupAdSelectionListener(private val controller: JioAdViewController) : AdSelection.Listener {

    override fun onAdSelected(
        ad: LocalAd?, campaign: AdCampaign?, adSlot: AdSlot?, adId: String?, headers: Map<String, String>?,
        primaryList: ArrayList<String>?, secondaryList: ArrayList<String>?
    ) {
        controller.processLocalAd(ad, false, campaign, adSlot, adId, headers)
    }
}

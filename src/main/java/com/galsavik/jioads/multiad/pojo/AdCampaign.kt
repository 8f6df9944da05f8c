package com.galsavik.jioads.multiad.pojo

/** A campaign's locally stored ads, with the weight that decides how often it plays. */
class AdCampaign(private val campaignId: String?, val ads: List<LocalAd>, val weight: Int) {
    fun getCampaignId(): String? = campaignId
}

package com.galsavik.jioads.multiad.pojo

/** A spot's locally stored production or backup ads: its campaigns, the first one current. */
class AdSlot(val slotId: String?, val campaigns: List<AdCampaign>) {
    fun getCampaign(): AdCampaign? = campaigns.firstOrNull()
}

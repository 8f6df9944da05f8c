/*
 * Handles a chosen multi-ad: the impression queue and the candidate list are saved for the ad
 * view's slot in MultiAdManager, then the creative goes to processAdResponse with the flag set to
 * false.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.MultiAdLoader
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile

internal class MultiAdSelectCallback(
    private val controller: JioAdViewController,
    private val candidates: ArrayList<*>
) : MultiAdLoader.MultiAdCallback {

    override fun onMultiAdLoaded(
        creative: MultiAdCreative?,
        cfg: AdDisplayConfig?,
        best: VideoMediaFile?,
        meta: String?,
        ips: Map<*, *>?,
        impQueue: ArrayList<*>?,
        vClickQueue: ArrayList<*>?
    ) {
        val adListener = controller.adListener
        // Queues are saved when there is no ad listener or its retryCount is anything but -1; with
        // -1, or with no slot id, the save is skipped.
        if (adListener == null || adListener.retryCount != -1) {
            val slotId = controller.adView?.adSpotId
            if (slotId != null) {
                MultiAdManager.saveAdQueues(slotId, impQueue, candidates)
            }
        }
        controller.processAdResponse(creative, false, cfg, best, creative?.mediaUrl, ips as Map<String, String>?)
    }
}

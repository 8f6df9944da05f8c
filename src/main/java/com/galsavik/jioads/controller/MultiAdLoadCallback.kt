/*
 * Forwards a loaded multi-ad creative to processAdResponse with the flag set to true, passing the
 * creative's media URL and the ips map; meta and both queues are not used.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.MultiAdLoader
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile

internal class MultiAdLoadCallback(
    private val controller: JioAdViewController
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
        controller.processAdResponse(creative, true, cfg, best, creative?.mediaUrl, ips as Map<String, String>?)
    }
}

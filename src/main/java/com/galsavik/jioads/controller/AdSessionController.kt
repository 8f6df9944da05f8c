package com.galsavik.jioads.controller

import android.content.Context
import android.os.Bundle
import com.galsavik.jioads.adinterfaces.JioAdEvent
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioVmapAdsLoader
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.instreamads.vmapparser.model.Vmap
import com.galsavik.jioads.util.Logger

/**
 * One VMAP session of an in-stream spot: for the "start" (pre-roll) break it fetches the break's
 * VAST tag, plays the ads in the spot's view, and tells the app's VMAP listener to pause the
 * content before and resume it after.
 */
class AdSessionController(
    private val context: Context?,
    private val adSpotId: String?,
    private val vmap: Vmap,
    private val metaData: Map<String, String>?,
    private val adKey: String?,
    private val useVolley: Boolean,
    private val isBackupAd: Boolean,
    private val vmapController: JioAdViewController,
    private val adView: JioAdView?,
    private val execExpiryTimer: Int,
    private val listener: JioVmapAdsLoader.JioVmapListener?,
    private val selectVariants: String?,
    private val pubParams: String?,
    private val userId: String?,
    private val timeOut: Int?,
    private val isBidder: Boolean
) {
    private var instreamAd: InstreamAd? = null
    private var seekToPosition = false
    private var stopped = false

    fun configure(seekToPosition: Boolean) {
        this.seekToPosition = seekToPosition
    }

    fun getInstreamAd(): InstreamAd? = instreamAd

    fun setInstreamAd(ad: InstreamAd?) {
        instreamAd = ad
    }

    /** Plays the pre-roll break. */
    fun startPlayback() {
        val adBreak = vmap.adBreakMap["start"] as? Vmap.AdBreak
        val source = adBreak?.adSources?.firstOrNull() as? Vmap.AdBreak.AdSource
        if (adBreak == null || source == null || context == null) {
            resumeContent()
            return
        }
        listener?.onJioVmapEvent(JioAdEvent(JioAdEvent.AdEventType.CONTENT_PAUSE_REQUESTED), adBreak.breakId)
        val vast = JioVastAdController(vmapController.getListener())
        vast.processVastResponse(null, null, adView, context)
        vast.loadAdData(source.adTagUri, object : AdDataCallback {
            override fun onData(data: Any?) {
                if (stopped || data !is VastMediaSelector) {
                    resumeContent()
                    return
                }
                val bundle = Bundle()
                bundle.putString("adSpotId", adSpotId)
                val ad = InstreamAd(context, bundle, vast, vmapController.getListener(), null)
                instreamAd = ad
                vmapController.setInstreamAd(ad)
                ad.prepareAd()
            }
        })
    }

    private fun resumeContent() {
        Logger.debug("$adSpotId: VMAP break done, resuming content")
        listener?.onJioVmapEvent(JioAdEvent(JioAdEvent.AdEventType.CONTENT_RESUME_REQUESTED), null)
    }

    fun stop() {
        stopped = true
        instreamAd?.releaseRenderers()
        instreamAd = null
    }
}

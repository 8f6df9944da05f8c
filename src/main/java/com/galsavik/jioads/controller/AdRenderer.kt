package com.galsavik.jioads.controller

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.nativeads.parser.NativeAdParser

/**
 * Renders a parsed ad object of the controller: a VAST ad goes on to media preparation (the
 * controller's processVideoAd); a native ad whose video came as a VAST tag plays that VAST's
 * media; a custom native ad the app draws itself is handed to the app as a JioAd. mLimitAndroidBox caps the ads an offline (screensaver) box plays, -1 for none.
 */
class AdRenderer(
    private val context: Context,
    private val adView: JioAdView,
    private val mControllerAd: JioAdViewController,
    private val adCallback: AdViewController,
    private val ccbValue: String?,
    private val adRetryCount: Int = -1,
    private val mLimitAndroidBox: Int = -1
) {
    private var renderCount = 0
    private var stopped = false

    fun render(adObject: Any?, vastParser: JioVastAdController?, nativeAdParser: NativeAdParser?) {
        if (stopped || (mLimitAndroidBox > 0 && renderCount >= mLimitAndroidBox)) return
        // A custom native ad the app draws itself (loadCustomAd): its data and trackers go to the
        // listener's onAdDataPrepared.
        if (adObject !is VastMediaSelector && nativeAdParser != null && adCallback.isSkipped()) {
            val tracker = mControllerAd.adCallback ?: return
            renderCount++
            adCallback.handleAd(adView.buildJioAd(tracker), true)
            return
        }
        val selector = adObject as? VastMediaSelector ?: vastParser?.getMediaSelector()
        renderCount++
        mControllerAd.processVideoAd(selector)
    }

    /** The first render of this controller marks the ad as received. */
    fun notifyRendered(isFirst: Boolean) {
        if (isFirst && !stopped && adView.adState != JioAdView.AdState.PREPARED) adCallback.changeState(JioAdView.AdState.RECEIVED)
    }

    /** Pauses or resumes the in-stream ad with the app's content. */
    fun updateState(isPlaying: Boolean) {
        val renderer = mControllerAd.getInstreamAd2()?.jioVastAdRendererUtility1 ?: return
        renderer.isPaused = !isPlaying
        if (isPlaying) renderer.player.start() else renderer.player.pause()
    }

    fun stop() {
        stopped = true
    }
}

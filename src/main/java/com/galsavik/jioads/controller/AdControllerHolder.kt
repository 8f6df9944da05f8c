/*
 * Keeps one shared set of references to the current ad view and its controllers, renderers and
 * listeners, so separate parts of the SDK can reach them without passing them around. The holder
 * is created lazily on the first read of singleton and dropped by clearInstance, which nulls every
 * field first.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.ExoPlayerView
import com.galsavik.jioads.instreamads.JioInstreamVideoView
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.interstitial.InterstitialAdRenderer

internal class AdControllerHolder private constructor() {

    companion object {
        private var instance: AdControllerHolder? = null

        /**
         * The getter is synchronized, so the null check and the creation run under one lock and
         * concurrent first reads get the same instance.
         */
        @get:Synchronized
        val singleton: AdControllerHolder?
            get() = if (instance == null) {
                instance = AdControllerHolder()
                instance
            } else {
                instance
            }

        /**
         * Each field is nulled before the instance is dropped, so code still holding the old
         * holder no longer reaches the old views; the next singleton read builds a fresh, empty
         * holder.
         */
        fun clearInstance() {
            if (instance != null) {
                instance?.listener = null
                instance?.playbackController = null
                instance?.adEventListener = null
                instance?.adView = null
                instance?.interstitialAd = null
                instance?.instreamAd = null
                instance?.instreamAdController = null
                instance?.audioAd = null
                instance = null
            }
        }
    }

    var listener: JioVastAdController? = null
    var playbackController: JioAdViewController? = null
    var adEventListener: AdViewController? = null
    var adView: JioAdView? = null
    var interstitialAd: InterstitialAdRenderer? = null
    var instreamAd: ExoPlayerView? = null
    var instreamAdController: JioInstreamVideoView? = null
    var audioAd: AudioAd? = null
}

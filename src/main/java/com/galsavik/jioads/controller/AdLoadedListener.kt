/*
 * Handles ad data arriving for a JioAdViewController. An ad that is playing, not rendered and not
 * destroyed is moved to PREPARED and reloaded. Any data not stopped by a missing or already-loaded
 * listener is passed to processVideoAd.
 */
package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdDataCallback

internal class AdLoadedListener(
    private val controller: JioAdViewController
) : AdDataCallback {

    override fun onData(data: Any?) {
        val adListener = controller.adListener ?: return
        if (adListener.isLoaded) return

        if (adListener.isPlaying) {
            if (!adListener.isRendered) {
                if (!adListener.isDestroyed) {
                    adListener.changeState(JioAdView.AdState.PREPARED)
                    // Posted to the main looper, so loadAd runs after the synchronous cleanup
                    // below has destroyed the old spot view and native ad.
                    Handler(Looper.getMainLooper()).post {
                        controller.adView?.loadAd()
                    }
                    controller.adSpotView?.onDestroyAd()
                    controller.adCallback = null
                    controller.nativeAd?.onDestroy()
                    controller.nativeAd = null
                } else {
                    // A destroyed ad is only flagged as ready; no reload is queued.
                    controller.adView?.isAdReady = true
                }
            }
        }

        controller.processVideoAd(data)
    }
}

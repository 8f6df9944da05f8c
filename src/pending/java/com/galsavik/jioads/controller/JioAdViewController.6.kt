package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.util.Logger

// Controls ad views: the ad-item lookup, the refresh restart and the HTML response handling.
// Members used here but declared elsewhere in the class:
//   fun getAdId2(): String?
//   fun getAdParam(key: String): String?
//   fun reloadAd(e: JioAdViewController)
//   fun prepareWebView()
//   fun loadInterstitialAd()
class JioAdViewController {
    private var adView: JioAdView? = null
    private var adCallback: NativeAdTracker? = null
    private var adListener: AdViewController? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var nativeAdController: NativeAdController? = null
    private var nativeAd: NativeAdController? = null
    private var audioAd: AudioAd? = null
    private var context: Context? = null
    private var adType : JioAdView.AD_TYPE?=null
    private var vastModel: Any?=null
    private var vastParser: BaseVastParser?=null
    private var adContainer: ViewGroup? =null
    private var adContainer2: ViewGroup? =null
    private var ccbValue: String?=null
    private var imageTimeExpired: Boolean = false
    private var adUrl: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var adCount: Int=0
    private var currentAdType: JioAdView.AD_TYPE? = null

    /**
     * Returns null for any ad type other than the native, infeed, content stream or instream video
     * types handled here.
     */
    private fun getAdItems(): List<*>? {
        if ( adType == JioAdView.AD_TYPE.CUSTOM_NATIVE ||  adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM) {
            // The tracker gets the ad view before its click trackers are read.
            adView?.let { adCallback?.setAdView(it) }
            val clickTrackers = adCallback?.getClickTrackers()
            // An empty tracker list is returned as null, never as an empty list.
            if(!clickTrackers.isNullOrEmpty()) {
                return clickTrackers
            }
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var tempId = adView?.getAdId()
                // An empty ID is handled like a null one and falls back to getAdId2().
                if (TextUtils.isEmpty(tempId)) {
                    Logger.printer.log("TempId is null so considering AdVIewController adId")
                    tempId = getAdId2()
                }
                return (vastParser as JioVastAdController?)?.getAdList(tempId)
            }
        }
        return null
    }



    private fun restartRefresh(b1: InstreamAd?, viewController: JioAdViewController) {
        // The refresh is marked pending before the native video refresh restarts.
        b1?.setRefreshPending(true)
        viewController.adView?.restartRefreshNativeVideo(false)
    }



    private fun onHtmlResponse(
        e1: JioAdViewController,
        htmlResponse: String
    ) {
        // The response is stored before any checks, so it is kept even when the context or ad view
        // is missing.
        e1.vastModel = htmlResponse
        if (e1.context != null && e1.adView != null) {
            // A null listener compares as not false, so nothing is loaded or hidden.
            if (e1.adListener?.isLoaded() == false) {
                if (e1.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                    e1.loadInterstitialAd()
                } else if (e1.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    e1.prepareWebView()
                }
                // With two ads, go on only when no "im" parameter is set
                if (e1.adListener?.getAdCount() == 2 && !(e1.adListener?.getAdCount() == 2 && TextUtils.isEmpty(
                        e1.getAdParam(
                            "im"
                        )
                    ))
                ) {
                    return
                }

                if (e1.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    e1.adListener?.let {
                        // A listener that is playing and already rendered matches neither branch
                        // and is left as it is.
                        if (it.isPlaying() && e1.adListener?.isRendered() == false) {
                            e1.adListener?.changeState(JioAdView.AdState.PREPARED)
                            // The reload is posted to the main looper, so it runs only after the
                            // destroy-and-null steps below have finished, even when called on the
                            // main thread.
                            Handler(Looper.getMainLooper()).post {
                                e1.reloadAd(e1)
                            }
                            e1.adInterfaceController?.destroy()
                            e1.adInterfaceController = null
                            e1.nativeAd?.destroy()
                            e1.nativeAd = null
                        } else if (e1.adListener?.isPlaying() == false) {
                            e1.adListener?.hideAd()
                        }
                    }
                } else {
                    e1.adListener?.hideAd()
                }

            }
        }
    }
}

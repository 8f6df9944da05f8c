package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.webviewhandler.AdWebView

/**
 * Loads native ads into a JioAdView and reacts to the renderer's success or failure. It handles
 * the in-feed, content-stream, dynamic-display and custom-native ad types.
 */
class JioAdViewController {
    private var adCallback: NativeAdTracker? = null
    private var adCategory: String? = null
    private var interstitialListener: InterstitialAdRenderer.Callback? = null
    private var interstitialRenderer: InterstitialAdRenderer? = null
    private var adListener: AdViewController? = null
    private var adWebView: AdWebView? = null
    private var ccbValue: String? = null
    private var isAdLoaded: Boolean = false
    /**
     * Delay in seconds before the native video replaces the main image. It is read from the "mim"
     * parameter and is forced to 0 when no image loaded.
     */
    private var defaultImageTime: Int = 0
    private var countDownTimer: CountDownTimer? = null
    private var refreshTimer: CountDownTimer? = null
    private var adDataCallback: AdDataCallback? = null
    private var adProcessed = false
    /**
     * Holds the controller that loadAd replaced, so the one from the previous load stays
     * reachable.
     */
    private var nativeAd: NativeAdController? = null
    private var nativeAdController: NativeAdController? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var retryCount = 0
    private var refreshCount = 0
    private var globalId1: String? = null
    private var adList: List<*>? = null
    private var deviceAdId1: String? = null

    /**
     * Builds a new NativeAdController on every call, then picks a load path from the ad type and
     * the listener's ad count. The callbacks below only act while adListener reports isLoaded ==
     * false.
     */
    fun loadAd() {
        // Keep the previous controller before a new one replaces it
        if (nativeAdController != null) {
            nativeAd = nativeAdController
        }
        // adListener must be set before this call, because the !! here throws otherwise.
        nativeAdController = NativeAdController(
            context, adCallback, adView,
            adListener!!,
            object : NativeAdRenderer {
                override fun renderAd(view: ViewGroup?) {
                    // With a null adListener the comparison is false, so nothing is rendered.
                    if (adListener?.isLoaded == false) {
                        val instreamAd = this@JioAdViewController.instreamAd
                        // The in-feed, content-stream and dynamic-display types are laid out here.
                        // They are laid out only once initialized, or for the first ad when the
                        // count is 0. Other states fall through to the custom-native path.
                        if ((adType == JioAdView.AD_TYPE.INFEED || (adType == JioAdView.AD_TYPE.CONTENT_STREAM) || (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY))) {
                            if (isInitialized || (adListener?.getAdCount() == 0)) {
                                // Returning before removeAllViews keeps a playing in-stream video
                                // on screen.
                                if (instreamAd != null && instreamAd.isPlaying) return
                                adView?.removeAllViews()
                                val adSpotDimensions: IntArray =
                                    if ((adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)) {
                                        Logger.printer.debug(
                                            "Ad type is dynamic so considering getContainerSize()"
                                        )
                                        // A dynamic display is sized to fit the 970x250 dynamic
                                        // size. A null result is a rendition error and stops
                                        // rendering.
                                        getFittingSize(Constants.DynamicDisplaySize.SIZE_970x250.getDynamicSize()) ?: run {
                                            val error =
                                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                            error.setErrorDescription("Dimensions are null")
                                            // When native ads are supported but the listener is
                                            // destroyed, the error goes straight to the view and
                                            // is not reported.
                                            if (isNativeAdSupported && adListener != null && adListener!!.isDestroyed) {
                                                adView?.setJioAdError(error, false)
                                                finishRendering()
                                                return
                                            }
                                            adListener?.reportError(
                                                error,
                                                false,
                                                CdnLogEntry.Priority.HIGH,
                                                adId,
                                                "showNativeOrDynamicAd",
                                                "JioAdViewController",
                                                "Dimensions are null"
                                            )
                                            finishRendering()
                                            return
                                        }
                                    } else {
                                        getContainerSize()
                                    }
                                // Index 0 is the width and index 1 is the height, and the view is
                                // centred in the container.
                                val layoutParams = RelativeLayout.LayoutParams(
                                    adSpotDimensions[0],
                                    adSpotDimensions[1]
                                )
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                                // A view that is itself a JioAdView is not nested inside adView.
                                if (view !is JioAdView) adView?.addView(view, layoutParams)
                                if (adType == JioAdView.AD_TYPE.INFEED ||
                                    adType == JioAdView.AD_TYPE.CONTENT_STREAM ||
                                    adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                                ) {
                                    // Here the parser does not support the spot's ad type. Success
                                    // then needs both the native view and an adView attached to a
                                    // parent. Anything else is reported as an invalid container.
                                    if (nativeAdParser != null && !nativeAdParser!!.supportsAdType(
                                            this@JioAdViewController.adView?.getAdType()
                                        )
                                    ) {
                                        if (nativeAdView != null && adView?.parent != null) {
                                            when (adType) {
                                                JioAdView.AD_TYPE.INFEED -> Logger.printer.info(
                                                    "${adView?.getAdSpotId()}: Native In-feed ad rendition successful"
                                                )
                                                JioAdView.AD_TYPE.CONTENT_STREAM -> Logger.printer.info(
                                                    "${adView?.getAdSpotId()}:  Native Content Stream elements rendition successful"
                                                )
                                                else -> Logger.printer.info(
                                                    "${adView?.getAdSpotId()}: Native Dynamic Display ad rendition successful"
                                                )
                                            }
                                            adView?.visibility = View.VISIBLE
                                            finishRendering()
                                            adListener?.setInteractive(isInterActiveFlag = false)
                                            checkImpressionVisibility()
                                            adListener?.resetState()
                                            return
                                        } else {
                                            Logger.printer.logError("${adView?.getAdSpotId()}: Native ad container is not valid")
                                            val nativeAdError =
                                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                            nativeAdError.setErrorDescription("Passed Native ad container is not valid")
                                            if (isNativeAdSupported && adListener != null && adListener!!.isDestroyed) {
                                                adView?.setJioAdError(
                                                    nativeAdError,
                                                    false
                                                )
                                                return
                                            }
                                            adListener?.reportError(
                                                nativeAdError,
                                                false,
                                                CdnLogEntry.Priority.HIGH,
                                                adId,
                                                "showNativeOrDynamicAd",
                                                "JioAdViewController",
                                                ""
                                            )
                                            return
                                        }
                                    }
                                }
                                // The parser supports the ad type. Content stream and dynamic
                                // display then take the native video path.
                                if (nativeAdParser != null && nativeAdParser!!.supportsAdType(
                                        this@JioAdViewController.adView?.getAdType()
                                    )
                                ) {
                                    if (adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                        // Lets child views, such as player controls, take focus
                                        // before the container.
                                        adView?.descendantFocusability =
                                            ViewGroup.FOCUS_AFTER_DESCENDANTS
                                        Logger.printer.debug(
                                            "adType is Native video"
                                        )
                                        mediaLayout =
                                            view?.findViewWithTag(
                                                NativeAdTracker.NativeViewIds.constants.getViewTag()
                                            )
                                        instreamAd?.setParentContainer(mediaLayout)
                                        if (mediaLayout != null) {
                                            mediaLayout!!.visibility = View.VISIBLE
                                            // Example: "mim" = 3 posts the switch to video after 3
                                            // * 1000 = 3000 ms. An empty media layout drops the
                                            // delay to 0, so the video shows at once.
                                            defaultImageTime = getIntParam("mim")
                                            adListener?.resetState()
                                            Logger.printer.debug(
                                                "adType is Native video and X-Jio-MainImage value= $defaultImageTime"
                                            )
                                            if (mediaLayout?.childCount == 0) {
                                                // This means image didn't load. Reset the delay to 0
                                                Logger.printer.debug("Image not loaded, changing delay to 0")
                                                defaultImageTime = 0
                                            }
                                            if (defaultImageTime > 0) {
                                                val handler =
                                                    Handler(Looper.getMainLooper())
                                                handler.postDelayed(
                                                    {
                                                        Logger.printer.debug(
                                                            "Showing video ads after $defaultImageTime seconds"
                                                        )
                                                        isActive = true
                                                        updateNativeVideoView()
                                                    },
                                                    (defaultImageTime * 1000).toLong()
                                                )
                                                // The interaction flag and the impression check run
                                                // immediately in both branches. Only the swap to
                                                // video waits.
                                                adListener?.setInteractive(isInterActiveFlag = false)
                                                checkImpressionVisibility()
                                            } else {
                                                adListener?.setInteractive(isInterActiveFlag = false)
                                                checkImpressionVisibility()
                                                Logger.printer.debug(
                                                    "defaultImageTime is less then or equal to 0 inside showNativeOrDynamicAd"
                                                )
                                                isActive = true
                                                updateNativeVideoView()
                                            }
                                        } else {
                                            Logger.printer.debug(
                                                "Media layout is null so calling adRender()"
                                            )
                                            adView?.run {
                                                visibility = View.VISIBLE
                                            }
                                            adListener?.setInteractive(isInterActiveFlag = false)
                                            checkImpressionVisibility()
                                            adListener?.resetState()
                                            adView?.setRefreshTimerOnRender()
                                        }
                                        finishRendering()
                                        return
                                    }
                                }
                                // Ends rendering for these three types, so the custom-native code
                                // below never runs for them.
                                return
                            }
                        }
                        // Only CUSTOM_NATIVE is drawn here. A null adView or any other type is
                        // logged and still reaches finishRendering.
                        if (adView != null) {
                            if (adView!!.getAdType() === JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                                //Check for player
                                if (instreamAd == null || !instreamAd.isPlaying) {
                                    val currentView: View? = if (adView!!.childCount > 0) adView!!.getChildAt(0) else null
                                    val viewToAnimate: View? = adListener!!.container
                                    if (adListener != null && viewToAnimate != null) {
                                        viewToAnimate.visibility = View.VISIBLE
                                        if (currentView != null) {
                                            // An initialized listener swaps the old child for the
                                            // new one through replaceAdView. Otherwise the
                                            // container is cleared and the new view is centred at
                                            // wrap-content size.
                                            if (adListener!!.isInitialized) {
                                                // Initialize refresh animation
                                                Logger.printer.debug("${adView!!.getAdSpotId()}: refresh animation enabled")
                                                replaceAdView(
                                                    currentView,
                                                    viewToAnimate
                                                )
                                            }
                                            else{
                                                Logger.printer.debug("${adView!!.getAdSpotId()}: else of isRefreshAnimationEnabled")
                                                adView!!.removeAllViews()
                                                val params = RelativeLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                                                adView!!.addView(viewToAnimate, params)
                                                // Set only when the view was added directly, not on
                                                // the replaceAdView path.
                                                isVisibilityStateMode = true
                                            }
                                        } else {
                                            Logger.printer.debug("${adView!!.getAdSpotId()}: else of isRefreshAnimationEnabled")
                                            adView!!.removeAllViews()
                                            val params = RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT)
                                            adView!!.addView(viewToAnimate, params)
                                            isVisibilityStateMode = true
                                        }
                                    }
                                }
                            } else Logger.printer.logError("wrong adType")
                        } else Logger.printer.logError("wrong adType")
                        // Runs after every custom-native outcome, including the wrong-type logs.
                        finishRendering()
                    }
                }
                // The state becomes FAILED before the error text is built. The whole failure is
                // ignored once the listener reports isLoaded.
                override fun onAdFailed(adAttachError: String?) {
                    if (adListener?.isLoaded == false) {
                        Logger.printer.debug("${adView?.getAdSpotId()}: onAttachFailed : $adAttachError")
                        adView?.setAdState(JioAdView.AdState.FAILED)
                        var adError = adAttachError
                        val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        // With no ads yet, a type-specific prefix is put before the message.
                        // Example: "timeout" becomes "Error in rendering native infeed
                        // Ad.timeout". A null message is written as "null" by the string template.
                        if ((adType == JioAdView.AD_TYPE.INFEED) && (adListener?.getAdCount() == 0)) {
                            adError = "Error in rendering native infeed Ad.$adAttachError"
                            error.setErrorDescription(adError)
                        } else if ((adType == JioAdView.AD_TYPE.CONTENT_STREAM) && (adListener?.getAdCount() == 0)) {
                            adError = "Error in rendering native content stream Ad.$adAttachError"
                            error.setErrorDescription(adError)
                        } else if ((adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && (adListener?.getAdCount() == 0)) {
                            adError = "Error in rendering Display Ad.$adAttachError"
                            error.setErrorDescription(adError)
                        } else {
                            // A non-empty message is used unchanged. An empty or null one gets the
                            // custom-native prefix, e.g. "Error in rendering custom native
                            // Ad.null".
                            if (adAttachError != null && !TextUtils.isEmpty(adAttachError)) {
                                error.setErrorDescription(adAttachError)
                            } else {
                                adError = "Error in rendering custom native Ad.$adAttachError"
                                error.setErrorDescription(adError)
                            }
                        }
                        // A destroyed listener gets the error set on the view only. No report is
                        // sent and the dynamic-display flag is not set.
                        if (isNativeAdSupported && adListener != null && adListener!!.isDestroyed) {
                            adView?.setJioAdError(error, false)
                            return
                        }
                        if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                            // The dynamic-display failure flag is set on the view before the error
                            // is reported.
                            adView?.setisOnAdFailedToLoad(true)
                        }
                        adListener?.reportError(
                            error,
                            true,
                            CdnLogEntry.Priority.HIGH,
                            adId,
                            "showNativeOrDynamicAd:onAttachFailed",
                            "JioAdViewController",
                            adError
                        )
                    }
                }
            })
        // The first ad (count 0) of in-feed, content-stream or dynamic-display type uses its
        // dedicated loader. Any later ad, or any other type, goes to custom native when both the
        // listener and the controller exist.
        if (adType == JioAdView.AD_TYPE.INFEED && (adListener?.getAdCount() == 0)) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading In-feed Ad")
            nativeAdController?.setNativeInfeedAd()
        } else if (adType == JioAdView.AD_TYPE.CONTENT_STREAM && (adListener?.getAdCount() == 0)
        ) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading Content Stream Ad")
            nativeAdController?.setNativeContentStream()
        } else if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && (adListener?.getAdCount() == 0)
        ) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading Native Dynamic Display Ad")
            nativeAdController?.setNativeDisplayAd()
        } else if ((adListener != null) && (nativeAdController != null)) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading Custom Native Ad")
            // INVISIBLE keeps the container's layout space while the custom native loads. renderAd
            // makes it VISIBLE again. A null container throws here.
            adListener!!.container!!.visibility = View.INVISIBLE
            nativeAdController!!.renderCustomNative(adListener!!.container)
        }
    }


}

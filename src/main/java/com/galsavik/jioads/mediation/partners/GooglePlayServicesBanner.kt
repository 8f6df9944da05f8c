/*
 * Wraps a Google Mobile Ads banner in the JioMediationAd contract. loadAd reads the ad unit, size,
 * test device, keyword and app id from the extras, builds an AdView and an AdRequest, and starts
 * the request on the main thread. GmaAdListener turns GMA callbacks and error codes into calls on
 * the stored JioMediationListener. adView, mediationListener and adLoaded are shared by loadAd,
 * the listener and the teardown methods. Callbacks can only arrive after loadAd has attached the
 * listener, and onInvalidate or onDestroy later release the view.
 */
package com.galsavik.jioads.mediation.partners

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.common.GoogleApiAvailability
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdPartner
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.util.Logger

class GooglePlayServicesBanner : JioMediationAd() {
    private var adView: AdView? = null
    private var jioAdPartner: JioAdPartner? = null
    private var appId: String? = null

    private var mediationListener: JioMediationListener? = null

    /**
     * Set by the first onAdLoaded callback so that the mediation listener hears of a load only
     * once; onInvalidate sets it back to false so a later load can be reported again.
     */
    private var adLoaded: Boolean = false

    private var jioAdView: JioAdView? = null

    /**
     * Returns true exactly when the "adunitid" key is present, even if it maps to null. In that
     * case toString in loadAd produces the text "null" as the unit id.
     */
    private fun hasAdUnitId(serverExtras: Map<String, Any?>): Boolean {
        return serverExtras.isNotEmpty() && serverExtras.containsKey("adunitid")
    }

    fun isTablet(context: Context): Boolean {
        // If screen size is large (>= 3) then it is a tablet
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun loadAd(
        context: Context,
        customEventListener: JioMediationListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, Any?>
    ) {
        try {
            if(localExtras.containsKey("adview")) {
                // Used only for the ad spot id in log lines. Without the key, jioAdView stays null
                // and the logs print null in its place.
                jioAdView = (localExtras["adview"] as JioAdView?)
            }

            // Stored before the ad unit check, so both the missing-parameter branch and the outer
            // catch can report through it.
            this@GooglePlayServicesBanner.mediationListener = customEventListener

            if (hasAdUnitId(serverExtras)) {
                // Any value type is accepted: it is converted to a string and trimmed, so " abc "
                // becomes "abc".
                val adUnitId = serverExtras["adunitid"].toString().trim()
                Logger.printer.debug(
                    "${jioAdView?.adSpotId}: Banner ad adunit id= " + adUnitId
                )
                if (serverExtras.containsKey("network_name")) {
                    // The partner object comes from local extras under the same key, while its
                    // name comes from server extras. If local extras hold no partner, the safe
                    // calls skip both updates.
                    jioAdPartner = localExtras["network_name"] as JioAdPartner?
                    jioAdPartner?.partnerName = serverExtras["network_name"].toString()
                    // Any exception while recording the Play services version is swallowed, so the
                    // ad load continues without it.
                    try {
                        GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                        val googleConnectionResult: String =
                            GoogleApiAvailability::class.java.name
                        if (googleConnectionResult.indexOf("GoogleApiAvailability") != -1) {
                            jioAdPartner?.partnerSDKVersion =
                                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toString() + ""
                        }
                        Logger.printer.debug("${jioAdView?.adSpotId}: jioAdPartner name: " + jioAdPartner?.partnerName + " and partner SDK version: " + jioAdPartner?.partnerSDKVersion)
                    } catch (e: Exception) {

                    }
                }
                adView = AdView(context)
                // The listener is attached before loadAd is called, so no load or failure callback
                // can arrive unobserved.
                adView!!.adListener = GmaAdListener()
                adView?.adUnitId = adUnitId
                if (localExtras.containsKey("test")) {
                    val test = localExtras["test"]
                    if (test != null) {
                        // The value must be a string array. Any other type throws a cast
                        // exception, which ends in the outer catch as ERROR_IN_MEDIATION.
                        val arrr = test as Array<String>?
                        for (i in arrr!!.indices) {
                            val requestConfiguration =
                                RequestConfiguration.Builder()
                                    .setTestDeviceIds(listOf(arrr[i])).build()
                            MobileAds.setRequestConfiguration(requestConfiguration)
                        }
                    }
                }
                val builder = AdRequest.Builder()
                if (localExtras.containsKey("keyword")) {
                    builder.addKeyword(localExtras["keyword"].toString() + "")
                }
                if (serverExtras.containsKey("appid")) {
                    appId = serverExtras["appid"].toString() + ""
                }
                // A missing key yields the string "null", which is not empty and matches no size.
                // It therefore falls through to BANNER, as does any unlisted size such as
                // "468x60".
                val adsize = localExtras["adsize"].toString()
                Logger.printer.debug("${jioAdView?.adSpotId}: Requested Banner size: $adsize")
                if (!TextUtils.isEmpty(adsize)) {
                    // The size text is compared case-insensitively. Both 320x50 and 300x50 map to
                    // the standard BANNER size.
                    if (adsize.equals("320x50", ignoreCase = true) ||
                        adsize.equals("300x50", ignoreCase = true)
                    ) {
                        adView?.setAdSize(AdSize.BANNER)
                    } else if (adsize.equals("300x250", ignoreCase = true)) {
                        adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
                    } else if (adsize.equals("160x600", ignoreCase = true)) {
                        adView?.setAdSize(AdSize.WIDE_SKYSCRAPER)
                    } else if (adsize.equals("320x100", ignoreCase = true)) {
                        adView?.setAdSize(AdSize.LARGE_BANNER)
                    } else if (adsize.equals("728x90", ignoreCase = true)){
                        adView?.setAdSize(AdSize.LEADERBOARD)
                    } else {

                        adView?.setAdSize(AdSize.BANNER)
                    }
                } else {
                    adView?.setAdSize(AdSize.BANNER)
                }
                // MobileAds is initialized only when the server extras carried a non-empty app id;
                // otherwise the request goes out without this call.
                if (appId != null && !TextUtils.isEmpty(appId)) {
                    MobileAds.initialize(context)
                }
                val adRequest = builder.build()
                // AdView.loadAd is always invoked on the main thread: directly when already there,
                // otherwise posted to the main looper. The posted call reads adView when it runs,
                // so if the view was destroyed in between, nothing loads.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Logger.printer.debug("${jioAdView?.adSpotId}: Already in UI thread so directly calling loadAd() of GMA")
                    adView?.loadAd(adRequest)
                } else {
                    Handler(Looper.getMainLooper()).post { loadAdOnUiThread(adRequest) }
                }
            } else if (mediationListener != null) {
                mediationListener!!.onAdFailed(
                    JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING.errorCode,
                    "GooglePlayServicesBanner Mandatory parameters missing"
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while setting up or starting the request is reported as
            // ERROR_IN_MEDIATION, but only once a listener has been stored.
            if (mediationListener != null) {
                mediationListener!!.onAdFailed(
                    JioAdError.JioAdErrorType.ERROR_IN_MEDIATION.errorCode,
                    "Error while loading mediation ad"
                )
            }
        }
    }

    private fun loadAdOnUiThread(adRequest: AdRequest) {
        Logger.printer.debug("${jioAdView?.adSpotId}: Not in UI thread so calling loadAd() of GMA from UI thread")

        adView?.loadAd(adRequest)
    }

    /**
     * Nothing happens here, because the banner view itself is handed over through
     * onAdLoaded(adView).
     */
    override fun showAd() {
    }

    /**
     * Destroys and drops the view and resets adLoaded. Any exception during teardown is only
     * printed.
     */
    override fun onInvalidate() {
        try {
            adView?.destroy()
            adView = null
            adLoaded = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onPause() {
    }

    fun onResume() {
    }

    /**
     * Removes the view's children before destroying it, then drops the reference so later listener
     * calls pass a null view.
     */
    fun onDestroy() {
        adView?.removeAllViews()
        adView?.destroy()
        adView = null
    }

    private inner class GmaAdListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Logger.printer.debug("GMA mediation Banner ad failed to load.ErrorCode= " + adError + ".code")
            // GMA error codes map one to one onto JioAdError types: internal to
            // ERROR_IN_MEDIATION, invalid request to ERROR_INVALID_AD_REQUEST_PARAMETERS, network
            // to ERROR_NETWORK_ERROR, no fill to ERROR_NOFILL. Any other code also becomes
            // ERROR_IN_MEDIATION.
            when (adError.code) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> if (mediationListener != null) {
                    mediationListener!!.onAdFailed(
                        JioAdError.JioAdErrorType.ERROR_IN_MEDIATION.errorCode,
                        "GooglePlayServicesBanner ERROR_CODE_INTERNAL_ERROR"
                    )
                }

                AdRequest.ERROR_CODE_INVALID_REQUEST -> if (mediationListener != null) {
                    mediationListener!!.onAdFailed(
                        JioAdError.JioAdErrorType.ERROR_INVALID_AD_REQUEST_PARAMETERS.errorCode,
                        "GooglePlayServicesBanner ERROR_CODE_INVALID_REQUEST"
                    )
                }

                AdRequest.ERROR_CODE_NETWORK_ERROR -> if (mediationListener != null) {
                    mediationListener!!.onAdFailed(
                        JioAdError.JioAdErrorType.ERROR_NETWORK_ERROR.errorCode,
                        "GooglePlayServicesBanner ERROR_CODE_NETWORK_ERROR"
                    )
                }

                AdRequest.ERROR_CODE_NO_FILL -> if (mediationListener != null) {
                    mediationListener!!.onAdFailed(
                        JioAdError.JioAdErrorType.ERROR_NOFILL.errorCode,
                        "GooglePlayServicesBanner ERROR_CODE_NO_FILL"
                    )
                }

                else -> if (mediationListener != null) {
                    mediationListener!!.onAdFailed(
                        JioAdError.JioAdErrorType.ERROR_IN_MEDIATION.errorCode,
                        "GooglePlayServicesBanner Unknown error"
                    )
                }
            }
        }

        override fun onAdLoaded() {
            // Repeated load callbacks, for example from banner refreshes, are not forwarded until
            // adLoaded is reset.
            if (!adLoaded) {
                adLoaded = true
                if (mediationListener != null) {
                    Logger.printer.debug("GMA Mediation Banner Ad Prepared")
                    mediationListener!!.onAdLoaded(adView)
                }
            }
        }

        override fun onAdOpened() {
            if (mediationListener != null) {
                Logger.printer.debug("GMA Mediation Banner Ad Rendered")
                // One opened event is reported as both render and shown, in that order.
                mediationListener!!.onAdRender()
                mediationListener!!.onAdShown()
            }
        }

        override fun onAdClicked() {
            super.onAdClicked()
            if (mediationListener != null) {
                Logger.printer.debug("GMA Mediation Banner adClicked")
                mediationListener!!.onAdClicked()
            }
        }

        /**
         * Dismissal is reported with both flags false.
         */
        override fun onAdClosed() {
            Logger.printer.debug("GMA Mediation Banner onAdClosed ")
            if (mediationListener != null) {
                mediationListener!!.onAdDismissed(false, false)
            }
        }

        override fun onAdImpression() {
            super.onAdImpression()
            if (mediationListener != null) {
                Logger.printer.debug("GMA mediation Banner Impression Fired")
                // Impressions are forwarded separately as logMediationImpression, apart from the
                // onAdShown call made when the ad opens.
                mediationListener!!.logMediationImpression()
            }
        }
    }

    companion object
}

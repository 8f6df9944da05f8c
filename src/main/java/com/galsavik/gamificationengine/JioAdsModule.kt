/*
 * Fetches interstitial ads through the JioAds SDK and reports their lifecycle to a caller-supplied
 * RewardedAdsCallback. init hands the SDK a context. cacheRewardedVideoCardAd reads the stored
 * subscriber id, attaches it as "cid" metadata both globally and on the new view, registers a
 * listener and then starts caching. When the SDK reports the ad prepared, the listener notifies
 * the callback and calls loadAd. Failure and close events pass straight through to the callback.
 */
package com.galsavik.gamificationengine

import android.app.Activity
import android.content.Context
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds

class JioAdsModule {
    private val tag = "JioAdsModule"

    companion object {
        /**
         * Returns a fresh instance on every call; no instance is shared between callers.
         */
        fun create(): JioAdsModule {
            return JioAdsModule()
        }
    }


    private var clientKey = "YOUR_CLIENT_KEY"

    private var status = ""
    private var extra = ""
    fun cacheRewardedVideoCardAd(
        activity: Activity,
        adUnit: String?,
        listener: RewardedAdsCallback
    ) {
        JioAds.getInstance().setLogLevel(JioAds.LogLevel.DEBUG)
        // The subscriber id read here is sent as "cid", both in the SDK-wide metadata and on this
        // view.
        val cid = Utils.getPref(activity, Utils.subscriberIdKey, "s")
        Utils.log(1, "JioAdsModule subId is: ", cid.toString())
        val metaData = HashMap<String, String>()
        metaData["cid"] = cid.toString()
        JioAds.getInstance().setMetaData(metaData)
        val jioAdView = JioAdView(
            activity, adUnit!!,
            JioAdView.AD_TYPE.INTERSTITIAL
        )
        jioAdView.setPackageName("com.galsavik.jiogames")
        // A failure while setting per-view metadata is only printed, so caching still goes ahead
        // with the global metadata alone.
        try {
            val posToMetaData = HashMap<String, String>()
            posToMetaData["cid"] = cid.toString()
            jioAdView.setMetaData(posToMetaData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        jioAdView.setAdListener(object : JioAdListener() {
            override fun onAdPrepared(adView: JioAdView) {
                listener.onPrepared()
                log("onAdPrepared")
                // Show the cached ad as soon as it is ready
                jioAdView.loadAd()
            }

            override fun onAdFailedToLoad(
                jioAdView: JioAdView,
                jioAdError: JioAdError?
            ) {
                // errorCode is passed as null when the SDK supplies no error object.
                listener.onAdFailedToLoad(jioAdError?.errorCode)
            }

            override fun onAdRender(jioAdView: JioAdView) {
                log("onAdRender")
            }

            override fun onAdMediaEnd(jioAdView: JioAdView) {
                log("onAdMediaEnd")
            }

            override fun onAdClosed(
                jioAdView: JioAdView,
                isVideoCompleted: Boolean,
                isEligibleForReward: Boolean
            ) {
                // Both flags go to the callback exactly as the SDK reports them, before the event
                // is logged.
                listener.onClosed(isVideoCompleted, isEligibleForReward)

                log(
                    "onAdClosed: isVideoCompleted:$isVideoCompleted isEligibleForReward:$isEligibleForReward"
                )
            }
        })
        // Caching starts only after the listener is attached, so the prepared and failure events
        // can reach the callback.
        jioAdView.cacheAd()
    }

    fun init(context: Context) {
        JioAds.getInstance().init(context)
    }

    /**
     * Implemented by the caller. onPrepared fires just before loadAd, onClosed carries completion
     * and reward eligibility, and onAdFailedToLoad receives the SDK error code or null.
     */
    interface RewardedAdsCallback {
        fun onPrepared()
        fun onClosed(isVideoCompleted: Boolean, isEligibleForReward: Boolean)
        fun onAdFailedToLoad(errorCode: String?)
    }

    private fun log(msg: String) {
        Utils.log(1, tag, msg)
    }
}

package com.selbevo

import android.app.Activity
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.selbevo.utils.Utils

/**
 * Rewarded ads for joining a contest or saving a team (SelectCaptainViceCaptainFrag,
 * TeamPickerFragment): caches one interstitial of the ads SDK and shows it once prepared.
 */
class JioAdsModule {

    fun cacheRewardedAd(activity: Activity, adUnitId: String, listener: RewardedAdsCallback) {
        // The subscriber id handed in through FantasySportsSDK.adsSdkMeta tags the request.
        val metaData = HashMap<String, String>()
        metaData["cid"] = Utils.sessionToken
        JioAds.getInstance().setMetaData(metaData)
        val jioAdView = JioAdView(activity, adUnitId, JioAdView.AD_TYPE.INTERSTITIAL)
        jioAdView.setPackageName(activity.packageName)
        jioAdView.setMetaData(metaData)
        jioAdView.setAdListener(object : JioAdListener() {
            override fun onAdPrepared(adView: JioAdView) {
                listener.onAdReady()
                jioAdView.loadAd()
            }

            override fun onAdFailedToLoad(jioAdView: JioAdView, jioAdError: JioAdError?) {
                listener.onAdFailed(jioAdError?.errorDescription)
            }

            override fun onAdRender(jioAdView: JioAdView) = Unit

            override fun onAdMediaEnd(jioAdView: JioAdView) = Unit

            override fun onAdClosed(jioAdView: JioAdView, isVideoCompleted: Boolean, isEligibleForReward: Boolean) {
                listener.onAdClosed(isVideoCompleted, isEligibleForReward)
            }
        })
        jioAdView.cacheAd()
    }

    interface RewardedAdsCallback {
        fun onAdReady()
        fun onAdFailed(error: String?)
        fun onAdClosed(isVideoCompleted: Boolean, isEligibleForReward: Boolean)
    }
}

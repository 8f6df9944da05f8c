package com.galsavik.jioads.mediation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.mediation.partners.GooglePlayServicesBanner
import com.galsavik.jioads.mediation.partners.JioMediationAd
import com.galsavik.jioads.mediation.partners.JioMediationListener
import com.galsavik.jioads.util.Logger

/**
 * Tries the mediation partners the ad server listed for a spot, in order, until one loads an ad.
 * Each entry carries "network_name" and the partner's ids ("appid", "adunitid").
 */
class JioMediationSelector(private val serverExtras: List<Map<String, Any?>>) {

    private var loadedView: View? = null
    private var partner: JioMediationAd? = null

    /** Loads the partners' ads in turn; the callback gets the loaded partner view, or null. */
    fun loadAd(context: Context, adView: JioAdView?, callback: AdDataCallback?) {
        load(context, adView, 0, callback)
    }

    private fun load(context: Context, adView: JioAdView?, index: Int, callback: AdDataCallback?) {
        if (index >= serverExtras.size) {
            callback?.onData(null)
            return
        }
        val extras = serverExtras[index]
        val ad = partnerFor(extras["network_name"]?.toString())
        if (ad == null) {
            load(context, adView, index + 1, callback)
            return
        }
        partner = ad
        val local = HashMap<String, Any?>()
        local["adview"] = adView
        local["adsize"] = adView?.dynamicDisplayAdSizes?.firstOrNull()?.dynamicSize ?: ""
        ad.loadAd(context, object : JioMediationListener {
            override fun onAdLoaded(view: View?) {
                loadedView = view
                callback?.onData(view)
            }

            override fun onAdLoaded(adView: Array<Any?>?) = onAdLoaded(adView?.firstOrNull() as? View)
            override fun onAdLoaded() = onAdLoaded(null as View?)
            override fun onAdFailed(errorCode: String?, errorReason: String?) {
                Logger.debug("Mediation partner failed: $errorCode $errorReason")
                load(context, adView, index + 1, callback)
            }

            override fun onAdRender() {}
            override fun onAdExpand() {}
            override fun onAdCollapsed() {}
            override fun onAdShown() {}
            override fun onAdDismissed(hasCompleted: Boolean, hasSkipped: Boolean) {}
            override fun onAdSkippable() {}
            override fun onVideoAdEnd(isAdSkipped: Boolean) {}
            override fun logMediationImpression() {}
            override fun onAdClicked() {}
            override fun onAdMediaStart() {}
        }, local, extras)
    }

    private fun partnerFor(networkName: String?): JioMediationAd? = when (networkName?.lowercase()) {
        "googleplayservices", "gma", "admob" -> GooglePlayServicesBanner()
        else -> null
    }

    /** Shows the partner's loaded ad in the native ad's container. */
    fun registerImpression(container: ViewGroup?, view: View?, clickableViews: List<View>?) {
        val partnerView = loadedView ?: return
        if (container == null || partnerView.parent === container) return
        (partnerView.parent as? ViewGroup)?.removeView(partnerView)
        container.addView(partnerView)
        partner?.showAd()
    }
}

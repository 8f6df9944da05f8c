/*
 * Renders a companion ad in a WebView and sends its tracking pings. createWebView builds an
 * AdWebView centred in a RelativeLayout and gives it the click URLs stored in companionClickMap
 * for the slot or size. It then loads content for adSlotId. fireTrackingEvents sends creativeView
 * and impression trackers itself, while dispatchTrackingEvents hands the trackers and URLs to the
 * VastAdRenderer. createWebView stores the Context that fireTrackingEvents needs, so no pings are
 * sent until it has run.
 */
package com.galsavik.jioads.companionads

import android.content.Context
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.controller.VastAdRenderer
import com.galsavik.jioads.instreamads.vastparser.model.TrackingEvent
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import java.util.HashMap

/**
 * class to render companion Ad
 */
class CompanionAdView() {

    var adSlotId: String? = null
    var timestamp: Long = 0
    var duration: Long = 0
    var trackingEvents: List<TrackingEvent>? = null
    var position = 0
    var index = 0
    var context: Context? = null

    /*
    * hold the reference of click tracking url against ad slot id or size for the corresponding companion ad
    Key - ad slot id or size
    Value - list of click urls
    * */
    val companionClickMap: HashMap<String, List<String>> = hashMapOf()

    /**
     * While this is null, dispatchTrackingEvents does nothing.
     */
    var controller: VastAdRenderer? = null

    /**
     * To load companion add ad
     */
    fun createWebView(
        context: Context,
        jioAdView: JioAdView,
        adslotOrSize: String
    ): WebView {
        // Saved for fireTrackingEvents, which skips every request while context is null.
        this.context =  context
        val adWebView = AdWebView(context, null, false)
        adWebView.isCompanionWebview = true
        adWebView.adView = jioAdView
        // Null when no click URLs were stored under adslotOrSize.
        adWebView.companionClickList = companionClickMap[adslotOrSize]
        val companioLogParam = context.let {
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        companioLogParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        adWebView.layoutParams = companioLogParam
        // Content is loaded by adSlotId, not by the adslotOrSize key used for the click list.
        adWebView.loadCompanionContent(adSlotId, CompanionWebViewListener())
        return adWebView
    }

    fun fireTrackingEvents(mJioAdView: JioAdView, adspotId: String, ccbValue: String?) {
        trackingEvents?.let {
            for (trackingEvent in it) {
                // Only creativeView and impression events are sent, matched ignoring case; other
                // events are skipped.
                if (trackingEvents != null && (trackingEvent.event.equals(
                        "creativeView",
                        true) ||
                            trackingEvent.event.equals("impression", true))
                ) {
                    val url = Utility.replaceMacros(
                        context, trackingEvent.trackingUrl,
                            adspotId, ccbValue,null,null, mJioAdView.metaData,
                            null, JioAdView.AD_TYPE.DYNAMIC_DISPLAY,"", 0,false,mJioAdView.packageName, "",mJioAdView, false)
                    // A tracker whose URL expands to null or empty is skipped rather than sent.
                    if (url == null || url.isEmpty()){
                        continue
                    }

                    Logger.log("fireCompanionTrackEvent url = $url")
                    context?.let {
                        val mNetworkRequest = NetworkRequest2(it)
                        mNetworkRequest.sendRequest(
                            0, url.trim(), null,
                            Utility.getUserAgentHeader(
                                context
                            ), mJioAdView.requestTimeout, null, false)
                    }

                }
            }
        }
    }

    /**
     * Both callbacks do nothing, so load success or failure of the companion web view triggers no
     * action here.
     */
    internal class CompanionWebViewListener : AdWebView.AdStateListener {
        override fun onAdLoaded() {}

        override fun onAdError(s: String?) {}
    }

    fun dispatchTrackingEvents(url: List<String>?) {
        controller?.handleCompanionTracking(trackingEvents, url)
    }
}

package com.galsavik.jioads.webviewhandler

import com.galsavik.jioads.adinterfaces.JioAdView

/**
 * Hands an interstitial's already loaded web view from its ad view to the interstitial screen,
 * which shows it instead of loading the HTML again.
 */
class WebViewHandlerRegistry private constructor() {

    private var adView: JioAdView? = null
    private var webView: AdWebView? = null

    fun register(adView: JioAdView?, webView: AdWebView?) {
        this.adView = adView
        this.webView = webView
    }

    fun getPreloadedWebView(): AdWebView? = webView

    fun clear() {
        adView = null
        webView = null
    }

    companion object {
        private val instance = WebViewHandlerRegistry()

        @JvmStatic
        fun getInstance(): WebViewHandlerRegistry = instance
    }
}

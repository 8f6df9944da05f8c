package com.galsavik.jioads.webviewhandler

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The in-app browser an ad's brand page opens in: shows the "url" extra in a web view, in the
 * orientation the ad asks for ("screen_orientation": "p" or "l").
 */
class InAppWebView : Activity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getStringExtra("screen_orientation")) {
            "p" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "l" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val view = WebView(this)
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        webView = view
        setContentView(view)
        intent.getStringExtra("url")?.let { view.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}

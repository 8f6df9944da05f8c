/*
 * WebView that reports its vertical scroll offset to one optional listener and renders page text
 * at a fixed 100% zoom, ignoring the system font-size preference. On Android 5.0 and 5.1, its
 * context is swapped before the superclass constructor runs.
 */
package com.selbevo.helper.custom

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView(context: Context, attributeSet: AttributeSet?) :
    WebView(wrapContext(context), attributeSet) {
    private var scrollListener: WebViewScrollListener? = null

    init {
        post {
            settings.textZoom = 100
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new vertical offset t is forwarded. Nothing is reported until setScrollListener
        // is called, and a later call replaces the earlier listener.
        scrollListener?.onScrolled(t)
    }

    fun setScrollListener(webViewScrollListener: WebViewScrollListener) {
        scrollListener = webViewScrollListener
    }

    companion object {
        // On Android 5.0 and 5.1 the WebView gets a context with a fresh configuration
        fun wrapContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
            ) {
                context.createConfigurationContext(Configuration())
            } else context
        }
    }

    interface WebViewScrollListener {
        fun onScrolled(scrollY: Int)
    }
}

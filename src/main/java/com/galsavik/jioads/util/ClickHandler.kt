package com.galsavik.jioads.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController

/**
 * An ad click: opens the deep link when an app on the device handles it, else the brand (landing)
 * URL, else the fallback URL, and then tells the callback (which fires the click trackers).
 */
class ClickHandler(
    private val context: Context,
    private val adView: JioAdView,
    private val adListener: AdViewController,
    private val brandUrl: String?,
    private val deepLinkUrl: String?,
    private val fallbackUrl: String?,
    private val clickId: String?,
    private val adSize: String?,
    private val source: Int,
    private val isInterstitial: Boolean,
    private val callback: ClickCallback?,
    private val ctaUrl: String?,
    private val trackers: List<String>?
) {

    interface ClickCallback {
        fun onClick()
    }

    fun handleClick() {
        val opened = open(deepLinkUrl, true) || open(brandUrl, false) || open(fallbackUrl, false) || open(ctaUrl, false)
        Logger.debug("${adView.adSpotId}: ad click handled, url opened: $opened")
        callback?.onClick()
    }

    private fun open(url: String?, appOnly: Boolean): Boolean {
        if (url.isNullOrBlank()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (appOnly && !Utility.canHandleIntent(context, intent)) return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error("Cannot open $url: $e")
            false
        }
    }
}

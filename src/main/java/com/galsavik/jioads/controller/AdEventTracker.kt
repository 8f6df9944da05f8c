package com.galsavik.jioads.controller

import com.galsavik.jioads.adinterfaces.JioAd
import com.galsavik.jioads.adinterfaces.NativeAdTracker

/**
 * The impression and click trackers of a custom native ad that the app draws itself
 * (JioAd.getAdEventTracker): the app calls them when it shows the ad and when the user taps it.
 */
class AdEventTracker(private val tracker: NativeAdTracker) : JioAd.AdEventTracker {

    override fun trackImpression() {
        tracker.fireImpressionTrackers()
    }

    override fun trackClick() {
        tracker.performCustomClick()
    }
}

package com.galsavik.jioads.adinterfaces

/**
 * Runs fireClickTrackers off the caller's thread.
 */
class ClickTrackerThread(private val adInstance:NativeAdTracker) : Thread() {
    override fun run() {
        adInstance.fireClickTrackers()
    }
}

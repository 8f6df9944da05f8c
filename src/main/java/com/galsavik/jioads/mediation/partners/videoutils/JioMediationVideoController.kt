package com.galsavik.jioads.mediation.partners.videoutils

/**
 * The player side of a mediation partner's video ad: the SDK keeps it with the ad's media entry
 * (VastAdInfo2.videoController) and hands it to the partner that plays the video.
 */
interface JioMediationVideoController {
    fun getMediaUrl(): String?
}

package com.galsavik.jioads.adinterfaces

/**
 * Ties an in-stream ad spot to the app's content video: its length and the cue points (in
 * seconds) where ads may play; both go with the spot's ad requests.
 */
open class JioAdsLoader(
    val contentVideoLength: Long?,
    val contentVideoCuePoint: List<Int>?
)

package com.galsavik.jioads.adinterfaces

/** The content-video loader of a VMAP spot: its listener hears the ad session's events. */
class JioVmapAdsLoader(contentVideoLength: Long?, contentVideoCuePoint: List<Int>?, val listener: JioVmapListener?) :
    JioAdsLoader(contentVideoLength, contentVideoCuePoint) {

    interface JioVmapListener {
        fun onJioVmapEvent(event: JioAdEvent, data: Any?)
    }
}

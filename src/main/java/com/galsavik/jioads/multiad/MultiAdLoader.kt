package com.galsavik.jioads.multiad

import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile

/** Loads the ad chosen from a multi-ad response; the callback gets it (nulls: none). */
class MultiAdLoader {

    interface MultiAdCallback {
        fun onMultiAdLoaded(
            creative: MultiAdCreative?,
            cfg: AdDisplayConfig?,
            best: VideoMediaFile?,
            meta: String?,
            ips: Map<*, *>?,
            impQueue: ArrayList<*>?,
            vClickQueue: ArrayList<*>?
        )
    }
}

/*
 * Mutable holder of one VAST ad's parsed fields and its request settings; each property has a
 * default, so callers can assign fields one by one.
 */
package com.galsavik.jioads.instreamads.vastparser.model

import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController

class VastAdInfo2 {var vastVersion : String? = null
    var skippable : Boolean = false
    var skipOffsetSeconds : Int? = null
    var nonLinear : VastAd? = null
    var companion : VastAdConfig? = null
    var width : Int? = null
    var height : Int? = null
    var adSystem : String? = null
    var adTitle : String? = null
    var mediaUrl : String? = null
    var mediaType : String? = null
    var clickThrough : String? = null
    /**
     * Unlike the other text fields, this defaults to an empty string and is never null.
     */
    var adLabel : String = ""
    var description : String? = null

    var timeoutMillis: Long = -1
    var retryCount: Int = 0
    var vastAdTagUrl: String? = null
    var adType: String? = null
    var videoController: JioMediationVideoController? = null
}

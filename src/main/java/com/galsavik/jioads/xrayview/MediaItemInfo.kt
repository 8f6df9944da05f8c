package com.galsavik.jioads.xrayview

/** One PRISM (x-ray) creative: its title, the image URL (first the sizes JSON) and trackers. */
class MediaItemInfo {
    var title: String? = null
    var subtitle: String? = null
    var linkUrl: String? = null
    var clickUrl: String? = null
    var impressionTrackers: List<String> = emptyList()
    var clickTrackers: List<String> = emptyList()
}

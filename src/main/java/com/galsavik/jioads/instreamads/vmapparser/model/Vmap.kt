package com.galsavik.jioads.instreamads.vmapparser.model

/**
 * VMAP - Video Multiple Ad Playlist.
 */
data class Vmap(val adBreakMap: Map<*, *>, val version: String) {

    /**
     * Ad breaks need to be declared to include one or more ads. With @AdSource you
     * can declare individual ads.
     */
    data class AdBreak(val breakType: String, val breakId: String, val adSources: List<*>) {
        /**
         * All fields are non-null, so every source needs an id, both flags and an ad tag URI.
         */
        data class AdSource(val id: String, val allowMultipleAds: Boolean, val followRedirects: Boolean, val adTagUri: String)
    }
}

/*
 * Immutable wrapper for one tracking URL string, set once at construction.
 */
package com.galsavik.jioads.instreamads.vastparser.model

class TrackingUrl {

    val trackingUrl: String

    constructor(trackingUrl: String) {
        this.trackingUrl = trackingUrl
    }
}

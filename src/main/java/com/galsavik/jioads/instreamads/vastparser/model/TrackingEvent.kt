package com.galsavik.jioads.instreamads.vastparser.model

/**
 * Model class for including tracking information.
 */
data class TrackingEvent(
        val event: String?,
        val trackingUrl: String?
)

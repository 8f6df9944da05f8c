/*
 * Holds one parsed media entry: two addresses and a client-side tracking flag.
 */
package com.galsavik.jioads.jioreel.vast.model

data class MediaObject(
    val mediaURL: String?,
    val vastURL: String?,
    val clientSideTracking: Boolean?
)

/*
 * Holds a parsed VAST payload together with its raw time and ts values.
 */
package com.galsavik.jioads.jioreel.vast.model

data class VastObject(
    val time: Any?,
    private val ts: String?,
    val vast: String?
)

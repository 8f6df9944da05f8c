/*
 * Carries a stream's view URL, its type and an optional metadata map.
 */
package com.galsavik.jioads.jioreel.data

data class StreamDetails(
    val viewUrl: String,
    val type: StreamType,
    val metaData: Map<*, *>?
)

/*
 * Holds one DASH period's id, timing, optional VAST id and segment type.
 */
package com.galsavik.jioads.jioreel.data.dash

internal data class Period(
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val vastId: String?,
    val type: DashSegmentType
)

/*
 * Holds one HLS date range's id, timing and signalling, with a mutable end time and callback
 * flags.
 */
package com.galsavik.jioads.jioreel.data

data class HLSDateRangeInfo(
    val daterangeId: String?,
    val startTime: Long,
    var endTime: Long,
    val duration: Double,
    val creativeSignalling: CreativeSignalling? = null,
    var startCallback: Boolean = false,
    var endCallback: Boolean = false
)

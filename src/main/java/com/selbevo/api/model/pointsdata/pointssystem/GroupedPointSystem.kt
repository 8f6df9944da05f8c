/*
 * Bundles point-system entries under a shared title, image and icon, with optional range points
 * and a mutable expanded flag.
 */
package com.selbevo.api.model.pointsdata.pointssystem

data class GroupedPointSystem(
    val title: String,
    val bgImage : String,
    val icon : String,
    val pointSystemList: List<PointSystem>,
    var rangePoint: List<RangePoints>? = null,
    override var isExpanded: Boolean = false
) : BasePointSystem

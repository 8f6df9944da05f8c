package com.selbevo.api.model.pointsdata.pointssystem

/**
 * Contract for rows that can be expanded or collapsed. isExpanded reports the last value passed to
 * setExpanded.
 */
interface BasePointSystem {
    var isExpanded: Boolean
}

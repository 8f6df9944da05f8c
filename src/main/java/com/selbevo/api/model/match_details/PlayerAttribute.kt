/*
 * Accumulates one player's points for a scoring event, identified either by a numeric event id
 * with a numeric action value or by string labels. The constructors set the starting fields, and
 * addData then adds more action and points onto the running totals. A null total counts as zero,
 * and null inputs are skipped.
 */
package com.selbevo.api.model.match_details

import java.io.Serializable

class PlayerAttribute : Serializable {
    var points: Double? = 0.0
    var eventName: Int? = null
    var eventAction: Double? = null
    var eventNameStr: String? = null
    var eventActionStr: String? = null

    constructor()
    constructor(eventName: Int, eventAction: Double?, points : Double?) {
        this.eventName = eventName
        this.eventAction = eventAction
        this.points = points
    }

    constructor(eventNameStr: String, eventActionStr: String, points: Double?) {
        this.eventNameStr = eventNameStr
        this.eventActionStr = eventActionStr
        this.points = points
    }

    constructor(eventName: Int) {
        this.eventName = eventName
    }

    /**
     * Example: with eventAction 2.0 and points 4.0, addData(3, 1.5) leaves eventAction at 5.0 and
     * points at 5.5.
     */
    fun addData(eventAction: Int?, points: Double?) {
        if (eventAction != null) {
            this.eventAction = (this.eventAction ?: 0.0) + eventAction
        }
        if (points != null) {
            this.points = (this.points ?: 0.0) + points
        }
    }

    fun addData(eventAction: Double?, points: Double?) {
        if (eventAction != null) {
            this.eventAction = (this.eventAction ?: 0.0) + eventAction
        }
        if (points != null) {
            this.points = (this.points ?: 0.0) + points
        }
    }

}

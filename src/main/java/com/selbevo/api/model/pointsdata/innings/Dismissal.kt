/*
 * Holds one dismissal with snake_case fields; fieldsman_id is its only nullable property, so only
 * it may be absent.
 */
package com.selbevo.api.model.pointsdata.innings

data class Dismissal(
    val ball_number: Int,
    val bowler_id: String,
    val fieldsman_id: String?,
    val connect: String,
    val crease_position: String,
    val delivery_type: String,
    val on_strike: Boolean,
    val over_number: Int,
    val shot_type: String,
    val stroke: String,
    val type: String
)

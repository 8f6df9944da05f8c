/*
 * Names two card orientations, vertical and horizontal, each pairing a private integer key with a
 * lowercase string label.
 */
package com.galsavik.ds.compose.card

enum class OrientationState(private val key: Int, private var value: String) {
    VERTICAL(0, "vertical"),
    HORIZONTAL(1, "horizontal"),
    ;

    companion object {
        private val byKey = values().associateBy(OrientationState::key)
        private val byValue = values().associateBy(OrientationState::value)
    }
}

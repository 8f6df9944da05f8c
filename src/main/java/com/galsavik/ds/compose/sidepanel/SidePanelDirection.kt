/*
 * Defines the two side-panel directions, each paired with a numeric key and a string value, and
 * keeps private lookup maps keyed by each.
 */
package com.galsavik.ds.compose.sidepanel

enum class SidePanelDirection(private val key: Int, private val value: String) {
    LEFT(1, "left"), RIGHT(2, "right");

    companion object {
        private val byKey = values().associateBy { it.key }
        private val byValue = values().associateBy { it.value }
    }
}

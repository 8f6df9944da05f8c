/*
 * Defines the three tag kinds, each with a key and name.
 */
package com.galsavik.ds.compose.tag

enum class TagKind(private val key: Int, private val value: String) {
    NORMAL(1, "normal"),
    TOGGLE(2, "toggle"),
    FILTER(3, "filter");

    companion object
}

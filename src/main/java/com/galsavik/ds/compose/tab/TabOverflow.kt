/*
 * Two overflow modes; key and value are constructor parameters only, not stored as properties.
 */
package com.galsavik.ds.compose.tab

enum class TabOverflow(key: Int, value: String) {

    FIT(1, "fit"),
    SCROLL(2, "scroll");

    companion object
}

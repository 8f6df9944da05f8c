/*
 * Two tab appearances, each with a numeric key and string, indexed both ways below.
 */
package com.galsavik.ds.compose.tab

enum class TabAppearance(private val key: Int, private val value: String) {

    NORMAL(1, "normal"), TAB_BAR(2, "tab-bar");

    companion object {
        /**
         * Each key and value is unique, so each map holds one entry per constant.
         */
        private val byKey = values().associateBy { it.key }
        private val byValue = values().associateBy { it.value }
    }

}

/*
 * Holds one accessibility label per header slot, each defaulting to its own property name, so a
 * caller can override only the labels it needs.
 */
package com.galsavik.ds.compose.header.data

data class HeaderAccessibility(
    val prefix: String = "prefix",
    val navigationDrawer: String = "navigationDrawer",
    val logoIcon: String = "logoIcon",
    val logoTitle: String = "logoTitle",
    val titleIcon: String = "titleIcon",
    val titleText: String = "titleText",
    val search: String = "search",
    val utilityIcon: String = "utilityIcon",
    val avatar: String = "avatar",
    val suffix: String = "suffix",
)

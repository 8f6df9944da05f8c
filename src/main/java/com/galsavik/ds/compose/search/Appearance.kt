package com.galsavik.ds.compose.search

/**
 * Look of the search bar: NORMAL is flat, BOX is raised with rounded corners.
 */
enum class Appearance {
    NORMAL,
    BOX
}

/*
 * Horizontal or vertical wrap choice; the empty companion can host extension functions.
 */
package com.galsavik.ds.compose.contentBlock

enum class ContentBlockCTAWrap {
    HORIZONTAL, VERTICAL;

    companion object;
}

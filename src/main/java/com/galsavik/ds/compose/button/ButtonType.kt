/*
 * Lists the three button types; the empty companion object lets extension members attach to it.
 */
package com.galsavik.ds.compose.button

enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    companion object
}

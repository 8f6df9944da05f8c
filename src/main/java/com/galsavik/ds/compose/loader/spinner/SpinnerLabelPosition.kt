/*
 * Names where drawSpinner places the label: beside or below the ring.
 */
package com.galsavik.ds.compose.loader.spinner

enum class SpinnerLabelPosition(private val key: Int, private val value: String) {

    BOTTOM(0, "bottom"), RIGHT(1, "right");

    companion object
}

/*
 * Names spinner sizes: SMALL gives a 24dp canvas, MEDIUM 48dp.
 */
package com.galsavik.ds.compose.loader.spinner

enum class SpinnerSize(private val key: Int, private val value: String) {

    SMALL(0, "small"), MEDIUM(1, "medium");

    companion object
}

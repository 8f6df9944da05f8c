/*
 * Declares two card sizes, XXS and XS, each with an integer key and a text label.
 */
package com.galsavik.ds.compose.card.contentCard

enum class ContentCardSize(private val key: Int, private val value: String) {
    XXS(key = 0, value = "XXS"),
    XS(key = 1, value = "XS"),
    ;

    companion object
}

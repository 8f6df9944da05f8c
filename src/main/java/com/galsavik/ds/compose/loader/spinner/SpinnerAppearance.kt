/*
 * Names the spinner looks; only VIBRANT makes drawIndeterminateCircularIndicator paint three arcs
 * instead of one.
 */
package com.galsavik.ds.compose.loader.spinner

enum class SpinnerAppearance(private val key: Int, private val value: String) {
    NORMAL(0, "normal"), VIBRANT(1, "vibrant"), INLINE(2, "vibrant");

    companion object {
        private val valuesByKey = values().associateBy(SpinnerAppearance::key)
        private val valuesByValue = values().associateBy(SpinnerAppearance::value)
    }
}

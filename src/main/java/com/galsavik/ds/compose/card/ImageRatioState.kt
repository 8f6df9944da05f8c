/*
 * Lists four image aspect ratios, each with an integer key and a Float ratio; getValue returns the
 * ratio, e.g. 16/9 ≈ 1.78 for WIDE.
 */
package com.galsavik.ds.compose.card

enum class ImageRatioState(private val key: Int, private var value: Float) {
    SQUARE(0, 1F),
    WIDE(1, 16 / 9f),
    LANDSCAPE(2, 4 / 3f),
    PORTRAIT(3, 4 / 5f);

    fun getValue(): Float {
        return value
    }

    companion object {
        private val byKey = ImageRatioState.values().associateBy(ImageRatioState::key)
        private val byValue = ImageRatioState.values().associateBy(ImageRatioState::value)
    }
}

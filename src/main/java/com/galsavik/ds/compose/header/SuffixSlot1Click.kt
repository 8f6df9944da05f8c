package com.galsavik.ds.compose.header

/**
 * This adds no behaviour: each invocation calls suffixOnClick exactly once.
 */
internal class SuffixSlot1Click(private val suffixOnClick: (() -> Unit)) : () -> Unit {
    // Forwards the click to the suffix click handler
    override fun invoke() {
        suffixOnClick()
    }
}
